/*
 * Holds a settings object's three strings, __typename, livestream_url and cbn_url, all required.
 * Mapper.map reads them by position from $responseFields and builds the object, whose constructor
 * rejects any null; marshaller() writes them back in the same order. toString and hashCode are
 * computed on first use and cached.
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

public class SettingsFragment implements GraphqlFragment {
    public static final String FRAGMENT_DEFINITION = "fragment SettingsFragment on Settings {\n" +
            "  __typename\n" +
            "  livestream_url\n" +
            "  cbn_url\n" +
            "}";

    /**
     * Positions 0, 1 and 2 hold __typename, livestream_url and cbn_url, each marked non-optional.
     * Mapper.map and marshaller() use these indexes, so the array order must match both.
     */
    static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("livestream_url", "livestream_url", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("cbn_url", "cbn_url", null, false, Collections.<ResponseField.Condition>emptyList())};

    final String __typename;

    final String livestream_url;

    final String cbn_url;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Each argument must be non-null; one absent string in the response fails Utils.checkNotNull.
     */
    public SettingsFragment(String __typename, String livestream_url, String cbn_url) {
        this.__typename = Utils.checkNotNull(__typename, "__typename == null");
        this.livestream_url = Utils.checkNotNull(livestream_url, "livestream_url == null");
        this.cbn_url = Utils.checkNotNull(cbn_url, "cbn_url == null");
    }

    public String __typename() {
        return this.__typename;
    }

    public String livestream_url() {
        return this.livestream_url;
    }

    public String cbn_url() {
        return this.cbn_url;
    }

    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            public void marshal(ResponseWriter writer) {
                writer.writeString(SettingsFragment.$responseFields[0], SettingsFragment.this.__typename);
                writer.writeString(SettingsFragment.$responseFields[1], SettingsFragment.this.livestream_url);
                writer.writeString(SettingsFragment.$responseFields[2], SettingsFragment.this.cbn_url);
            }
        };
    }

    public String toString() {
        if (this.$toString == null)
            this.$toString = "SettingsFragment{__typename=" + this.__typename + ", "
                    + "livestream_url=" + this.livestream_url + ", "
                    + "cbn_url=" + this.cbn_url + "}";
        return this.$toString;
    }

    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (o instanceof SettingsFragment) {
            SettingsFragment that = (SettingsFragment)o;
            // All three fields are compared directly, since the constructor guarantees none is
            // null.
            return (this.__typename.equals(that.__typename) && this.livestream_url.equals(that.livestream_url) && this.cbn_url.equals(that.cbn_url));
        }
        return false;
    }

    public int hashCode() {
        // Computes ((1*1000003 ^ h(__typename))*1000003 ^ h(livestream_url))*1000003 ^ h(cbn_url),
        // with int overflow wrapping; h becomes 1000003 after the first multiply.
        if (!this.$hashCodeMemoized) {
            int h = 1;
            h *= 1000003;
            h ^= this.__typename.hashCode();
            h *= 1000003;
            h ^= this.livestream_url.hashCode();
            h *= 1000003;
            h ^= this.cbn_url.hashCode();
            this.$hashCode = h;
            // Set after $hashCode is stored, so a thread that sees true also sees the hash.
            this.$hashCodeMemoized = true;
        }
        return this.$hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<SettingsFragment> {
        public SettingsFragment map(ResponseReader reader) {
            // Reads follow $responseFields order, and the constructor on the last line rejects any
            // null string.
            final String __typename = reader.readString(SettingsFragment.$responseFields[0]);
            final String livestream_url = reader.readString(SettingsFragment.$responseFields[1]);
            final String cbn_url = reader.readString(SettingsFragment.$responseFields[2]);
            return new SettingsFragment(__typename, livestream_url, cbn_url);
        }
    }
}
