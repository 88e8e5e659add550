// Stand-in for comScore's com.comscore.streaming.ContentMetadata (com.comscore:android-analytics),
// whose streaming part is native Android-only code; the whole com.comscore package is a stand-in here.
package com.comscore.streaming;

public class ContentMetadata {
    private final String programTitle;
    private final int mediaType;
    private final long length;

    private ContentMetadata(Builder builder) {
        programTitle = builder.programTitle;
        mediaType = builder.mediaType;
        length = builder.length;
    }

    public String getProgramTitle() {
        return programTitle;
    }

    /** The content type, e.g. 111 (short-form on demand) or 113 (live). */
    public int getMediaType() {
        return mediaType;
    }

    /** Milliseconds. */
    public long getLength() {
        return length;
    }

    public static class Builder {
        private String programTitle;
        private int mediaType;
        private long length;

        public Builder programTitle(String programTitle) {
            this.programTitle = programTitle;
            return this;
        }

        public Builder mediaType(int mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public Builder length(long length) {
            this.length = length;
            return this;
        }

        public ContentMetadata build() {
            return new ContentMetadata(this);
        }
    }
}
