/*
 * Builds and decodes a GraphQL query that fetches the related media of the item found by a slug,
 * limited to a caller-given count. The constructor captures both arguments in Variables, which
 * composeRequestBody serializes together with the query text. A response is parsed by
 * SimpleOperationResponseParser through the mapper from responseFieldMapper: Data.Mapper calls
 * Organization.Mapper, then Slugable.Mapper, then Related_media.Mapper, and finally
 * Fragments.Mapper, which hands off to MediasFragment.Mapper. Each marshaller walks the same path
 * back into a ResponseWriter. Slugable and related_media may be null, while every other nested
 * object is checked for null when it is built.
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

import tv.vhx.fragment.MediasFragment;

public final class RelatedMediasQuery implements Query<RelatedMediasQuery.Data, RelatedMediasQuery.Data, RelatedMediasQuery.Variables> {
  /**
   * Fixed identifier returned unchanged by operationId(); the request composer can send it
   * alongside or instead of the query text.
   */
  public static final String OPERATION_ID = "6e358248f7ff721310cfbdc291a4f127b27abff907842a8dc841c22543bd70c9";

  /**
   * The operation and every fragment it spreads are joined into one minified string. The response
   * names declared in the $responseFields arrays below must match the fields and aliases in this
   * text, or the mappers will not find their values.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query RelatedMedias($slug: String!, $first: Int!) { organization { __typename slugable(slug: $slug) { __typename related_media(first: $first) { __typename ...MediasFragment } } } }\n"
      + "fragment MediasFragment on SlugableInterfaceConnection { __typename pageInfo { __typename ...MediaPageInfoFragment } edges { __typename node { __typename ...MediaFragment } } }\n"
      + "fragment MediaPageInfoFragment on PageInfo { __typename hasNextPage endCursor }\n"
      + "fragment MediaFragment on Slugable { __typename id updated_at title slug description thumbnail_attribution body parsed_html public_at public_url hero_video { __typename duration title video_urls { __typename url mime } } squareThumbnail: thumbnails(aspect_ratio: SQUARE) { __typename small } wideThumbnail: thumbnails(aspect_ratio: HD) { __typename small } filmThumbnail: thumbnails(aspect_ratio: FILM) { __typename small } ... on Article { authors { __typename ...AuthorFragment } html } }\n"
      + "fragment AuthorFragment on Author { __typename first_name last_name }"
  );

  /**
   * Anonymous singleton whose name matches the operation name declared in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "RelatedMedias";
    }
  };

  /**
   * Set once in the constructor and shared by variables() and composeRequestBody, so one instance
   * always sends the same arguments.
   */
  private final RelatedMediasQuery.Variables variables;

  /**
   * Only slug is checked for null; first is passed through without a range check. For example, new
   * RelatedMediasQuery("abc", 10) yields a value map of {slug=abc, first=10}.
   */
  public RelatedMediasQuery(@NotNull String slug, int first) {
    Utils.checkNotNull(slug, "slug == null");
    variables = new RelatedMediasQuery.Variables(slug, first);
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
  public RelatedMediasQuery.Data wrapData(RelatedMediasQuery.Data data) {
    return data;
  }

  @Override
  public RelatedMediasQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<RelatedMediasQuery.Data> responseFieldMapper() {
    // Returns a new mapper on each call; that mapper creates its chain of child mappers once and
    // reuses them.
    return new Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<RelatedMediasQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // The other three parse overloads funnel into this one, so the mapper chain is set up in this
    // one place.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<RelatedMediasQuery.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Wraps the bytes in an okio Buffer so that they can be read as a BufferedSource.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<RelatedMediasQuery.Data> parse(BufferedSource source) throws IOException {
    // Uses the default scalar adapters, which is enough because this query's variables are only a
    // String and an Int.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<RelatedMediasQuery.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // Passes false for automatic persisted queries and true for including the query document, so
    // the full query text is sent.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
    // Lets the caller choose between sending the operation id and sending the full document.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  /**
   * Holds the two query arguments in two forms: the map from valueMap() and the writer calls made
   * by marshaller().
   */
  public static final class Variables extends Operation.Variables {
    private final String slug;

    private final int first;

    /**
     * LinkedHashMap keeps insertion order, slug then first. Because the field is transient, Java
     * serialization skips it.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull String slug, int first) {
      this.slug = slug;
      this.first = first;
      this.valueMap.put("slug", slug);
      this.valueMap.put("first", first);
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, so they cannot change the arguments after construction.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Writes the same names and values as valueMap, in the same order. Adding a variable
      // requires updating both places.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("slug", slug);
          writer.writeInt("first", first);
        }
      };
    }
  }

  /**
   * Root of the response tree, holding the organization field.
   */
  public static class Data implements Operation.Data {
    /**
     * One entry, organization. The fourth argument, false, marks it as not optional, which matches
     * the null check in the constructor.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("organization", "organization", null, false, Collections.emptyList())
    };

    final Organization organization;

    public Data(@NotNull Organization organization) {
      // A response without organization fails here with a NullPointerException instead of
      // producing a partial Data.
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
          // Delegates to Organization's marshaller under the organization field name.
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
        // Equality depends only on organization, which in turn compares the whole nested tree.
        return (this.organization.equals(that.organization));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each class uses the same hash scheme: start at 1, and for every field multiply by 1000003
      // and then XOR in the field's hash. Null nested fields contribute 0.
      int h = 1;
      h *= 1000003;
      h ^= organization.hashCode();
      return h;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per Data.Mapper and reused for every map call.
       */
      final Organization.Mapper organizationFieldMapper = new Organization.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The ObjectReader receives a reader positioned inside the organization object and
        // delegates to the child mapper.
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
     * slugable takes one argument, slug, bound to the query variable of the same name rather than
     * to a literal value. Its optional flag is true, so the field may be absent.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forObject("slugable", "slugable", new UnmodifiableMapBuilder<String, Object>(1)
        .put("slug", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "slug").build())
      .build(), true, Collections.emptyList())
    };

    final String __typename;

    final Slugable slugable;

    public Organization(@NotNull String __typename, @Nullable Slugable slugable) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // Null is accepted here, matching the optional response field.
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
          // When slugable is absent, a null marshaller is passed so that the field is written as
          // null.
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
        // Two null slugables count as equal; a null on only one side makes the objects unequal.
        return (this.__typename.equals(that.__typename))
         && ((this.slugable == null) ? (that.slugable == null) : this.slugable.equals(that.slugable));
      }
      return false;
    }

    @Override
    public int hashCode() {
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= (slugable == null) ? 0 : slugable.hashCode();
      return h;
    }

    /**
     * Reads __typename first, then the nested slugable object, in the order of $responseFields.
     */
    public static final class Mapper implements ResponseFieldMapper<Organization> {
      final Slugable.Mapper slugableFieldMapper = new Slugable.Mapper();

      @Override
      public Organization map(ResponseReader reader) {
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
    /**
     * related_media takes its first argument from the query variable first, and the field may be
     * null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forObject("related_media", "related_media", new UnmodifiableMapBuilder<String, Object>(1)
        .put("first", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "first").build())
      .build(), true, Collections.emptyList())
    };

    final String __typename;

    final Related_media related_media;

    /**
     * Only __typename is required; related_media may be null.
     */
    public Slugable(@NotNull String __typename, @Nullable Related_media related_media) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.related_media = related_media;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable Related_media related_media() {
      return this.related_media;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Writes null for an absent related_media, as Organization does for slugable.
          writer.writeObject($responseFields[1], related_media != null ? related_media.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      return "Slugable{"
        + "__typename=" + __typename + ", "
        + "related_media=" + related_media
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
         && ((this.related_media == null) ? (that.related_media == null) : this.related_media.equals(that.related_media));
      }
      return false;
    }

    @Override
    public int hashCode() {
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= (related_media == null) ? 0 : related_media.hashCode();
      return h;
    }

    public static final class Mapper implements ResponseFieldMapper<Slugable> {
      /**
       * Reused across map calls, like the other child mappers.
       */
      final Related_media.Mapper related_mediaFieldMapper = new Related_media.Mapper();

      @Override
      public Slugable map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Related_media related_media = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Related_media>() {
          @Override
          public Related_media read(ResponseReader reader) {
            return related_mediaFieldMapper.map(reader);
          }
        });
        return new Slugable(__typename, related_media);
      }
    }
  }

  /**
   * The connection object, whose content comes entirely from the MediasFragment spread.
   */
  public static class Related_media {
    /**
     * Only __typename is declared here, because the connection's fields are read through the
     * fragment in Fragments rather than as named fields.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
    };

    final String __typename;

    final Fragments fragments;

    public Related_media(@NotNull String __typename, @NotNull Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // Fragments is required. If MediasFragment cannot be built, construction of the whole
      // response fails.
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
          // The fragment is written into the same writer instead of as a nested object, so its
          // fields sit beside __typename at one level.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      return "Related_media{"
        + "__typename=" + __typename + ", "
        + "fragments=" + fragments
        + "}";
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Related_media) {
        Related_media that = (Related_media) o;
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

    public static final class Mapper implements ResponseFieldMapper<Related_media> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Related_media map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Reuses the current reader with no readObject call, because a fragment spread adds fields
        // to this object rather than nesting a new one.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Related_media(__typename, fragments);
      }
    }

    /**
     * Wraps the one fragment spread on the connection, giving typed access to its fields.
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
            // writeFragment merges the fragment's fields into the enclosing object.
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
         * A fragment pseudo-field keyed on __typename with no conditions, used only to drive
         * readFragment.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.emptyList())
        };

        final MediasFragment.Mapper mediasFragmentFieldMapper = new MediasFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // readFragment runs the ObjectReader on the current object's fields. A null result makes
          // the Fragments constructor throw.
          final MediasFragment mediasFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<MediasFragment>() {
            @Override
            public MediasFragment read(ResponseReader reader) {
              return mediasFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(mediasFragment);
        }
      }
    }
  }
}
