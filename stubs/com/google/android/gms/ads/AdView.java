// Stand-in for the Google Mobile Ads SDK: the ad service is not rebuilt. The banner is a plain view.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {}

    public void setAdUnitId(String adUnitId) {}

    /** No listener is set on a banner here, so a load has no one to answer. */
    public void loadAd(AdRequest request) {}
}
