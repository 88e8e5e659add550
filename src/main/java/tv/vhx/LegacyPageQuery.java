/*
 * Builds and decodes a GraphQL query that fetches one page object by its slug string. The
 * constructor stores the slug in Variables, whose value map and input marshaller supply it when
 * composeRequestBody asks the library to build a request body. On the way back, parse hands the
 * response to the library parser, which drives Data.Mapper, then LegacyPage.Mapper, then
 * Fragments.Mapper, each building one immutable level of the result from the reader its parent
 * passes down. The marshallers walk the same tree in reverse to write a result back out, and
 * equals and hashCode compare whole trees by value.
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

import tv.vhx.fragment.LegacyPageFragment;

public final class LegacyPageQuery implements Query<LegacyPageQuery.Data, LegacyPageQuery.Data, LegacyPageQuery.Variables> {
  /**
   * Fixed operation identifier returned by operationId(); the request composer can send it to name
   * this operation when persisted queries are turned on.
   */
  public static final String OPERATION_ID = "e9c50dc42c1f3c1a875d20aa366a6cfff986b1f93d4b8ab2fea9fd6530c3360f";

  /**
   * Full query text: the operation plus every fragment it needs, directly or through other
   * fragments (the page fragment pulls in the media fragment, which pulls in the author fragment),
   * because each definition has to be present in the one document sent. minify shrinks the
   * whitespace once, when the class initializes. The selections written here must stay in step
   * with what the mappers read, or the fields they expect will be missing from the response.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query LegacyPage($slug: String!) { legacyPage(slug: $slug) { __typename ...LegacyPageFragment } }\n"
      + "fragment LegacyPageFragment on LegacyPage { __typename contents { __typename type title position carousel_medias { __typename media { __typename ...MediaFragment } } } }\n"
      + "fragment MediaFragment on Slugable { __typename id updated_at title slug description thumbnail_attribution body parsed_html public_at public_url hero_video { __typename duration title video_urls { __typename url mime } } squareThumbnail: thumbnails(aspect_ratio: SQUARE) { __typename small } wideThumbnail: thumbnails(aspect_ratio: HD) { __typename small } filmThumbnail: thumbnails(aspect_ratio: FILM) { __typename small } ... on Article { authors { __typename ...AuthorFragment } html } }\n"
      + "fragment AuthorFragment on Author { __typename first_name last_name }"
  );

  /**
   * Name returned by name(); it matches the operation name written in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "LegacyPage";
    }
  };

  private final LegacyPageQuery.Variables variables;

  /**
   * A null slug throws here, before Variables is built, because the document declares the variable
   * as non-null String!, so every instance of this query carries a real value.
   */
  public LegacyPageQuery(@NotNull String slug) {
    Utils.checkNotNull(slug, "slug == null");
    variables = new LegacyPageQuery.Variables(slug);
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
  public LegacyPageQuery.Data wrapData(LegacyPageQuery.Data data) {
    return data;
  }

  @Override
  public LegacyPageQuery.Variables variables() {
    return variables;
  }

  /**
   * Returns a new mapper on each call; each mapper creates its child mappers as fields, so the
   * whole mapper chain is built fresh here.
   */
  @Override
  public ResponseFieldMapper<LegacyPageQuery.Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<LegacyPageQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  /**
   * Wraps the bytes in an okio Buffer and delegates to the source-based overload, so every parse
   * path ends in SimpleOperationResponseParser, which reads the response and builds Data through
   * responseFieldMapper().
   */
  @Override
  public Response<LegacyPageQuery.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  /**
   * Overloads without adapters use ScalarTypeAdapters.DEFAULT, so parse(source) gives the same
   * result as parse(source, ScalarTypeAdapters.DEFAULT).
   */
  @Override
  public Response<LegacyPageQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<LegacyPageQuery.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Default body: automatic persisted queries off and the full query document included, exactly as
   * composeRequestBody(false, true, adapters) would produce.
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
   * Holds slug twice, as a field that marshaller() writes and as an entry in valueMap for callers
   * that read the variables as a map.
   */
  public static final class Variables extends Operation.Variables {
    private final String slug;

    /**
     * Insertion-ordered and marked transient, so it is left out of any Java serialization of this
     * object; valueMap() hands out only a read-only view, so callers cannot change the variables
     * after construction.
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
          // Writes the one variable under the same name the document declares as $slug; renaming
          // either side alone would send a variable the query does not use.
          writer.writeString("slug", slug);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Describes the single top-level field: legacyPage, called with the argument slug taken from
     * the variable named slug, and marked optional, so a null page in the response is accepted and
     * stored as null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("legacyPage", "legacyPage", new UnmodifiableMapBuilder<String, Object>(1)
        .put("slug", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "slug").build())
      .build(), true, Collections.emptyList())
    };

    final LegacyPage legacyPage;

    public Data(@Nullable LegacyPage legacyPage) {
      this.legacyPage = legacyPage;
    }

    public @Nullable LegacyPage legacyPage() {
      return this.legacyPage;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A missing page is written as a null object instead of calling marshaller() on null.
          writer.writeObject($responseFields[0], legacyPage != null ? legacyPage.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      return "Data{"
        + "legacyPage=" + legacyPage
        + "}";
    }

    @Override
    public boolean equals(Object o) {
      // Value equality that treats two null pages as equal; hashCode below uses the same null
      // rule, so equal objects hash alike.
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.legacyPage == null) ? (that.legacyPage == null) : this.legacyPage.equals(that.legacyPage));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Example: with a null page h starts at 1, becomes 1 * 1000003 = 1000003, and XOR with 0
      // leaves 1000003.
      int h = 1;
      h *= 1000003;
      h ^= (legacyPage == null) ? 0 : legacyPage.hashCode();
      return h;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final LegacyPage.Mapper legacyPageFieldMapper = new LegacyPage.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // Reads the legacyPage object; the ObjectReader runs the page mapper on the nested
        // object's reader, and the result may be null because the field is optional.
        final LegacyPage legacyPage = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<LegacyPage>() {
          @Override
          public LegacyPage read(ResponseReader reader) {
            return legacyPageFieldMapper.map(reader);
          }
        });
        return new Data(legacyPage);
      }
    }
  }

  public static class LegacyPage {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
    };

    final String __typename;

    final Fragments fragments;

    /**
     * Both values are required: an object lacking __typename or its fragment data throws here
     * instead of producing a partial page.
     */
    public LegacyPage(@NotNull String __typename, @NotNull Fragments fragments) {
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
     * lands flat on this object rather than under a nested key, mirroring how Mapper reads it.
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
      return "LegacyPage{"
        + "__typename=" + __typename + ", "
        + "fragments=" + fragments
        + "}";
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof LegacyPage) {
        LegacyPage that = (LegacyPage) o;
        return (this.__typename.equals(that.__typename))
         && (this.fragments.equals(that.fragments));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Folds each field in turn: h = (1 * 1000003) ^ typenameHash, then h = (h * 1000003) ^
      // fragmentsHash; int overflow simply wraps around.
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= fragments.hashCode();
      return h;
    }

    public static final class Mapper implements ResponseFieldMapper<LegacyPage> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public LegacyPage map(ResponseReader reader) {
        // __typename is read first, then the same reader goes to the fragments mapper, because the
        // fragment's fields sit on this same response object.
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new LegacyPage(__typename, fragments);
      }
    }

    /**
     * Wraps the page fragment's data so it can be read, written and compared as one unit.
     */
    public static class Fragments {
      final LegacyPageFragment legacyPageFragment;

      public Fragments(@NotNull LegacyPageFragment legacyPageFragment) {
        this.legacyPageFragment = Utils.checkNotNull(legacyPageFragment, "legacyPageFragment == null");
      }

      public @NotNull LegacyPageFragment legacyPageFragment() {
        return this.legacyPageFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(legacyPageFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        return "Fragments{"
          + "legacyPageFragment=" + legacyPageFragment
          + "}";
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return (this.legacyPageFragment.equals(that.legacyPageFragment));
        }
        return false;
      }

      @Override
      public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= legacyPageFragment.hashCode();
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

        final LegacyPageFragment.Mapper legacyPageFragmentFieldMapper = new LegacyPageFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          final LegacyPageFragment legacyPageFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<LegacyPageFragment>() {
            @Override
            public LegacyPageFragment read(ResponseReader reader) {
              return legacyPageFragmentFieldMapper.map(reader);
            }
          });
          // A null fragment result makes the Fragments constructor throw, so mapping fails rather
          // than returning a page without its contents.
          return new Fragments(legacyPageFragment);
        }
      }
    }
  }
}
