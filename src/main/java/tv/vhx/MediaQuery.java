/*
 * Builds and decodes a GraphQL query that looks up one item by slug under the organization root
 * field and reads it through the shared media fragment. A slug given to the constructor or through
 * Builder is stored in Variables, which the request composer serializes when composeRequestBody is
 * called. Parsing goes through Data.Mapper, then Organization.Mapper, then Slugable.Mapper and its
 * Fragments.Mapper, each level built from the reader its parent hands down. The organization level
 * must be present, while the looked-up item may be null, and the marshallers write the tree back
 * out in the same shape.
 */
package tv.vhx;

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

import tv.vhx.fragment.MediaFragment;

public final class MediaQuery implements Query<MediaQuery.Data, MediaQuery.Data, MediaQuery.Variables> {
  /**
   * Fixed operation identifier returned by operationId(); the request composer can send it to name
   * this operation when persisted queries are turned on.
   */
  public static final String OPERATION_ID = "b7ea8202776ede858ec5c2127969bbc5a30dbcfc9ae0b0f081eb1f52e87797e1";

  /**
   * Operation text followed by every fragment it uses, directly or through another fragment: the
   * media fragment selects authors through the author fragment, so both definitions must travel in
   * this one document. minify shrinks the whitespace once, when the class initializes. The mappers
   * below read exactly these selections.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query Media($slug: String!) { organization { __typename slugable(slug: $slug) { __typename ...MediaFragment } } }\n"
      + "fragment MediaFragment on Slugable { __typename id updated_at title slug description thumbnail_attribution body parsed_html public_at public_url hero_video { __typename duration title video_urls { __typename url mime } } squareThumbnail: thumbnails(aspect_ratio: SQUARE) { __typename small } wideThumbnail: thumbnails(aspect_ratio: HD) { __typename small } filmThumbnail: thumbnails(aspect_ratio: FILM) { __typename small } ... on Article { authors { __typename ...AuthorFragment } html } }\n"
      + "fragment AuthorFragment on Author { __typename first_name last_name }"
  );

  /**
   * Name returned by name(); it matches the operation name in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "Media";
    }
  };

  private final MediaQuery.Variables variables;

  /**
   * Throws on a null slug before Variables is built, since the document declares $slug as non-null
   * String!; this holds whether the caller uses this constructor directly or goes through Builder.
   */
  public MediaQuery(@NotNull String slug) {
    Utils.checkNotNull(slug, "slug == null");
    variables = new MediaQuery.Variables(slug);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * Data is both the raw and the wrapped result type, so the data passes through unchanged.
   */
  @Override
  public MediaQuery.Data wrapData(MediaQuery.Data data) {
    return data;
  }

  @Override
  public MediaQuery.Variables variables() {
    return variables;
  }

  /**
   * Returns a new mapper on each call; each mapper builds its own child mappers as fields.
   */
  @Override
  public ResponseFieldMapper<MediaQuery.Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  /**
   * Starting point for building the query step by step; the slug is checked only when build() is
   * called.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<MediaQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  /**
   * Wraps the bytes in an okio Buffer and delegates to the source-based overload, so each parse
   * path reaches SimpleOperationResponseParser, which reads the response through
   * responseFieldMapper(). Overloads without adapters pass ScalarTypeAdapters.DEFAULT.
   */
  @Override
  public Response<MediaQuery.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<MediaQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<MediaQuery.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Default body: automatic persisted queries off and the full query document included, the same
   * as composeRequestBody(false, true, adapters).
   */
  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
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
   * Mutable holder for the single slug; the setter accepts anything, including null, and the check
   * is left to build().
   */
  public static final class Builder {
    private String slug;

    Builder() {
    }

    public Builder slug(@NotNull String slug) {
      this.slug = slug;
      return this;
    }

    public MediaQuery build() {
      // Throws when slug was never set or was set to null; the MediaQuery constructor repeats the
      // same check.
      Utils.checkNotNull(slug, "slug == null");
      return new MediaQuery(slug);
    }
  }

  /**
   * Holds slug both as a field written by marshaller() and as an entry in valueMap for callers
   * that read the variables as a map.
   */
  public static final class Variables extends Operation.Variables {
    private final String slug;

    /**
     * Insertion-ordered and transient, so it is left out of any Java serialization of this object;
     * valueMap() exposes only a read-only view, so the variables cannot change after construction.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull String slug) {
      this.slug = slug;
      this.valueMap.put("slug", slug);
    }

    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes the variable under the name the document declares as $slug; the two names must
          // stay in step.
          writer.writeString("slug", slug);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * organization is declared with no arguments and as non-optional; together with the
     * constructor's null check, a response with a null organization makes mapping throw instead of
     * yielding Data.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("organization", "organization", null, false, Collections.emptyList())
    };

    final Organization organization;

    public Data(@NotNull Organization organization) {
      this.organization = Utils.checkNotNull(organization, "organization == null");
    }

    public @NotNull Organization organization() {
      return this.organization;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // No null guard is needed here, because the constructor guarantees organization is set.
          writer.writeObject($responseFields[0], organization.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      return "Data{"
        + "organization=" + organization
        + "}";
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // Plain delegation is enough, since organization is never null in a constructed Data.
        return (this.organization.equals(that.organization));
      }
      return false;
    }

    @Override
    public int hashCode() {
      int h = 1;
      // Example of the fold: h = 1 * 1000003 = 1000003, then XOR with the organization's hash
      // gives the result.
      h *= 1000003;
      h ^= organization.hashCode();
      return h;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final Organization.Mapper organizationFieldMapper = new Organization.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // Reads the organization object with the nested mapper; a null result is rejected by the
        // Data constructor on the next step.
        final Organization organization = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<Organization>() {
          @Override
          public Organization read(ResponseReader reader) {
            return organizationFieldMapper.map(reader);
          }
        });
        return new Data(organization);
      }
    }
  }

  public static class Organization {
    /**
     * Two fields on the organization object: __typename, which is required, and slugable, called
     * with the argument slug taken from the variable named slug and marked optional, so a null
     * item is accepted and stored as null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forObject("slugable", "slugable", new UnmodifiableMapBuilder<String, Object>(1)
        .put("slug", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "slug").build())
      .build(), true, Collections.emptyList())
    };

    final String __typename;

    final Slugable slugable;

    /**
     * __typename is required, while slugable may be null; equals, hashCode and the marshaller each
     * guard the null case.
     */
    public Organization(@NotNull String __typename, @Nullable Slugable slugable) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.slugable = slugable;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable Slugable slugable() {
      return this.slugable;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // A missing item is written as a null object instead of calling marshaller() on null.
          writer.writeObject($responseFields[1], slugable != null ? slugable.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      return "Organization{"
        + "__typename=" + __typename + ", "
        + "slugable=" + slugable
        + "}";
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Organization) {
        Organization that = (Organization) o;
        // Two null items compare equal; a null on one side only makes the objects unequal.
        return (this.__typename.equals(that.__typename))
         && ((this.slugable == null) ? (that.slugable == null) : this.slugable.equals(that.slugable));
      }
      return false;
    }

    @Override
    public int hashCode() {
      int h = 1;
      h *= 1000003;
      // Example with slugable null: h = (1 * 1000003) ^ typenameHash, then h = (h * 1000003) ^ 0;
      // int overflow wraps around.
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= (slugable == null) ? 0 : slugable.hashCode();
      return h;
    }

    public static final class Mapper implements ResponseFieldMapper<Organization> {
      final Slugable.Mapper slugableFieldMapper = new Slugable.Mapper();

      @Override
      public Organization map(ResponseReader reader) {
        // Reads in the order of $responseFields: __typename first, then the optional slugable
        // object through its own mapper.
        final String __typename = reader.readString($responseFields[0]);
        final Slugable slugable = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Slugable>() {
          @Override
          public Slugable read(ResponseReader reader) {
            return slugableFieldMapper.map(reader);
          }
        });
        return new Organization(__typename, slugable);
      }
    }
  }

