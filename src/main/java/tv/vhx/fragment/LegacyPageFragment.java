/*
 * Models a LegacyPage as a tree of immutable values. The page holds an optional list of Content
 * rows, each row holds an optional list of Carousel_media items, and each item holds one Media
 * whose fields come from a MediaFragment spread. Parsing runs top-down: each Mapper reads its own
 * scalar fields and hands nested objects or list items to a child mapper it keeps, ending in
 * MediaFragment.Mapper. Writing follows the same path through marshaller(), and equals and
 * hashCode recurse through the same tree.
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

public class LegacyPageFragment implements GraphqlFragment {
  /**
   * GraphQL text of the selection. It spreads MediaFragment without defining it, so any document
   * sending this text also needs that fragment's definition. The field names here match the
   * ResponseField entries of the nested classes.
   */
  public static final String FRAGMENT_DEFINITION = "fragment LegacyPageFragment on LegacyPage {\n"
      + "  __typename\n"
      + "  contents {\n"
      + "    __typename\n"
      + "    type\n"
      + "    title\n"
      + "    position\n"
      + "    carousel_medias {\n"
      + "      __typename\n"
      + "      media {\n"
      + "        __typename\n"
      + "        ...MediaFragment\n"
      + "      }\n"
      + "    }\n"
      + "  }\n"
      + "}";

  /**
   * Top-level fields only: contents is marked optional by the fourth argument, true, which is why
   * its constructor parameter and accessor are nullable. The nested Content fields are described
   * by Content's own array.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
    ResponseField.forList("contents", "contents", null, true, Collections.emptyList())
  };

  final String __typename;

  final List<Content> contents;

  /**
   * Only __typename is checked for null. contents is stored as given, so a page with no contents
   * list keeps null rather than an empty list.
   */
  public LegacyPageFragment(@NotNull String __typename, @Nullable List<Content> contents) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.contents = contents;
  }

  public @NotNull String __typename() {
    return this.__typename;
  }

  public @Nullable List<Content> contents() {
    return this.contents;
  }

  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        // Each Content writes itself through its own marshaller, which in turn writes its carousel
        // items, so the whole subtree under the page is emitted from this one call.
        writer.writeList($responseFields[1], contents, new ResponseWriter.ListWriter<Content>() {
          @Override
          public void write(List<? extends Content> items, ResponseWriter.ListItemWriter listItemWriter) {
            for (Content item : items) {
              listItemWriter.writeObject(item.marshaller());
            }
          }
        });
      }
    };
  }

  @Override
  public String toString() {
    return "LegacyPageFragment{"
      + "__typename=" + __typename + ", "
      + "contents=" + contents
      + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LegacyPageFragment) {
      LegacyPageFragment that = (LegacyPageFragment) o;
      // contents is checked for null first, so two pages with null contents are equal. Non-null
      // lists compare element by element through Content.equals.
      return (this.__typename.equals(that.__typename))
       && ((this.contents == null) ? (that.contents == null) : this.contents.equals(that.contents));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // A null contents list contributes 0, so in that case the result reduces to h = (1000003 ^
    // typenameHash) * 1000003.
    int h = 1;
    h *= 1000003;
    h ^= __typename.hashCode();
    h *= 1000003;
    h ^= (contents == null) ? 0 : contents.hashCode();
    return h;
  }

  public static final class Mapper implements ResponseFieldMapper<LegacyPageFragment> {
    /**
     * One Content.Mapper is built per page Mapper and reused for every element of the list, rather
     * than creating a mapper per row.
     */
    final Content.Mapper contentFieldMapper = new Content.Mapper();

    @Override
    public LegacyPageFragment map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      // Each list element is read as an object and turned into a Content by the shared mapper.
      // This happens after __typename, following the order of $responseFields.
      final List<Content> contents = reader.readList($responseFields[1], new ResponseReader.ListReader<Content>() {
        @Override
        public Content read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<Content>() {
            @Override
            public Content read(ResponseReader reader) {
              return contentFieldMapper.map(reader);
            }
          });
        }
      });
      return new LegacyPageFragment(__typename, contents);
    }
  }

  /**
   * One entry of the page's contents. type and title are required strings, while position and
   * carousel_medias are optional, mirroring the flags in its $responseFields.
   */
  public static class Content {
    /**
     * Indexes 0 to 4 are shared by marshaller and Mapper. position uses forInt, and both position
     * and carousel_medias carry true as the optional flag.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("type", "type", null, false, Collections.emptyList()),
      ResponseField.forString("title", "title", null, false, Collections.emptyList()),
      ResponseField.forInt("position", "position", null, true, Collections.emptyList()),
      ResponseField.forList("carousel_medias", "carousel_medias", null, true, Collections.emptyList())
    };

    final String __typename;

    final String type;

    final String title;

    final Integer position;

    final List<Carousel_media> carousel_medias;

    /**
     * type and title join __typename as required values and are null-checked. position and
     * carousel_medias are stored as given, including null.
     */
    public Content(@NotNull String __typename, @NotNull String type, @NotNull String title, @Nullable Integer position, @Nullable List<Carousel_media> carousel_medias) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.type = Utils.checkNotNull(type, "type == null");
      this.title = Utils.checkNotNull(title, "title == null");
      this.position = position;
      this.carousel_medias = carousel_medias;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String type() {
      return this.type;
    }

    public @NotNull String title() {
      return this.title;
    }

    public @Nullable Integer position() {
      return this.position;
    }

    public @Nullable List<Carousel_media> carousel_medias() {
      return this.carousel_medias;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], type);
          writer.writeString($responseFields[2], title);
          // position is passed as the boxed Integer, so a missing position reaches the writer as
          // null rather than being converted to a number.
          writer.writeInt($responseFields[3], position);
          // Each carousel item writes its own object, which in turn writes its media, so the item
          // list nests one level deeper than the contents list.
          writer.writeList($responseFields[4], carousel_medias, new ResponseWriter.ListWriter<Carousel_media>() {
            @Override
            public void write(List<? extends Carousel_media> items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Carousel_media item : items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      return "Content{"
        + "__typename=" + __typename + ", "
        + "type=" + type + ", "
        + "title=" + title + ", "
        + "position=" + position + ", "
        + "carousel_medias=" + carousel_medias
        + "}";
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Content) {
        Content that = (Content) o;
        // Required strings are compared directly. position and carousel_medias use null-aware
        // checks, so a Content without a position equals another only if that one also lacks it.
        return (this.__typename.equals(that.__typename))
         && (this.type.equals(that.type))
         && (this.title.equals(that.title))
         && ((this.position == null) ? (that.position == null) : this.position.equals(that.position))
         && ((this.carousel_medias == null) ? (that.carousel_medias == null) : this.carousel_medias.equals(that.carousel_medias));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Five fields are folded in constructor order; each step multiplies by 1000003 and then xors
      // the next hash. A null optional field contributes 0 at its step.
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= type.hashCode();
      h *= 1000003;
      h ^= title.hashCode();
      h *= 1000003;
      h ^= (position == null) ? 0 : position.hashCode();
      h *= 1000003;
      h ^= (carousel_medias == null) ? 0 : carousel_medias.hashCode();
      return h;
    }

    public static final class Mapper implements ResponseFieldMapper<Content> {
      /**
       * Shared child mapper for every carousel item in this Content's list.
       */
      final Carousel_media.Mapper carousel_mediaFieldMapper = new Carousel_media.Mapper();

      @Override
      public Content map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String type = reader.readString($responseFields[1]);
        final String title = reader.readString($responseFields[2]);
        final Integer position = reader.readInt($responseFields[3]);
        // Items are read the same way as the page's contents: each list element is an object
        // handed to the shared Carousel_media mapper.
        final List<Carousel_media> carousel_medias = reader.readList($responseFields[4], new ResponseReader.ListReader<Carousel_media>() {
          @Override
          public Carousel_media read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Carousel_media>() {
              @Override
              public Carousel_media read(ResponseReader reader) {
                return carousel_mediaFieldMapper.map(reader);
              }
            });
          }
        });
        // The constructor re-checks the three required strings. If the reader yields null for any
        // of them, construction fails here rather than later.
        return new Content(__typename, type, title, position, carousel_medias);
      }
    }
  }

  /**
   * A single carousel item, wrapping one required media object under its own __typename.
   */
  public static class Carousel_media {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forObject("media", "media", null, false, Collections.emptyList())
    };

    final String __typename;

    final Media media;

    /**
     * media is required, matching forObject with the optional flag set to false, and is rejected
     * when null.
     */
    public Carousel_media(@NotNull String __typename, @NotNull Media media) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.media = Utils.checkNotNull(media, "media == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull Media media() {
      return this.media;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // media is written through its own marshaller as a nested object, so its values appear
          // inside a sub-object rather than flat in the item.
          writer.writeObject($responseFields[1], media.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      return "Carousel_media{"
        + "__typename=" + __typename + ", "
        + "media=" + media
        + "}";
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Carousel_media) {
        Carousel_media that = (Carousel_media) o;
        // Both fields are non-null after construction, so no null checks are needed here. media
        // equality recurses into Media and then into MediaFragment.
        return (this.__typename.equals(that.__typename))
         && (this.media.equals(that.media));
      }
      return false;
    }

    @Override
    public int hashCode() {
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= media.hashCode();
      return h;
    }

    public static final class Mapper implements ResponseFieldMapper<Carousel_media> {
      /**
       * One Media.Mapper is reused for every item this mapper reads.
       */
      final Media.Mapper mediaFieldMapper = new Media.Mapper();

      @Override
      public Carousel_media map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readObject passes a reader scoped to the media object, so Media.Mapper sees that
        // object's fields rather than the carousel item's.
        final Media media = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Media>() {
          @Override
          public Media read(ResponseReader reader) {
            return mediaFieldMapper.map(reader);
          }
        });
        return new Carousel_media(__typename, media);
      }
    }
  }

  /**
   * Holds the media object: its own __typename plus a Fragments holder whose MediaFragment carries
   * the selected media fields.
   */
  public static class Media {
    /**
     * Lists only __typename. The fields of the MediaFragment spread are read and written through
     * Fragments rather than declared here.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
    };

    final String __typename;

    final Fragments fragments;

    public Media(@NotNull String __typename, @NotNull Fragments fragments) {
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
          // The fragment writes into this same writer, so its fields land in the media object
          // itself beside __typename, not in a further nested object.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      return "Media{"
        + "__typename=" + __typename + ", "
        + "fragments=" + fragments
        + "}";
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Media) {
        Media that = (Media) o;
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

    public static final class Mapper implements ResponseFieldMapper<Media> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Media map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The same reader is passed on, not a nested one, because the spread's fields sit at this
        // object's own level.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Media(__typename, fragments);
      }
    }

    /**
     * Wraps the MediaFragment spread so the fragment can be stored, compared and written as one
     * value.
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
            // writeFragment emits the fragment's fields through the current writer, keeping them
            // flat in the enclosing media object.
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
          return (this.mediaFragment.equals(that.mediaFragment));
        }
        return false;
      }

      @Override
      public int hashCode() {
        // With a single field the result is 1000003 ^ mediaFragmentHash.
        int h = 1;
        h *= 1000003;
        h ^= mediaFragment.hashCode();
        return h;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * A forFragment entry keyed on __typename, which readFragment uses to pick up the spread's
         * fields from the current object.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.emptyList())
        };

        final MediaFragment.Mapper mediaFragmentFieldMapper = new MediaFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // The result goes to the constructor, which rejects null, so a media object whose
          // fragment read yields null fails here.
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
