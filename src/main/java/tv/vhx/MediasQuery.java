/*
 * Builds and decodes a GraphQL query that searches and pages through media under the organization
 * root field, using nine optional filter, sort and paging variables. Each variable travels as an
 * Input that is either absent or defined, a defined one possibly holding null; Builder starts
 * every one absent, and Variables copies only the defined ones into its value map and into what
 * its marshaller writes. composeRequestBody asks the library to turn this into a request body.
 * Responses are mapped through Data, Organization and Media down to Fragments, which holds the
 * connection fragment with page info and edges.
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
import java.util.List;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.vhx.fragment.MediasWithHitCountFragment;
import tv.vhx.type.Category;
import tv.vhx.type.SortInput;

public final class MediasQuery implements Query<MediasQuery.Data, MediasQuery.Data, MediasQuery.Variables> {
  /**
   * Fixed operation identifier returned by operationId(); the request composer can send it to name
   * this operation when persisted queries are turned on.
   */
  public static final String OPERATION_ID = "e13ef5c51521211c4f16a96f7b73840c012770021cd0ef0a6c55eea551dc2448";

  /**
   * Declares all nine variables with nullable types and forwards each, unchanged and under the
   * same name, to the media field. It then appends every fragment reached from there: the
   * connection fragment, the page info fragment it uses, the media fragment for each edge node,
   * and the author fragment the media fragment uses. minify shrinks the whitespace once, when the
   * class initializes.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query Medias($query: String, $tags: [String], $first: Int, $after: String, $max_age: Int, $sort: SortInput, $categories: [Category], $recency_weight: Float, $recency_days: Int) { organization { __typename media(query: $query, tags: $tags, first: $first, after: $after, max_age: $max_age, sort: $sort, categories: $categories, recency_weight: $recency_weight, recency_days: $recency_days) { __typename ...MediasWithHitCountFragment } } }\n"
      + "fragment MediasWithHitCountFragment on SlugableInterfaceWithHitCountConnection { __typename pageInfo { __typename ...MediaPageInfoFragment } edges { __typename node { __typename ...MediaFragment } } }\n"
      + "fragment MediaPageInfoFragment on PageInfo { __typename hasNextPage endCursor }\n"
      + "fragment MediaFragment on Slugable { __typename id updated_at title slug description thumbnail_attribution body parsed_html public_at public_url hero_video { __typename duration title video_urls { __typename url mime } } squareThumbnail: thumbnails(aspect_ratio: SQUARE) { __typename small } wideThumbnail: thumbnails(aspect_ratio: HD) { __typename small } filmThumbnail: thumbnails(aspect_ratio: FILM) { __typename small } ... on Article { authors { __typename ...AuthorFragment } html } }\n"
      + "fragment AuthorFragment on Author { __typename first_name last_name }"
  );

  /**
   * Name returned by name(); it matches the operation name in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "Medias";
    }
  };

  private final MediasQuery.Variables variables;

  /**
   * Every argument is an Input wrapper that must itself be non-null, and a null wrapper throws at
   * once. To leave a variable out, pass an absent Input; to send an explicit null, pass a defined
   * Input holding null.
   */
  public MediasQuery(@NotNull Input<String> query, @NotNull Input<List<String>> tags, @NotNull Input<Integer> first, @NotNull Input<String> after, @NotNull Input<Integer> max_age, @NotNull Input<SortInput> sort, @NotNull Input<List<Category>> categories, @NotNull Input<Double> recency_weight, @NotNull Input<Integer> recency_days) {
    Utils.checkNotNull(query, "query == null");
    Utils.checkNotNull(tags, "tags == null");
    Utils.checkNotNull(first, "first == null");
    Utils.checkNotNull(after, "after == null");
    Utils.checkNotNull(max_age, "max_age == null");
    Utils.checkNotNull(sort, "sort == null");
    Utils.checkNotNull(categories, "categories == null");
    Utils.checkNotNull(recency_weight, "recency_weight == null");
    Utils.checkNotNull(recency_days, "recency_days == null");
    variables = new MediasQuery.Variables(query, tags, first, after, max_age, sort, categories, recency_weight, recency_days);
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
  public MediasQuery.Data wrapData(MediasQuery.Data data) {
    return data;
  }

  @Override
  public MediasQuery.Variables variables() {
    return variables;
  }

  /**
   * Returns a new mapper on each call; each mapper builds its own child mappers as fields.
   */
  @Override
  public ResponseFieldMapper<MediasQuery.Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  /**
   * Starting point for building the query step by step; any setter may be skipped, and skipped
   * variables stay absent.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<MediasQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  /**
   * Wraps the bytes in an okio Buffer and delegates to the source-based overload, so each parse
   * path reaches SimpleOperationResponseParser, which reads the response through
   * responseFieldMapper(). Overloads without adapters pass ScalarTypeAdapters.DEFAULT.
   */
  @Override
  public Response<MediasQuery.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<MediasQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<MediasQuery.Data> parse(ByteString byteString) throws IOException {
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
   * Every field starts as Input.absent(), so a setter that is never called keeps that variable out
   * of both the value map and the written variables.
   */
  public static final class Builder {
    private Input<String> query = Input.absent();

    private Input<List<String>> tags = Input.absent();

    private Input<Integer> first = Input.absent();

    private Input<String> after = Input.absent();

    private Input<Integer> max_age = Input.absent();

    private Input<SortInput> sort = Input.absent();

    private Input<List<Category>> categories = Input.absent();

    private Input<Double> recency_weight = Input.absent();

    private Input<Integer> recency_days = Input.absent();

    Builder() {
    }

    /**
     * fromNullable marks the value as defined even when it is null, so query(null) sends query as
     * an explicit null, which differs from never calling this setter.
     */
    public Builder query(@Nullable String query) {
      this.query = Input.fromNullable(query);
      return this;
    }

    /**
     * Every setter from here on follows the same rule: passing null still defines the variable,
     * and the null is sent.
     */
    public Builder tags(@Nullable List<String> tags) {
      this.tags = Input.fromNullable(tags);
      return this;
    }

    /**
     * Paging size; it is passed to the media field as its first argument, paired with the after
     * cursor below.
     */
    public Builder first(@Nullable Integer first) {
      this.first = Input.fromNullable(first);
      return this;
    }

    public Builder after(@Nullable String after) {
      this.after = Input.fromNullable(after);
      return this;
    }

    public Builder max_age(@Nullable Integer max_age) {
      this.max_age = Input.fromNullable(max_age);
      return this;
    }

    public Builder sort(@Nullable SortInput sort) {
      this.sort = Input.fromNullable(sort);
      return this;
    }

    public Builder categories(@Nullable List<Category> categories) {
      this.categories = Input.fromNullable(categories);
      return this;
    }

    public Builder recency_weight(@Nullable Double recency_weight) {
      this.recency_weight = Input.fromNullable(recency_weight);
      return this;
    }

    public Builder recency_days(@Nullable Integer recency_days) {
      this.recency_days = Input.fromNullable(recency_days);
      return this;
    }

    /**
     * Nothing is checked here because every variable is optional; the wrappers are never null
     * since each field starts absent and setters always assign a wrapper.
     */
    public MediasQuery build() {
      return new MediasQuery(query, tags, first, after, max_age, sort, categories, recency_weight, recency_days);
    }
  }

  /**
   * Keeps the nine Input wrappers as fields for marshaller() and mirrors the defined ones into
   * valueMap.
   */
  public static final class Variables extends Operation.Variables {
    private final Input<String> query;

    private final Input<List<String>> tags;

    private final Input<Integer> first;

    private final Input<String> after;

    private final Input<Integer> max_age;

    private final Input<SortInput> sort;

    private final Input<List<Category>> categories;

    private final Input<Double> recency_weight;

    private final Input<Integer> recency_days;

    /**
     * Insertion-ordered and transient, so it is left out of any Java serialization of this object;
     * valueMap() exposes only a read-only view.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull Input<String> query, @NotNull Input<List<String>> tags, @NotNull Input<Integer> first, @NotNull Input<String> after, @NotNull Input<Integer> max_age, @NotNull Input<SortInput> sort, @NotNull Input<List<Category>> categories, @NotNull Input<Double> recency_weight, @NotNull Input<Integer> recency_days) {
      this.query = query;
      this.tags = tags;
      this.first = first;
      this.after = after;
      this.max_age = max_age;
      this.sort = sort;
      this.categories = categories;
      this.recency_weight = recency_weight;
      this.recency_days = recency_days;
      // Only defined inputs enter the map, in declaration order. Example: a builder given
      // first(20) and then tags(null) yields {tags=null, first=20}, with tags ahead of first
      // because of this order, and the other seven keys missing.
      if (query.defined) {
        this.valueMap.put("query", query.value);
      }
      if (tags.defined) {
        this.valueMap.put("tags", tags.value);
      }
      if (first.defined) {
        this.valueMap.put("first", first.value);
      }
      if (after.defined) {
        this.valueMap.put("after", after.value);
      }
      if (max_age.defined) {
        this.valueMap.put("max_age", max_age.value);
      }
      if (sort.defined) {
        this.valueMap.put("sort", sort.value);
      }
      if (categories.defined) {
        this.valueMap.put("categories", categories.value);
      }
      if (recency_weight.defined) {
        this.valueMap.put("recency_weight", recency_weight.value);
      }
      if (recency_days.defined) {
        this.valueMap.put("recency_days", recency_days.value);
      }
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view, so callers cannot add or drop variables after construction.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Follows the same rule as the value map: absent variables are skipped, and defined ones
          // are written even when their value is null.
          if (query.defined) {
            writer.writeString("query", query.value);
          }
          if (tags.defined) {
            // A null list is written as a null field; otherwise each element is written as a
            // string, in list order.
            writer.writeList("tags", tags.value != null ? new InputFieldWriter.ListWriter() {
              @Override
              public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                for (String $item : tags.value) {
                  listItemWriter.writeString($item);
                }
              }
            } : null);
          }
          if (first.defined) {
            // writeInt takes the boxed value, so a defined null is written as a null field rather
            // than unboxed.
            writer.writeInt("first", first.value);
          }
          if (after.defined) {
            writer.writeString("after", after.value);
          }
          if (max_age.defined) {
            writer.writeInt("max_age", max_age.value);
          }
          if (sort.defined) {
            // sort is an input object, so its own marshaller writes its fields; a null sort is
            // written as a null object.
            writer.writeObject("sort", sort.value != null ? sort.value.marshaller() : null);
          }
          if (categories.defined) {
            writer.writeList("categories", categories.value != null ? new InputFieldWriter.ListWriter() {
              @Override
              public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                // Each category is sent as its rawValue string, and null elements are kept as
                // nulls in the list.
                for (Category $item : categories.value) {
                  listItemWriter.writeString($item != null ? $item.rawValue() : null);
                }
              }
            } : null);
          }
          if (recency_weight.defined) {
            // The document's Float variable is carried as a Java Double.
            writer.writeDouble("recency_weight", recency_weight.value);
          }
          if (recency_days.defined) {
            writer.writeInt("recency_days", recency_days.value);
          }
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
     * The media field receives all nine arguments, each pointing at the variable of the same name,
     * and the map builder is sized for those nine entries. The field is marked optional, so a null
     * connection is accepted and stored as null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forObject("media", "media", new UnmodifiableMapBuilder<String, Object>(9)
        .put("query", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "query").build())
        .put("tags", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "tags").build())
        .put("first", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "first").build())
        .put("after", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "after").build())
        .put("max_age", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "max_age").build())
        .put("sort", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "sort").build())
        .put("categories", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "categories").build())
        .put("recency_weight", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "recency_weight").build())
        .put("recency_days", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "recency_days").build())
      .build(), true, Collections.emptyList())
    };

    final String __typename;

    final Media media;

    /**
     * __typename is required, while media may be null; equals, hashCode and the marshaller each
     * guard the null case.
     */
    public Organization(@NotNull String __typename, @Nullable Media media) {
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
          writer.writeString($responseFields[0], __typename);
          // A missing connection is written as a null object instead of calling marshaller() on
          // null.
          writer.writeObject($responseFields[1], media != null ? media.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      return "Organization{"
        + "__typename=" + __typename + ", "
        + "media=" + media
        + "}";
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Organization) {
        Organization that = (Organization) o;
        // Two null connections compare equal; a null on one side only makes the objects unequal.
        return (this.__typename.equals(that.__typename))
         && ((this.media == null) ? (that.media == null) : this.media.equals(that.media));
      }
      return false;
    }

    @Override
    public int hashCode() {
      int h = 1;
      h *= 1000003;
      // Example with media null: h = (1 * 1000003) ^ typenameHash, then h = (h * 1000003) ^ 0; int
      // overflow wraps around.
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= (media == null) ? 0 : media.hashCode();
      return h;
    }

    public static final class Mapper implements ResponseFieldMapper<Organization> {
      final Media.Mapper mediaFieldMapper = new Media.Mapper();

      @Override
      public Organization map(ResponseReader reader) {
        // Reads in the order of $responseFields: __typename first, then the optional media object
        // through its own mapper.
        final String __typename = reader.readString($responseFields[0]);
        final Media media = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Media>() {
          @Override
          public Media read(ResponseReader reader) {
            return mediaFieldMapper.map(reader);
          }
        });
        return new Organization(__typename, media);
      }
    }
  }

  public static class Media {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
    };

    final String __typename;

    final Fragments fragments;

    /**
     * Both values are required: a connection lacking __typename or its fragment data throws here
     * instead of producing a partial object.
     */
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

    /**
     * Writes __typename and then the fragment's fields into the same writer, so page info and
     * edges land flat on this object, mirroring how Mapper reads them.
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
        // __typename is read first, then the same reader goes to the fragments mapper, because the
        // connection fragment's fields live on this same response object.
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Media(__typename, fragments);
      }
    }

    /**
     * Wraps the connection fragment, which carries the page info and the edges, so it can be read,
     * written and compared as one unit.
     */
    public static class Fragments {
      final MediasWithHitCountFragment mediasWithHitCountFragment;

      public Fragments(@NotNull MediasWithHitCountFragment mediasWithHitCountFragment) {
        this.mediasWithHitCountFragment = Utils.checkNotNull(mediasWithHitCountFragment, "mediasWithHitCountFragment == null");
      }

      public @NotNull MediasWithHitCountFragment mediasWithHitCountFragment() {
        return this.mediasWithHitCountFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(mediasWithHitCountFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        return "Fragments{"
          + "mediasWithHitCountFragment=" + mediasWithHitCountFragment
          + "}";
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return (this.mediasWithHitCountFragment.equals(that.mediasWithHitCountFragment));
        }
        return false;
      }

      @Override
      public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= mediasWithHitCountFragment.hashCode();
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

        final MediasWithHitCountFragment.Mapper mediasWithHitCountFragmentFieldMapper = new MediasWithHitCountFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          final MediasWithHitCountFragment mediasWithHitCountFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<MediasWithHitCountFragment>() {
            @Override
            public MediasWithHitCountFragment read(ResponseReader reader) {
              return mediasWithHitCountFragmentFieldMapper.map(reader);
            }
          });
          // A null fragment result makes the Fragments constructor throw, so mapping fails rather
          // than returning a connection without its page info and edges.
          return new Fragments(mediasWithHitCountFragment);
        }
      }
    }
  }
}
