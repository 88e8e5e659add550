/*
 * Models one page of a GraphQL connection result as immutable value objects that follow
 * FRAGMENT_DEFINITION: a required pageInfo object and an optional list of edges, each edge with an
 * optional node. Mapper.map reads the top-level fields through a ResponseReader in $responseFields
 * order. It hands pageInfo to PageInfo.Mapper and each list item to Edge.Mapper, which in turn
 * uses Node.Mapper. marshaller() walks the same tree the other way into a ResponseWriter. PageInfo
 * and Node hold only __typename plus a Fragments wrapper, which reads and writes the spread
 * MediaPageInfoFragment or MediaFragment on that same response object.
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
import java.util.List;

public class MediasWithHitCountFragment implements GraphqlFragment {
    /**
     * GraphQL source of the selections this class models. Its top-level fields match
     * $responseFields entry for entry, so adding or removing a selection here also means changing
     * that array, the constructor, Mapper.map and marshaller().
     */
    public static final String FRAGMENT_DEFINITION = "fragment MediasWithHitCountFragment on SlugableInterfaceWithHitCountConnection {\n"
            + "  __typename\n"
            + "  pageInfo {\n"
            + "    __typename\n"
            + "    ...MediaPageInfoFragment\n"
            + "  }\n"
            + "  edges {\n"
            + "    __typename\n"
            + "    node {\n"
            + "      __typename\n"
            + "      ...MediaFragment\n"
            + "    }\n"
            + "  }\n"
            + "}";

    /**
     * Entries are addressed by position: 0 is __typename, 1 is pageInfo and 2 is edges. Mapper.map
     * and marshaller() both use these indexes, so reordering the array swaps which value is read
     * or written. The fourth argument marks edges alone as optional, matching the null allowed for
     * it in the constructor, equals and hashCode.
     */
    static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("pageInfo", "pageInfo", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forList("edges", "edges", null, true, Collections.<ResponseField.Condition>emptyList())};

    final String __typename;

    final PageInfo pageInfo;

    final List<Edge> edges;

    /**
     * Holds the string built by the first toString call, which later calls return unchanged.
     * transient keeps it out of Java serialization, and volatile makes a stored value visible to
     * other threads.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * Set to true only after $hashCode has been written. Because both fields are volatile, a
     * thread that reads true here also sees the stored hash.
     */
    private transient volatile boolean $hashCodeMemoized;

    /**
     * __typename and pageInfo must not be null and fail Utils.checkNotNull otherwise. edges is
     * stored as given, so a null list from an absent optional field is kept as null.
     */
    public MediasWithHitCountFragment(String __typename, PageInfo pageInfo, List<Edge> edges) {
        this.__typename = Utils.checkNotNull(__typename, "__typename == null");
        this.pageInfo = Utils.checkNotNull(pageInfo, "pageInfo == null");
        this.edges = edges;
    }

    public String __typename() {
        return this.__typename;
    }

    public PageInfo pageInfo() {
        return this.pageInfo;
    }

    public List<Edge> edges() {
        return this.edges;
    }

    /**
     * Returns a marshaller that writes __typename, pageInfo and edges in $responseFields order.
     * pageInfo and every edge supply their own marshallers, so the whole tree is written by
     * nesting rather than by this method alone.
     */
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            public void marshal(ResponseWriter writer) {
                writer.writeString(MediasWithHitCountFragment.$responseFields[0], MediasWithHitCountFragment.this.__typename);
                writer.writeObject(MediasWithHitCountFragment.$responseFields[1], MediasWithHitCountFragment.this.pageInfo.marshaller());
                writer.writeList(MediasWithHitCountFragment.$responseFields[2], MediasWithHitCountFragment.this.edges, new ResponseWriter.ListWriter<Edge>() {
                    public void write(List<? extends Edge> items, ResponseWriter.ListItemWriter listItemWriter) {
                        // Each edge is written as one list item, in list order, through its own
                        // marshaller.
                        for (Edge $item : items)
                            listItemWriter.writeObject($item.marshaller());
                    }
                });
            }
        };
    }

    public String toString() {
        // Built on the first call from the three fields; nested objects are rendered by their own
        // toString.
        if (this.$toString == null)
            this.$toString = "MediasWithHitCountFragment{__typename=" + this.__typename + ", "
                    + "pageInfo=" + this.pageInfo + ", "
                    + "edges=" + this.edges + "}";
        return this.$toString;
    }

    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (o instanceof MediasWithHitCountFragment) {
            MediasWithHitCountFragment that = (MediasWithHitCountFragment)o;
            // The required fields are dereferenced directly because the constructor refused null
            // for them. edges is compared null-safely, so two fragments with null edges are equal.
            return (this.__typename.equals(that.__typename) && this.pageInfo.equals(that.pageInfo) && ((this.edges == null) ? (that.edges == null) : this.edges.equals(that.edges)));
        }
        return false;
    }

    public int hashCode() {
        // Computes ((1*1000003 ^ h(__typename))*1000003 ^ h(pageInfo))*1000003 ^ h(edges), letting
        // int overflow wrap. For example, h starts at 1 and becomes 1000003 after the first
        // multiply, then is XORed with the __typename hash before the next multiply.
        if (!this.$hashCodeMemoized) {
            int h = 1;
            h *= 1000003;
            h ^= this.__typename.hashCode();
            h *= 1000003;
            h ^= this.pageInfo.hashCode();
            h *= 1000003;
            // A null edges list contributes 0, consistent with equals treating two null lists as
            // equal.
            h ^= (this.edges == null) ? 0 : this.edges.hashCode();
            this.$hashCode = h;
            this.$hashCodeMemoized = true;
        }
        return this.$hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<MediasWithHitCountFragment> {
        /**
         * The child mappers are created once per Mapper and reused for every object and list item
         * it maps.
         */
        final MediasWithHitCountFragment.PageInfo.Mapper pageInfoFieldMapper = new MediasWithHitCountFragment.PageInfo.Mapper();

        final MediasWithHitCountFragment.Edge.Mapper edgeFieldMapper = new MediasWithHitCountFragment.Edge.Mapper();

        public MediasWithHitCountFragment map(ResponseReader reader) {
            // __typename is read first, then pageInfo through readObject, whose ObjectReader maps
            // the nested object with PageInfo.Mapper.
            final String __typename = reader.readString(MediasWithHitCountFragment.$responseFields[0]);
            final MediasWithHitCountFragment.PageInfo pageInfo = reader.readObject(MediasWithHitCountFragment.$responseFields[1], new ResponseReader.ObjectReader<MediasWithHitCountFragment.PageInfo>() {
                public MediasWithHitCountFragment.PageInfo read(ResponseReader reader) {
                    return MediasWithHitCountFragment.Mapper.this.pageInfoFieldMapper.map(reader);
                }
            });
            // Each list item is read as an object and mapped by Edge.Mapper. The list itself may
            // come back null because the edges field is optional.
            final List<MediasWithHitCountFragment.Edge> edges = reader.readList(MediasWithHitCountFragment.$responseFields[2], new ResponseReader.ListReader<MediasWithHitCountFragment.Edge>() {
                public MediasWithHitCountFragment.Edge read(ResponseReader.ListItemReader listItemReader) {
                    return listItemReader.readObject(new ResponseReader.ObjectReader<MediasWithHitCountFragment.Edge>() {
                        public MediasWithHitCountFragment.Edge read(ResponseReader reader) {
                            return MediasWithHitCountFragment.Mapper.this.edgeFieldMapper.map(reader);
                        }
                    });
                }
            });
            // A null __typename or pageInfo from the reader fails the constructor's checks here.
            return new MediasWithHitCountFragment(__typename, pageInfo, edges);
        }
    }

    /**
     * Page-info object of the connection; apart from __typename it holds only the spread
     * MediaPageInfoFragment, kept in Fragments.
     */
    public static class PageInfo {
        static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())};

        final String __typename;

        private final Fragments fragments;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Both arguments are required; a null fails Utils.checkNotNull.
         */
        public PageInfo(String __typename, Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public String __typename() {
            return this.__typename;
        }

        public Fragments fragments() {
            return this.fragments;
        }

        /**
         * Writes __typename, then runs the Fragments marshaller on the same writer. The spread
         * fragment's fields therefore land on this object rather than under a separate key.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(MediasWithHitCountFragment.PageInfo.$responseFields[0], MediasWithHitCountFragment.PageInfo.this.__typename);
                    MediasWithHitCountFragment.PageInfo.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        public String toString() {
            if (this.$toString == null)
                this.$toString = "PageInfo{__typename=" + this.__typename + ", "
                        + "fragments=" + this.fragments + "}";
            return this.$toString;
        }

        public boolean equals(Object o) {
            if (o == this)
                return true;
            if (o instanceof PageInfo) {
                PageInfo that = (PageInfo)o;
                return (this.__typename.equals(that.__typename) && this.fragments.equals(that.fragments));
            }
            return false;
        }

        /**
         * Same multiply-and-XOR scheme as the outer hashCode, over __typename and fragments.
         * Neither can be null, so no zero stands in for a missing value.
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

        public static final class Mapper implements ResponseFieldMapper<PageInfo> {
            final MediasWithHitCountFragment.PageInfo.Fragments.Mapper fragmentsFieldMapper = new MediasWithHitCountFragment.PageInfo.Fragments.Mapper();

            public MediasWithHitCountFragment.PageInfo map(ResponseReader reader) {
                final String __typename = reader.readString(MediasWithHitCountFragment.PageInfo.$responseFields[0]);
                // fragments is mapped from the same reader that produced __typename, not from a
                // nested object, because the spread fields sit on the pageInfo object itself.
                final MediasWithHitCountFragment.PageInfo.Fragments fragments = this.fragmentsFieldMapper.map(reader);
                return new MediasWithHitCountFragment.PageInfo(__typename, fragments);
            }
        }

        /**
         * Wrapper for the spread MediaPageInfoFragment; equals, hashCode and toString depend on
         * that one value alone.
         */
        public static class Fragments {
            final MediaPageInfoFragment mediaPageInfoFragment;

            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

            public Fragments(MediaPageInfoFragment mediaPageInfoFragment) {
                this.mediaPageInfoFragment = Utils.checkNotNull(mediaPageInfoFragment, "mediaPageInfoFragment == null");
            }

            public MediaPageInfoFragment mediaPageInfoFragment() {
                return this.mediaPageInfoFragment;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    public void marshal(ResponseWriter writer) {
                        // writeFragment passes the fragment's own marshaller to the current
                        // writer, which merges the fragment's fields into the enclosing pageInfo
                        // object.
                        writer.writeFragment(MediasWithHitCountFragment.PageInfo.Fragments.this.mediaPageInfoFragment.marshaller());
                    }
                };
            }

            public String toString() {
                if (this.$toString == null)
                    this.$toString = "Fragments{mediaPageInfoFragment=" + this.mediaPageInfoFragment + "}";
                return this.$toString;
            }

            public boolean equals(Object o) {
                if (o == this)
                    return true;
                if (o instanceof Fragments) {
                    Fragments that = (Fragments)o;
                    return this.mediaPageInfoFragment.equals(that.mediaPageInfoFragment);
                }
                return false;
            }

            public int hashCode() {
                // Yields 1000003 ^ h(fragment); for example, a fragment hash of 0 gives 1000003.
                if (!this.$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    h ^= this.mediaPageInfoFragment.hashCode();
                    this.$hashCode = h;
                    this.$hashCodeMemoized = true;
                }
                return this.$hashCode;
            }

            public static final class Mapper implements ResponseFieldMapper<Fragments> {
                /**
                 * Single fragment descriptor handed to readFragment, with an empty condition list.
                 */
                static final ResponseField[] $responseFields = {ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())};

                final MediaPageInfoFragment.Mapper mediaPageInfoFragmentFieldMapper = new MediaPageInfoFragment.Mapper();

                public MediasWithHitCountFragment.PageInfo.Fragments map(ResponseReader reader) {
                    // The ObjectReader builds MediaPageInfoFragment from the reader it is given.
                    // The constructor rejects null, so a null result from readFragment fails on
                    // the next line.
                    final MediaPageInfoFragment mediaPageInfoFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<MediaPageInfoFragment>() {
                        public MediaPageInfoFragment read(ResponseReader reader) {
                            return MediasWithHitCountFragment.PageInfo.Fragments.Mapper.this.mediaPageInfoFragmentFieldMapper.map(reader);
                        }
                    });
                    return new MediasWithHitCountFragment.PageInfo.Fragments(mediaPageInfoFragment);
                }
            }
        }
    }

    /**
     * One edge of the connection: a required __typename and an optional node.
     */
    public static class Edge {
        /**
         * node is marked optional, which is why the constructor, marshaller, equals and hashCode
         * all accept it being null.
         */
        static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("node", "node", null, true, Collections.<ResponseField.Condition>emptyList())};

        final String __typename;

        final Node node;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Only __typename is checked; node is stored as given and may be null.
         */
        public Edge(String __typename, Node node) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.node = node;
        }

        public String __typename() {
            return this.__typename;
        }

        public Node node() {
            return this.node;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(MediasWithHitCountFragment.Edge.$responseFields[0], MediasWithHitCountFragment.Edge.this.__typename);
                    // A null node is written as a null object instead of being dereferenced.
                    writer.writeObject(MediasWithHitCountFragment.Edge.$responseFields[1], (MediasWithHitCountFragment.Edge.this.node != null) ? MediasWithHitCountFragment.Edge.this.node.marshaller() : null);
                }
            };
        }

        public String toString() {
            if (this.$toString == null)
                this.$toString = "Edge{__typename=" + this.__typename + ", "
                        + "node=" + this.node + "}";
            return this.$toString;
        }

        public boolean equals(Object o) {
            if (o == this)
                return true;
            if (o instanceof Edge) {
                Edge that = (Edge)o;
                // node is compared null-safely, so two edges whose nodes are both null are equal
                // when their __typename values match.
                return (this.__typename.equals(that.__typename) && ((this.node == null) ? (that.node == null) : this.node.equals(that.node)));
            }
            return false;
        }

        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                // A null node contributes 0 to the hash.
                h ^= (this.node == null) ? 0 : this.node.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<Edge> {
            final MediasWithHitCountFragment.Node.Mapper nodeFieldMapper = new MediasWithHitCountFragment.Node.Mapper();

            public MediasWithHitCountFragment.Edge map(ResponseReader reader) {
                final String __typename = reader.readString(MediasWithHitCountFragment.Edge.$responseFields[0]);
                // node is read as a nested object and mapped by Node.Mapper; the result may be
                // null.
                final MediasWithHitCountFragment.Node node = reader.readObject(MediasWithHitCountFragment.Edge.$responseFields[1], new ResponseReader.ObjectReader<MediasWithHitCountFragment.Node>() {
                    public MediasWithHitCountFragment.Node read(ResponseReader reader) {
                        return MediasWithHitCountFragment.Edge.Mapper.this.nodeFieldMapper.map(reader);
                    }
                });
                return new MediasWithHitCountFragment.Edge(__typename, node);
            }
        }
    }

    /**
     * Item inside an edge; apart from __typename it holds only the spread MediaFragment, kept in
     * Fragments.
     */
    public static class Node {
        static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())};

        final String __typename;

        private final Fragments fragments;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Both arguments are required; a null fails Utils.checkNotNull.
         */
        public Node(String __typename, Fragments fragments) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public String __typename() {
            return this.__typename;
        }

        public Fragments fragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(MediasWithHitCountFragment.Node.$responseFields[0], MediasWithHitCountFragment.Node.this.__typename);
                    // The fragment marshaller shares this writer, so MediaFragment's fields are
                    // written inline on the node object.
                    MediasWithHitCountFragment.Node.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        public String toString() {
            if (this.$toString == null)
                this.$toString = "Node{__typename=" + this.__typename + ", "
                        + "fragments=" + this.fragments + "}";
            return this.$toString;
        }

        public boolean equals(Object o) {
            if (o == this)
                return true;
            if (o instanceof Node) {
                Node that = (Node)o;
                return (this.__typename.equals(that.__typename) && this.fragments.equals(that.fragments));
            }
            return false;
        }

        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                // fragments is never null, so its hash is used directly without a zero substitute.
                h ^= this.fragments.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<Node> {
            final MediasWithHitCountFragment.Node.Fragments.Mapper fragmentsFieldMapper = new MediasWithHitCountFragment.Node.Fragments.Mapper();

            public MediasWithHitCountFragment.Node map(ResponseReader reader) {
                final String __typename = reader.readString(MediasWithHitCountFragment.Node.$responseFields[0]);
                // fragments is mapped from the same reader as __typename because MediaFragment's
                // fields sit on the node object itself.
                final MediasWithHitCountFragment.Node.Fragments fragments = this.fragmentsFieldMapper.map(reader);
                return new MediasWithHitCountFragment.Node(__typename, fragments);
            }
        }

        /**
         * Wrapper for the spread MediaFragment; equals, hashCode and toString depend on that one
         * value alone.
         */
        public static class Fragments {
            final MediaFragment mediaFragment;

            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

            public Fragments(MediaFragment mediaFragment) {
                this.mediaFragment = Utils.checkNotNull(mediaFragment, "mediaFragment == null");
            }

            public MediaFragment mediaFragment() {
                return this.mediaFragment;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    public void marshal(ResponseWriter writer) {
                        // Hands MediaFragment's marshaller to the current writer, merging its
                        // fields into the node object.
                        writer.writeFragment(MediasWithHitCountFragment.Node.Fragments.this.mediaFragment.marshaller());
                    }
                };
            }

            public String toString() {
                if (this.$toString == null)
                    this.$toString = "Fragments{mediaFragment=" + this.mediaFragment + "}";
                return this.$toString;
            }

            public boolean equals(Object o) {
                if (o == this)
                    return true;
                if (o instanceof Fragments) {
                    Fragments that = (Fragments)o;
                    return this.mediaFragment.equals(that.mediaFragment);
                }
                return false;
            }

            public int hashCode() {
                // Yields 1000003 ^ h(mediaFragment); for example, a fragment hash of 0 gives
                // 1000003.
                if (!this.$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    h ^= this.mediaFragment.hashCode();
                    this.$hashCode = h;
                    this.$hashCodeMemoized = true;
                }
                return this.$hashCode;
            }

            public static final class Mapper implements ResponseFieldMapper<Fragments> {
                static final ResponseField[] $responseFields = {ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())};

                final MediaFragment.Mapper mediaFragmentFieldMapper = new MediaFragment.Mapper();

                public MediasWithHitCountFragment.Node.Fragments map(ResponseReader reader) {
                    // The ObjectReader builds MediaFragment from the reader it is given. Because
                    // the constructor rejects null, a null result from readFragment fails on the
                    // next line.
                    final MediaFragment mediaFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<MediaFragment>() {
                        public MediaFragment read(ResponseReader reader) {
                            return MediasWithHitCountFragment.Node.Fragments.Mapper.this.mediaFragmentFieldMapper.map(reader);
                        }
                    });
                    return new MediasWithHitCountFragment.Node.Fragments(mediaFragment);
                }
            }
        }
    }
}