  public static class Slugable {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
    };

    final String __typename;

    final Fragments fragments;

    /**
     * Both values are required: an item lacking __typename or its fragment data throws here
     * instead of producing a partial object.
     */
    public Slugable(@NotNull String __typename, @NotNull Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull Fragments fragments() {
      return this.fragments;
    }

    /**
     * Writes __typename and then the fragment's fields into the same writer, so the fragment data
     * lands flat on this object, mirroring how Mapper reads it.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      return "Slugable{"
        + "__typename=" + __typename + ", "
        + "fragments=" + fragments
        + "}";
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Slugable) {
        Slugable that = (Slugable) o;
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
      // Same fold as Organization: each field's hash is XORed in after multiplying h by 1000003.
      h ^= fragments.hashCode();
      return h;
    }

    public static final class Mapper implements ResponseFieldMapper<Slugable> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Slugable map(ResponseReader reader) {
        // __typename is read first, then the same reader goes to the fragments mapper, because the
        // fragment's fields live on this same response object.
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Slugable(__typename, fragments);
      }
    }

    /**
     * Wraps the media fragment's data so it can be read, written and compared as one unit.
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
        /**
         * The fragment is keyed on __typename; readFragment hands the current reader to the
         * ObjectReader below so the fragment mapper reads from this object.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.emptyList())
        };

        final MediaFragment.Mapper mediaFragmentFieldMapper = new MediaFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          final MediaFragment mediaFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<MediaFragment>() {
            @Override
            public MediaFragment read(ResponseReader reader) {
              return mediaFragmentFieldMapper.map(reader);
            }
          });
          // A null fragment result makes the Fragments constructor throw, so mapping fails rather
          // than returning an item without its media data.
          return new Fragments(mediaFragment);
        }
      }
    }
  }
}
