/*
 * Holds one decoded Show object from a GraphQL response: the nested Mapper builds it by reading
 * fields through Apollo's ResponseReader, and marshaller() writes it back out through a
 * ResponseWriter. Both directions look up entries in the shared static $responseFields array by
 * position, so the order of that array, the reads in Mapper.map and the writes in marshal must
 * stay aligned. The two thumbnail fields ask for the same schema field under two aliases with
 * different aspect_ratio arguments, and each is decoded by its own nested class and mapper.
 * Instances are immutable, and toString and hashCode cache their results on first call.
 */
package tv.vhx.fragment;

import com.apollographql.apollo.api.GraphqlFragment;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import java.util.Collections;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.vhx.type.CustomType;

public class ShowFragment implements GraphqlFragment {
  /**
   * The aliases standardThumbnails and wideThumbnails let the single thumbnails field be requested
   * twice in one selection, once with SD and once with HD; the response keys used by
   * $responseFields must match these alias names.
   */
  public static final String FRAGMENT_DEFINITION = "fragment ShowFragment on Show {\n"
      + "  __typename\n"
      + "  id\n"
      + "  title\n"
      + "  browseable\n"
      + "  original\n"
      + "  slug\n"
      + "  description\n"
      + "  standardThumbnails: thumbnails(aspect_ratio: SD) {\n"
      + "    __typename\n"
      + "    small\n"
      + "  }\n"
      + "  wideThumbnails: thumbnails(aspect_ratio: HD) {\n"
      + "    __typename\n"
      + "    small\n"
      + "  }\n"
      + "}";

