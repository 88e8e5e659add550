/*
 * Holds an Author's type name and optional first and last names as read from a GraphQL response
 * with Apollo, and can write them back out. FRAGMENT_DEFINITION is the fragment text, and
 * $responseFields lists the same three fields in the same order. Mapper reads by index into that
 * array and marshaller writes by the same indexes, so the array and both of them must stay in
 * step. The constructor rejects a null type name, and equals and hashCode cover all three values.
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
import org.jetbrains.annotations.Nullable;

public class AuthorFragment implements GraphqlFragment {
  public static final String FRAGMENT_DEFINITION = "fragment AuthorFragment on Author {\n"
      + "  __typename\n"
      + "  first_name\n"
      + "  last_name\n"
      + "}";

  /**
   * The false flag at index 0 marks __typename as required, and the true flags at indexes 1 and 2
   * allow null names; reordering this array changes what Mapper and marshaller read and write.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
    ResponseField.forString("first_name", "first_name", null, true, Collections.emptyList()),
    ResponseField.forString("last_name", "last_name", null, true, Collections.emptyList())
  };

  final String __typename;

  final String first_name;

  final String last_name;

  public AuthorFragment(@NotNull String __typename, @Nullable String first_name, @Nullable String last_name) {
    // Throws with this message when the type name is null, for instance when Mapper reads a
    // response that lacks __typename.
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.first_name = first_name;
    this.last_name = last_name;
  }

  public @NotNull String __typename() {
    return this.__typename;
  }

  public @Nullable String first_name() {
    return this.first_name;
  }

  public @Nullable String last_name() {
    return this.last_name;
  }

  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        writer.writeString($responseFields[1], first_name);
        writer.writeString($responseFields[2], last_name);
      }
    };
  }

  @Override
  public String toString() {
    return "AuthorFragment{"
      + "__typename=" + __typename + ", "
      + "first_name=" + first_name + ", "
      + "last_name=" + last_name
      + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AuthorFragment) {
      AuthorFragment that = (AuthorFragment) o;
      // The type name is compared directly since the constructor guarantees it is non-null; the
      // names use a null-safe comparison.
      return (this.__typename.equals(that.__typename))
       && ((this.first_name == null) ? (that.first_name == null) : this.first_name.equals(that.first_name))
       && ((this.last_name == null) ? (that.last_name == null) : this.last_name.equals(that.last_name));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Multiply-then-XOR over the three fields in order; int overflow simply wraps, and a null name
    // contributes 0.
    h *= 1000003;
    h ^= __typename.hashCode();
    h *= 1000003;
    h ^= (first_name == null) ? 0 : first_name.hashCode();
    h *= 1000003;
    h ^= (last_name == null) ? 0 : last_name.hashCode();
    return h;
  }

  public static final class Mapper implements ResponseFieldMapper<AuthorFragment> {
    @Override
    public AuthorFragment map(ResponseReader reader) {
      // Reads the fields in array order and leaves the null check on __typename to the
      // constructor.
      final String __typename = reader.readString($responseFields[0]);
      final String first_name = reader.readString($responseFields[1]);
      final String last_name = reader.readString($responseFields[2]);
      return new AuthorFragment(__typename, first_name, last_name);
    }
  }
}
