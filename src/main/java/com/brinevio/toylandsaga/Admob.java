/*
 * Connects the game activity to the Google Mobile Ads SDK. initAdmob builds a hidden container for
 * native ads, initializes the SDK, and starts loading a banner, three interstitial slots, a native
 * ad and a rewarded video. All ad objects, flags and retry counters are static fields shared by
 * the load methods, their listeners, and the show and hide methods the game calls; the show and
 * hide methods post their view work to the activity's UI thread. Each slot reloads after its ad
 * closes, and after a failed load it schedules a new load 30 seconds later until its retry counter
 * passes MAX_NUMBER_OF_RETRIES. Rewarded-video results go back to native code through
 * watchVideoSucc and rewardedVideoEndLoad, tagged with the index held in videoCode, so initAdmob
 * must run before any show method.
 */
package com.brinevio.toylandsaga;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.percentlayout.widget.PercentRelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.List;

/**
 * Every member is static, so ad state belongs to the process and every caller sees the same ad
 * objects and counters.
 */
public class Admob {
    /**
     * Passed as the application id to the second MobileAds.initialize call in initAdmob.
     */
    private static final String ADMOB_KEY = "YOUR_ADMOB_APP_ID";
    /* BANNER */
    private static final String ADMOB_BANNER_KEY = "YOUR_ADMOB_BANNER_UNIT_ID";//banner
    /* INTERSTITIAL */
    private static final String ADMOB_INTERSTITIAL_KEY = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";//插屏
    private static final String ADMOB_OPEN_SCREEN_INTERSTITIAL_KEY = "YOUR_ADMOB_OPEN_SCREEN_INTERSTITIAL_UNIT_ID";//开屏(第一次窗图)
    private static final String ADMOB_EXIT_LEVEL_INTERSTITIAL_KEY = "YOUR_ADMOB_EXIT_LEVEL_INTERSTITIAL_UNIT_ID";    //退出关卡插屏
    /* NATIVE */
    private static final String ADMOB_NATIVE_KEY = "YOUR_ADMOB_NATIVE_UNIT_ID";//原生
    /* REWARDED */
    private static final String ADMOB_REWARDED_KEY = "YOUR_ADMOB_REWARDED_UNIT_ID";    //激励视频
    /**
     * Rewarded-session state: onRewardedVideoAdOpened sets 0, onRewarded sets 1 and
     * onRewardedVideoAdClosed sets 2; the close handler pays the reward only when it finds 1.
     */
    public static int onClickAd;
    /**
     * Cached answer of isAllScreenDevice, valid only once mHasCheckAllScreen is true.
     */
    private static volatile boolean mIsAllScreenDevice;//是否是全面屏手机
    private static volatile boolean mHasCheckAllScreen;//是否检测了全面屏
    /**
     * The native ad currently shown in AppmediaView; it is destroyed when a newer ad replaces it.
     */
    public static UnifiedNativeAd mNativeAd;
    public static UnifiedNativeAdView _native;
    public static RewardedVideoAd mRewardedVideoAd;
    public static AdView mAdView;
    public static InterstitialAd mInterstitialAd;
    public static InterstitialAd mOpenScreenInterstitialAd;//开屏插屏
    public static InterstitialAd mExitLevelInterstitialAd;//退出关卡插屏
    /**
     * Index given to showRewardedVideo, kept so the close callback can report which reward request
     * finished.
     */
    public static int  videoCode;

    /**
     * Called from the rewarded close handler with true, and only when a reward was earned; it
     * forwards the index stored by the last showRewardedVideo call.
     */
    static void tiaoyongWatch(boolean isFinish){
        watchVideoSucc(videoCode, isFinish);
    }

    /**
     * Implemented in native code; these are the only paths by which rewarded-video outcomes reach
     * the game side.
     */
    public static native void watchVideoSucc(int num, boolean isFinish);
    public static native void rewardedVideoEndLoad();

