/*
 * Builds a GraphQL query that fetches one page of a show's media by slug, with an optional page
 * size and cursor, and converts the reply into an immutable tree: Data, then Show, then Media,
 * then Fragments, then MediasFragment. Callers create it through the constructor or through
 * Builder. Both paths end in a Variables object that records which optional inputs were set, and
 * that object feeds both valueMap() and the request-body marshaller. SimpleOperationResponseParser
 * reads replies by driving Data.Mapper, and each level's marshaller() writes the tree back in the
 * same field order as its mapper reads it.
 */
package tv.vhx;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;
import com.apollographql.apollo.api.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.vhx.fragment.MediasFragment;

public final class ShowMediaQuery implements Query<ShowMediaQuery.Data, ShowMediaQuery.Data, ShowMediaQuery.Variables> {
  public static final String OPERATION_ID = "1388e1851cbebb4ea62b3a68eaa11ea7a22e385f3295c1c4b137ca6c19b36081";

  /**
   * $slug is required, while $first and $after are optional. The variable names must stay in step
   * with the argument maps in Data and Show and with the keys used in Variables. Thumbnails are
   * selected three times under different aliases (square, wide, film), because GraphQL forbids the
   * same response name with different arguments in one selection. AuthorFragment applies only
   * inside the "... on Article" part of MediaFragment.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query ShowMedia($slug: String!, $first: Int, $after: String) { show(slug: $slug) { __typename media(first: $first, after: $after) { __typename ...MediasFragment } } }\n"
      + "fragment MediasFragment on SlugableInterfaceConnection { __typename pageInfo { __typename ...MediaPageInfoFragment } edges { __typename node { __typename ...MediaFragment } } }\n"
      + "fragment MediaPageInfoFragment on PageInfo { __typename hasNextPage endCursor }\n"
      + "fragment MediaFragment on Slugable { __typename id updated_at title slug description thumbnail_attribution body parsed_html public_at public_url hero_video { __typename duration title video_urls { __typename url mime } } squareThumbnail: thumbnails(aspect_ratio: SQUARE) { __typename small } wideThumbnail: thumbnails(aspect_ratio: HD) { __typename small } filmThumbnail: thumbnails(aspect_ratio: FILM) { __typename small } ... on Article { authors { __typename ...AuthorFragment } html } }\n"
      + "fragment AuthorFragment on Author { __typename first_name last_name }"
  );

  /**
   * One shared instance whose name() matches the operation name in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "ShowMedia";
    }
  };

  /**
   * Set once in the constructor; variables() returns this same instance on every call.
   */
  private final ShowMediaQuery.Variables variables;

