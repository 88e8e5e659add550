/*
 * Holds a device token as an immutable value that can be parsed from and written back to a GraphQL
 * response. Mapper reads the two required strings from a ResponseReader in $responseFields order
 * and builds the object. marshaller writes them back in that same order. equals and hashCode
 * compare both fields.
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

import org.jetbrains.annotations.NotNull;

public class DeviceFragment implements GraphqlFragment {
  public static final String FRAGMENT_DEFINITION = "fragment DeviceFragment on DeviceToken {\n"
      + "  __typename\n"
      + "  token\n"
      + "}";

  /**
   * marshaller and Mapper address these entries by index 0 and 1, so reordering them swaps which
   * value lands in which field. The fourth argument, false, marks each field as required.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
    ResponseField.forString("token", "token", null, false, Collections.emptyList())
  };

  final String __typename;

  final String token;

  /**
   * Both values are required and a null for either is rejected here. This lets equals and hashCode
   * call methods on them without null checks.
   */
  public DeviceFragment(@NotNull String __typename, @NotNull String token) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.token = Utils.checkNotNull(token, "token == null");
  }

  public @NotNull String __typename() {
    return this.__typename;
  }

  public @NotNull String token() {
    return this.token;
  }

  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        writer.writeString($responseFields[1], token);
      }
    };
  }

  @Override
  public String toString() {
    return "DeviceFragment{"
      + "__typename=" + __typename + ", "
      + "token=" + token
      + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DeviceFragment) {
      DeviceFragment that = (DeviceFragment) o;
      return (this.__typename.equals(that.__typename))
       && (this.token.equals(that.token));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes the fields as h = ((1 * 1000003) ^ a) * 1000003 ^ b, where a and b are the field hash
    // codes. Each multiplication wraps silently on int overflow.
    int h = 1;
    h *= 1000003;
    h ^= __typename.hashCode();
    h *= 1000003;
    h ^= token.hashCode();
    return h;
  }

  public static final class Mapper implements ResponseFieldMapper<DeviceFragment> {
    @Override
    public DeviceFragment map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      final String token = reader.readString($responseFields[1]);
      return new DeviceFragment(__typename, token);
    }
  }
}
