/*
 * Lists the categories as constants whose raw strings equal their names; safeValueOf turns a raw
 * string back into a constant.
 */
package tv.vhx.type;

public enum Category {
  BUSINESS("BUSINESS"),

  SCIENCE("SCIENCE"),

  TECHNOLOGY("TECHNOLOGY"),

  POLITICS("POLITICS"),

  SPORTS("SPORTS"),

  CULTURE("CULTURE"),

  BESTOF("BESTOF"),

  /**
   * Generated for unmatched enum value
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  Category(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }

  /**
   * The match is exact and case-sensitive, so null or "business" yields $UNKNOWN rather than an
   * exception.
   */
  public static Category safeValueOf(String rawVal) {
    for(Category val: values()) {
      if(val.rawValue().equals(rawVal)) {
        return val;
      }
    }
    return $UNKNOWN;
  }
}
