/*
 * Holds an immutable attribute name and SortDirection pair, created through Builder, which rejects
 * null fields. marshaller() writes the pair as two string fields of an Apollo GraphQL input.
 * equals and hashCode compare both fields, and the hash is computed lazily and cached in volatile
 * fields.
 */
package tv.vhx.type;

import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

public final class SortInput implements InputType {
  private final String attribute;

  private final SortDirection direction;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  /**
   * Package-private, so code outside the package gets instances only from Builder.build, which
   * ensures neither field is null.
   */
  SortInput(String attribute, SortDirection direction) {
    this.attribute = attribute;
    this.direction = direction;
  }

  public String attribute() {
    return this.attribute;
  }

  public SortDirection direction() {
    return this.direction;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        writer.writeString("attribute", attribute);
        // build guarantees direction is non-null; the enum's raw string, not its Java name, is
        // what gets written.
        writer.writeString("direction", direction.rawValue());
      }
    };
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= attribute.hashCode();
      h *= 1000003;
      h ^= direction.hashCode();
      // The hash is stored before the flag is set, so any thread that reads the volatile flag as
      // true also sees this value rather than 0.
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SortInput) {
      SortInput that = (SortInput) o;
      return this.attribute.equals(that.attribute)
       && this.direction.equals(that.direction);
    }
    return false;
  }

  public static final class Builder {
    private String attribute;

    private SortDirection direction;

    Builder() {
    }

    public Builder attribute(String attribute) {
      this.attribute = attribute;
      return this;
    }

    public Builder direction(SortDirection direction) {
      this.direction = direction;
      return this;
    }

    /**
     * Both setters must have been called; a missing value fails here with the given message.
     */
    public SortInput build() {
      Utils.checkNotNull(attribute, "attribute == null");
      Utils.checkNotNull(direction, "direction == null");
      return new SortInput(attribute, direction);
    }
  }
}
