// Stand-in for the Google Mobile Ads SDK: the ad service is not rebuilt. Its ad has a headline, a body,
// an icon and one image, in plain colours, and no video.
package com.google.android.gms.ads.formats;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.VideoController;

import java.util.Collections;
import java.util.List;

public class UnifiedNativeAd {
    private boolean destroyed;

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }

    public String getHeadline() {
        return "Stand-in native ad";
    }

    public String getBody() {
        return "Served by the stand-in for the ad service.";
    }

    public NativeAd.Image getIcon() {
        return image(Color.YELLOW);
    }

    public List<NativeAd.Image> getImages() {
        return Collections.singletonList(image(Color.CYAN));
    }

    public VideoController getVideoController() {
        return new VideoController();
    }

    /** Releases the ad; it is not shown again. */
    public void destroy() {
        destroyed = true;
    }

    /** For tests: whether destroy() was called. */
    public boolean isDestroyed() {
        return destroyed;
    }

    private static NativeAd.Image image(int color) {
        return new NativeAd.Image() {
            @Override
            public Drawable getDrawable() {
                return new ColorDrawable(color);
            }
        };
    }
}