  /**
   * None of the three arguments may be null. An optional value is passed as an Input rather than
   * as null, so an omitted first or after (Input.absent()) stays distinct from one sent explicitly
   * as null (Input.fromNullable(null)).
   */
  public ShowMediaQuery(@NotNull String slug, @NotNull Input<Integer> first, @NotNull Input<String> after) {
    Utils.checkNotNull(slug, "slug == null");
    Utils.checkNotNull(first, "first == null");
    Utils.checkNotNull(after, "after == null");
    variables = new ShowMediaQuery.Variables(slug, first, after);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public ShowMediaQuery.Data wrapData(ShowMediaQuery.Data data) {
    return data;
  }

  @Override
  public ShowMediaQuery.Variables variables() {
    // The same Variables instance is returned on every call, so valueMap() and marshaller()
    // reflect the values given at construction.
    return variables;
  }

  @Override
  public ResponseFieldMapper<ShowMediaQuery.Data> responseFieldMapper() {
    // Returns a new mapper on each call; the parser uses it to build Data from the reply's data
    // object.
    return new Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<ShowMediaQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Every parse overload ends here. The ByteString forms wrap the bytes in an okio Buffer first,
    // and the one-argument forms use ScalarTypeAdapters.DEFAULT.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<ShowMediaQuery.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<ShowMediaQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<ShowMediaQuery.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // Uses the defaults autoPersistQueries=false and withQueryDocument=true, so the full query
    // text is sent together with the marshalled variables.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  /**
   * A mutable helper for building a query. first and after start as Input.absent(), so skipping
   * their setters leaves them out of the request, whereas calling a setter with null sends an
   * explicit null.
   */
  public static final class Builder {
    private String slug;

    private Input<Integer> first = Input.absent();

    private Input<String> after = Input.absent();

    Builder() {
    }

    public Builder slug(@NotNull String slug) {
      // Not checked here; build() rejects a missing slug.
      this.slug = slug;
      return this;
    }

    public Builder first(@Nullable Integer first) {
      // Input.fromNullable marks the value as defined even when it is null, so after first(null)
      // the key "first" still appears in valueMap with a null value.
      this.first = Input.fromNullable(first);
      return this;
    }

    public Builder after(@Nullable String after) {
      this.after = Input.fromNullable(after);
      return this;
    }

    public ShowMediaQuery build() {
      // slug is the only required value, so build() fails here instead of creating a query without
      // one.
      Utils.checkNotNull(slug, "slug == null");
      return new ShowMediaQuery(slug, first, after);
    }
  }

  /**
   * Holds the three inputs plus a name-to-value map filled once in the constructor. LinkedHashMap
   * keeps insertion order, so the keys come out as slug, then first, then after.
   */
  public static final class Variables extends Operation.Variables {
    private final String slug;

    private final Input<Integer> first;

    private final Input<String> after;

    /**
     * transient keeps the map out of Java serialization; its contents repeat the three fields
     * above.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull String slug, @NotNull Input<Integer> first, @NotNull Input<String> after) {
      this.slug = slug;
      this.first = first;
      this.after = after;
      // slug is always put in the map; first and after go in only when their Input is defined.
      // Example: slug "news", first=Input.fromNullable(10), after=Input.absent() gives {slug=news,
      // first=10}.
      this.valueMap.put("slug", slug);
      if (first.defined) {
        this.valueMap.put("first", first.value);
      }
      if (after.defined) {
        this.valueMap.put("after", after.value);
      }
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view so callers can't change the variables after construction.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Follows the same rules as valueMap: defined inputs are written, including a defined
          // null, and absent ones are skipped entirely.
          writer.writeString("slug", slug);
          if (first.defined) {
            writer.writeInt("first", first.value);
          }
          if (after.defined) {
            writer.writeString("after", after.value);
          }
        }
      };
    }
  }

  /**
   * Root of the reply, holding one nullable show.
   */
  public static class Data implements Operation.Data {
    /**
     * The argument map binds the show field's slug argument to the variable named slug (kind
     * Variable). The field is optional, so a null show is accepted.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("show", "show", new UnmodifiableMapBuilder<String, Object>(1)
        .put("slug", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "slug").build())
      .build(), true, Collections.emptyList())
    };

    final Show show;

    public Data(@Nullable Show show) {
      this.show = show;
    }

    public @Nullable Show show() {
      return this.show;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes null for the field when show is absent, rather than calling into a null object.
          writer.writeObject($responseFields[0], show != null ? show.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      return "Data{"
        + "show=" + show
        + "}";
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.show == null) ? (that.show == null) : this.show.equals(that.show));
      }
      return false;
    }

    @Override
    public int hashCode() {
      int h = 1;
      h *= 1000003;
      // Same scheme as the other types: 1 * 1000003, XOR the field's hash, with 0 for a null show.
      h ^= (show == null) ? 0 : show.hashCode();
      return h;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final Show.Mapper showFieldMapper = new Show.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The nested reader covers only the show object, and showFieldMapper turns it into a Show.
        final Show show = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<Show>() {
          @Override
          public Show read(ResponseReader reader) {
            return showFieldMapper.map(reader);
          }
        });
        return new Data(show);
      }
    }
  }

  /**
   * A show holding a required __typename and an optional page of media.
   */
  public static class Show {
    /**
     * The entry at index 1 binds media's first and after arguments to the variables of the same
     * names. The mapper and the marshaller both address these entries by index, so the order of
     * this array matters.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forObject("media", "media", new UnmodifiableMapBuilder<String, Object>(2)
        .put("first", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "first").build())
        .put("after", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "after").build())
      .build(), true, Collections.emptyList())
    };

    final String __typename;

    final Media media;

    public Show(@NotNull String __typename, @Nullable Media media) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.media = media;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable Media media() {
      return this.media;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes fields in array order, __typename (index 0) then media (index 1), and writes
          // null for a missing media.
          writer.writeString($responseFields[0], __typename);
          writer.writeObject($responseFields[1], media != null ? media.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      return "Show{"
        + "__typename=" + __typename + ", "
        + "media=" + media
        + "}";
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Show) {
        Show that = (Show) o;
        // __typename is never null, while media is compared null-safely because it is optional.
        return (this.__typename.equals(that.__typename))
         && ((this.media == null) ? (that.media == null) : this.media.equals(that.media));
      }
      return false;
    }

    @Override
    public int hashCode() {
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      // Example: with a null media the result is ((1 * 1000003) ^ h(__typename)) * 1000003 ^ 0.
      h ^= (media == null) ? 0 : media.hashCode();
      return h;
    }

    public static final class Mapper implements ResponseFieldMapper<Show> {
      final Media.Mapper mediaFieldMapper = new Media.Mapper();

      @Override
      public Show map(ResponseReader reader) {
        // Reads __typename before media, the same order the marshaller writes them.
        final String __typename = reader.readString($responseFields[0]);
        final Media media = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Media>() {
          @Override
          public Media read(ResponseReader reader) {
            return mediaFieldMapper.map(reader);
          }
        });
        return new Show(__typename, media);
      }
    }
  }

  /**
   * The media connection: its __typename plus the MediasFragment spread, which carries pageInfo
   * and edges.
   */
  public static class Media {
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
          // Writes the fragment's fields into the same writer after __typename, so pageInfo and
          // edges sit beside __typename rather than under a nested key.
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
        // Both fields are guaranteed non-null by the constructor, so no null guards are needed.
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
        // The fragment is read from the same reader as __typename, because a spread adds fields to
        // the current object instead of nesting them.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Media(__typename, fragments);
      }
    }

    /**
     * Wraps the single MediasFragment spread; the constructor requires it to be non-null.
     */
    public static class Fragments {
      final MediasFragment mediasFragment;

      public Fragments(@NotNull MediasFragment mediasFragment) {
        this.mediasFragment = Utils.checkNotNull(mediasFragment, "mediasFragment == null");
      }

      public @NotNull MediasFragment mediasFragment() {
        return this.mediasFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(mediasFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        return "Fragments{"
          + "mediasFragment=" + mediasFragment
          + "}";
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return (this.mediasFragment.equals(that.mediasFragment));
        }
        return false;
      }

      @Override
      public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= mediasFragment.hashCode();
        return h;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * The empty condition list places no type condition on the spread, so the fragment is read
         * for any reported __typename.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.emptyList())
        };

        final MediasFragment.Mapper mediasFragmentFieldMapper = new MediasFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          final MediasFragment mediasFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<MediasFragment>() {
            @Override
            public MediasFragment read(ResponseReader reader) {
              return mediasFragmentFieldMapper.map(reader);
            }
          });
          // A null result from readFragment is rejected by the Fragments constructor's check.
          return new Fragments(mediasFragment);
        }
      }
    }
  }
}
