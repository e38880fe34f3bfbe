/*
 * Reports whether the device currently has a connected active network.
 */
package it.telvoro.id.business.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;

import velp.StringLookup;

public class NetworkUtils {

    private NetworkUtils() {
    }

    public static boolean isNetworkAvailable(@NonNull Context context) {
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringLookup.get(2892));
        final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A null from getActiveNetworkInfo, meaning no default network, counts as unavailable, and
        // so does a network that exists but is not connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

}
