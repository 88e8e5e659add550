// Stand-in for comScore's com.comscore.Configuration (com.comscore:android-analytics), whose
// streaming part is native Android-only code; the whole com.comscore package is a stand-in here.
package com.comscore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Configuration {
    private final List<ClientConfiguration> clients = new ArrayList<>();

    Configuration() {
    }

    public synchronized void addClient(ClientConfiguration client) {
        clients.add(client);
    }
}
