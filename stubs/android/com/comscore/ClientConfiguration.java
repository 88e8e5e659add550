// Stand-in for comScore's com.comscore.ClientConfiguration (com.comscore:android-analytics), whose
// streaming part is native Android-only code; the whole com.comscore package is a stand-in here.
package com.comscore;

public class ClientConfiguration {
    ClientConfiguration() {
    }
}
