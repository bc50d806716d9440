/*
 * Exercises Admob's banner, three interstitials, native ad, rewarded video and screen helpers
 * under Robolectric. Each ad load answers later on the main looper: a fill when a network is
 * active, a network error otherwise. Tests therefore switch the network on and off and advance the
 * looper clock to drive loads, 30 s retries and ad closes, then read Admob's static ad objects and
 * the calls NativeGame recorded. Two display configurations check the size-dependent values.
 */
package com.brinevio.toylandsaga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;
import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
public class AdmobTest {
    /**
     * A phone 360 dp wide and 780 dp tall at xxhdpi, so density 3 and an aspect ratio of about
     * 2.17.
     */
    private static final String TALL = "w360dp-h780dp-xxhdpi";
    /**
     * 768 by 1024 dp at hdpi, so density 1.5 and an aspect ratio of about 1.33.
     */
    private static final String WIDE = "w768dp-h1024dp-hdpi";
    private static final List<String> PAID_VIDEO = List.of("rewardedVideoEndLoad()", "watchVideoSucc(2, true)");
    private ConnectivityManager connectivity;
    private NetworkInfo network;

    @Before
    public void saveNetwork() {
        connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Kept so setOnline(true) can put the default connection back after setOnline(false)
        // cleared it.
        network = connectivity.getActiveNetworkInfo();
    }

    private void setOnline(boolean online) {
        shadowOf(connectivity).setActiveNetworkInfo(online ? network : null);
    }

