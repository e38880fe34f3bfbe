/*
 * Starts the guard bootstrap when the class loads, sets up auth preferences and then the license
 * API client in onCreate after the superclass's own setup, and reads accounts through a new
 * SecurityService built on this object.
 */
package it.telvoro.id;

import android.util.Log;

import prefs.AuthPrefs;

import it.telvoro.id.business.model.Account;
import it.telvoro.id.business.network.LicenseApiClient;
import it.telvoro.id.business.security.SdkException;
import it.telvoro.id.business.security.SecurityService;

import java.util.Collections;
import java.util.List;

import velp.GuardBootstrap;
import velp.StringLookup;
import velp.InitCallback;

public class IdApplication extends InitCallback {
    static {
        GuardBootstrap.ensureStarted();
    }

    public List<Account> fetchAccounts() {
        try {
            return new SecurityService(this).listAccounts();
        } catch (SdkException e) {
            String s = StringLookup.lookup(4241) + e.getMessage();
            Log.d(StringLookup.lookup(4242), s);
        }
        // Reached only after an SdkException has been logged; the list returned here is immutable.
        return Collections.emptyList();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AuthPrefs.initialize(this);
        LicenseApiClient.init(this);
    }
}
