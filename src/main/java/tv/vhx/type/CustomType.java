/*
 * Binds the GraphQL scalars DateTime and ID to java.lang.String for Apollo: each constant gives
 * the schema's type name and the Java class its values take.
 */
package tv.vhx.type;

import com.apollographql.apollo.api.ScalarType;

public enum CustomType implements ScalarType {
  DATETIME {
    @Override
    public String typeName() {
      return "DateTime";
    }

    @Override
    public String className() {
      return "java.lang.String";
    }
  },

  ID {
    @Override
    public String typeName() {
      return "ID";
    }

    @Override
    public String className() {
      return "java.lang.String";
    }
  }
}
