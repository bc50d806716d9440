// Stand-in for the Google Mobile Ads SDK: the ad service is not rebuilt.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.function.IntConsumer;

public class AdRequest {
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }

    /** Answers a load later on the main looper: a fill when the device has an active network connection, else a network error. */
    public void answer(Context context, Runnable fill, IntConsumer fail) {
        new Handler(Looper.getMainLooper()).post(() -> {
            NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (network != null && network.isConnected()) {
                fill.run();
            } else {
                fail.accept(ERROR_CODE_NETWORK_ERROR);
            }
        });
    }
}
