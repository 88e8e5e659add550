// Stand-in for comScore's com.comscore.PublisherConfiguration (com.comscore:android-analytics),
// whose streaming part is native Android-only code; the whole com.comscore package is a stand-in here.
package com.comscore;

public class PublisherConfiguration extends ClientConfiguration {
    private PublisherConfiguration() {
    }

    public static class Builder {
        public Builder publisherId(String publisherId) {
            return this;
        }

        public PublisherConfiguration build() {
            return new PublisherConfiguration();
        }
    }
}
