/*
 * Builds a GraphQL query with no arguments for the list of shows, each expanded through
 * ShowFragment, and converts the reply between JSON and an immutable Data holding a nullable
 * List<Show>. OperationRequestBodyComposer builds requests with empty variables.
 * SimpleOperationResponseParser passes replies to Data.Mapper, which reads the list one element at
 * a time with a single shared Show.Mapper. Each Show then reads its fragment from the same reader
 * it used for __typename, and the marshaller() methods write the tree back in the same order.
 */
package tv.vhx;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;
import com.apollographql.apollo.api.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.vhx.fragment.ShowFragment;

public final class ShowsQuery implements Query<ShowsQuery.Data, ShowsQuery.Data, Operation.Variables> {
  public static final String OPERATION_ID = "cca59ed69e6894b551ab6ad0dddba85c82e907a1470e1b39cd9d7de1dbc8764f";

  /**
   * thumbnails is selected twice, under the aliases standardThumbnails and wideThumbnails, one per
   * aspect ratio, because GraphQL forbids the same response name with different arguments.
   * ShowFragment's mapper reads the reply by these alias names.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query Shows { shows { __typename ...ShowFragment } }\n"
      + "fragment ShowFragment on Show { __typename id title browseable original slug description standardThumbnails: thumbnails(aspect_ratio: SD) { __typename small } wideThumbnails: thumbnails(aspect_ratio: HD) { __typename small } }"
  );

  /**
   * One shared instance whose name() matches the operation name in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "Shows";
    }
  };

  /**
   * The query takes no variables, so an instance carries no state.
   */
  public ShowsQuery() {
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
  public ShowsQuery.Data wrapData(ShowsQuery.Data data) {
    // The parsed type and the wrapped type are the same, so the data is returned as is.
    return data;
  }

  @Override
  public Operation.Variables variables() {
    // The query declares no variables, so the shared empty set is returned.
    return Operation.EMPTY_VARIABLES;
  }

  @Override
  public ResponseFieldMapper<ShowsQuery.Data> responseFieldMapper() {
    // Returns a new mapper, and with it a new Show.Mapper, on each call.
    return new Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<ShowsQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Every parse overload ends here. The ByteString forms copy into an okio Buffer, and the
    // one-argument forms use ScalarTypeAdapters.DEFAULT.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<ShowsQuery.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<ShowsQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<ShowsQuery.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // Uses the defaults autoPersistQueries=false and withQueryDocument=true; the three-argument
    // overload lets a caller set both flags.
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
   * Root of the reply: a nullable list of shows. A null list and an empty list are different
   * states, and equals tells them apart.
   */
  public static class Data implements Operation.Data {
    /**
     * forList marked optional, so a JSON null for shows gives a null list rather than an empty
     * one.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forList("shows", "shows", null, true, Collections.emptyList())
    };

    final List<Show> shows;

    public Data(@Nullable List<Show> shows) {
      this.shows = shows;
    }

    public @Nullable List<Show> shows() {
      return this.shows;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // writeList passes the list to this ListWriter, which writes each Show as an object
          // element through that Show's own marshaller, in list order.
          writer.writeList($responseFields[0], shows, new ResponseWriter.ListWriter<Show>() {
            @Override
            public void write(List<? extends Show> items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Show item : items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      return "Data{"
        + "shows=" + shows
        + "}";
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // Relies on List.equals, so two lists are equal only if they hold equal shows in the same
        // order.
        return ((this.shows == null) ? (that.shows == null) : this.shows.equals(that.shows));
      }
      return false;
    }

    @Override
    public int hashCode() {
      int h = 1;
      h *= 1000003;
      // Uses List.hashCode, which depends on element order; a null list contributes 0, giving
      // 1000003.
      h ^= (shows == null) ? 0 : shows.hashCode();
      return h;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * One Show.Mapper serves every element of the list; it holds only its own child mapper and
       * no per-element state.
       */
      final Show.Mapper showFieldMapper = new Show.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // Each element is read as an object through a nested reader and mapped by the shared
        // showFieldMapper, so the result keeps the reply's order.
        final List<Show> shows = reader.readList($responseFields[0], new ResponseReader.ListReader<Show>() {
          @Override
          public Show read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Show>() {
              @Override
              public Show read(ResponseReader reader) {
                return showFieldMapper.map(reader);
              }
            });
          }
        });
        return new Data(shows);
      }
    }
  }

  /**
   * One show: its __typename plus its fields, reached through ShowFragment. Both are required by
   * the constructor.
   */
  public static class Show {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
    };

    final String __typename;

    final Fragments fragments;

    public Show(@NotNull String __typename, @NotNull Fragments fragments) {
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
          // Writes the fragment's fields into the same writer after __typename, so they sit at the
          // show's own level.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      return "Show{"
        + "__typename=" + __typename + ", "
        + "fragments=" + fragments
        + "}";
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Show) {
        Show that = (Show) o;
        // Both fields are non-null by the constructor's checks, so they are compared and hashed
        // without null guards.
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

    public static final class Mapper implements ResponseFieldMapper<Show> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Show map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Reads the fragment from the same reader, because a spread's fields sit directly on the
        // show object.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Show(__typename, fragments);
      }
    }

    /**
     * Wraps the single ShowFragment spread (id, title, browseable, original, slug, description and
     * the two thumbnail aliases in QUERY_DOCUMENT).
     */
    public static class Fragments {
      final ShowFragment showFragment;

      public Fragments(@NotNull ShowFragment showFragment) {
        this.showFragment = Utils.checkNotNull(showFragment, "showFragment == null");
      }

      public @NotNull ShowFragment showFragment() {
        return this.showFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(showFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        return "Fragments{"
          + "showFragment=" + showFragment
          + "}";
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return (this.showFragment.equals(that.showFragment));
        }
        return false;
      }

      @Override
      public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= showFragment.hashCode();
        return h;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * The empty condition list puts no type condition on the spread, so the fragment is read
         * whatever __typename the show reports.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.emptyList())
        };

        final ShowFragment.Mapper showFragmentFieldMapper = new ShowFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          final ShowFragment showFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<ShowFragment>() {
            @Override
            public ShowFragment read(ResponseReader reader) {
              return showFragmentFieldMapper.map(reader);
            }
          });
          // If readFragment yields null, the Fragments constructor's checkNotNull rejects it, so a
          // Show is never built without its fragment.
          return new Fragments(showFragment);
        }
      }
    }
  }
}