    /**
     * The media view must exist before AdmobNative runs, because the native load callback clears
     * and refills AppmediaView and would fail on a null container.
     */
    public static void initAdmob(){  //初始化广告代码
        //初始化普通画面提示载体
        AppActivity.AppmediaView = new MediaView(AppActivity.APPactivity);
        AppActivity.AppmediaView.requestFocus();
        // Adaptationcreen supplies the centered, scaled size and upward offset for the native-ad
        // container.
        AppActivity.APPactivity.addContentView( AppActivity.AppmediaView, Adaptationcreen());
        // Kept hidden until ShowNative; a loaded native ad sits in it without being seen.
        AppActivity.AppmediaView.setVisibility(View.GONE);

        MobileAds.initialize( AppActivity.APPcontext, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        MobileAds.initialize( AppActivity.APPcontext,ADMOB_KEY);
        AdmobBanner();  //横版广告
        AdmobInterstitial();    //插屏广告
        AdmobNative();      //普通原生广告
        AdmobRewarded();    //视频奖励广告
        AdmobOpenScreenInterstitial();  //开屏广告
        AdmobExitLevelInterstitial();   //退出关卡
    }

    /**
     * Builds the banner inside a full-screen RelativeLayout overlay on the activity, pinned
     * top-center, and starts loading it while it is still invisible, so showBanner can reveal an
     * already loaded ad.
     */
    public static void AdmobBanner(){
        mAdView = new AdView( AppActivity.APPcontext);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(ADMOB_BANNER_KEY);
        /******** ADD banner in code ********/
        RelativeLayout rl = new RelativeLayout( AppActivity.APPcontext);
        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        AppActivity.APPactivity.addContentView(rl, rllp);
        rl.addView(mAdView);

        // The width and height in pixels come from the standard BANNER size at this activity's
        // density.
        RelativeLayout.LayoutParams adParams =
                new RelativeLayout.LayoutParams(AdSize.BANNER.getWidthInPixels( AppActivity.APPactivity),
                        AdSize.BANNER.getHeightInPixels( AppActivity.APPactivity));
        adParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        mAdView.setLayoutParams(adParams);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setVisibility(View.INVISIBLE);
    }
    /**
     * Creates a new interstitial on each call and replaces the field, because a shown interstitial
     * is not shown again; onAdClosed calls this method to get the next one ready.
     */
    public static void AdmobInterstitial(){
        mInterstitialAd= new InterstitialAd( AppActivity.APPactivity);
        mInterstitialAd.setAdUnitId(ADMOB_INTERSTITIAL_KEY);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                Log.e("fireBase","Code to be executed when an ad finishes loading.");
                // Resetting on success gives each later run of failures the full retry budget.
                InterstitialAdRetryCount =0;
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Worked count: failures 1 to 5 each schedule a fresh load 30 000 ms later; the
                // sixth consecutive failure schedules nothing, so this slot stops loading.
                InterstitialAdRetryCount++;
                if(InterstitialAdRetryCount<=MAX_NUMBER_OF_RETRIES){
                    // Handler() binds to the looper of the thread running this callback, and the
                    // delayed call rebuilds the whole ad object, not just the request.
                    new Handler().postDelayed(new Runnable() {@Override public void run() { AdmobInterstitial();}}, 1000 * 30);
                }
                Log.d("fireBase","播放完加载插屏广告");
            }
            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
                Log.e("fireBase","Code to be executed when the ad is displayed.");

            }
            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
                Log.e("fireBase","Code to be executed when the user has left the app.");
            }
            @Override
            public void onAdClosed() {
                // Code to be executed when when the interstitial ad is closed.
                Log.e("fireBase","加载失败继续加载插屏广告");
                // Reload right away so the next showInterstitial call finds a loaded ad.
                AdmobInterstitial();
            }
        });
    }

    /**
     * 开屏插屏广告
     */
    public static void AdmobOpenScreenInterstitial() {
        // Same load, retry and reload-on-close cycle as AdmobInterstitial, with its own counter so
        // failures here do not use up the other slots' budgets.
        mOpenScreenInterstitialAd = new InterstitialAd( AppActivity.APPactivity);
        mOpenScreenInterstitialAd.setAdUnitId(ADMOB_OPEN_SCREEN_INTERSTITIAL_KEY);
        mOpenScreenInterstitialAd.loadAd(new AdRequest.Builder().build());
        mOpenScreenInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                OpenScreenInterstitialAdRetryCount = 0;
                Log.e("fireBase", "Code to be executed when an ad finishes loading.");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                OpenScreenInterstitialAdRetryCount++;
                if (OpenScreenInterstitialAdRetryCount <= MAX_NUMBER_OF_RETRIES) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AdmobOpenScreenInterstitial();
                        }
                    }, 1000 * 30);
                }
                Log.d("fireBase", "播放完加载插屏广告");
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
                Log.e("fireBase", "Code to be executed when the ad is displayed.");

            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
                Log.e("fireBase", "Code to be executed when the user has left the app.");
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when when the interstitial ad is closed.
                Log.e("fireBase", "加载失败继续加载插屏广告");
                AdmobOpenScreenInterstitial();
            }
        });
    }





    /**
     * 退出关卡插屏
     */
    public static void AdmobExitLevelInterstitial() {
        // Third interstitial slot, with the same cycle and its own counter,
        // ExitInterstitialAdRetryCount.
        mExitLevelInterstitialAd = new InterstitialAd( AppActivity.APPactivity);
        mExitLevelInterstitialAd.setAdUnitId(ADMOB_EXIT_LEVEL_INTERSTITIAL_KEY);
        mExitLevelInterstitialAd.loadAd(new AdRequest.Builder().build());
        mExitLevelInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                ExitInterstitialAdRetryCount = 0;
                Log.e("fireBase", "Code to be executed when an ad finishes loading.");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                ExitInterstitialAdRetryCount++;
                if (ExitInterstitialAdRetryCount <= MAX_NUMBER_OF_RETRIES) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AdmobExitLevelInterstitial();
                        }
                    }, 1000 * 30);
                }
                Log.d("fireBase", "播放完加载插屏广告");
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
                Log.e("fireBase", "Code to be executed when the ad is displayed.");

            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
                Log.e("fireBase", "Code to be executed when the user has left the app.");
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when when the interstitial ad is closed.
                Log.e("fireBase", "加载失败继续加载插屏广告");
                AdmobExitLevelInterstitial();
            }
        });
    }

    /**
     * 是否是全面屏手机
     */
    public static boolean isAllScreenDevice() {
        if (mHasCheckAllScreen) {
            return mIsAllScreenDevice;
        }
        // The flags are set before the checks, so the early returns for old API levels or a
        // missing WindowManager also leave a cached false and the result never changes later.
        mHasCheckAllScreen = true;
        mIsAllScreenDevice = false;
        // 低于 API 21的，都不会是全面屏。。。
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }
        WindowManager windowManager = (WindowManager)  AppActivity.APPcontext.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            Point point = new Point();
            display.getRealSize(point);

            float width = point.x;
            float height = point.y;
            if (height / width >= 1.97f) {
                mIsAllScreenDevice = true;
            }
        }
        return mIsAllScreenDevice;
    }
    /**
     * 是否是Pad
     */
    private static boolean isPad() {
        // The screenLayout size buckets are ordered small, normal, large, xlarge, so ">= LARGE"
        // matches both large and xlarge screens.
        return (( AppActivity.APPcontext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE);
    }
    //原生广告

    public static void AdmobNative(){
        {
            // Requests one unified native ad; on success it fills the inflated layout, wraps it in
            // a PercentRelativeLayout with a background and margins scaled to a 640x1136 design,
            // and swaps it into AppmediaView. On failure it retries like the interstitials.
            AdLoader.Builder builder = new AdLoader.Builder( AppActivity.APPcontext, ADMOB_NATIVE_KEY);
            AdLoader adLoader = builder.forUnifiedNativeAd(
                    new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                            // A successful load resets this slot's retry budget.
                            NativeAdRetryCount = 0;
                            UnifiedNativeAdView adView =
                                    (UnifiedNativeAdView) AppActivity.APPactivity.getLayoutInflater()
                                            .inflate(R.layout.ad_unified9, null);
                            populateUnifiedNativeAdView(unifiedNativeAd, adView);
                            PercentRelativeLayout pcl = new PercentRelativeLayout( AppActivity.APPcontext);
                            pcl.setBackground( AppActivity.APPcontext.getResources().getDrawable(R.drawable.adbottom));


                            pcl.addView(adView);
                            WindowManager wm = (WindowManager)  AppActivity.APPcontext.getSystemService(Context.WINDOW_SERVICE);
                            DisplayMetrics dm = new DisplayMetrics();
                            wm.getDefaultDisplay().getMetrics(dm);
                            float screenWidth = dm.widthPixels;

                            // nativeAdView:当前正在展示的原生广告的布局
                            UnifiedNativeAdView nativeAdView = adView.findViewById(R.id.nativeAdView);
                            RelativeLayout.LayoutParams nativeAdViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.MATCH_PARENT);

                            // 相对 640x1136 设计尺寸的纵横比偏差
                            float screenScale = (dm.heightPixels * 640.0f - dm.widthPixels * 1136.0f) / (dm.widthPixels * 640.0f);
                            if (screenScale >= 0) {//长屏
                                // Example at width 1080: realHeight = 1917, top margin =
                                // (int)(1917*35/1136) = 59, bottom = (int)(1917*20/1136) = 33,
                                // sides = (int)(1080*35/640) = 59.
                                float realHeight = screenWidth / 640 * 1136;
                                int statusHeight = (int) (realHeight * 35 / 1136);//状态栏高度
                                int navHeight = (int) (realHeight * 20 / 1136);//导航栏高度
                                int statusMar = (int) (screenWidth * 35 / 640);//状态栏左右边距
                                nativeAdViewParams.setMargins(statusMar,statusHeight, statusMar, navHeight);
                            } else {//宽屏
                                // Because realHeight comes from screenWidth here too, statusHeight
                                // and statusMar both come to about screenWidth*35/640 and
                                // navHeight to screenWidth*20/640, so this branch yields the same
                                // margins as the tall one.
                                float realHeight = screenWidth / 640 * 1136;
                                int statusHeight = (int) (realHeight * 35 / 1136);
                                int statusMar = (int) (screenWidth * 35 / 640);
                                int navHeight = (int) (screenWidth * 20 / 640);//导航栏高度
                                nativeAdViewParams.setMargins(statusHeight,statusMar, statusHeight, navHeight);
                            }
                            nativeAdView.setLayoutParams(nativeAdViewParams);
                            pcl.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);

                            // Replaces any earlier native ad so the container holds one view, and
                            // destroys that ad.
                            if (mNativeAd != null) {
                                mNativeAd.destroy();
                            }
                            mNativeAd = unifiedNativeAd;
                            AppActivity.AppmediaView.removeAllViews();
                            AppActivity.AppmediaView.addView(pcl);
                        }
                    }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {
                    NativeAdRetryCount++;
                    if(NativeAdRetryCount<=MAX_NUMBER_OF_RETRIES){
                        new Handler().postDelayed(new Runnable() {@Override public void run() { AdmobNative();}}, 1000 * 30);
                    }
                }
            }).withNativeAdOptions(new NativeAdOptions.Builder().build()).build();
            // The count of 1 asks for a single ad per call; each later call, from a retry or
            // HideNative, asks for one more.
            adLoader.loadAds(new AdRequest.Builder().build(), 1);
        }
    }

    /**
     * Sizes the native container against a 640x1136 design. Tall example, 1080x1920: width =
     * 1080*535/640 = 902, height = 1917*500/1136 = 843, topMargin = (int)-(1920*115/1136) = -194.
     * Wide example, 1536x2048: realHeight = 1153.8, width = 964, height = 901, topMargin = -207.
     */
    public static FrameLayout.LayoutParams Adaptationcreen(){
        WindowManager wm = (WindowManager)  AppActivity.APPcontext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        float screenWidth=dm.widthPixels;
        float screenHeight=dm.heightPixels;
        FrameLayout.LayoutParams adSlotParams=null;
        float screenScale = (dm.heightPixels * 640.0f - dm.widthPixels * 1136.0f) / (dm.widthPixels * 640.0f);
        if (screenScale>=0) {	//长屏

            float realHeight = screenWidth/640*1136;
            adSlotParams = new FrameLayout.LayoutParams((int)(screenWidth*535/640), (int)(realHeight*500/1136f), Gravity.CENTER);
            // With CENTER gravity in a FrameLayout, a negative top margin moves the centered box
            // up by that many pixels; the int cast truncates toward zero.
            float adY= -(screenHeight * 115f/1136f);
            adSlotParams.topMargin = (int)adY;
            System.out.println("this is params = 1   = "+adY);
        }else{	//宽屏
            float realHeight = screenHeight/1136*640;
            adSlotParams = new FrameLayout.LayoutParams(
                    (int)(realHeight*535/640), (int)(screenHeight*500/1136f), Gravity.CENTER);
            float adY= -(screenHeight * 115f/1136f);
            adSlotParams.topMargin = (int)adY;
            System.out.println("this is params = 2 = "+adY);
        }
        return adSlotParams;
    }
    /**
     * Fills the inflated layout from the ad's assets and registers each view with the
     * UnifiedNativeAdView; setNativeAd runs last, after all asset views are registered.
     */
    private static void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        VideoController vc = nativeAd.getVideoController();
        ImageView mainImageView = adView.findViewById(R.id.ad_image);
        // With video content the static image view is hidden so the media view in the layout shows
        // the video; otherwise the image view is registered as the image asset.
        if (vc.hasVideoContent()) {
            // Create a new VideoLifecycleCallbacks object and pass it to the VideoController. The
            // VideoController will call methods on this object when events occur in the video
            // lifecycle.
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
        }
        // Only the first image is shown; an empty list leaves the image view unchanged.
        List<NativeAd.Image> images = nativeAd.getImages();
        if (images.size() > 0) {
            mainImageView.setImageDrawable(images.get(0).getDrawable());
        }
        // Set other ad assets.
        adView.setImageView(mainImageView);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        // The headline is guaranteed to be in every UnifiedNativeAd.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // Some aren't guaranteed, however, and should be checked.
        if (nativeAd.getBody() == null) {
            // INVISIBLE rather than GONE keeps the body's space, so the layout does not shift when
            // an ad has no body text.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        // The font is read from the app's assets on every call and applied only to the
        // call-to-action text.
        Typeface castfont = Typeface.createFromAsset( AppActivity.APPactivity.getAssets(),"ariblk.ttf");
        TextView tcall = adView.findViewById(R.id.ad_call_to_action);
        tcall.setTypeface(castfont);

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad. The SDK will populate the adView's MediaView
        // with the media content from this native ad.
        adView.setNativeAd(nativeAd);
    }

    /**
     * dp转px
     * @param context 上下文
     * @param dpValue dp像素
     * @return px像素
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    /**
     * px转dp
     * @param context 上下文
     * @param pxValue px像素
     * @return dp像素
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * One consecutive-failure counter per ad slot; each is reset when its slot loads successfully.
     */
    private static int InterstitialAdRetryCount = 0;
    private static int RewardAdRetryCount = 0;
    private static int NativeAdRetryCount = 0;
    private static int OpenScreenInterstitialAdRetryCount = 0;
    private static int ExitInterstitialAdRetryCount = 0;
    /**
     * Compared with "<=", so each slot makes up to 6 attempts in a row: the first load plus 5
     * retries.
     */
    private static int MAX_NUMBER_OF_RETRIES = 5;//最大重试次数



    /**
     * Holds the result of the last isRewardedVideo call.
     */
    static boolean RV_AD;
    /**
     * Shows whatever native ad the last successful load put into the container; if none has loaded
     * yet, the container is shown empty.
     */
    public static void ShowNative(){
         AppActivity.APPactivity.runOnUiThread(
                 new Runnable() {
                     @Override
                     public void run() {
                         if ( AppActivity.AppmediaView != null){
                             AppActivity.AppmediaView.setVisibility(View.VISIBLE);
                             AppActivity.AppmediaView.postInvalidate();

                            Log.e("fireBase","121111111214132");
                         }
                     }
                 }
         );
    }

    /**
     * Each hide also requests a fresh native ad, so the next ShowNative displays new content
     * rather than the ad just seen.
     */
    public static void HideNative(){
        AppActivity.APPactivity.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        if ( AppActivity.AppmediaView != null){
                            AppActivity.AppmediaView.setVisibility(View.GONE);
                            AppActivity.AppmediaView.postInvalidate();
                            AdmobNative();//隐藏后继续加载
                        }
                    }
                }
        );
    }

    /**
     * The rewarded ad object is the SDK's single shared instance, and each call sets a new
     * listener on it. The flow is: load, then show (at once if a show was pending), opened,
     * rewarded, closed; the close handler reports to native code and reloads.
     */
    public static void AdmobRewarded(){    //奖励广告
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance( AppActivity.APPactivity);
        mRewardedVideoAd.loadAd(ADMOB_REWARDED_KEY, new AdRequest.Builder().build());
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                RewardAdRetryCount = 0;
                Log.e("fireBase","加载到视频广告");

                    // Set when showRewardedVideo found no ready ad, so the video plays as soon as
                    // the load it started finishes.
                    if (RewardAdDirectPlay) {
                        mRewardedVideoAd.show();
                    }
            }

            @Override
            public void onRewardedVideoAdOpened() {
                onClickAd = 0;
                Log.e("fireBase","播放视频");

            }
            @Override
            public void onRewardedVideoStarted() {
                Log.e("fireBase","开始观看视频");
                // Clearing the flag once playback starts keeps later reloads, such as the one
                // after closing, from playing on their own.
                RewardAdDirectPlay = false;
            }

            @Override
            public void onRewardedVideoAdClosed() {
                Log.e("fireBase","关闭广告");
                rewardedVideoEndLoad();
                // The reward is paid only when onRewarded fired between open and close; closing
                // early leaves onClickAd at 0 and reports no reward, though rewardedVideoEndLoad
                // is still called.
                if(onClickAd==1){
                    //发放奖励给玩家
                    tiaoyongWatch(true);
                }
                onClickAd=2;
                AdmobRewarded(); //重新加载下个广告
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                Log.e("fireBase","发放奖励");
                onClickAd=1;
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                Log.e("fireBase","点击广告");
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                Log.e("fireBase","广告加载失败  "+i);
                RewardAdRetryCount++;
                // Like the other ad types, retried at most 5 times in a row (6 attempts in all).
                if(RewardAdRetryCount<=MAX_NUMBER_OF_RETRIES){
                    new Handler().postDelayed(new Runnable() {@Override public void run() { AdmobRewarded();}}, 1000 * 30);
                }
            }

            @Override
            public void onRewardedVideoCompleted() {
                Log.e("fireBase","onRewardedVideoCompleted");
                // Completion also starts a load, so a fully watched video triggers one load here
                // and another on close.
                AdmobRewarded();
            }
        });
    }
    /**
     * Lets a single boolean from the caller choose between the two visibility methods.
     */
    public static void showBanner(boolean show) {
        if (!show) {
            hideBanner();
        } else {
            showBanner();
        }
    }
    public static void hideBanner() {
         AppActivity.APPactivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAdView != null) {
                      mAdView.setVisibility( View.INVISIBLE);
                }
            }
        });
    }
    /**
     * Visibility changes are posted to the UI thread because callers may be on the game thread.
     */
    public static void showBanner() {
         AppActivity.APPactivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAdView != null) {
                      mAdView.setVisibility( View.VISIBLE);
                      mAdView.requestLayout();
                }
            }
        });
    }

    /**
     * Shows only an ad that has finished loading; otherwise the call does nothing, and the reload
     * loop keeps working in the background.
     */
    public static void showInterstitial(){
         AppActivity.APPactivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(mInterstitialAd.isLoaded()){
                    mInterstitialAd.show();
                }
            }
        });
    }

    /**
     * 开屏插屏广告
     */
    public static void showOpenScreenInterstitial() {
        AppActivity.APPactivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mOpenScreenInterstitialAd.isLoaded()) {
                    mOpenScreenInterstitialAd.show();
                }
            }
        });
    }

    /**
     * 退出关卡插屏广告
     */
    public static void showExitLevelInterstitial() {
        AppActivity.APPactivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mExitLevelInterstitialAd.isLoaded()) {
                    mExitLevelInterstitialAd.show();
                    Log.e("fireBase","mExitLevelInterstitialAd");

                }
            }
        });
    }
        /**
         * True while a showRewardedVideo request is waiting for a load to finish; the load
         * callback reads it and onRewardedVideoStarted clears it.
         */
        private  static boolean RewardAdDirectPlay=false;

    /**
     * videoCode is stored before the UI post so the close handler reports this request's index. If
     * no video is ready, a fresh load starts and the flag marks the request so
     * onRewardedVideoAdLoaded shows the video.
     */
    public static void showRewardedVideo(int index){   //激励广告点击回调
        videoCode=index;
        Log.e("fireBase","激励广告Rewarded Video广告"+" kais");
         AppActivity.APPactivity.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        if (mRewardedVideoAd.isLoaded()) {  //广告缓冲加载后直接播放
                            mRewardedVideoAd.show();
                            Log.e("fireBase", "激励广告Rewarded Video广告"+videoCode);

                        }else{
                         AdmobRewarded();
                         RewardAdDirectPlay=true;
                        }
                    }});
    }
    public static void setRewardAdDirectPlay(boolean boo){

        // Sets or cancels a pending direct play: while false, a later load does not show the video.
        RewardAdDirectPlay=boo;
    }
    /**
     * Checks readiness synchronously and records the answer in RV_AD; it does not start a load
     * when nothing is ready.
     */
    public static boolean isRewardedVideo(){
        Log.e("fireBase","激励广告Rewarded Video广告"+" true 000000000");
        if (mRewardedVideoAd.isLoaded()) {
            Log.e("fireBase","激励广告Rewarded Video广告"+" true");
            RV_AD= true;
            return true;
        }
        Log.e("fireBase","激励广告Rewarded Video广告"+" false");
        RV_AD= false;
        return false;
    }
}
