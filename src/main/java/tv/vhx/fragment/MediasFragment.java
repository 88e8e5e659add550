/*
 * Models one page of a media connection: required pagination info and an optional list of edges,
 * each edge holding an optional node. PageInfo and Node carry little of their own, because their
 * fields come from MediaPageInfoFragment and MediaFragment spreads held in nested Fragments
 * objects. Mapper reads the connection top-down, handing each nested object to a child mapper it
 * keeps, and marshaller writes the same tree back in the same shape. equals and hashCode recurse
 * through every level, and an optional edges list or node on two sides matches only when both are
 * null or both are equal.
 */
package tv.vhx.fragment;

import com.apollographql.apollo.api.GraphqlFragment;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MediasFragment implements GraphqlFragment {
  /**
   * GraphQL text of the selection. It spreads MediaPageInfoFragment and MediaFragment without
   * defining them, so any document sending it needs both definitions as well.
   */
  public static final String FRAGMENT_DEFINITION = "fragment MediasFragment on SlugableInterfaceConnection {\n"
      + "  __typename\n"
      + "  pageInfo {\n"
      + "    __typename\n"
      + "    ...MediaPageInfoFragment\n"
      + "  }\n"
      + "  edges {\n"
      + "    __typename\n"
      + "    node {\n"
      + "      __typename\n"
      + "      ...MediaFragment\n"
      + "    }\n"
      + "  }\n"
      + "}";

  /**
   * pageInfo is required and edges is optional, per the fourth argument. marshaller and Mapper
   * address these entries by index, so their order fixes which value goes with which field.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
    ResponseField.forObject("pageInfo", "pageInfo", null, false, Collections.emptyList()),
    ResponseField.forList("edges", "edges", null, true, Collections.emptyList())
  };

  final String __typename;

  final PageInfo pageInfo;

  final List<Edge> edges;

  /**
   * pageInfo is rejected when null, unlike edges, which is stored as given. equals and hashCode
   * rely on this to use pageInfo without a null check.
   */
  public MediasFragment(@NotNull String __typename, @NotNull PageInfo pageInfo, @Nullable List<Edge> edges) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.pageInfo = Utils.checkNotNull(pageInfo, "pageInfo == null");
    this.edges = edges;
  }

  public @NotNull String __typename() {
    return this.__typename;
  }

  public @NotNull PageInfo pageInfo() {
    return this.pageInfo;
  }

  public @Nullable List<Edge> edges() {
    return this.edges;
  }

  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        // pageInfo is written as a nested object whose content comes from its Fragments, so the
        // pagination fields appear inside pageInfo.
        writer.writeObject($responseFields[1], pageInfo.marshaller());
        // Each Edge writes its own object, including a null node where there is none.
        writer.writeList($responseFields[2], edges, new ResponseWriter.ListWriter<Edge>() {
          @Override
          public void write(List<? extends Edge> items, ResponseWriter.ListItemWriter listItemWriter) {
            for (Edge item : items) {
              listItemWriter.writeObject(item.marshaller());
            }
          }
        });
      }
    };
  }

  @Override
  public String toString() {
    return "MediasFragment{"
      + "__typename=" + __typename + ", "
      + "pageInfo=" + pageInfo + ", "
      + "edges=" + edges
      + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MediasFragment) {
      MediasFragment that = (MediasFragment) o;
      // edges is the only field needing a null-aware check, since the constructor makes sure the
      // other two are non-null.
      return (this.__typename.equals(that.__typename))
       && (this.pageInfo.equals(that.pageInfo))
       && ((this.edges == null) ? (that.edges == null) : this.edges.equals(that.edges));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Three fields are folded by multiply-then-xor. With null edges the last step xors 0, leaving
    // h = ((1000003 ^ t) * 1000003 ^ p) * 1000003, where t and p are the hashes of __typename and
    // pageInfo.
    int h = 1;
    h *= 1000003;
    h ^= __typename.hashCode();
    h *= 1000003;
    h ^= pageInfo.hashCode();
    h *= 1000003;
    h ^= (edges == null) ? 0 : edges.hashCode();
    return h;
  }

  public static final class Mapper implements ResponseFieldMapper<MediasFragment> {
    /**
     * Child mappers are created once per MediasFragment.Mapper and reused for the pageInfo object
     * and for every edge in the list.
     */
    final PageInfo.Mapper pageInfoFieldMapper = new PageInfo.Mapper();

    final Edge.Mapper edgeFieldMapper = new Edge.Mapper();

    @Override
    public MediasFragment map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      // readObject hands the child mapper a reader for the pageInfo object, not for the
      // connection.
      final PageInfo pageInfo = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<PageInfo>() {
        @Override
        public PageInfo read(ResponseReader reader) {
          return pageInfoFieldMapper.map(reader);
        }
      });
      // Each list element is read as an object and mapped by the shared edge mapper. The
      // constructor accepts a null list, since edges is optional.
      final List<Edge> edges = reader.readList($responseFields[2], new ResponseReader.ListReader<Edge>() {
        @Override
        public Edge read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<Edge>() {
            @Override
            public Edge read(ResponseReader reader) {
              return edgeFieldMapper.map(reader);
            }
          });
        }
      });
      return new MediasFragment(__typename, pageInfo, edges);
    }
  }

  /**
   * Wrapper for the pageInfo object. Only __typename is declared here; the pagination values live
   * in the MediaPageInfoFragment held by fragments.
   */
  public static class PageInfo {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
    };

    final String __typename;

    final Fragments fragments;

    public PageInfo(@NotNull String __typename, @NotNull Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The fragment writes through the same writer, so hasNextPage and endCursor sit beside
          // __typename inside pageInfo.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      return "PageInfo{"
        + "__typename=" + __typename + ", "
        + "fragments=" + fragments
        + "}";
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PageInfo) {
        PageInfo that = (PageInfo) o;
        return (this.__typename.equals(that.__typename))
         && (this.fragments.equals(that.fragments));
      }
      return false;
    }

    @Override
    public int hashCode() {
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= fragments.hashCode();
      return h;
    }

    public static final class Mapper implements ResponseFieldMapper<PageInfo> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public PageInfo map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The same reader is reused because the spread's fields belong to the pageInfo object
        // itself.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new PageInfo(__typename, fragments);
      }
    }

    /**
     * Holds the MediaPageInfoFragment spread as one value so it can be compared and written as a
     * unit.
     */
    public static class Fragments {
      final MediaPageInfoFragment mediaPageInfoFragment;

      public Fragments(@NotNull MediaPageInfoFragment mediaPageInfoFragment) {
        this.mediaPageInfoFragment = Utils.checkNotNull(mediaPageInfoFragment, "mediaPageInfoFragment == null");
      }

      public @NotNull MediaPageInfoFragment mediaPageInfoFragment() {
        return this.mediaPageInfoFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(mediaPageInfoFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        return "Fragments{"
          + "mediaPageInfoFragment=" + mediaPageInfoFragment
          + "}";
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return (this.mediaPageInfoFragment.equals(that.mediaPageInfoFragment));
        }
        return false;
      }

      @Override
      public int hashCode() {
        // With one field the result is 1000003 ^ fragmentHash, the single-field form of the mix
        // used throughout.
        int h = 1;
        h *= 1000003;
        h ^= mediaPageInfoFragment.hashCode();
        return h;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * A forFragment entry keyed on __typename, which readFragment uses to read the spread from
         * the current object.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.emptyList())
        };

        final MediaPageInfoFragment.Mapper mediaPageInfoFragmentFieldMapper = new MediaPageInfoFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // The constructor rejects null, so a PageInfo cannot be built without its pagination
          // fragment.
          final MediaPageInfoFragment mediaPageInfoFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<MediaPageInfoFragment>() {
            @Override
            public MediaPageInfoFragment read(ResponseReader reader) {
              return mediaPageInfoFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(mediaPageInfoFragment);
        }
      }
    }
  }

  /**
   * One connection edge, whose node may be absent.
   */
  public static class Edge {
    /**
     * node is marked optional (fourth argument true), which the nullable constructor parameter and
     * accessor follow.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forObject("node", "node", null, true, Collections.emptyList())
    };

    final String __typename;

    final Node node;

    public Edge(@NotNull String __typename, @Nullable Node node) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.node = node;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable Node node() {
      return this.node;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // node may be null, so its marshaller is requested only when node is present and null is
          // written otherwise. Calling node.marshaller() on a null node would throw a
          // NullPointerException.
          writer.writeObject($responseFields[1], node != null ? node.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      return "Edge{"
        + "__typename=" + __typename + ", "
        + "node=" + node
        + "}";
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Edge) {
        Edge that = (Edge) o;
        // node is compared null-aware, so an edge without a node equals only another edge without
        // a node.
        return (this.__typename.equals(that.__typename))
         && ((this.node == null) ? (that.node == null) : this.node.equals(that.node));
      }
      return false;
    }

    @Override
    public int hashCode() {
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= (node == null) ? 0 : node.hashCode();
      return h;
    }

    public static final class Mapper implements ResponseFieldMapper<Edge> {
      final Node.Mapper nodeFieldMapper = new Node.Mapper();

      @Override
      public Edge map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readObject gives the node mapper a reader scoped to the node object. The resulting node
        // may be null and is passed to the constructor as is.
        final Node node = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Node>() {
          @Override
          public Node read(ResponseReader reader) {
            return nodeFieldMapper.map(reader);
          }
        });
        return new Edge(__typename, node);
      }
    }
  }

  /**
   * Node of an edge: its __typename plus the MediaFragment spread carrying the media fields.
   */
  public static class Node {
    /**
     * Only __typename is declared here; MediaFragment's fields are handled by Fragments.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
    };

    final String __typename;

    final Fragments fragments;

    public Node(@NotNull String __typename, @NotNull Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The fragment's fields go through this same writer, so they sit flat in the node
          // object.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      return "Node{"
        + "__typename=" + __typename + ", "
        + "fragments=" + fragments
        + "}";
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Node) {
        Node that = (Node) o;
        return (this.__typename.equals(that.__typename))
         && (this.fragments.equals(that.fragments));
      }
      return false;
    }

    @Override
    public int hashCode() {
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= fragments.hashCode();
      return h;
    }

    public static final class Mapper implements ResponseFieldMapper<Node> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Node map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Passing the node's own reader lets the spread read its fields from the node level.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Node(__typename, fragments);
      }
    }

    /**
     * Holds the MediaFragment spread of a node as one value.
     */
    public static class Fragments {
      final MediaFragment mediaFragment;

      public Fragments(@NotNull MediaFragment mediaFragment) {
        this.mediaFragment = Utils.checkNotNull(mediaFragment, "mediaFragment == null");
      }

      public @NotNull MediaFragment mediaFragment() {
        return this.mediaFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(mediaFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        return "Fragments{"
          + "mediaFragment=" + mediaFragment
          + "}";
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          // Equality depends only on the contained fragment, so two holders match exactly when
          // their MediaFragment values are equal.
          return (this.mediaFragment.equals(that.mediaFragment));
        }
        return false;
      }

      @Override
      public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= mediaFragment.hashCode();
        return h;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.emptyList())
        };

        /**
         * One MediaFragment.Mapper is shared for every node this mapper builds.
         */
        final MediaFragment.Mapper mediaFragmentFieldMapper = new MediaFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // A null fragment result is rejected by the constructor below, so a node cannot exist
          // without its media fields.
          final MediaFragment mediaFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<MediaFragment>() {
            @Override
            public MediaFragment read(ResponseReader reader) {
              return mediaFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(mediaFragment);
        }
      }
    }
  }
}
