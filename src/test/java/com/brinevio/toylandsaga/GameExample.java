package com.brinevio.toylandsaga;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brinevio.goolgeBuy.PluginClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Plays the engine's part: starts the app, calls it as the game's C++ code does, and prints what comes back. */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    @Test
    public void play() throws Exception {
        NativeGame.start();
        System.out.println("game -> banner on, interstitial, native ad, rewarded video 7, purchase, restore, log");
        Admob.showBanner(true);
        Admob.showInterstitial();
        Admob.ShowNative();
        Admob.showRewardedVideo(7);
        PluginClass.callLaunchPurchaseFlow("toyland.journey.removead3.99");
        PluginClass.Reduction();
        PluginClass.showLog("level 1 done");
        shadowOf(Looper.getMainLooper()).idle();
    }
}
