/*
 * Holds the pagination state of a PageInfo selection: whether more results follow and the cursor
 * to resume from. Mapper reads the three fields in $responseFields order and builds the value.
 * marshaller writes them back in the same order, and equals and hashCode cover all three.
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

public class MediaPageInfoFragment implements GraphqlFragment {
  public static final String FRAGMENT_DEFINITION = "fragment MediaPageInfoFragment on PageInfo {\n"
      + "  __typename\n"
      + "  hasNextPage\n"
      + "  endCursor\n"
      + "}";

  /**
   * endCursor alone is optional (fourth argument true) and may be null. hasNextPage is required
   * and is kept as a primitive boolean.
   */
  static final ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
    ResponseField.forBoolean("hasNextPage", "hasNextPage", null, false, Collections.emptyList()),
    ResponseField.forString("endCursor", "endCursor", null, true, Collections.emptyList())
  };

  final String __typename;

  final boolean hasNextPage;

  final String endCursor;

  /**
   * __typename is rejected when null. endCursor is stored as given, null included, and hasNextPage
   * cannot be null as a primitive.
   */
  public MediaPageInfoFragment(@NotNull String __typename, boolean hasNextPage, @Nullable String endCursor) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.hasNextPage = hasNextPage;
    this.endCursor = endCursor;
  }

  public @NotNull String __typename() {
    return this.__typename;
  }

  public boolean hasNextPage() {
    return this.hasNextPage;
  }

  public @Nullable String endCursor() {
    return this.endCursor;
  }

  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], __typename);
        writer.writeBoolean($responseFields[1], hasNextPage);
        writer.writeString($responseFields[2], endCursor);
      }
    };
  }

  @Override
  public String toString() {
    return "MediaPageInfoFragment{"
      + "__typename=" + __typename + ", "
      + "hasNextPage=" + hasNextPage + ", "
      + "endCursor=" + endCursor
      + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MediaPageInfoFragment) {
      MediaPageInfoFragment that = (MediaPageInfoFragment) o;
      // hasNextPage is compared with ==, since it is a primitive. endCursor uses a null-aware
      // check, so two null cursors count as equal.
      return (this.__typename.equals(that.__typename))
       && (this.hasNextPage == that.hasNextPage)
       && ((this.endCursor == null) ? (that.endCursor == null) : this.endCursor.equals(that.endCursor));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= __typename.hashCode();
    h *= 1000003;
    // Boxing yields the standard Boolean hash, 1231 for true and 1237 for false. When there is a
    // next page, h after this step is ((1000003 ^ typenameHash) * 1000003) ^ 1231.
    h ^= Boolean.valueOf(hasNextPage).hashCode();
    h *= 1000003;
    h ^= (endCursor == null) ? 0 : endCursor.hashCode();
    return h;
  }

  public static final class Mapper implements ResponseFieldMapper<MediaPageInfoFragment> {
    @Override
    public MediaPageInfoFragment map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      final boolean hasNextPage = reader.readBoolean($responseFields[1]);
      final String endCursor = reader.readString($responseFields[2]);
      // Only __typename is null-checked on construction; the other two values pass through
      // unchecked.
      return new MediaPageInfoFragment(__typename, hasNextPage, endCursor);
    }
  }
}
