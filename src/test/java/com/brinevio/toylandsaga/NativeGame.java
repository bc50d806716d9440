/*
 * start() and the shadows share one call log. start() clears it, along with the static state of
 * Admob, MobileAds and GoogleBillingUtil, before building AppActivity. Each shadowed native
 * callback then appends its call, written as text, for tests to compare.
 */
package com.brinevio.toylandsaga;

import com.brinevio.goolgeBuy.PluginClass;
import com.google.android.gms.ads.MobileAds;
import com.tjbaobao.gitee.billing.GoogleBillingUtil;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The game's native side under Robolectric: it starts the app and receives the native callbacks. */
public class NativeGame {
    /** The native calls that reached the game, in order. */
    public static final List<String> calls = new ArrayList<>();

    private static void receive(String call) {
        System.out.println("game <- " + call);
        calls.add(call);
    }

    /** Starts AppActivity as Android does, on a fresh process: Robolectric keeps the classes' statics between tests. */
    public static AppActivity start() throws ReflectiveOperationException {
        // Zeroed so retry counts left by an earlier test don't count toward a new test's retry
        // limit.
        reset(Admob.class, 0, "InterstitialAdRetryCount", "RewardAdRetryCount", "NativeAdRetryCount",
                "OpenScreenInterstitialAdRetryCount", "ExitInterstitialAdRetryCount", "onClickAd");
        reset(Admob.class, false, "mHasCheckAllScreen", "RewardAdDirectPlay");
        // Nulling these singletons makes the next lookups build a fresh rewarded video ad and
        // billing helper, so owned items, purchase history and the paying flag don't carry over.
        reset(MobileAds.class, null, "rewardedVideoAd");
        reset(GoogleBillingUtil.class, null, "instance");
        // Cleared before the activity is built, so calls made during its setup stay in the log.
        calls.clear();
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private static void reset(Class<?> owner, Object value, String... names) throws ReflectiveOperationException {
        for (String name : names) {
            Field field = owner.getDeclaredField(name);
            // The fields are private; set with a null target works here only because every name is
            // a static field.
            field.setAccessible(true);
            field.set(null, value);
        }
    }

    @Implements(Admob.class)
    public static class ShadowAdmob {
        @Implementation
        protected static void watchVideoSucc(int num, boolean isFinish) {
            receive("watchVideoSucc(" + num + ", " + isFinish + ")");
        }

        @Implementation
        protected static void rewardedVideoEndLoad() {
            receive("rewardedVideoEndLoad()");
        }
    }

    @Implements(PluginClass.class)
    public static class ShadowPluginClass {
        @Implementation
        protected static void paySucc(String price, boolean reduction) {
            receive("paySucc(" + price + ", " + reduction + ")");
        }

        @Implementation
        protected static void onFail() {
            receive("onFail()");
        }
    }
}
