/*
 * Builds a GraphQL query with no arguments that fetches a settings object, and converts the JSON
 * reply into an immutable Data tree and back. OperationRequestBodyComposer builds the request body
 * from queryDocument(), operationId() and the empty variables. SimpleOperationResponseParser reads
 * the reply through responseFieldMapper(), which descends Data.Mapper, then Settings.Mapper, then
 * Fragments.Mapper, then SettingsFragment.Mapper; each reads the fields in its own $responseFields
 * array. The marshaller() methods walk the same tree in the same order to write it back out.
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

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.vhx.fragment.SettingsFragment;

public final class SettingsQuery implements Query<SettingsQuery.Data, SettingsQuery.Data, Operation.Variables> {
  public static final String OPERATION_ID = "27fcfa771c8f3b34cf9068f18a0f4378284a0b6bf33ce8ca3a3c1a9c2870f979";

  /**
   * Holds the query text plus the fragment it spreads, minified once when the class loads. The
   * fields selected here must match the $responseFields arrays below and SettingsFragment's
   * mapper, because the mappers read the reply by the names in those arrays.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query Settings { settings { __typename ...SettingsFragment } }\n"
      + "fragment SettingsFragment on Settings { __typename livestream_url cbn_url }"
  );

  /**
   * One shared instance; name() returns "Settings", the same name the query carries in
   * QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "Settings";
    }
  };

  /**
   * The query takes no variables, so an instance holds no state and every instance yields the same
   * request body for the same adapters.
   */
  public SettingsQuery() {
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
   * Data is both the parsed type and the wrapped type, so the parsed value passes through
   * unchanged.
   */
  @Override
  public SettingsQuery.Data wrapData(SettingsQuery.Data data) {
    return data;
  }

  @Override
  public Operation.Variables variables() {
    // The query declares no variables, so the shared empty set is returned.
    return Operation.EMPTY_VARIABLES;
  }

  @Override
  public ResponseFieldMapper<SettingsQuery.Data> responseFieldMapper() {
    // Returns a new mapper on each call; the parser uses it to build Data from the reply's data
    // object.
    return new Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<SettingsQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Every parse overload ends here. The ByteString forms first copy the bytes into an okio
    // Buffer, and the one-argument forms pass ScalarTypeAdapters.DEFAULT.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<SettingsQuery.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<SettingsQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<SettingsQuery.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // Uses the defaults autoPersistQueries=false and withQueryDocument=true, so the full query
    // text goes into the body. The three-argument overload below lets a caller set both flags.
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
   * Root of the reply, holding one nullable settings object. equals and hashCode use only that
   * field, so two Data built from identical replies compare equal.
   */
  public static class Data implements Operation.Data {
    /**
     * Marked optional, with no arguments, so a JSON null for settings is accepted and leaves
     * settings() returning null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("settings", "settings", null, true, Collections.emptyList())
    };

    final Settings settings;

    public Data(@Nullable Settings settings) {
      this.settings = settings;
    }

    public @Nullable Settings settings() {
      return this.settings;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes null for the field when settings is absent, rather than asking a null object
          // for its marshaller.
          writer.writeObject($responseFields[0], settings != null ? settings.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      return "Data{"
        + "settings=" + settings
        + "}";
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.settings == null) ? (that.settings == null) : this.settings.equals(that.settings));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Starts at 1, multiplies by 1000003, then XORs in the field's hash, using 0 for null. For
      // example, a null settings gives 1 * 1000003 ^ 0 = 1000003.
      int h = 1;
      h *= 1000003;
      h ^= (settings == null) ? 0 : settings.hashCode();
      return h;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final Settings.Mapper settingsFieldMapper = new Settings.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The nested reader given to the callback covers only the settings object, and
        // settingsFieldMapper turns it into a Settings.
        final Settings settings = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<Settings>() {
          @Override
          public Settings read(ResponseReader reader) {
            return settingsFieldMapper.map(reader);
          }
        });
        return new Data(settings);
      }
    }
  }

  /**
   * A settings object: its __typename plus the fields reached through the fragment. Both are
   * required, and the constructor's checkNotNull calls reject a null for either.
   */
  public static class Settings {
    /**
     * Lists only __typename; every other field of the object is read through the fragment, not
     * through this array.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
    };

    final String __typename;

    final Fragments fragments;

    public Settings(@NotNull String __typename, @NotNull Fragments fragments) {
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
          // The fragment writes its fields into the same writer right after __typename, so they
          // sit at the same level as __typename rather than in a nested object.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      return "Settings{"
        + "__typename=" + __typename + ", "
        + "fragments=" + fragments
        + "}";
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Settings) {
        Settings that = (Settings) o;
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

    public static final class Mapper implements ResponseFieldMapper<Settings> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public Settings map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Reads the fragment from the same reader rather than a nested one, because the fields of
        // a fragment spread sit directly on the settings object.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Settings(__typename, fragments);
      }
    }

    /**
     * Wraps the single SettingsFragment spread, whose selection in QUERY_DOCUMENT holds
     * livestream_url and cbn_url.
     */
    public static class Fragments {
      final SettingsFragment settingsFragment;

      public Fragments(@NotNull SettingsFragment settingsFragment) {
        this.settingsFragment = Utils.checkNotNull(settingsFragment, "settingsFragment == null");
      }

      public @NotNull SettingsFragment settingsFragment() {
        return this.settingsFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeFragment(settingsFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        return "Fragments{"
          + "settingsFragment=" + settingsFragment
          + "}";
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return (this.settingsFragment.equals(that.settingsFragment));
        }
        return false;
      }

      @Override
      public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= settingsFragment.hashCode();
        return h;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * The empty condition list puts no type condition on the spread, so the fragment is read
         * for whatever __typename the object reports.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.emptyList())
        };

        final SettingsFragment.Mapper settingsFragmentFieldMapper = new SettingsFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          final SettingsFragment settingsFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<SettingsFragment>() {
            @Override
            public SettingsFragment read(ResponseReader reader) {
              return settingsFragmentFieldMapper.map(reader);
            }
          });
          // If readFragment yields null, the Fragments constructor's checkNotNull rejects it, so a
          // Settings is never built without its fragment.
          return new Fragments(settingsFragment);
        }
      }
    }
  }
}
