// Stand-in for comScore's com.comscore.Configuration (com.comscore:android-analytics), whose
// streaming part is native Android-only code; the whole com.comscore package is a stand-in here.
package com.comscore;

public class Configuration {
    Configuration() {
    }

    public synchronized void addClient(ClientConfiguration client) {
    }
}
