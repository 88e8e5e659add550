// Stand-in for comScore's com.comscore.PublisherConfiguration (com.comscore:android-analytics),
// whose streaming part is native Android-only code; the whole com.comscore package is a stand-in here.
package com.comscore;

public class PublisherConfiguration extends ClientConfiguration {
    private final String publisherId;

    private PublisherConfiguration(String publisherId) {
        this.publisherId = publisherId;
    }

    public String getPublisherId() {
        return publisherId;
    }

    public static class Builder {
        private String publisherId;

        public Builder publisherId(String publisherId) {
            this.publisherId = publisherId;
            return this;
        }

        public PublisherConfiguration build() {
            return new PublisherConfiguration(publisherId);
        }
    }
}
