/*
 * Reads one GraphQL fragment result into immutable Java objects and writes those objects back out
 * through Apollo's ResponseWriter. MediaFragment.Mapper picks the concrete type: it first tries
 * AsArticle under an Article type condition, and if the reader yields nothing it falls back to
 * AsSlugable. Each concrete class owns a static $responseFields table, and the index order of that
 * table drives both its Mapper.map reads and its marshaller writes, so the three must stay aligned
 * with each other and with FRAGMENT_DEFINITION. AsArticle nests the classes ending in 1 plus
 * Author, while AsSlugable nests the classes ending in 2; the two families have the same shape but
 * never compare equal across families. Every class caches its toString and hashCode in transient
 * volatile fields after first use, which holds up only because all data fields are final.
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

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import tv.vhx.type.CustomType;

public interface MediaFragment extends GraphqlFragment {
    /**
     * Fragment text sent to the server. Its selections must match the $responseFields tables
     * below. Each of the three aliased thumbnails selections becomes an entry whose response name
     * is the alias and whose server field is thumbnails with an aspect_ratio argument. The inline
     * Article selection adds the authors list and html, which only AsArticle reads. Because of the
     * AuthorFragment spread, any document that embeds this text must also carry that fragment's
     * own definition, since GraphQL rejects a spread of an undefined fragment.
     */
    String FRAGMENT_DEFINITION = "fragment MediaFragment on Slugable {\n"
            + "  __typename\n"
            + "  id\n"
            + "  updated_at\n"
            + "  title\n"
            + "  slug\n"
            + "  description\n"
            + "  thumbnail_attribution\n"
            + "  body\n"
            + "  parsed_html\n"
            + "  public_at\n"
            + "  public_url\n"
            + "  hero_video {\n"
            + "    __typename\n"
            + "    duration\n"
            + "    title\n"
            + "    video_urls {\n"
            + "      __typename\n"
            + "      url\n"
            + "      mime\n"
            + "    }\n"
            + "  }\n"
            + "  squareThumbnail: thumbnails(aspect_ratio: SQUARE) {\n"
            + "    __typename\n"
            + "    small\n"
            + "  }\n"
            + "  wideThumbnail: thumbnails(aspect_ratio: HD) {\n"
            + "    __typename\n"
            + "    small\n"
            + "  }\n"
            + "  filmThumbnail: thumbnails(aspect_ratio: FILM) {\n"
            + "    __typename\n"
            + "    small\n"
            + "  }\n"
            + "  ... on Article {\n"
            + "    authors {\n"
            + "      __typename\n"
            + "      ...AuthorFragment\n"
            + "    }\n"
            + "    html\n"
            + "  }\n"
            + "}";

    /**
     * Concrete object type name from the response; both implementations reject null for it in
     * their constructors.
     */
    @NotNull
    String __typename();

    /**
     * Read through the ID custom type and held as a String, so its text is whatever the adapter
     * registered for that custom type produces.
     */
    @NotNull
    String id();

    /**
     * DATETIME custom value kept as an unparsed String, so callers parse it themselves; it is
     * required, whereas public_at may be null.
     */
    @NotNull
    String updated_at();

    @Nullable
    String title();

    /**
     * Required, like id and updated_at; both constructors reject a null slug.
     */
    @NotNull
    String slug();

    @Nullable
    String description();

    @Nullable
    String thumbnail_attribution();

    @Nullable
    String body();

    @Nullable
    String parsed_html();

    /**
     * Nullable DATETIME custom value, also kept as an unparsed String.
     */
    @Nullable
    String public_at();

    @Nullable
    String public_url();

    /**
     * Declared with the interface type so AsSlugable and AsArticle can each return their own
     * concrete nested class through a covariant override.
     */
    @Nullable
    Hero_video hero_video();

    /**
     * This getter and the next two come from the single server field thumbnails, fetched three
     * times with aspect_ratio SQUARE, HD and FILM under different aliases.
     */
    @Nullable
    SquareThumbnail squareThumbnail();

    @Nullable
    WideThumbnail wideThumbnail();

    @Nullable
    FilmThumbnail filmThumbnail();

    /**
     * Returns a writer callback. Calling marshal on it emits this object's fields into a
     * ResponseWriter in $responseFields order.
     */
    ResponseFieldMarshaller marshaller();

    /**
     * Entry point for reading a MediaFragment from a response object. It holds one mapper per
     * concrete type, created with this Mapper and reused for every map call.
     */
    final class Mapper implements ResponseFieldMapper<MediaFragment> {
        /**
         * Single fragment entry keyed on __typename, carrying a type condition that names Article;
         * readFragment uses it to decide whether the Article mapper runs at all.
         */
        final static ResponseField[] $responseFields = {
                ResponseField.forFragment("__typename", "__typename", Arrays.asList(ResponseField.Condition.typeCondition(new String[]{"Article"})))
        };

        /**
         * Fallback mapper, used only when the Article attempt returns null.
         */
        final AsSlugable.Mapper asSlugableFieldMapper = new AsSlugable.Mapper();

        final AsArticle.Mapper asArticleFieldMapper = new AsArticle.Mapper();

        public Mapper() {
        }

        /**
         * Tries the Article shape first through readFragment and returns the AsArticle unchanged
         * if one comes back. When the reader returns null, as it does for a typename that does not
         * meet the Article condition, the same reader goes to AsSlugable.Mapper, which reads the
         * 15 common fields. Example: a response with __typename Article yields an AsArticle
         * carrying authors and html, and a response with any other typename yields an AsSlugable
         * without them.
         */
        @Override
        public MediaFragment map(ResponseReader reader) {
            final AsArticle article = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<AsArticle>() {
                @Override
                public AsArticle read(final ResponseReader reader) {
                    return asArticleFieldMapper.map(reader);
                }
            });
            // AsArticle.Mapper always constructs a new object, so a null here can only mean the
            // reader skipped the Article fragment.
            if (article != null) {
                return article;
            }
            // Every non-Article object ends here, so the caller must check the runtime class, not
            // the declared type, before expecting authors or html.
            return asSlugableFieldMapper.map(reader);
        }
    }

    /**
     * Shape of the hero_video selection, shared by Hero_video1 and Hero_video2.
     */
    interface Hero_video {
        @NotNull
        String __typename();

        @Nullable
        Double duration();

        @Nullable
        String title();

        /**
         * Wildcard element type, so each implementation can expose its own List of concrete
         * Video_url items.
         */
        @Nullable
        List<? extends Video_url> video_urls();

        /**
         * Lets a caller holding only the interface type still write the nested object.
         */
        ResponseFieldMarshaller marshaller();
    }

    /**
     * Shape of one video_urls entry: __typename plus a nullable url and mime pair.
     */
    interface Video_url {
        @NotNull
        String __typename();

        @Nullable
        String url();

        @Nullable
        String mime();

        ResponseFieldMarshaller marshaller();
    }

    /**
     * SquareThumbnail, WideThumbnail and FilmThumbnail have identical members; the three separate
     * interfaces give each aliased thumbnails selection its own type.
     */
    interface SquareThumbnail {
        @NotNull
        String __typename();

        @Nullable
        String small();

        ResponseFieldMarshaller marshaller();
    }

    /**
     * Result type of the HD-aliased thumbnails selection.
     */
    interface WideThumbnail {
        @NotNull
        String __typename();

        @Nullable
        String small();

        ResponseFieldMarshaller marshaller();
    }

    /**
     * Result type of the FILM-aliased thumbnails selection.
     */
    interface FilmThumbnail {
        @NotNull
        String __typename();

        @Nullable
        String small();

        ResponseFieldMarshaller marshaller();
    }

    /**
     * Fallback MediaFragment for objects that are not Articles. It holds the 15 fields common to
     * the fragment and nests the classes ending in 2. Instances never change after construction;
     * Mapper.map builds them from a reader.
     */
    class AsSlugable implements MediaFragment {
        /**
         * Order is a contract: entry i is read at step i in Mapper.map and written at step i in
         * marshaller. Entries 1, 2 and 9 are built with forCustomType and are cast to
         * CustomTypeField on both paths, so reordering them breaks those casts. Entries 12 to 14
         * all query the server field thumbnails, with aspect_ratio SQUARE, HD or FILM, and are
         * told apart by their response names. The boolean argument marks a field as allowed to be
         * null; it is false only for __typename, id, updated_at and slug.
         */
        final static ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("updated_at", "updated_at", null, false, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("title", "title", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("slug", "slug", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("description", "description", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("thumbnail_attribution", "thumbnail_attribution", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("body", "body", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("parsed_html", "parsed_html", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("public_at", "public_at", null, true, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("public_url", "public_url", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("hero_video", "hero_video", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("squareThumbnail", "thumbnails", new UnmodifiableMapBuilder<String, Object>(1).put("aspect_ratio", "SQUARE").build(), true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("wideThumbnail", "thumbnails", new UnmodifiableMapBuilder<String, Object>(1).put("aspect_ratio", "HD").build(), true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("filmThumbnail", "thumbnails", new UnmodifiableMapBuilder<String, Object>(1).put("aspect_ratio", "FILM").build(), true, Collections.<ResponseField.Condition>emptyList())
        };
        @NotNull
        final String __typename;
        @NotNull
        final String id;
        @NotNull
        final String updated_at;
        @Nullable
        final String title;
        @NotNull
        final String slug;
        @Nullable
        final String description;
        @Nullable
        final String thumbnail_attribution;
        @Nullable
        final String body;
        @Nullable
        final String parsed_html;
        @Nullable
        final String public_at;
        @Nullable
        final String public_url;
        /**
         * Typed as Hero_video2; AsArticle uses Hero_video1 for the same selection.
         */
        @Nullable
        final Hero_video2 hero_video;
        /**
         * These three thumbnail fields likewise use the classes ending in 2.
         */
        @Nullable
        final SquareThumbnail2 squareThumbnail;
        @Nullable
        final WideThumbnail2 wideThumbnail;
        @Nullable
        final FilmThumbnail2 filmThumbnail;
        /**
         * Cached result of toString, built on the first call.
         */
        private transient volatile String $toString;
        /**
         * Cached hash; it is meaningful only once $hashCodeMemoized is true, because a computed
         * hash may itself be 0.
         */
        private transient volatile int $hashCode;
        /**
         * Separate flag so that a real hash of 0 is still recorded as computed.
         */
        private transient volatile boolean $hashCodeMemoized;

        /**
         * Takes values in $responseFields order. Only the four required fields are checked; nested
         * objects may be null and are stored by reference.
         */
        public AsSlugable(@NotNull final String __typename, @NotNull final String id, @NotNull final String updated_at, @Nullable final String title, @NotNull final String slug, @Nullable final String description, @Nullable final String thumbnail_attribution, @Nullable final String body, @Nullable final String parsed_html, @Nullable final String public_at, @Nullable final String public_url, @Nullable final Hero_video2 hero_video, @Nullable final SquareThumbnail2 squareThumbnail, @Nullable final WideThumbnail2 wideThumbnail, @Nullable final FilmThumbnail2 filmThumbnail) {
            // A response that lacks __typename, id, updated_at or slug fails in this block instead
            // of producing a half-filled object.
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.id = Utils.checkNotNull(id, "id == null");
            this.updated_at = Utils.checkNotNull(updated_at, "updated_at == null");
            // Nullable fields are stored with no check, so null flows through to the getters and
            // to marshaller.
            this.title = title;
            this.slug = Utils.checkNotNull(slug, "slug == null");
            this.description = description;
            this.thumbnail_attribution = thumbnail_attribution;
            this.body = body;
            this.parsed_html = parsed_html;
            this.public_at = public_at;
            this.public_url = public_url;
            this.hero_video = hero_video;
            this.squareThumbnail = squareThumbnail;
            this.wideThumbnail = wideThumbnail;
            this.filmThumbnail = filmThumbnail;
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
        public String updated_at() {
            return this.updated_at;
        }

        @Nullable
        public String title() {
            return this.title;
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
        public String thumbnail_attribution() {
            return this.thumbnail_attribution;
        }

        @Nullable
        public String body() {
            return this.body;
        }

        @Nullable
        public String parsed_html() {
            return this.parsed_html;
        }

        @Nullable
        public String public_at() {
            return this.public_at;
        }

        @Nullable
        public String public_url() {
            return this.public_url;
        }

        /**
         * Covariant override: returns the concrete Hero_video2 while still satisfying the
         * interface's Hero_video return type.
         */
        @Nullable
        public Hero_video2 hero_video() {
            return this.hero_video;
        }

        @Nullable
        public SquareThumbnail2 squareThumbnail() {
            return this.squareThumbnail;
        }

        @Nullable
        public WideThumbnail2 wideThumbnail() {
            return this.wideThumbnail;
        }

        @Nullable
        public FilmThumbnail2 filmThumbnail() {
            return this.filmThumbnail;
        }

        /**
         * Returns a fresh callback on each call, and nothing is written until marshal runs. The
         * callback reads the final fields of the enclosing instance, so the written values always
         * match this object.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(final ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    // The cast holds because entry 1 was built with forCustomType; id goes to the
                    // writer as the String it was read as.
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], updated_at);
                    writer.writeString($responseFields[3], title);
                    writer.writeString($responseFields[4], slug);
                    writer.writeString($responseFields[5], description);
                    writer.writeString($responseFields[6], thumbnail_attribution);
                    writer.writeString($responseFields[7], body);
                    writer.writeString($responseFields[8], parsed_html);
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[9], public_at);
                    writer.writeString($responseFields[10], public_url);
                    // An absent nested object is passed as a null marshaller, so no nested marshal
                    // call is attempted for it.
                    writer.writeObject($responseFields[11], (AsSlugable.this.hero_video != null) ? AsSlugable.this.hero_video.marshaller() : null);
                    writer.writeObject($responseFields[12], (AsSlugable.this.squareThumbnail != null) ? AsSlugable.this.squareThumbnail.marshaller() : null);
                    writer.writeObject($responseFields[13], (AsSlugable.this.wideThumbnail != null) ? AsSlugable.this.wideThumbnail.marshaller() : null);
                    writer.writeObject($responseFields[14], (AsSlugable.this.filmThumbnail != null) ? AsSlugable.this.filmThumbnail.marshaller() : null);
                }
            };
        }

        /**
         * Builds the string once and caches it. Two threads may both build it on first use, but
         * both produce the same text because every field is final, so either stored value is
         * correct.
         */
        public String toString() {
            // Null means not yet built; after the first call the cached string is returned as is.
            if (this.$toString == null) {
                final StringBuilder sb = new StringBuilder("AsSlugable{");
                sb.append("__typename=");
                sb.append(this.__typename);
                sb.append(", ");
                sb.append("id=");
                sb.append(this.id);
                sb.append(", ");
                sb.append("updated_at=");
                sb.append(this.updated_at);
                sb.append(", ");
                sb.append("title=");
                sb.append(this.title);
                sb.append(", ");
                sb.append("slug=");
                sb.append(this.slug);
                sb.append(", ");
                sb.append("description=");
                sb.append(this.description);
                sb.append(", ");
                sb.append("thumbnail_attribution=");
                sb.append(this.thumbnail_attribution);
                sb.append(", ");
                sb.append("body=");
                sb.append(this.body);
                sb.append(", ");
                sb.append("parsed_html=");
                sb.append(this.parsed_html);
                sb.append(", ");
                sb.append("public_at=");
                sb.append(this.public_at);
                sb.append(", ");
                sb.append("public_url=");
                sb.append(this.public_url);
                sb.append(", ");
                sb.append("hero_video=");
                sb.append(this.hero_video);
                sb.append(", ");
                sb.append("squareThumbnail=");
                sb.append(this.squareThumbnail);
                sb.append(", ");
                sb.append("wideThumbnail=");
                sb.append(this.wideThumbnail);
                sb.append(", ");
                sb.append("filmThumbnail=");
                sb.append(this.filmThumbnail);
                sb.append("}");
                this.$toString = sb.toString();
            }
            return this.$toString;
        }

        /**
         * Value equality over all 15 fields. Required fields are compared directly because the
         * constructor guarantees they are non-null; nullable fields treat two nulls as equal.
         */
        public boolean equals(final Object o) {
            if (o == this) {
                return true;
            }
            // Only another AsSlugable can match, so an AsArticle with the same common fields is
            // never equal to this object.
            if (o instanceof AsSlugable) {
                final AsSlugable asSlugable = (AsSlugable) o;
                // Nested objects are compared with their own equals, which also checks the
                // concrete class, so a Hero_video1 never matches a Hero_video2.
                return this.__typename.equals(asSlugable.__typename) && this.id.equals(asSlugable.id) && this.updated_at.equals(asSlugable.updated_at) && ((this.title == null) ? (asSlugable.title == null) : this.title.equals(asSlugable.title)) && this.slug.equals(asSlugable.slug) && ((this.description == null) ? (asSlugable.description == null) : this.description.equals(asSlugable.description)) && ((this.thumbnail_attribution == null) ? (asSlugable.thumbnail_attribution == null) : this.thumbnail_attribution.equals(asSlugable.thumbnail_attribution)) && ((this.body == null) ? (asSlugable.body == null) : this.body.equals(asSlugable.body)) && ((this.parsed_html == null) ? (asSlugable.parsed_html == null) : this.parsed_html.equals(asSlugable.parsed_html)) && ((this.public_at == null) ? (asSlugable.public_at == null) : this.public_at.equals(asSlugable.public_at)) && ((this.public_url == null) ? (asSlugable.public_url == null) : this.public_url.equals(asSlugable.public_url)) && ((this.hero_video == null) ? (asSlugable.hero_video == null) : this.hero_video.equals(asSlugable.hero_video)) && ((this.squareThumbnail == null) ? (asSlugable.squareThumbnail == null) : this.squareThumbnail.equals(asSlugable.squareThumbnail)) && ((this.wideThumbnail == null) ? (asSlugable.wideThumbnail == null) : this.wideThumbnail.equals(asSlugable.wideThumbnail)) && ((this.filmThumbnail == null) ? (asSlugable.filmThumbnail == null) : this.filmThumbnail.equals(asSlugable.filmThumbnail));
            }
            return false;
        }

        /**
         * Mixes each field in $responseFields order: multiply the running value by 1000003, then
         * XOR the field's hash, using 0 for a null field. Int overflow wraps around, which the
         * mixing allows. The result is cached after the first computation.
         */
        public int hashCode() {
            // Checks the flag rather than comparing $hashCode with 0, because 0 is a possible
            // hash.
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                // Required fields are hashed without a null check, relying on the constructor's
                // guarantees.
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.id.hashCode();
                h *= 1000003;
                h ^= this.updated_at.hashCode();
                h *= 1000003;
                // A null title contributes 0, so the position of each field in the sequence
                // matters but its null case adds nothing.
                h ^= ((this.title == null) ? 0 : this.title.hashCode());
                h *= 1000003;
                h ^= this.slug.hashCode();
                h *= 1000003;
                h ^= ((this.description == null) ? 0 : this.description.hashCode());
                h *= 1000003;
                h ^= ((this.thumbnail_attribution == null) ? 0 : this.thumbnail_attribution.hashCode());
                h *= 1000003;
                h ^= ((this.body == null) ? 0 : this.body.hashCode());
                h *= 1000003;
                h ^= ((this.parsed_html == null) ? 0 : this.parsed_html.hashCode());
                h *= 1000003;
                h ^= ((this.public_at == null) ? 0 : this.public_at.hashCode());
                h *= 1000003;
                h ^= ((this.public_url == null) ? 0 : this.public_url.hashCode());
                h *= 1000003;
                h ^= ((this.hero_video == null) ? 0 : this.hero_video.hashCode());
                h *= 1000003;
                h ^= ((this.squareThumbnail == null) ? 0 : this.squareThumbnail.hashCode());
                h *= 1000003;
                h ^= ((this.wideThumbnail == null) ? 0 : this.wideThumbnail.hashCode());
                h *= 1000003;
                h ^= ((this.filmThumbnail == null) ? 0 : this.filmThumbnail.hashCode());
                // The value is stored before the flag is set. A reader that sees the flag as true
                // on a volatile field therefore also sees the stored hash.
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        /**
         * Builds an AsSlugable from a reader positioned at the fragment's object. The four nested
         * mappers are created once with this Mapper and reused for every read.
         */
        public static final class Mapper implements ResponseFieldMapper<AsSlugable> {
            /**
             * Maps hero_video into Hero_video2, never Hero_video1, which keeps the fallback family
             * separate from the Article family.
             */
            final Hero_video2.Mapper hero_video2FieldMapper = new Hero_video2.Mapper();

            final SquareThumbnail2.Mapper squareThumbnail2FieldMapper = new SquareThumbnail2.Mapper();

            final WideThumbnail2.Mapper wideThumbnail2FieldMapper = new WideThumbnail2.Mapper();

            final FilmThumbnail2.Mapper filmThumbnail2FieldMapper = new FilmThumbnail2.Mapper();

            public Mapper() {
            }

            /**
             * Reads each entry of $responseFields in index order and hands each nested object to
             * its own mapper through readObject. It then passes all 15 values to the constructor,
             * which rejects a null in any required field.
             */
            @Override
            public AsSlugable map(final ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // The ID custom type must come back from its adapter as a String. Any other type
                // fails here with a ClassCastException.
                final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
                // updated_at and public_at use the DATETIME custom type and, like id, must come
                // back from their adapter as a String.
                final String updated_at = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
                final String title = reader.readString($responseFields[3]);
                final String slug = reader.readString($responseFields[4]);
                final String description = reader.readString($responseFields[5]);
                final String thumbnail_attribution = reader.readString($responseFields[6]);
                final String body = reader.readString($responseFields[7]);
                final String parsed_html = reader.readString($responseFields[8]);
                // public_at may be null, so its adapter result is allowed to be absent here.
                final String public_at = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[9]);
                final String public_url = reader.readString($responseFields[10]);
                // The callback maps hero_video's own fields using a reader scoped to that nested
                // object.
                final Hero_video2 hero_video = reader.readObject($responseFields[11], new ResponseReader.ObjectReader<Hero_video2>() {
                    @Override
                    public Hero_video2 read(final ResponseReader reader) {
                        return hero_video2FieldMapper.map(reader);
                    }
                });
                // Each thumbnail read uses its own response name, so the three aliases are read
                // independently even though all come from the server field thumbnails.
                final SquareThumbnail2 squareThumbnail = reader.readObject($responseFields[12], new ResponseReader.ObjectReader<SquareThumbnail2>() {
                    @Override
                    public SquareThumbnail2 read(final ResponseReader reader) {
                        return squareThumbnail2FieldMapper.map(reader);
                    }
                });
                final WideThumbnail2 wideThumbnail = reader.readObject($responseFields[13], new ResponseReader.ObjectReader<WideThumbnail2>() {
                    @Override
                    public WideThumbnail2 read(final ResponseReader reader) {
                        return wideThumbnail2FieldMapper.map(reader);
                    }
                });
                final FilmThumbnail2 filmThumbnail = reader.readObject($responseFields[14], new ResponseReader.ObjectReader<FilmThumbnail2>() {
                    @Override
                    public FilmThumbnail2 read(final ResponseReader reader) {
                        return filmThumbnail2FieldMapper.map(reader);
                    }
                });
                // Argument order must match the constructor's parameter order, which follows the
                // table.
                return new AsSlugable(__typename, id, updated_at, title, slug, description, thumbnail_attribution, body, parsed_html, public_at, public_url, hero_video, squareThumbnail, wideThumbnail, filmThumbnail);
            }
        }
    }

    /**
     * hero_video value inside an AsArticle. It has the same fields as Hero_video2, but equals
     * checks the concrete class, so a Hero_video1 and a Hero_video2 with equal fields are not
     * equal.
     */
    class Hero_video1 implements Hero_video {
        /**
         * Four entries, read and written in this order. Only __typename is required, and
         * video_urls is a list whose items are objects mapped one at a time.
         */
        final static ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forDouble("duration", "duration", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("title", "title", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forList("video_urls", "video_urls", null, true, Collections.<ResponseField.Condition>emptyList())
        };
        @NotNull
        final String __typename;
        @Nullable
        final Double duration;
        @Nullable
        final String title;
        /**
         * Holds Video_url1 items, stored by reference as the constructor received them.
         */
        @Nullable
        final List<Video_url1> video_urls;
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;

        /**
         * Only __typename is checked; duration, title and video_urls may each be null.
         */
        public Hero_video1(@NotNull final String __typename, @Nullable final Double duration, @Nullable final String title, @Nullable final List<Video_url1> video_urls) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.duration = duration;
            this.title = title;
            this.video_urls = video_urls;
        }

        @NotNull
        public String __typename() {
            return this.__typename;
        }

        @Nullable
        public Double duration() {
            return this.duration;
        }

        @Nullable
        public String title() {
            return this.title;
        }

        @Nullable
        public List<Video_url1> video_urls() {
            return this.video_urls;
        }

        /**
         * Writes __typename, duration and title, then the list; each list item is written as a
         * nested object through its own marshaller.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(final ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    // duration goes through writeDouble to match the forDouble entry at index 1.
                    writer.writeDouble($responseFields[1], duration);
                    writer.writeString($responseFields[2], title);
                    // The ListWriter callback decides how each element becomes an item; here every
                    // element becomes a nested object.
                    writer.writeList($responseFields[3], video_urls, new ResponseWriter.ListWriter<Video_url1>() {
                        public void write(final List<? extends Video_url1> items, final ResponseWriter.ListItemWriter listItemWriter) {
                            // Each item is dereferenced to get its marshaller, so every entry in
                            // video_urls must be non-null when marshal runs.
                            for (final Video_url1 $item : items) {
                                listItemWriter.writeObject($item.marshaller());
                            }
                        }
                    });
                }
            };
        }

        /**
         * Cached like the other toString methods. The list contributes its own string form.
         */
        public String toString() {
            if (this.$toString == null) {
                final StringBuilder sb = new StringBuilder("Hero_video1{");
                sb.append("__typename=");
                sb.append(this.__typename);
                sb.append(", ");
                sb.append("duration=");
                sb.append(this.duration);
                sb.append(", ");
                sb.append("title=");
                sb.append(this.title);
                sb.append(", ");
                sb.append("video_urls=");
                sb.append(this.video_urls);
                sb.append("}");
                this.$toString = sb.toString();
            }
            return this.$toString;
        }

        /**
         * Equal only to another Hero_video1 whose four fields match.
         */
        public boolean equals(final Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Hero_video1) {
                final Hero_video1 hero_video1 = (Hero_video1) o;
                // List equality is delegated to List.equals, which compares items pairwise in
                // order using each item's equals.
                return this.__typename.equals(hero_video1.__typename) && ((this.duration == null) ? (hero_video1.duration == null) : this.duration.equals(hero_video1.duration)) && ((this.title == null) ? (hero_video1.title == null) : this.title.equals(hero_video1.title)) && ((this.video_urls == null) ? (hero_video1.video_urls == null) : this.video_urls.equals(hero_video1.video_urls));
            }
            return false;
        }

        /**
         * Four rounds of multiply by 1000003 then XOR. A null duration, title or video_urls
         * contributes 0, and the list hash follows List.hashCode, so it depends on item order.
         */
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= ((this.duration == null) ? 0 : this.duration.hashCode());
                h *= 1000003;
                h ^= ((this.title == null) ? 0 : this.title.hashCode());
                h *= 1000003;
                h ^= ((this.video_urls == null) ? 0 : this.video_urls.hashCode());
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        /**
         * Creates one Video_url1.Mapper and reuses it for every list item on every call.
         */
        public static final class Mapper implements ResponseFieldMapper<Hero_video1> {
            final Video_url1.Mapper video_url1FieldMapper = new Video_url1.Mapper();

            public Mapper() {
            }

            /**
             * Reads the three scalars first, then the list, in table order, and builds a new
             * Hero_video1.
             */
            @Override
            public Hero_video1 map(final ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final Double duration = reader.readDouble($responseFields[1]);
                final String title = reader.readString($responseFields[2]);
                // readList calls the outer callback once for each list element. That element is
                // then read as an object and mapped by video_url1FieldMapper.
                final List<Video_url1> video_urls = reader.readList($responseFields[3], new ResponseReader.ListReader<Video_url1>() {
                    @Override
                    public Video_url1 read(final ResponseReader.ListItemReader reader) {
                        // Each element is a nested object with its own fields, so it needs its own
                        // object reader rather than a scalar read.
                        return reader.readObject(new ResponseReader.ObjectReader<Video_url1>() {
                            @Override
                            public Video_url1 read(final ResponseReader reader) {
                                return video_url1FieldMapper.map(reader);
                            }
                        });
                    }
                });
                // Only a null __typename makes construction fail; a hero_video with no URLs still
                // builds.
                return new Hero_video1(__typename, duration, title, video_urls);
            }
        }
    }

    /**
     * One entry of Hero_video1.video_urls: __typename plus a nullable url and mime. It has no
     * nested objects, so its Mapper needs no helper mappers.
     */
    class Video_url1 implements Video_url {
        /**
         * Three string entries; only __typename is marked required.
         */
        final static ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("url", "url", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("mime", "mime", null, true, Collections.<ResponseField.Condition>emptyList())
        };
        @NotNull
        final String __typename;
        @Nullable
        final String url;
        @Nullable
        final String mime;
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;

        /**
         * url and mime are not checked, so an entry with neither value is still a valid object.
         */
        public Video_url1(@NotNull final String __typename, @Nullable final String url, @Nullable final String mime) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.url = url;
            this.mime = mime;
        }

        @NotNull
        public String __typename() {
            return this.__typename;
        }

        @Nullable
        public String url() {
            return this.url;
        }

        @Nullable
        public String mime() {
            return this.mime;
        }

        /**
         * Writes the three strings in table order; a null url or mime is passed to the writer as
         * null.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(final ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    writer.writeString($responseFields[1], url);
                    writer.writeString($responseFields[2], mime);
                }
            };
        }

        /**
         * Cached once built; every field it reads is final.
         */
        public String toString() {
            if (this.$toString == null) {
                final StringBuilder sb = new StringBuilder("Video_url1{");
                sb.append("__typename=");
                sb.append(this.__typename);
                sb.append(", ");
                sb.append("url=");
                sb.append(this.url);
                sb.append(", ");
                sb.append("mime=");
                sb.append(this.mime);
                sb.append("}");
                this.$toString = sb.toString();
            }
            return this.$toString;
        }

        /**
         * Two entries match when typename, url and mime are all equal, with null equal only to
         * null.
         */
        public boolean equals(final Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Video_url1) {
                final Video_url1 video_url1 = (Video_url1) o;
                return this.__typename.equals(video_url1.__typename) && ((this.url == null) ? (video_url1.url == null) : this.url.equals(video_url1.url)) && ((this.mime == null) ? (video_url1.mime == null) : this.mime.equals(video_url1.mime));
            }
            return false;
        }

        /**
         * Starts h at 1 and runs three multiply-and-XOR rounds, one per field, then caches the
         * result.
         */
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= ((this.url == null) ? 0 : this.url.hashCode());
                h *= 1000003;
                h ^= ((this.mime == null) ? 0 : this.mime.hashCode());
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        /**
         * Has no fields; it reads three strings from the reader it is given and builds a new
         * Video_url1.
         */
        public static final class Mapper implements ResponseFieldMapper<Video_url1> {
            public Mapper() {
            }

            /**
             * Reads in table order, so a new field must be added to the table, here and in
             * marshaller together.
             */
            @Override
            public Video_url1 map(final ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final String url = reader.readString($responseFields[1]);
                final String mime = reader.readString($responseFields[2]);
                return new Video_url1(__typename, url, mime);
            }
        }
    }

    /**
     * Result of the SQUARE-aliased thumbnails selection inside an AsArticle: __typename plus the
     * nullable small value.
     */
    class SquareThumbnail1 implements SquareThumbnail {
        /**
         * Only small is selected from thumbnails, matching the fragment text; selecting another
         * size means adding an entry here plus a matching read and write.
         */
        final static ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("small", "small", null, true, Collections.<ResponseField.Condition>emptyList())
        };
        @NotNull
        final String __typename;
        @Nullable
        final String small;
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;

        /**
         * small may be null; only __typename is checked.
         */
        public SquareThumbnail1(@NotNull final String __typename, @Nullable final String small) {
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
         * Writes __typename then small, in table order.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(final ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    writer.writeString($responseFields[1], small);
                }
            };
        }

        /**
         * Cached string form with both fields.
         */
        public String toString() {
            if (this.$toString == null) {
                final StringBuilder sb = new StringBuilder("SquareThumbnail1{");
                sb.append("__typename=");
                sb.append(this.__typename);
                sb.append(", ");
                sb.append("small=");
                sb.append(this.small);
                sb.append("}");
                this.$toString = sb.toString();
            }
            return this.$toString;
        }

        /**
         * Matches only another SquareThumbnail1; a WideThumbnail1 or SquareThumbnail2 with the
         * same values is not equal.
         */
        public boolean equals(final Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof SquareThumbnail1) {
                final SquareThumbnail1 squareThumbnail1 = (SquareThumbnail1) o;
                return this.__typename.equals(squareThumbnail1.__typename) && ((this.small == null) ? (squareThumbnail1.small == null) : this.small.equals(squareThumbnail1.small));
            }
            return false;
        }

        /**
         * Worked example for __typename "T" with a null small. First, h = 1 * 1000003 = 1000003.
         * XOR with 84, the hash of "T", gives 999959. Multiplying by 1000003 gives 999961999877,
         * which wraps in int arithmetic to -765380091. XOR with 0 for the null small leaves
         * -765380091.
         */
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= ((this.small == null) ? 0 : this.small.hashCode());
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        /**
         * Has no fields; each call reads __typename and small and returns a new object.
         */
        public static final class Mapper implements ResponseFieldMapper<SquareThumbnail1> {
            public Mapper() {
            }

            @Override
            public SquareThumbnail1 map(final ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final String small = reader.readString($responseFields[1]);
                return new SquareThumbnail1(__typename, small);
            }
        }
    }

    /**
     * Result of the HD-aliased thumbnails selection inside an AsArticle. It has the same layout as
     * SquareThumbnail1 but is a distinct type, so the two never compare equal.
     */
    class WideThumbnail1 implements WideThumbnail {
        /**
         * Same two entries as the square variant; the HD argument sits on the parent's entry, not
         * here.
         */
        final static ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("small", "small", null, true, Collections.<ResponseField.Condition>emptyList())
        };
        @NotNull
        final String __typename;
        @Nullable
        final String small;
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;

        /**
         * Only __typename is required.
         */
        public WideThumbnail1(@NotNull final String __typename, @Nullable final String small) {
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
         * Writes __typename then small.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(final ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    writer.writeString($responseFields[1], small);
                }
            };
        }

        /**
         * Cached string form, labelled WideThumbnail1.
         */
        public String toString() {
            if (this.$toString == null) {
                final StringBuilder sb = new StringBuilder("WideThumbnail1{");
                sb.append("__typename=");
                sb.append(this.__typename);
                sb.append(", ");
                sb.append("small=");
                sb.append(this.small);
                sb.append("}");
                this.$toString = sb.toString();
            }
            return this.$toString;
        }

        /**
         * Equal only to another WideThumbnail1 with matching fields.
         */
        public boolean equals(final Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof WideThumbnail1) {
                final WideThumbnail1 wideThumbnail1 = (WideThumbnail1) o;
                return this.__typename.equals(wideThumbnail1.__typename) && ((this.small == null) ? (wideThumbnail1.small == null) : this.small.equals(wideThumbnail1.small));
            }
            return false;
        }

        /**
         * Two multiply-and-XOR rounds; a null small adds 0.
         */
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= ((this.small == null) ? 0 : this.small.hashCode());
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        /**
         * Reads the two strings and builds a new WideThumbnail1.
         */
        public static final class Mapper implements ResponseFieldMapper<WideThumbnail1> {
            public Mapper() {
            }

            @Override
            public WideThumbnail1 map(final ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final String small = reader.readString($responseFields[1]);
                return new WideThumbnail1(__typename, small);
            }
        }
    }

    /**
     * Result of the FILM-aliased thumbnails selection inside an AsArticle; a separate type with
     * the same two fields.
     */
    class FilmThumbnail1 implements FilmThumbnail {
        /**
         * The FILM argument lives on the parent's entry; this table only names the selected
         * subfields.
         */
        final static ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("small", "small", null, true, Collections.<ResponseField.Condition>emptyList())
        };
        @NotNull
        final String __typename;
        @Nullable
        final String small;
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;

        /**
         * Only __typename is required; small may be null.
         */
        public FilmThumbnail1(@NotNull final String __typename, @Nullable final String small) {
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
         * Writes the two fields in table order.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(final ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    writer.writeString($responseFields[1], small);
                }
            };
        }

        /**
         * Cached string form, labelled FilmThumbnail1.
         */
        public String toString() {
            if (this.$toString == null) {
                final StringBuilder sb = new StringBuilder("FilmThumbnail1{");
                sb.append("__typename=");
                sb.append(this.__typename);
                sb.append(", ");
                sb.append("small=");
                sb.append(this.small);
                sb.append("}");
                this.$toString = sb.toString();
            }
            return this.$toString;
        }

        /**
         * Matches only another FilmThumbnail1.
         */
        public boolean equals(final Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof FilmThumbnail1) {
                final FilmThumbnail1 filmThumbnail1 = (FilmThumbnail1) o;
                return this.__typename.equals(filmThumbnail1.__typename) && ((this.small == null) ? (filmThumbnail1.small == null) : this.small.equals(filmThumbnail1.small));
            }
            return false;
        }

        /**
         * Same two-round hash as the other thumbnail classes.
         */
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= ((this.small == null) ? 0 : this.small.hashCode());
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        /**
         * Reads __typename and small and returns a new FilmThumbnail1.
         */
        public static final class Mapper implements ResponseFieldMapper<FilmThumbnail1> {
            public Mapper() {
            }

            @Override
            public FilmThumbnail1 map(final ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final String small = reader.readString($responseFields[1]);
                return new FilmThumbnail1(__typename, small);
            }
        }
    }

    /**
     * MediaFragment for Article objects: the 15 common fields plus a required authors list and a
     * required html string. It nests the classes ending in 1 and Author. MediaFragment.Mapper
     * returns it when the Article type condition is met.
     */
    class AsArticle implements MediaFragment {
        /**
         * The first 15 entries mirror AsSlugable's table index for index; entries 15 and 16 add
         * authors and html, both marked required. Index order drives both map and marshaller.
         */
        final static ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("updated_at", "updated_at", null, false, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("title", "title", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("slug", "slug", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("description", "description", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("thumbnail_attribution", "thumbnail_attribution", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("body", "body", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("parsed_html", "parsed_html", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("public_at", "public_at", null, true, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("public_url", "public_url", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("hero_video", "hero_video", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("squareThumbnail", "thumbnails", new UnmodifiableMapBuilder<String, Object>(1).put("aspect_ratio", "SQUARE").build(), true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("wideThumbnail", "thumbnails", new UnmodifiableMapBuilder<String, Object>(1).put("aspect_ratio", "HD").build(), true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("filmThumbnail", "thumbnails", new UnmodifiableMapBuilder<String, Object>(1).put("aspect_ratio", "FILM").build(), true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forList("authors", "authors", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("html", "html", null, false, Collections.<ResponseField.Condition>emptyList())
        };
        @NotNull
        final String __typename;
        @NotNull
        final String id;
        @NotNull
        final String updated_at;
        @Nullable
        final String title;
        @NotNull
        final String slug;
        @Nullable
        final String description;
        @Nullable
        final String thumbnail_attribution;
        @Nullable
        final String body;
        @Nullable
        final String parsed_html;
        @Nullable
        final String public_at;
        @Nullable
        final String public_url;
        @Nullable
        final Hero_video1 hero_video;
        @Nullable
        final SquareThumbnail1 squareThumbnail;
        @Nullable
        final WideThumbnail1 wideThumbnail;
        @Nullable
        final FilmThumbnail1 filmThumbnail;
        /**
         * Required list of Author wrappers. The constructor rejects null but not an empty list, so
         * an article with no authors is held as an empty list.
         */
        @NotNull
        final List<Author> authors;
        /**
         * Required, unlike body and parsed_html, which stay nullable.
         */
        @NotNull
        final String html;
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;

        /**
         * Applies the same checks as AsSlugable plus checks on authors and html; a response where
         * either of those comes back null fails here.
         */
        public AsArticle(@NotNull final String __typename, @NotNull final String id, @NotNull final String updated_at, @Nullable final String title, @NotNull final String slug, @Nullable final String description, @Nullable final String thumbnail_attribution, @Nullable final String body, @Nullable final String parsed_html, @Nullable final String public_at, @Nullable final String public_url, @Nullable final Hero_video1 hero_video, @Nullable final SquareThumbnail1 squareThumbnail, @Nullable final WideThumbnail1 wideThumbnail, @Nullable final FilmThumbnail1 filmThumbnail, @NotNull final List<Author> authors, @NotNull final String html) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.id = Utils.checkNotNull(id, "id == null");
            this.updated_at = Utils.checkNotNull(updated_at, "updated_at == null");
            this.title = title;
            this.slug = Utils.checkNotNull(slug, "slug == null");
            this.description = description;
            this.thumbnail_attribution = thumbnail_attribution;
            this.body = body;
            this.parsed_html = parsed_html;
            this.public_at = public_at;
            this.public_url = public_url;
            this.hero_video = hero_video;
            this.squareThumbnail = squareThumbnail;
            this.wideThumbnail = wideThumbnail;
            this.filmThumbnail = filmThumbnail;
            // Non-null is checked, but the list's items are not.
            this.authors = Utils.checkNotNull(authors, "authors == null");
            // html being required is the main difference in validation from AsSlugable, besides
            // authors.
            this.html = Utils.checkNotNull(html, "html == null");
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
        public String updated_at() {
            return this.updated_at;
        }

        @Nullable
        public String title() {
            return this.title;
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
        public String thumbnail_attribution() {
            return this.thumbnail_attribution;
        }

        @Nullable
        public String body() {
            return this.body;
        }

        @Nullable
        public String parsed_html() {
            return this.parsed_html;
        }

        @Nullable
        public String public_at() {
            return this.public_at;
        }

        @Nullable
        public String public_url() {
            return this.public_url;
        }

        @Nullable
        public Hero_video1 hero_video() {
            return this.hero_video;
        }

        @Nullable
        public SquareThumbnail1 squareThumbnail() {
            return this.squareThumbnail;
        }

        @Nullable
        public WideThumbnail1 wideThumbnail() {
            return this.wideThumbnail;
        }

        @Nullable
        public FilmThumbnail1 filmThumbnail() {
            return this.filmThumbnail;
        }

        @NotNull
        public List<Author> authors() {
            return this.authors;
        }

        @NotNull
        public String html() {
            return this.html;
        }

        /**
         * Writes the 15 shared fields exactly as AsSlugable does, then authors as a list of nested
         * objects, then html.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(final ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], updated_at);
                    writer.writeString($responseFields[3], title);
                    writer.writeString($responseFields[4], slug);
                    writer.writeString($responseFields[5], description);
                    writer.writeString($responseFields[6], thumbnail_attribution);
                    writer.writeString($responseFields[7], body);
                    writer.writeString($responseFields[8], parsed_html);
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[9], public_at);
                    writer.writeString($responseFields[10], public_url);
                    writer.writeObject($responseFields[11], (AsArticle.this.hero_video != null) ? AsArticle.this.hero_video.marshaller() : null);
                    writer.writeObject($responseFields[12], (AsArticle.this.squareThumbnail != null) ? AsArticle.this.squareThumbnail.marshaller() : null);
                    writer.writeObject($responseFields[13], (AsArticle.this.wideThumbnail != null) ? AsArticle.this.wideThumbnail.marshaller() : null);
                    writer.writeObject($responseFields[14], (AsArticle.this.filmThumbnail != null) ? AsArticle.this.filmThumbnail.marshaller() : null);
                    // Each Author writes its __typename and then its fragment fields into its own
                    // item object through its marshaller.
                    writer.writeList($responseFields[15], AsArticle.this.authors, new ResponseWriter.ListWriter<Author>() {
                        public void write(final List<? extends Author> items, final ResponseWriter.ListItemWriter listItemWriter) {
                            // Each author is dereferenced, so the list must hold no null entries
                            // when marshal runs.
                            for (final Author $item : items) {
                                listItemWriter.writeObject($item.marshaller());
                            }
                        }
                    });
                    // html goes last to match its index 16 in $responseFields.
                    writer.writeString($responseFields[16], html);
                }
            };
        }

        /**
         * Includes every field, authors and html included. The cached string is as long as all of
         * them together and is kept for the object's lifetime.
         */
        public String toString() {
            if (this.$toString == null) {
                final StringBuilder sb = new StringBuilder("AsArticle{");
                sb.append("__typename=");
                sb.append(this.__typename);
                sb.append(", ");
                sb.append("id=");
                sb.append(this.id);
                sb.append(", ");
                sb.append("updated_at=");
                sb.append(this.updated_at);
                sb.append(", ");
                sb.append("title=");
                sb.append(this.title);
                sb.append(", ");
                sb.append("slug=");
                sb.append(this.slug);
                sb.append(", ");
                sb.append("description=");
                sb.append(this.description);
                sb.append(", ");
                sb.append("thumbnail_attribution=");
                sb.append(this.thumbnail_attribution);
                sb.append(", ");
                sb.append("body=");
                sb.append(this.body);
                sb.append(", ");
                sb.append("parsed_html=");
                sb.append(this.parsed_html);
                sb.append(", ");
                sb.append("public_at=");
                sb.append(this.public_at);
                sb.append(", ");
                sb.append("public_url=");
                sb.append(this.public_url);
                sb.append(", ");
                sb.append("hero_video=");
                sb.append(this.hero_video);
                sb.append(", ");
                sb.append("squareThumbnail=");
                sb.append(this.squareThumbnail);
                sb.append(", ");
                sb.append("wideThumbnail=");
                sb.append(this.wideThumbnail);
                sb.append(", ");
                sb.append("filmThumbnail=");
                sb.append(this.filmThumbnail);
                sb.append(", ");
                sb.append("authors=");
                sb.append(this.authors);
                sb.append(", ");
                sb.append("html=");
                sb.append(this.html);
                sb.append("}");
                this.$toString = sb.toString();
            }
            return this.$toString;
        }

        /**
         * Compares all 17 fields; the required ones, authors and html included, are compared
         * without null checks.
         */
        public boolean equals(final Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AsArticle) {
                final AsArticle asArticle = (AsArticle) o;
                // authors is compared through List.equals, so the same authors in a different
                // order are not equal.
                return this.__typename.equals(asArticle.__typename) && this.id.equals(asArticle.id) && this.updated_at.equals(asArticle.updated_at) && ((this.title == null) ? (asArticle.title == null) : this.title.equals(asArticle.title)) && this.slug.equals(asArticle.slug) && ((this.description == null) ? (asArticle.description == null) : this.description.equals(asArticle.description)) && ((this.thumbnail_attribution == null) ? (asArticle.thumbnail_attribution == null) : this.thumbnail_attribution.equals(asArticle.thumbnail_attribution)) && ((this.body == null) ? (asArticle.body == null) : this.body.equals(asArticle.body)) && ((this.parsed_html == null) ? (asArticle.parsed_html == null) : this.parsed_html.equals(asArticle.parsed_html)) && ((this.public_at == null) ? (asArticle.public_at == null) : this.public_at.equals(asArticle.public_at)) && ((this.public_url == null) ? (asArticle.public_url == null) : this.public_url.equals(asArticle.public_url)) && ((this.hero_video == null) ? (asArticle.hero_video == null) : this.hero_video.equals(asArticle.hero_video)) && ((this.squareThumbnail == null) ? (asArticle.squareThumbnail == null) : this.squareThumbnail.equals(asArticle.squareThumbnail)) && ((this.wideThumbnail == null) ? (asArticle.wideThumbnail == null) : this.wideThumbnail.equals(asArticle.wideThumbnail)) && ((this.filmThumbnail == null) ? (asArticle.filmThumbnail == null) : this.filmThumbnail.equals(asArticle.filmThumbnail)) && this.authors.equals(asArticle.authors) && this.html.equals(asArticle.html);
            }
            return false;
        }

        /**
         * Seventeen multiply-and-XOR rounds in field order, with 0 for each null optional field.
         */
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.id.hashCode();
                h *= 1000003;
                h ^= this.updated_at.hashCode();
                h *= 1000003;
                h ^= ((this.title == null) ? 0 : this.title.hashCode());
                h *= 1000003;
                h ^= this.slug.hashCode();
                h *= 1000003;
                h ^= ((this.description == null) ? 0 : this.description.hashCode());
                h *= 1000003;
                h ^= ((this.thumbnail_attribution == null) ? 0 : this.thumbnail_attribution.hashCode());
                h *= 1000003;
                h ^= ((this.body == null) ? 0 : this.body.hashCode());
                h *= 1000003;
                h ^= ((this.parsed_html == null) ? 0 : this.parsed_html.hashCode());
                h *= 1000003;
                h ^= ((this.public_at == null) ? 0 : this.public_at.hashCode());
                h *= 1000003;
                h ^= ((this.public_url == null) ? 0 : this.public_url.hashCode());
                h *= 1000003;
                h ^= ((this.hero_video == null) ? 0 : this.hero_video.hashCode());
                h *= 1000003;
                h ^= ((this.squareThumbnail == null) ? 0 : this.squareThumbnail.hashCode());
                h *= 1000003;
                h ^= ((this.wideThumbnail == null) ? 0 : this.wideThumbnail.hashCode());
                h *= 1000003;
                h ^= ((this.filmThumbnail == null) ? 0 : this.filmThumbnail.hashCode());
                // authors and html are required, so they are hashed without a null check.
                h *= 1000003;
                h ^= this.authors.hashCode();
                h *= 1000003;
                h ^= this.html.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        /**
         * Holds one mapper for each nested type, including Author.Mapper for the authors list, all
         * reused across calls.
         */
        public static final class Mapper implements ResponseFieldMapper<AsArticle> {
            final Hero_video1.Mapper hero_video1FieldMapper = new Hero_video1.Mapper();

            final SquareThumbnail1.Mapper squareThumbnail1FieldMapper = new SquareThumbnail1.Mapper();

            final WideThumbnail1.Mapper wideThumbnail1FieldMapper = new WideThumbnail1.Mapper();

            final FilmThumbnail1.Mapper filmThumbnail1FieldMapper = new FilmThumbnail1.Mapper();

            /**
             * Maps each authors element, which includes reading its spread AuthorFragment.
             */
            final Author.Mapper authorFieldMapper = new Author.Mapper();

            public Mapper() {
            }

            /**
             * Reads the 15 shared fields in the same order as AsSlugable.Mapper, then authors and
             * html. Nested objects go to the mappers ending in 1, so the result never contains
             * types ending in 2.
             */
            @Override
            public AsArticle map(final ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // id, updated_at and public_at come back from their custom type adapters and must
                // be Strings, as in AsSlugable.Mapper.
                final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
                final String updated_at = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
                final String title = reader.readString($responseFields[3]);
                final String slug = reader.readString($responseFields[4]);
                final String description = reader.readString($responseFields[5]);
                final String thumbnail_attribution = reader.readString($responseFields[6]);
                final String body = reader.readString($responseFields[7]);
                final String parsed_html = reader.readString($responseFields[8]);
                final String public_at = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[9]);
                final String public_url = reader.readString($responseFields[10]);
                final Hero_video1 hero_video = reader.readObject($responseFields[11], new ResponseReader.ObjectReader<Hero_video1>() {
                    @Override
                    public Hero_video1 read(final ResponseReader reader) {
                        return hero_video1FieldMapper.map(reader);
                    }
                });
                final SquareThumbnail1 squareThumbnail = reader.readObject($responseFields[12], new ResponseReader.ObjectReader<SquareThumbnail1>() {
                    @Override
                    public SquareThumbnail1 read(final ResponseReader reader) {
                        return squareThumbnail1FieldMapper.map(reader);
                    }
                });
                final WideThumbnail1 wideThumbnail = reader.readObject($responseFields[13], new ResponseReader.ObjectReader<WideThumbnail1>() {
                    @Override
                    public WideThumbnail1 read(final ResponseReader reader) {
                        return wideThumbnail1FieldMapper.map(reader);
                    }
                });
                final FilmThumbnail1 filmThumbnail = reader.readObject($responseFields[14], new ResponseReader.ObjectReader<FilmThumbnail1>() {
                    @Override
                    public FilmThumbnail1 read(final ResponseReader reader) {
                        return filmThumbnail1FieldMapper.map(reader);
                    }
                });
                // Each authors element is read as an object and mapped by Author.Mapper, which
                // reads its __typename and then the AuthorFragment fields from that same element.
                final List<Author> authors = reader.readList($responseFields[15], new ResponseReader.ListReader<Author>() {
                    @Override
                    public Author read(final ResponseReader.ListItemReader reader) {
                        // The element reader is scoped to one author object, so each Author sees
                        // only its own fields.
                        return reader.readObject(new ResponseReader.ObjectReader<Author>() {
                            @Override
                            public Author read(final ResponseReader reader) {
                                return authorFieldMapper.map(reader);
                            }
                        });
                    }
                });
                // html is read last; if it is absent, the constructor call below fails its null
                // check.
                final String html = reader.readString($responseFields[16]);
                // Argument order follows the table: the 15 shared fields, then authors and html.
                return new AsArticle(__typename, id, updated_at, title, slug, description, thumbnail_attribution, body, parsed_html, public_at, public_url, hero_video, squareThumbnail, wideThumbnail, filmThumbnail, authors, html);
            }
        }
    }

    /**
     * hero_video value inside an AsSlugable; it has the same shape as Hero_video1 but is built
     * from Video_url2 items.
     */
    class Hero_video2 implements Hero_video {
        /**
         * Same four entries as Hero_video1's table, in the same order.
         */
        final static ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forDouble("duration", "duration", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("title", "title", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forList("video_urls", "video_urls", null, true, Collections.<ResponseField.Condition>emptyList())
        };
        @NotNull
        final String __typename;
        @Nullable
        final Double duration;
        @Nullable
        final String title;
        /**
         * Holds Video_url2 items, never Video_url1.
         */
        @Nullable
        final List<Video_url2> video_urls;
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;

        /**
         * Only __typename is checked.
         */
        public Hero_video2(@NotNull final String __typename, @Nullable final Double duration, @Nullable final String title, @Nullable final List<Video_url2> video_urls) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.duration = duration;
            this.title = title;
            this.video_urls = video_urls;
        }

        @NotNull
        public String __typename() {
            return this.__typename;
        }

        @Nullable
        public Double duration() {
            return this.duration;
        }

        @Nullable
        public String title() {
            return this.title;
        }

        @Nullable
        public List<Video_url2> video_urls() {
            return this.video_urls;
        }

        /**
         * Writes three scalars and then the list, with each Video_url2 written as a nested object.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(final ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    writer.writeDouble($responseFields[1], duration);
                    writer.writeString($responseFields[2], title);
                    // Every element must be non-null, because each one is dereferenced for its
                    // marshaller.
                    writer.writeList($responseFields[3], video_urls, new ResponseWriter.ListWriter<Video_url2>() {
                        public void write(final List<? extends Video_url2> items, final ResponseWriter.ListItemWriter listItemWriter) {
                            for (final Video_url2 $item : items) {
                                listItemWriter.writeObject($item.marshaller());
                            }
                        }
                    });
                }
            };
        }

        /**
         * Cached string form, labelled Hero_video2.
         */
        public String toString() {
            if (this.$toString == null) {
                final StringBuilder sb = new StringBuilder("Hero_video2{");
                sb.append("__typename=");
                sb.append(this.__typename);
                sb.append(", ");
                sb.append("duration=");
                sb.append(this.duration);
                sb.append(", ");
                sb.append("title=");
                sb.append(this.title);
                sb.append(", ");
                sb.append("video_urls=");
                sb.append(this.video_urls);
                sb.append("}");
                this.$toString = sb.toString();
            }
            return this.$toString;
        }

        /**
         * Equal only to another Hero_video2; the list is compared in order through List.equals.
         */
        public boolean equals(final Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Hero_video2) {
                final Hero_video2 hero_video2 = (Hero_video2) o;
                return this.__typename.equals(hero_video2.__typename) && ((this.duration == null) ? (hero_video2.duration == null) : this.duration.equals(hero_video2.duration)) && ((this.title == null) ? (hero_video2.title == null) : this.title.equals(hero_video2.title)) && ((this.video_urls == null) ? (hero_video2.video_urls == null) : this.video_urls.equals(hero_video2.video_urls));
            }
            return false;
        }

        /**
         * Four rounds, with 0 for each null field.
         */
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= ((this.duration == null) ? 0 : this.duration.hashCode());
                h *= 1000003;
                h ^= ((this.title == null) ? 0 : this.title.hashCode());
                h *= 1000003;
                h ^= ((this.video_urls == null) ? 0 : this.video_urls.hashCode());
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        /**
         * One Video_url2.Mapper, reused for every element of every list.
         */
        public static final class Mapper implements ResponseFieldMapper<Hero_video2> {
            final Video_url2.Mapper video_url2FieldMapper = new Video_url2.Mapper();

            public Mapper() {
            }

            /**
             * Reads in table order and builds a new Hero_video2.
             */
            @Override
            public Hero_video2 map(final ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final Double duration = reader.readDouble($responseFields[1]);
                final String title = reader.readString($responseFields[2]);
                // One callback per list element; each element is read as a nested object.
                final List<Video_url2> video_urls = reader.readList($responseFields[3], new ResponseReader.ListReader<Video_url2>() {
                    @Override
                    public Video_url2 read(final ResponseReader.ListItemReader reader) {
                        return reader.readObject(new ResponseReader.ObjectReader<Video_url2>() {
                            @Override
                            public Video_url2 read(final ResponseReader reader) {
                                return video_url2FieldMapper.map(reader);
                            }
                        });
                    }
                });
                return new Hero_video2(__typename, duration, title, video_urls);
            }
        }
    }

    /**
     * One entry of Hero_video2.video_urls, with the same fields as Video_url1.
     */
    class Video_url2 implements Video_url {
        /**
         * Three string entries; only __typename is required.
         */
        final static ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("url", "url", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("mime", "mime", null, true, Collections.<ResponseField.Condition>emptyList())
        };
        @NotNull
        final String __typename;
        @Nullable
        final String url;
        @Nullable
        final String mime;
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;

        /**
         * url and mime may be null.
         */
        public Video_url2(@NotNull final String __typename, @Nullable final String url, @Nullable final String mime) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.url = url;
            this.mime = mime;
        }

        @NotNull
        public String __typename() {
            return this.__typename;
        }

        @Nullable
        public String url() {
            return this.url;
        }

        @Nullable
        public String mime() {
            return this.mime;
        }

        /**
         * Writes the three strings in table order.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(final ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    writer.writeString($responseFields[1], url);
                    writer.writeString($responseFields[2], mime);
                }
            };
        }

        /**
         * Cached string form, labelled Video_url2.
         */
        public String toString() {
            if (this.$toString == null) {
                final StringBuilder sb = new StringBuilder("Video_url2{");
                sb.append("__typename=");
                sb.append(this.__typename);
                sb.append(", ");
                sb.append("url=");
                sb.append(this.url);
                sb.append(", ");
                sb.append("mime=");
                sb.append(this.mime);
                sb.append("}");
                this.$toString = sb.toString();
            }
            return this.$toString;
        }

        /**
         * Matches only another Video_url2 with the same three values.
         */
        public boolean equals(final Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Video_url2) {
                final Video_url2 video_url2 = (Video_url2) o;
                return this.__typename.equals(video_url2.__typename) && ((this.url == null) ? (video_url2.url == null) : this.url.equals(video_url2.url)) && ((this.mime == null) ? (video_url2.mime == null) : this.mime.equals(video_url2.mime));
            }
            return false;
        }

        /**
         * Three multiply-and-XOR rounds, then cached.
         */
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= ((this.url == null) ? 0 : this.url.hashCode());
                h *= 1000003;
                h ^= ((this.mime == null) ? 0 : this.mime.hashCode());
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        /**
         * Has no fields; it reads three strings and returns a new object.
         */
        public static final class Mapper implements ResponseFieldMapper<Video_url2> {
            public Mapper() {
            }

            @Override
            public Video_url2 map(final ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final String url = reader.readString($responseFields[1]);
                final String mime = reader.readString($responseFields[2]);
                return new Video_url2(__typename, url, mime);
            }
        }
    }

    /**
     * SQUARE thumbnail result inside an AsSlugable; the same two fields as SquareThumbnail1.
     */
    class SquareThumbnail2 implements SquareThumbnail {
        /**
         * __typename is required and small is nullable.
         */
        final static ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("small", "small", null, true, Collections.<ResponseField.Condition>emptyList())
        };
        @NotNull
        final String __typename;
        @Nullable
        final String small;
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;

        /**
         * Only __typename is checked.
         */
        public SquareThumbnail2(@NotNull final String __typename, @Nullable final String small) {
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
                public void marshal(final ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    writer.writeString($responseFields[1], small);
                }
            };
        }

        /**
         * Cached string form, labelled SquareThumbnail2.
         */
        public String toString() {
            if (this.$toString == null) {
                final StringBuilder sb = new StringBuilder("SquareThumbnail2{");
                sb.append("__typename=");
                sb.append(this.__typename);
                sb.append(", ");
                sb.append("small=");
                sb.append(this.small);
                sb.append("}");
                this.$toString = sb.toString();
            }
            return this.$toString;
        }

        /**
         * Equal only to another SquareThumbnail2.
         */
        public boolean equals(final Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof SquareThumbnail2) {
                final SquareThumbnail2 squareThumbnail2 = (SquareThumbnail2) o;
                return this.__typename.equals(squareThumbnail2.__typename) && ((this.small == null) ? (squareThumbnail2.small == null) : this.small.equals(squareThumbnail2.small));
            }
            return false;
        }

        /**
         * Two rounds: the typename hash, then small or 0.
         */
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= ((this.small == null) ? 0 : this.small.hashCode());
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        /**
         * Reads the two strings and builds the object.
         */
        public static final class Mapper implements ResponseFieldMapper<SquareThumbnail2> {
            public Mapper() {
            }

            @Override
            public SquareThumbnail2 map(final ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final String small = reader.readString($responseFields[1]);
                return new SquareThumbnail2(__typename, small);
            }
        }
    }

    /**
     * HD thumbnail result inside an AsSlugable.
     */
    class WideThumbnail2 implements WideThumbnail {
        final static ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("small", "small", null, true, Collections.<ResponseField.Condition>emptyList())
        };
        @NotNull
        final String __typename;
        @Nullable
        final String small;
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;

        /**
         * small may be null.
         */
        public WideThumbnail2(@NotNull final String __typename, @Nullable final String small) {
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
                public void marshal(final ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    writer.writeString($responseFields[1], small);
                }
            };
        }

        public String toString() {
            if (this.$toString == null) {
                final StringBuilder sb = new StringBuilder("WideThumbnail2{");
                sb.append("__typename=");
                sb.append(this.__typename);
                sb.append(", ");
                sb.append("small=");
                sb.append(this.small);
                sb.append("}");
                this.$toString = sb.toString();
            }
            return this.$toString;
        }

        /**
         * Equal only to another WideThumbnail2.
         */
        public boolean equals(final Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof WideThumbnail2) {
                final WideThumbnail2 wideThumbnail2 = (WideThumbnail2) o;
                return this.__typename.equals(wideThumbnail2.__typename) && ((this.small == null) ? (wideThumbnail2.small == null) : this.small.equals(wideThumbnail2.small));
            }
            return false;
        }

        /**
         * Two multiply-and-XOR rounds.
         */
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= ((this.small == null) ? 0 : this.small.hashCode());
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        /**
         * Reads __typename and small, then builds the object.
         */
        public static final class Mapper implements ResponseFieldMapper<WideThumbnail2> {
            public Mapper() {
            }

            @Override
            public WideThumbnail2 map(final ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final String small = reader.readString($responseFields[1]);
                return new WideThumbnail2(__typename, small);
            }
        }
    }

    /**
     * FILM thumbnail result inside an AsSlugable.
     */
    class FilmThumbnail2 implements FilmThumbnail {
        final static ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("small", "small", null, true, Collections.<ResponseField.Condition>emptyList())
        };
        @NotNull
        final String __typename;
        @Nullable
        final String small;
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;

        /**
         * Only __typename is required.
         */
        public FilmThumbnail2(@NotNull final String __typename, @Nullable final String small) {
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
                public void marshal(final ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    writer.writeString($responseFields[1], small);
                }
            };
        }

        public String toString() {
            if (this.$toString == null) {
                final StringBuilder sb = new StringBuilder("FilmThumbnail2{");
                sb.append("__typename=");
                sb.append(this.__typename);
                sb.append(", ");
                sb.append("small=");
                sb.append(this.small);
                sb.append("}");
                this.$toString = sb.toString();
            }
            return this.$toString;
        }

        /**
         * Equal only to another FilmThumbnail2.
         */
        public boolean equals(final Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof FilmThumbnail2) {
                final FilmThumbnail2 filmThumbnail2 = (FilmThumbnail2) o;
                return this.__typename.equals(filmThumbnail2.__typename) && ((this.small == null) ? (filmThumbnail2.small == null) : this.small.equals(filmThumbnail2.small));
            }
            return false;
        }

        /**
         * Two rounds, with 0 for a null small.
         */
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= ((this.small == null) ? 0 : this.small.hashCode());
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        /**
         * Reads the two strings and builds the object.
         */
        public static final class Mapper implements ResponseFieldMapper<FilmThumbnail2> {
            public Mapper() {
            }

            @Override
            public FilmThumbnail2 map(final ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final String small = reader.readString($responseFields[1]);
                return new FilmThumbnail2(__typename, small);
            }
        }
    }

    /**
     * One element of AsArticle.authors. It keeps only __typename directly; all other author data
     * lives in the AuthorFragment held by its Fragments wrapper, read from the same response
     * object.
     */
    class Author {
        /**
         * Entry 0 supplies __typename for both map and marshaller.
         */
        final static ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
        };
        /**
         * Required; the constructor rejects null.
         */
        @NotNull
        final String __typename;
        /**
         * Required wrapper around the AuthorFragment data, reached through fragments().
         */
        @NotNull
        private final Fragments fragments;
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;

        /**
         * Both arguments are required, so an author whose fragment could not be read fails here.
         */
        public Author(@NotNull final String __typename, @NotNull final Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        @NotNull
        public String __typename() {
            return this.__typename;
        }

        /**
         * Callers reach the author's own fields through this wrapper, then authorFragment().
         */
        @NotNull
        public Fragments fragments() {
            return this.fragments;
        }

        /**
         * Writes __typename and then lets the wrapper write its fields into the same object rather
         * than into a nested one, mirroring how map reads them.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(final ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    // Calls marshal directly with the same writer, which is what keeps the
                    // fragment's fields at this object's level.
                    Author.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        public String toString() {
            if (this.$toString == null) {
                final StringBuilder sb = new StringBuilder("Author{");
                sb.append("__typename=");
                sb.append(this.__typename);
                sb.append(", ");
                sb.append("fragments=");
                sb.append(this.fragments);
                sb.append("}");
                this.$toString = sb.toString();
            }
            return this.$toString;
        }

        /**
         * Equal when the typename and the wrapped AuthorFragment are equal; the fragment's
         * equality is decided by AuthorFragment's own equals.
         */
        public boolean equals(final Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Author) {
                final Author author = (Author) o;
                return this.__typename.equals(author.__typename) && this.fragments.equals(author.fragments);
            }
            return false;
        }

        /**
         * Two rounds: the typename hash, then the wrapper's hash.
         */
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.fragments.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        /**
         * One Fragments.Mapper, created with this Mapper and reused.
         */
        public static final class Mapper implements ResponseFieldMapper<Author> {
            final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

            public Mapper() {
            }

            /**
             * Reads __typename and then passes the same reader, not a nested one, to
             * Fragments.Mapper, because the spread's fields sit at the author object's own level.
             */
            @Override
            public Author map(final ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // No readObject is used here; the fragment shares the author object with
                // __typename.
                final Fragments fragments = this.fragmentsFieldMapper.map(reader);
                return new Author(__typename, fragments);
            }
        }

        /**
         * Groups the named fragments spread into an author selection; only AuthorFragment is
         * spread here.
         */
        public static class Fragments {
            /**
             * Kept non-null by the constructor check.
             */
            final AuthorFragment authorFragment;
            private transient volatile String $toString;
            private transient volatile int $hashCode;
            private transient volatile boolean $hashCodeMemoized;

            /**
             * Rejects a null fragment, so every Fragments holds real AuthorFragment data.
             */
            public Fragments(@NotNull final AuthorFragment authorFragment) {
                this.authorFragment = Utils.checkNotNull(authorFragment, "authorFragment == null");
            }

            @NotNull
            public AuthorFragment authorFragment() {
                return this.authorFragment;
            }

            /**
             * writeFragment merges the AuthorFragment's fields into the object being written
             * instead of adding a named field.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    public void marshal(final ResponseWriter writer) {
                        // Delegates all field writing to AuthorFragment's own marshaller.
                        writer.writeFragment(Fragments.this.authorFragment.marshaller());
                    }
                };
            }

            /**
             * Cached string form that embeds the fragment's own toString.
             */
            public String toString() {
                if (this.$toString == null) {
                    final StringBuilder sb = new StringBuilder("Fragments{");
                    sb.append("authorFragment=");
                    sb.append(this.authorFragment);
                    sb.append("}");
                    this.$toString = sb.toString();
                }
                return this.$toString;
            }

            /**
             * Equal when the wrapped fragments are equal.
             */
            public boolean equals(final Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof Fragments) {
                    final Fragments fragments = (Fragments) o;
                    return this.authorFragment.equals(fragments.authorFragment);
                }
                return false;
            }

            /**
             * One round: 1 * 1000003, then XOR the fragment's hash.
             */
            public int hashCode() {
                if (!this.$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    h ^= this.authorFragment.hashCode();
                    this.$hashCode = h;
                    this.$hashCodeMemoized = true;
                }
                return this.$hashCode;
            }

            /**
             * Reads the spread fragment from the reader it is given, which is the author object's
             * reader.
             */
            public static final class Mapper implements ResponseFieldMapper<Fragments> {
                /**
                 * Fragment entry keyed on __typename with an empty condition list, so this entry
                 * does not restrict the spread to any typename.
                 */
                final static ResponseField[] $responseFields = {
                        ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
                };
                /**
                 * Maps the AuthorFragment fields; created once and reused.
                 */
                final AuthorFragment.Mapper authorFragmentFieldMapper = new AuthorFragment.Mapper();

                public Mapper() {
                }

                /**
                 * readFragment hands the reader to the callback. The AuthorFragment it returns
                 * must be non-null, because the Fragments constructor rejects null.
                 */
                @Override
                public Fragments map(final ResponseReader reader) {
                    final AuthorFragment authorFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<AuthorFragment>() {
                        @Override
                        public AuthorFragment read(final ResponseReader reader) {
                            return authorFragmentFieldMapper.map(reader);
                        }
                    });
                    // A null result from readFragment fails here on the constructor's check.
                    return new Fragments(authorFragment);
                }
            }
        }
    }
}
