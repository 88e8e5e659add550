/*
 * Lists the sort directions, whose raw strings equal their names; safeValueOf matches exactly and
 * case-sensitively, returning $UNKNOWN for null or for a string such as "asc".
 */
package tv.vhx.type;

public enum SortDirection {
  ASC("ASC"),

  DESC("DESC"),

  /**
   * Generated for unmatched enum value
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  SortDirection(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  public static SortDirection safeValueOf(String rawVal) {
    for(SortDirection val: values()) {
      if(val.rawValue().equals(rawVal)) {
        return val;
      }
    }
    return $UNKNOWN;
  }
}
