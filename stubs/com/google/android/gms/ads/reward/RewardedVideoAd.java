// Stand-in for the Google Mobile Ads SDK: the ad service is not rebuilt.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private final Context context;
    private RewardedVideoAdListener listener;
    private boolean loaded;
    private boolean closeNextEarly;

    public RewardedVideoAd(Context context) {
        this.context = context;
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        request.answer(context, () -> {
            loaded = true;
            listener.onRewardedVideoAdLoaded();
        }, errorCode -> listener.onRewardedVideoAdFailedToLoad(errorCode));
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Plays a loaded video; it ends later, by default played to its end and rewarded. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        boolean closedEarly = closeNextEarly;
        closeNextEarly = false;
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!closedEarly) {
                listener.onRewardedVideoCompleted();
                listener.onRewarded(new RewardItem() {});
            }
            listener.onRewardedVideoAdClosed();
        });
    }

    /** For tests only: the viewer closes the next video shown before its end. */
    public void closeNextVideoEarly() {
        closeNextEarly = true;
    }
}