    private void idleFor(int seconds) {
        // Advances the main looper's clock and runs every task due by then, including ones posted
        // meanwhile; idleFor(0) runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Interstitials, open-screen, exit-level, rewarded video, native ad. */
    private List<Boolean> loaded() {
        return List.of(Admob.mInterstitialAd.isLoaded(), Admob.mOpenScreenInterstitialAd.isLoaded(),
                Admob.mExitLevelInterstitialAd.isLoaded(), Admob.isRewardedVideo(), AppActivity.AppmediaView.getChildCount() == 1);
    }

    private List<Integer> slot(FrameLayout.LayoutParams params) {
        return List.of(params.width, params.height, params.topMargin, params.gravity);
    }

    @Test
    public void startAddsTheHiddenNativeSlotAndAHiddenBanner() throws Exception {
        NativeGame.start();
        MediaView slot = AppActivity.AppmediaView;
        assertTrue(slot.isAttachedToWindow());
        assertEquals(View.GONE, slot.getVisibility());
        assertEquals(slot(Admob.Adaptationcreen()), slot((FrameLayout.LayoutParams) slot.getLayoutParams()));
        assertTrue(Admob.mAdView.isAttachedToWindow());
        assertEquals(View.INVISIBLE, Admob.mAdView.getVisibility());
    }

    @Test
    public void bannerIsShownAndHidden() throws Exception {
        NativeGame.start();
        Admob.showBanner(true);
        assertEquals(View.VISIBLE, Admob.mAdView.getVisibility());
        Admob.showBanner(false);
        assertEquals(View.INVISIBLE, Admob.mAdView.getVisibility());
    }

    @Test
    public void interstitialsShowOnceLoadedAndReloadAfterTheClose() throws Exception {
        // Offline at start, so each interstitial's first load fails before the shows below.
        setOnline(false);
        NativeGame.start();
        List<Supplier<InterstitialAd>> ads = List.of(() -> Admob.mInterstitialAd,
                () -> Admob.mOpenScreenInterstitialAd, () -> Admob.mExitLevelInterstitialAd);
        List<Runnable> shows = List.of(Admob::showInterstitial, Admob::showOpenScreenInterstitial, Admob::showExitLevelInterstitial);
        shows.forEach(Runnable::run);
        setOnline(true);
        // Going online and waiting the 30 s retry delay lets every failed interstitial load fill.
        idleFor(30);
        for (int i = 0; i < 3; i++) {
            InterstitialAd ad = ads.get(i).get();
            assertTrue("a show before the load is not kept", ad.isLoaded());
            shows.get(i).run();
            assertFalse(ad.isLoaded());
            // Runs the posted close; the field then holds a new ad whose load fills in this same
            // pass because the device is online.
            idleFor(0);
            assertNotSame(ad, ads.get(i).get());
            assertTrue(ads.get(i).get().isLoaded());
        }
    }

    /** Starts offline: every load fails, and its retries 30 s apart, until the device goes online. */
    private void failAtStart(int failures) throws Exception {
        setOnline(false);
        NativeGame.start();
        // With failures = 5 the first load fails during start, and idleFor(120) runs the retries
        // due at 30, 60, 90 and 120 s, all offline, so five loads have failed in a row.
        idleFor(30 * (failures - 1));
        setOnline(true);
        // One second short of the next retry, so nothing is loaded though the device is online.
        idleFor(29);
        assertEquals(List.of(false, false, false, false, false), loaded());
        // With five failures the retry due now fills every ad; after six none was scheduled, so
        // nothing changes.
        idleFor(1);
    }

    @Test
    public void failedLoadsAreRetried30sLaterAtMostFiveTimesInARow() throws Exception {
        failAtStart(5);
        assertEquals(List.of(true, true, true, true, true), loaded());
        failAtStart(6);
        assertEquals(List.of(false, false, false, false, false), loaded());
    }

    @Test
    public void aFillResetsTheRetryCount() throws Exception {
        failAtStart(5);
        setOnline(false);
        // The close reloads while offline and fails; this sixth failure since start is still
        // retried below, because the fill inside failAtStart reset the count.
        Admob.showInterstitial();
        idleFor(0);
        setOnline(true);
        idleFor(30);
        assertTrue(Admob.mInterstitialAd.isLoaded());
    }

    private UnifiedNativeAdView placedNativeAd(List<Integer> margins) throws Exception {
        NativeGame.start();
        RelativeLayout card = (RelativeLayout) AppActivity.AppmediaView.getChildAt(0);
        assertEquals(R.drawable.adbottom, shadowOf(card.getBackground()).getCreatedFromResId());
        UnifiedNativeAdView adView = (UnifiedNativeAdView) card.getChildAt(0);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adView.getLayoutParams();
        // Margins in left, top, right, bottom order, which differ by screen: 63, 63, 63, 36 on the
        // wide one and 59, 59, 59, 33 on the tall one.
        assertEquals(margins, List.of(params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin));
        return adView;
    }

    @Test
    @Config(qualifiers = WIDE)
    public void nativeAdIsPopulatedPlacedShownAndReloadedAfterAHide() throws Exception {
        UnifiedNativeAdView adView = placedNativeAd(List.of(63, 63, 63, 36));
        UnifiedNativeAd ad = Admob.mNativeAd;
        assertEquals(ad.getHeadline(), ((TextView) adView.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals(ad.getBody(), ((TextView) adView.findViewById(R.id.ad_body)).getText().toString());
        assertNotNull(((ImageView) adView.findViewById(R.id.ad_app_icon)).getDrawable());
        assertNotNull(((ImageView) adView.findViewById(R.id.ad_image)).getDrawable());
        TextView callToAction = adView.findViewById(R.id.ad_call_to_action);
        // The call-to-action uses a typeface created from a font file named ariblk.ttf.
        assertTrue(shadowOf(callToAction.getTypeface()).getFontDescription().getFamilyName().endsWith("ariblk.ttf"));

        MediaView slot = AppActivity.AppmediaView;
        Admob.ShowNative();
        assertEquals(View.VISIBLE, slot.getVisibility());
        View card = slot.getChildAt(0);
        Admob.HideNative();
        assertEquals(View.GONE, slot.getVisibility());
        // One looper pass after the hide, the slot holds a fresh card and mNativeAd a new live ad,
        // while the ad that was shown is destroyed.
        idleFor(0);
        assertEquals(1, slot.getChildCount());
        assertNotSame(card, slot.getChildAt(0));
        assertTrue("the replaced ad is destroyed", ad.isDestroyed());
        assertFalse(Admob.mNativeAd.isDestroyed());
    }

    @Test
    @Config(qualifiers = TALL)
    public void nativeAdMarginsOnATallScreen() throws Exception {
        placedNativeAd(List.of(59, 59, 59, 33));
    }

    @Test
    public void rewardedVideoPlaysWhenLoadedAndPaysOnlyWhenEarned() throws Exception {
        NativeGame.start();
        assertTrue(Admob.isRewardedVideo());
        Admob.showRewardedVideo(2);
        assertFalse(Admob.isRewardedVideo());
        idleFor(0);
        assertEquals(PAID_VIDEO, NativeGame.calls);

        NativeGame.calls.clear();
        Admob.mRewardedVideoAd.closeNextVideoEarly();
        Admob.showRewardedVideo(3);
        idleFor(0);
        assertEquals(List.of("rewardedVideoEndLoad()"), NativeGame.calls);
    }

    private void startWithNoVideoLoaded() throws Exception {
        setOnline(false);
        NativeGame.start();
        assertFalse(Admob.isRewardedVideo());
        setOnline(true);
    }

    @Test
    public void aVideoAskedForBeforeItLoadsPlaysOnArrival() throws Exception {
        startWithNoVideoLoaded();
        Admob.showRewardedVideo(2);
        idleFor(0);
        // The video plays within idleFor(0), long before the 30 s retry of the load that failed
        // offline.
        assertEquals(PAID_VIDEO, NativeGame.calls);
    }

    @Test
    public void setRewardAdDirectPlayCancelsAndSetsThePendingPlay() throws Exception {
        startWithNoVideoLoaded();
        Admob.showRewardedVideo(2);
        // Turning direct play off drops the pending play, so the video that loads is kept rather
        // than shown.
        Admob.setRewardAdDirectPlay(false);
        idleFor(0);
        assertTrue(Admob.isRewardedVideo());
        assertEquals(List.of(), NativeGame.calls);

        Admob.setRewardAdDirectPlay(true);
        // After direct play is turned back on, this call leads to the full paid sequence on the
        // next looper pass.
        Admob.AdmobRewarded();
        idleFor(0);
        assertEquals(PAID_VIDEO, NativeGame.calls);
    }

    @Test
    @Config(qualifiers = TALL)
    public void screenHelpersOnATallScreen() throws Exception {
        AppActivity activity = NativeGame.start();
        assertTrue(Admob.isAllScreenDevice());
        // dip2px(10) at density 3 is 30 px, and px2dip(100) is 100 / 3 = 33.3, giving 33.
        assertEquals(30, Admob.dip2px(activity, 10));
        assertEquals(33, Admob.px2dip(activity, 100));
        // Width, height, top margin and gravity of the native slot; 17 is Gravity.CENTER.
        assertEquals(List.of(902, 843, -236, 17), slot(Admob.Adaptationcreen()));
    }

    @Test
    @Config(qualifiers = WIDE)
    public void screenHelpersOnAWideScreen() throws Exception {
        AppActivity activity = NativeGame.start();
        assertFalse(Admob.isAllScreenDevice());
        assertEquals(15, Admob.dip2px(activity, 10));
        // 100 / 1.5 = 66.7 comes out as 67, so px2dip rounds rather than truncating.
        assertEquals(67, Admob.px2dip(activity, 100));
        assertEquals(List.of(723, 676, -155, 17), slot(Admob.Adaptationcreen()));
    }
}
