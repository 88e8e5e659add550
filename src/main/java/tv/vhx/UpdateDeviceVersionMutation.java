/*
 * Sends the UpdateDeviceVersion GraphQL mutation, which reports an app version for the ANDROID
 * platform, and reads back the device token the server returns. A caller builds the operation
 * through the constructor or through Builder, and the constructor wraps the version in Variables,
 * which the Apollo request composer writes out next to QUERY_DOCUMENT. On the way back, parse
 * hands the response to SimpleOperationResponseParser, which walks Data.Mapper, then
 * UpdateDeviceVersion.Mapper, then Fragments.Mapper, each reading its part from the same
 * ResponseReader. The marshallers follow the same chain in reverse, writing Data, the typename and
 * the DeviceFragment back out.
 */
package tv.vhx;

import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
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

import tv.vhx.fragment.DeviceFragment;

public final class UpdateDeviceVersionMutation implements Mutation<UpdateDeviceVersionMutation.Data, UpdateDeviceVersionMutation.Data, UpdateDeviceVersionMutation.Variables> {
  /**
   * Returned by operationId(); the class never derives it from QUERY_DOCUMENT, so editing the
   * query text does not change this value.
   */
  public static final String OPERATION_ID = "581b612a4fb64c04d1e3b401bc345711971aa02db9ba0844d6b698d952126089";

  /**
   * The mutation and fragment texts are joined into one document and minified once, when the class
   * loads. The operation name in this text matches OPERATION_NAME, and the selection of __typename
   * plus DeviceFragment is what the mappers below read. The platform is fixed to ANDROID inside
   * the text, so version is the only variable.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation UpdateDeviceVersion($version: String!) { updateDeviceVersion(platform: ANDROID, version: $version) { __typename ...DeviceFragment } }\n"
      + "fragment DeviceFragment on DeviceToken { __typename token }"
  );

  /**
   * Anonymous OperationName whose name matches the mutation declared in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "UpdateDeviceVersion";
    }
  };

  /**
   * Holds the single version variable; it is set once in the constructor and returned by
   * variables() when the request is composed.
   */
  private final UpdateDeviceVersionMutation.Variables variables;

