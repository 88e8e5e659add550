/*
 * Apollo GraphQL mutation that sends a version string, asks the server to associate an Android
 * device, and reads back a DeviceToken through DeviceFragment. The constructor or Builder wraps
 * the version in Variables, which write it as the $version input. composeRequestBody serializes
 * the operation, and parse runs the response through Data.Mapper, which reads the nullable
 * associate object with Associate.Mapper and its Fragments.Mapper. Data, Associate and Fragments
 * are immutable results that memoize toString and hashCode on first use and can be written back
 * through their marshallers.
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

import tv.vhx.fragment.DeviceFragment;

public final class CreateDeviceTokenMutation
  implements Mutation<CreateDeviceTokenMutation.Data, CreateDeviceTokenMutation.Data, CreateDeviceTokenMutation.Variables>
{
  /**
   * Identifies QUERY_DOCUMENT; change the two together.
   */
  public static final String OPERATION_ID = "001118fe641f9d444ffe599d94f75e060112f35010280ec4eb2fb6da01106671";
  
  /**
   * Set once in the constructor; every call to variables() returns this same instance.
   */
  private final CreateDeviceTokenMutation.Variables variables;
  
  /**
   * A null version fails at once; any other string, even an empty one, is accepted.
   */
  public CreateDeviceTokenMutation(String version)
  {
    Utils.checkNotNull(version, "version == null");
    this.variables = new CreateDeviceTokenMutation.Variables(version);
  }
  
  public String queryDocument()
  {
    return QUERY_DOCUMENT;
  }
  
  public CreateDeviceTokenMutation.Variables variables()
  {
    return this.variables;
  }
  
  public ResponseFieldMapper<CreateDeviceTokenMutation.Data> responseFieldMapper()
  {
    // Returns a new mapper each call; the mappers keep only their child mappers, so no parse state
    // is shared between calls.
    return new CreateDeviceTokenMutation.Data.Mapper();
  }
  
  public static CreateDeviceTokenMutation.Builder builder()
  {
    return new CreateDeviceTokenMutation.Builder();
  }
  
  /**
   * Data is also the wrapped type in the Mutation generics, so no conversion is needed and the
   * same object is returned.
   */
  public CreateDeviceTokenMutation.Data wrapData(CreateDeviceTokenMutation.Data data)
  {
    return data;
  }
  
  public OperationName name()
  {
    return OPERATION_NAME;
  }
  
  /**
   * Every parse overload ends here: the parser reads the JSON response, builds Data through
   * responseFieldMapper, and uses the adapters for custom scalars.
   */
  public Response<CreateDeviceTokenMutation.Data> parse(BufferedSource source, ScalarTypeAdapters adapters)
    throws IOException
  {
    return SimpleOperationResponseParser.parse(source, this, adapters);
  }
  
  public Response<CreateDeviceTokenMutation.Data> parse(ByteString byteString, ScalarTypeAdapters adapters)
    throws IOException
  {
    // Copies the bytes into an okio Buffer so that byte input reuses the stream parser.
    return parse(new Buffer().write(byteString), adapters);
  }
  
  public Response<CreateDeviceTokenMutation.Data> parse(BufferedSource source)
    throws IOException
  {
    // Default adapters are enough here because every field in this operation is a plain String.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }
  
  public Response<CreateDeviceTokenMutation.Data> parse(ByteString byteString)
    throws IOException
  {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }
  
  public ByteString composeRequestBody(ScalarTypeAdapters adapters)
  {
    // The flags turn off automatic persisted queries and put the full query document text into the
    // request body.
    return OperationRequestBodyComposer.compose(this, false, true, adapters);
  }
  
  public ByteString composeRequestBody()
  {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }
  
  public String operationId()
  {
    return OPERATION_ID;
  }
  
  /**
   * Result for the associate field: its __typename plus the DeviceFragment fields, which come from
   * the same JSON object, not from a nested key.
   */
  public static class Associate
  {
    /**
     * Entry 0 is what both the marshaller writes and the Mapper reads as __typename.
     */
    static final ResponseField[] $responseFields = { ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()) };
    private final CreateDeviceTokenMutation.Associate.Fragments fragments;
    final String __typename;
    /**
     * Lazy caches: volatile makes a written value visible to other threads, and transient keeps
     * them out of any serialized form. If two threads compute at once they produce the same value,
     * because the inputs are final.
     */
    private transient volatile String $toString;
    private transient volatile int $hashCode;
    /**
     * A separate flag is needed because 0 is a valid hash and cannot mark "not yet computed".
     */
    private transient volatile boolean $hashCodeMemoized;
    
    public Associate(String typename, CreateDeviceTokenMutation.Associate.Fragments fragments)
    {
      this.__typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }
    
    public String __typename()
    {
      return this.__typename;
    }
    
    public CreateDeviceTokenMutation.Associate.Fragments fragments()
    {
      return this.fragments;
    }
    
    public ResponseFieldMarshaller marshaller()
    {
      // Writes __typename, then lets Fragments write the fragment fields into the same object,
      // which matches how Mapper reads both from one reader.
      return new ResponseFieldMarshaller()
      {
        public void marshal(ResponseWriter writer)
        {
          writer.writeString(CreateDeviceTokenMutation.Associate.$responseFields[0], CreateDeviceTokenMutation.Associate.this.__typename);
          CreateDeviceTokenMutation.Associate.this.fragments.marshaller().marshal(writer);
        }
      };
    }
    
    public String toString()
    {
      if (this.$toString == null) {
        // Built once and reused; both parts are final, so the cached text cannot go stale.
        this.$toString = ("Associate{__typename=" + this.__typename + ", fragments=" + this.fragments + "}");
      }
      return this.$toString;
    }
    
    public boolean equals(Object object)
    {
      if (object == this) {
        return true;
      }
      if ((object instanceof Associate))
      {
        Associate associate = (Associate)object;
        return (this.__typename.equals(associate.__typename)) && (this.fragments.equals(associate.fragments));
      }
      return false;
    }
    
    public int hashCode()
    {
      if (!this.$hashCodeMemoized)
      {
        // Multiplies by 1000003, then XORs in the next field. For example, a typename hash of 1
        // gives 1000003*(1000003^1) = 1000003*1000002, which wraps in int arithmetic before it is
        // XORed with the fragments hash.
        this.$hashCode = ((1000003 * (1000003 * 1 ^ this.__typename.hashCode()) ^ this.fragments.hashCode()));
        this.$hashCodeMemoized = true;
      }
      return this.$hashCode;
    }
    
    /**
     * Holds the fragments spread into associate, here only a DeviceFragment, which the constructor
     * requires to be non-null.
     */
    public static class Fragments
    {
      final DeviceFragment deviceFragment;
      /**
       * Same lazy caching scheme as in Associate.
       */
      private transient volatile String $toString;
      private transient volatile int $hashCode;
      private transient volatile boolean $hashCodeMemoized;
      
      public Fragments(DeviceFragment deviceFragment)
      {
        this.deviceFragment = Utils.checkNotNull(deviceFragment, "deviceFragment == null");
      }
      
      public DeviceFragment deviceFragment()
      {
        return this.deviceFragment;
      }
      
      public ResponseFieldMarshaller marshaller()
      {
        return new ResponseFieldMarshaller()
        {
          public void marshal(ResponseWriter writer)
          {
            // writeFragment writes the fragment's own fields inline, with no extra key around
            // them.
            writer.writeFragment(CreateDeviceTokenMutation.Associate.Fragments.this.deviceFragment.marshaller());
          }
        };
      }
      
      public String toString()
      {
        if (this.$toString == null) {
          this.$toString = ("Fragments{deviceFragment=" + this.deviceFragment + "}");
        }
        return this.$toString;
      }
      
      public boolean equals(Object object)
      {
        if (object == this) {
          return true;
        }
        if ((object instanceof Fragments))
        {
          Fragments fragments = (Fragments)object;
          return this.deviceFragment.equals(fragments.deviceFragment);
        }
        return false;
      }
      
      public int hashCode()
      {
        if (!this.$hashCodeMemoized)
        {
          // Single field, so the hash is 1000003 XOR the fragment's hash.
          this.$hashCode = (1000003 * 1 ^ this.deviceFragment.hashCode());
          this.$hashCodeMemoized = true;
        }
        return this.$hashCode;
      }
      
      public static final class Mapper
        implements ResponseFieldMapper<CreateDeviceTokenMutation.Associate.Fragments>
      {
        static final ResponseField[] $responseFields = { ResponseField.forFragment("__typename", "__typename", Collections.emptyList()) };
        /**
         * Created once per mapper and reused on every map call.
         */
        final DeviceFragment.Mapper deviceFragmentFieldMapper = new DeviceFragment.Mapper();
        
        public CreateDeviceTokenMutation.Associate.Fragments map(ResponseReader reader)
        {
          // readFragment gives the DeviceFragment mapper a reader over the current object. If that
          // read yields null, the Fragments constructor rejects it.
          return new CreateDeviceTokenMutation.Associate.Fragments(reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<DeviceFragment>()
          {
            public DeviceFragment read(ResponseReader fragmentReader)
            {
              return CreateDeviceTokenMutation.Associate.Fragments.Mapper.this.deviceFragmentFieldMapper.map(fragmentReader);
            }
          }));
        }
      }
    }
    
    public static final class Mapper
      implements ResponseFieldMapper<CreateDeviceTokenMutation.Associate>
    {
      final CreateDeviceTokenMutation.Associate.Fragments.Mapper fragmentsFieldMapper = new CreateDeviceTokenMutation.Associate.Fragments.Mapper();
      
      public CreateDeviceTokenMutation.Associate map(ResponseReader reader)
      {
        // Reads __typename, then hands the same reader to Fragments.Mapper, because the fragment
        // fields live in the same object. A null __typename is rejected by the constructor.
        return new CreateDeviceTokenMutation.Associate(reader.readString(CreateDeviceTokenMutation.Associate.$responseFields[0]), this.fragmentsFieldMapper.map(reader));
      }
    }
  }
  
  /**
   * Top-level mutation result; unlike the nested types, associate may be null here.
   */
  public static class Data
    implements Operation.Data
  {
    /**
     * Declares associate with its arguments: platform is fixed to ANDROID and version is taken
     * from the variable named version. The true flag marks the field as optional.
     */
    static final ResponseField[] $responseFields = { ResponseField.forObject("associate", "associate", new UnmodifiableMapBuilder(2).put("platform", "ANDROID").put("version", new UnmodifiableMapBuilder(2).put("kind", "Variable").put("variableName", "version").build()).build(), true, Collections.emptyList()) };
    final CreateDeviceTokenMutation.Associate associate;
    private transient volatile String $toString;
    private transient volatile int $hashCode;
    private transient volatile boolean $hashCodeMemoized;
    
    public Data(CreateDeviceTokenMutation.Associate associate)
    {
      this.associate = associate;
    }
    
    public CreateDeviceTokenMutation.Associate associate()
    {
      return this.associate;
    }
    
    public ResponseFieldMarshaller marshaller()
    {
      return new ResponseFieldMarshaller()
      {
        public void marshal(ResponseWriter writer)
        {
          // A null associate is written as a null object instead of calling a marshaller.
          writer.writeObject(CreateDeviceTokenMutation.Data.$responseFields[0], CreateDeviceTokenMutation.Data.this.associate != null ? CreateDeviceTokenMutation.Data.this.associate.marshaller() : null);
        }
      };
    }
    
    public String toString()
    {
      if (this.$toString == null) {
        this.$toString = ("Data{associate=" + this.associate + "}");
      }
      return this.$toString;
    }
    
    public boolean equals(Object object)
    {
      if (object == this) {
        return true;
      }
      if ((object instanceof Data))
      {
        Data data = (Data)object;
        CreateDeviceTokenMutation.Associate associate = this.associate;
        CreateDeviceTokenMutation.Associate otherAssociate = data.associate;
        // Null-safe comparison: two Data objects that both have a null associate are equal.
        if (associate == null) {
          return otherAssociate == null;
        }
        return associate.equals(otherAssociate);
      }
      return false;
    }
    
    public int hashCode()
    {
      if (!this.$hashCodeMemoized)
      {
        CreateDeviceTokenMutation.Associate associate = this.associate;
        // With a null associate the hash is 1000003 XOR 0, which is 1000003.
        int h = 1000003 * 1;
        int associateHash;
        if (associate == null) {
          associateHash = 0;
        } else {
          associateHash = associate.hashCode();
        }
        this.$hashCode = (h ^ associateHash);
        this.$hashCodeMemoized = true;
      }
      return this.$hashCode;
    }
    
    public static final class Mapper
      implements ResponseFieldMapper<CreateDeviceTokenMutation.Data>
    {
      final CreateDeviceTokenMutation.Associate.Mapper associateFieldMapper = new CreateDeviceTokenMutation.Associate.Mapper();
      
      public CreateDeviceTokenMutation.Data map(ResponseReader reader)
      {
        // readObject passes a nested reader for the associate object to the Associate mapper; a
        // missing or null associate yields a null Data field.
        return new CreateDeviceTokenMutation.Data(reader.readObject(CreateDeviceTokenMutation.Data.$responseFields[0], new ResponseReader.ObjectReader<CreateDeviceTokenMutation.Associate>()
        {
          public CreateDeviceTokenMutation.Associate read(ResponseReader objectReader)
          {
            return CreateDeviceTokenMutation.Data.Mapper.this.associateFieldMapper.map(objectReader);
          }
        }));
      }
    }
  }
  
  /**
   * Mutable builder: version can be set many times and the last value wins; build rejects a
   * version that was never set.
   */
  public static final class Builder
  {
    private String version;
    
    Builder() {}
    
    public Builder version(String version)
    {
      this.version = version;
      return this;
    }
    
    public CreateDeviceTokenMutation build()
    {
      Utils.checkNotNull(this.version, "version == null");
      return new CreateDeviceTokenMutation(this.version);
    }
  }
  
  /**
   * Holds the single $version input in two forms: valueMap for map-based callers and a marshaller
   * that writes the JSON variables.
   */
  public static final class Variables
    extends Operation.Variables
  {
    /**
     * LinkedHashMap keeps the entries in insertion order; transient keeps the map out of any
     * serialized form.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap();
    private final String version;
    
    Variables(String version)
    {
      this.version = version;
      this.valueMap.put("version", version);
    }
    
    public String version()
    {
      return this.version;
    }
    
    public Map<String, Object> valueMap()
    {
      // Read-only view over the internal map; callers cannot add or change variables through it.
      return Collections.unmodifiableMap(this.valueMap);
    }
    
    public InputFieldMarshaller marshaller()
    {
      return new InputFieldMarshaller()
      {
        public void marshal(InputFieldWriter writer) throws IOException
        {
          // The key must match the $version variable in QUERY_DOCUMENT and the variableName in
          // Data's field arguments.
          writer.writeString("version", CreateDeviceTokenMutation.Variables.this.version);
        }
      };
    }
  }
  
  /**
   * Minified once during class initialisation; a change to this text also requires a matching
   * change to OPERATION_ID.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation CreateDeviceToken($version: String!) {\n  associate(platform: ANDROID, version: $version) {\n    __typename\n    ...DeviceFragment\n  }\n}\nfragment DeviceFragment on DeviceToken {\n  __typename\n  token\n}");
  /**
   * Returned by name(); it matches the operation name declared in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName()
  {
    public String name()
    {
      return "CreateDeviceToken";
    }
  };
}