  final static ResponseField[] $responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("title", "title", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forBoolean("browseable", "browseable", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forBoolean("original", "original", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("slug", "slug", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("description", "description", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("standardThumbnails", "thumbnails", new UnmodifiableMapBuilder<String, Object>(1)
      .put("aspect_ratio", "SD")
    .build(), true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("wideThumbnails", "thumbnails", new UnmodifiableMapBuilder<String, Object>(1)
      .put("aspect_ratio", "HD")
    .build(), true, Collections.<ResponseField.Condition>emptyList())
  };

  final String __typename;

  final String id;

  final String title;

  final boolean browseable;

  final boolean original;

  final String slug;

  final String description;

  final StandardThumbnails standardThumbnails;

  final WideThumbnails wideThumbnails;

  /**
   * Transient keeps the cache out of Java serialization, and volatile makes a computed string
   * visible to other threads; two threads racing here only build the same string twice.
   */
  private transient volatile String $toString;

  private transient volatile int $hashCode;

  /**
   * A separate flag is needed because 0 is a legal hash value; testing $hashCode == 0 instead
   * would recompute every time for an object whose hash happens to be 0.
   */
  private transient volatile boolean $hashCodeMemoized;

  public ShowFragment(@NotNull String __typename, @NotNull String id, @NotNull String title,
      boolean browseable, boolean original, @NotNull String slug, @Nullable String description,
      @Nullable StandardThumbnails standardThumbnails, @Nullable WideThumbnails wideThumbnails) {
    // The four required strings are checked here so that a response missing one of them fails at
    // construction, with the given message, rather than later in equals or hashCode, which
    // dereference them without null checks.
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.id = Utils.checkNotNull(id, "id == null");
    this.title = Utils.checkNotNull(title, "title == null");
    this.browseable = browseable;
    this.original = original;
    this.slug = Utils.checkNotNull(slug, "slug == null");
    // Nullable fields are stored as given; equals, hashCode and marshal each handle null for these
    // three.
    this.description = description;
    this.standardThumbnails = standardThumbnails;
    this.wideThumbnails = wideThumbnails;
  }

  @NotNull
  public String __typename() {
    return this.__typename;
  }

  @NotNull
  public String id() {
    return this.id;
  }

  @NotNull
  public String title() {
    return this.title;
  }

  public boolean browseable() {
    return this.browseable;
  }

  public boolean original() {
    return this.original;
  }

  @NotNull
  public String slug() {
    return this.slug;
  }

  @Nullable
  public String description() {
    return this.description;
  }

  @Nullable
  public StandardThumbnails standardThumbnails() {
    return this.standardThumbnails;
  }

  @Nullable
  public WideThumbnails wideThumbnails() {
    return this.wideThumbnails;
  }

  @Override
  public ResponseFieldMarshaller marshaller() {
    // The returned marshaller reads the enclosing instance's fields when marshal runs, not when
    // marshaller() is called.
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString($responseFields[0], ShowFragment.this.__typename);
        // The cast is required because entry 1 was built with forCustomType and CustomType.ID;
        // changing that entry to another factory would make this cast fail at runtime.
        writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], ShowFragment.this.id);
        writer.writeString($responseFields[2], ShowFragment.this.title);
        writer.writeBoolean($responseFields[3], ShowFragment.this.browseable);
        writer.writeBoolean($responseFields[4], ShowFragment.this.original);
        writer.writeString($responseFields[5], ShowFragment.this.slug);
        writer.writeString($responseFields[6], ShowFragment.this.description);
        // A null thumbnail passes a null marshaller, so the writer records an absent object
        // instead of calling into a nested marshaller.
        writer.writeObject($responseFields[7], ShowFragment.this.standardThumbnails != null ? ShowFragment.this.standardThumbnails.marshaller() : null);
        writer.writeObject($responseFields[8], ShowFragment.this.wideThumbnails != null ? ShowFragment.this.wideThumbnails.marshaller() : null);
      }
    };
  }

  @Override
  public String toString() {
    if ($toString == null) {
      // Nested thumbnails appear through their own cached toString, and null fields print as
      // "null".
      $toString = "ShowFragment{"
        + "__typename=" + __typename + ", "
        + "id=" + id + ", "
        + "title=" + title + ", "
        + "browseable=" + browseable + ", "
        + "original=" + original + ", "
        + "slug=" + slug + ", "
        + "description=" + description + ", "
        + "standardThumbnails=" + standardThumbnails + ", "
        + "wideThumbnails=" + wideThumbnails
      + "}";
    }
    return $toString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ShowFragment) {
      ShowFragment that = (ShowFragment) o;
      // Required fields are compared directly, while nullable ones treat two nulls as equal and
      // null versus non-null as unequal.
      return (this.__typename.equals(that.__typename))
       && (this.id.equals(that.id))
       && (this.title.equals(that.title))
       && (this.browseable == that.browseable)
       && (this.original == that.original)
       && (this.slug.equals(that.slug))
       && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
       && ((this.standardThumbnails == null) ? (that.standardThumbnails == null) : this.standardThumbnails.equals(that.standardThumbnails))
       && ((this.wideThumbnails == null) ? (that.wideThumbnails == null) : this.wideThumbnails.equals(that.wideThumbnails));
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      // Starting from 1, each field multiplies the running value by 1000003 and XORs in that
      // field's hash, with null contributing 0; int overflow simply wraps. For example, after the
      // first field h is 1000003 XOR __typename.hashCode().
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= id.hashCode();
      h *= 1000003;
      h ^= title.hashCode();
      h *= 1000003;
      // Boolean.hashCode gives 1231 for true and 1237 for false, so the two flags still change the
      // result.
      h ^= Boolean.valueOf(browseable).hashCode();
      h *= 1000003;
      h ^= Boolean.valueOf(original).hashCode();
      h *= 1000003;
      h ^= slug.hashCode();
      h *= 1000003;
      h ^= (description == null) ? 0 : description.hashCode();
      h *= 1000003;
      h ^= (standardThumbnails == null) ? 0 : standardThumbnails.hashCode();
      h *= 1000003;
      h ^= (wideThumbnails == null) ? 0 : wideThumbnails.hashCode();
      // The value is stored before the flag is set, so a thread that sees $hashCodeMemoized as
      // true also reads the finished $hashCode.
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  /**
   * One mapper per thumbnail type is created with this Mapper and reused for every map call.
   */
  public static final class Mapper implements ResponseFieldMapper<ShowFragment> {
    final StandardThumbnails.Mapper standardThumbnailsFieldMapper = new StandardThumbnails.Mapper();

    final WideThumbnails.Mapper wideThumbnailsFieldMapper = new WideThumbnails.Mapper();

    @Override
    public ShowFragment map(ResponseReader reader) {
      final String __typename = reader.readString($responseFields[0]);
      // The ID custom type is read through the custom-type entry and assigned as a String.
      final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
      final String title = reader.readString($responseFields[2]);
      final boolean browseable = reader.readBoolean($responseFields[3]);
      final boolean original = reader.readBoolean($responseFields[4]);
      final String slug = reader.readString($responseFields[5]);
      final String description = reader.readString($responseFields[6]);
      // The ObjectReader hands the nested reader for the standardThumbnails object to
      // standardThumbnailsFieldMapper.
      final StandardThumbnails standardThumbnails = reader.readObject($responseFields[7], new ResponseReader.ObjectReader<StandardThumbnails>() {
        @Override
        public StandardThumbnails read(ResponseReader reader) {
          return standardThumbnailsFieldMapper.map(reader);
        }
      });
      final WideThumbnails wideThumbnails = reader.readObject($responseFields[8], new ResponseReader.ObjectReader<WideThumbnails>() {
        @Override
        public WideThumbnails read(ResponseReader reader) {
          return wideThumbnailsFieldMapper.map(reader);
        }
      });
      // The constructor's null checks run here, so a null required value from the reader surfaces
      // as a failure of map.
      return new ShowFragment(__typename, id, title, browseable, original, slug, description, standardThumbnails, wideThumbnails);
    }
  }

  /**
   * Holds the SD-aliased thumbnails object: its __typename and an optional small value.
   */
  public static class StandardThumbnails {
    /**
     * Inside this nested class, an unqualified $responseFields refers to this two-entry array and
     * hides the outer nine-entry one.
     */
    final static ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("small", "small", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String small;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * __typename is required and small may be null, matching the nullable flags in the array
     * above.
     */
    public StandardThumbnails(@NotNull String __typename, @Nullable String small) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.small = small;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public String small() {
      return this.small;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], StandardThumbnails.this.__typename);
          writer.writeString($responseFields[1], StandardThumbnails.this.small);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "StandardThumbnails{"
          + "__typename=" + __typename + ", "
          + "small=" + small
        + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof StandardThumbnails) {
        StandardThumbnails that = (StandardThumbnails) o;
        // Only __typename must be non-null; small is compared so that two nulls count as equal.
        return (this.__typename.equals(that.__typename))
         && ((this.small == null) ? (that.small == null) : this.small.equals(that.small));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The hash uses the same multiply-then-XOR scheme as the outer class over two fields:
      // (1000003 XOR __typename hash) times 1000003, XOR small's hash or 0.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (small == null) ? 0 : small.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads entries 0 and 1 in order and passes them to the constructor, which rejects a null
     * __typename.
     */
    public static final class Mapper implements ResponseFieldMapper<StandardThumbnails> {
      @Override
      public StandardThumbnails map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String small = reader.readString($responseFields[1]);
        return new StandardThumbnails(__typename, small);
      }
    }
  }

  /**
   * This class has the same shape as StandardThumbnails but is a distinct class, so the instanceof
   * check in equals keeps an SD and an HD object with equal values from comparing equal.
   */
  public static class WideThumbnails {
    /**
     * This array hides the outer one within WideThumbnails and has the same two entries as
     * StandardThumbnails.
     */
    final static ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("small", "small", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String __typename;

    final String small;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public WideThumbnails(@NotNull String __typename, @Nullable String small) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.small = small;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public String small() {
      return this.small;
    }

    /**
     * Writes __typename then small, following this class's own two-entry array.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], WideThumbnails.this.__typename);
          writer.writeString($responseFields[1], WideThumbnails.this.small);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "WideThumbnails{"
          + "__typename=" + __typename + ", "
          + "small=" + small
        + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof WideThumbnails) {
        WideThumbnails that = (WideThumbnails) o;
        // As in StandardThumbnails, a null small equals only another null small.
        return (this.__typename.equals(that.__typename))
         && ((this.small == null) ? (that.small == null) : this.small.equals(that.small));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The hash is cached with the same flag-then-value scheme, so it is computed at most once
      // per instance apart from benign races.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (small == null) ? 0 : small.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Used by the outer Mapper through wideThumbnailsFieldMapper for the HD-aliased object.
     */
    public static final class Mapper implements ResponseFieldMapper<WideThumbnails> {
      @Override
      public WideThumbnails map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String small = reader.readString($responseFields[1]);
        return new WideThumbnails(__typename, small);
      }
    }
  }
}