  /**
   * Rejects a null version before it reaches Variables, whose constructor does not check it.
   */
  public UpdateDeviceVersionMutation(@NotNull String version) {
    Utils.checkNotNull(version, "version == null");
    variables = new UpdateDeviceVersionMutation.Variables(version);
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
   * Data is both the raw and the wrapped result type, so wrapping returns its argument unchanged.
   */
  @Override
  public UpdateDeviceVersionMutation.Data wrapData(UpdateDeviceVersionMutation.Data data) {
    return data;
  }

  @Override
  public UpdateDeviceVersionMutation.Variables variables() {
    return variables;
  }

  /**
   * Returns a new mapper on each call; Data.Mapper in turn creates its nested mapper as a field.
   */
  @Override
  public ResponseFieldMapper<UpdateDeviceVersionMutation.Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * All four parse overloads end here. The ByteString forms copy the bytes into an okio Buffer,
   * and the forms without adapters pass ScalarTypeAdapters.DEFAULT. For example, parse(bytes) goes
   * to parse(bytes, DEFAULT), then to parse(buffer, DEFAULT), then to this call.
   */
  @Override
  public Response<UpdateDeviceVersionMutation.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<UpdateDeviceVersionMutation.Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<UpdateDeviceVersionMutation.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<UpdateDeviceVersionMutation.Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Both composeRequestBody overloads pass the same two flags and differ only in the scalar
   * adapters they use; the overload without arguments uses ScalarTypeAdapters.DEFAULT.
   */
  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Fluent alternative to the constructor: version stays null until it is set, and build checks it
   * before constructing the operation.
   */
  public static final class Builder {
    private String version;

    Builder() {
    }

    public Builder version(@NotNull String version) {
      this.version = version;
      return this;
    }

    public UpdateDeviceVersionMutation build() {
      // The version is checked here and again in the constructor, so a Builder with no version set
      // fails at build rather than later.
      Utils.checkNotNull(version, "version == null");
      return new UpdateDeviceVersionMutation(version);
    }
  }

  /**
   * Input side of the operation: version is kept both as a field, for marshaller(), and in an
   * insertion-ordered map, for valueMap().
   */
  public static final class Variables extends Operation.Variables {
    private final String version;

    /**
     * Marked transient, so Java serialisation of Variables skips this map; the constructor fills
     * it with the single "version" entry.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull String version) {
      this.version = version;
      this.valueMap.put("version", version);
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view over the internal map, so callers cannot add or remove variables.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // This key matches the $version variable name declared in QUERY_DOCUMENT.
          writer.writeString("version", version);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Declares one response field, updateDeviceVersion. It takes the fixed platform argument and a
     * version argument given as a reference to the "version" variable rather than as a value. The
     * true flag marks the field nullable, which is why the Data constructor accepts null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("updateDeviceVersion", "updateDeviceVersion", new UnmodifiableMapBuilder<String, Object>(2)
        .put("platform", "ANDROID")
        .put("version", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "version").build())
      .build(), true, Collections.emptyList())
    };

    final UpdateDeviceVersion updateDeviceVersion;

    public Data(@Nullable UpdateDeviceVersion updateDeviceVersion) {
      this.updateDeviceVersion = updateDeviceVersion;
    }

    public @Nullable UpdateDeviceVersion updateDeviceVersion() {
      return this.updateDeviceVersion;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null result is written as a null object instead of calling marshaller() on it.
          writer.writeObject($responseFields[0], updateDeviceVersion != null ? updateDeviceVersion.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      return "Data{"
        + "updateDeviceVersion=" + updateDeviceVersion
        + "}";
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // Null-safe comparison: two Data objects that both hold a null updateDeviceVersion are
        // equal.
        return ((this.updateDeviceVersion == null) ? (that.updateDeviceVersion == null) : this.updateDeviceVersion.equals(that.updateDeviceVersion));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Hashes with the multiplier 1000003. For a null updateDeviceVersion the result is 1 *
      // 1000003 ^ 0 = 1000003.
      int h = 1;
      h *= 1000003;
      h ^= (updateDeviceVersion == null) ? 0 : updateDeviceVersion.hashCode();
      return h;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Kept as a field, so one Data.Mapper reuses the same nested mapper on each map call.
       */
      final UpdateDeviceVersion.Mapper updateDeviceVersionFieldMapper = new UpdateDeviceVersion.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The nested object is read through a callback that delegates to
        // updateDeviceVersionFieldMapper, which reads the typename and the fragment from the
        // reader it is handed.
        final UpdateDeviceVersion updateDeviceVersion = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<UpdateDeviceVersion>() {
          @Override
          public UpdateDeviceVersion read(ResponseReader reader) {
            return updateDeviceVersionFieldMapper.map(reader);
          }
        });
        return new Data(updateDeviceVersion);
      }
    }
  }

  /**
   * The updateDeviceVersion result object: its GraphQL typename plus the fragment data selected
   * with ...DeviceFragment. Both parts are required, unlike the nullable field that holds this
   * object.
   */
  public static class UpdateDeviceVersion {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
    };

    final String __typename;

    final Fragments fragments;

    public UpdateDeviceVersion(@NotNull String __typename, @NotNull Fragments fragments) {
      // Both constructor arguments are checked for null, so equals, hashCode and marshaller use
      // them without null tests.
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
          // The typename is written first, then the fragment writes its own fields to the same
          // writer, mirroring the read order in Mapper.
          writer.writeString($responseFields[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      return "UpdateDeviceVersion{"
        + "__typename=" + __typename + ", "
        + "fragments=" + fragments
        + "}";
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UpdateDeviceVersion) {
        UpdateDeviceVersion that = (UpdateDeviceVersion) o;
        return (this.__typename.equals(that.__typename))
         && (this.fragments.equals(that.fragments));
      }
      return false;
    }

    @Override
    public int hashCode() {
      int h = 1;
      h *= 1000003;
      // Each field is folded in as (h * 1000003) ^ hash, starting from h = 1, so the order of the
      // fields affects the result.
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= fragments.hashCode();
      return h;
    }

    public static final class Mapper implements ResponseFieldMapper<UpdateDeviceVersion> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public UpdateDeviceVersion map(ResponseReader reader) {
        // The typename is read before the fragment mapper runs, and both read from the same reader
        // at this object's level.
        final String __typename = reader.readString($responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new UpdateDeviceVersion(__typename, fragments);
      }
    }

    /**
     * Holds the DeviceFragment view of the same response object; the constructor rejects null, so
     * the fragment is always present.
     */
    public static class Fragments {
      final DeviceFragment deviceFragment;

      public Fragments(@NotNull DeviceFragment deviceFragment) {
        this.deviceFragment = Utils.checkNotNull(deviceFragment, "deviceFragment == null");
      }

      public @NotNull DeviceFragment deviceFragment() {
        return this.deviceFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // The fragment's fields belong to the same response object, not to a nested one, so
            // they are written as a fragment rather than as an object field.
            writer.writeFragment(deviceFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        return "Fragments{"
          + "deviceFragment=" + deviceFragment
          + "}";
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return (this.deviceFragment.equals(that.deviceFragment));
        }
        return false;
      }

      @Override
      public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= deviceFragment.hashCode();
        return h;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * Fragment entry passed to readFragment, keyed on __typename, the field the query selects
         * alongside the fragment spread.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.emptyList())
        };

        final DeviceFragment.Mapper deviceFragmentFieldMapper = new DeviceFragment.Mapper();

        @Override
        public Fragments map(ResponseReader reader) {
          // The DeviceFragment mapper receives the reader for the current object; a null result
          // would be rejected by the Fragments constructor.
          final DeviceFragment deviceFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<DeviceFragment>() {
            @Override
            public DeviceFragment read(ResponseReader reader) {
              return deviceFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(deviceFragment);
        }
      }
    }
  }
}
