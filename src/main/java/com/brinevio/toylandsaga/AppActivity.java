/*
 * Brings up the game's Cocos2d-x activity and wires billing and ads into it. onCreate publishes
 * the activity through static fields and creates a PluginClass with the key and payload. It then
 * registers the shop's SKUs with GoogleBillingUtil, with a listener that turns each purchase
 * result into a PluginClass call, and finally starts Admob.
 */
package com.brinevio.toylandsaga;

import android.content.Context;
import android.os.Bundle;

import com.brinevio.goolgeBuy.PluginClass;
import com.google.android.gms.ads.formats.MediaView;
import com.tjbaobao.gitee.billing.GoogleBillingUtil;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
    private static final String BILLING_KEY = "YOUR_GOOGLE_PLAY_LICENSE_KEY";
    private static final String BILLING_PAYLOAD = "YOUR_DEVELOPER_PAYLOAD";
    /* The shop's in-app items */
    private static final String[] IN_APP_SKUS = {
            "toyland.journey.package1.39", "toyland.journey.package6.99", "toyland.journey.package11.99",
            "toyland.journey.package13.99", "toyland.journey.package39.99", "toyland.journey.packagegold39.99",
            "toyland.journey.package69.99", "toyland.journey.package139.99", "toyland.journey.removead3.99"};
    public static AppActivity APPactivity;
    public static Context APPcontext;
    public static MediaView AppmediaView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the plugins below are created, so both statics already hold this activity
        // when PluginClass and Admob run.
        APPactivity = this;
        APPcontext = this;
        new PluginClass(this, BILLING_KEY, BILLING_PAYLOAD);
        GoogleBillingUtil.getInstance().setup(IN_APP_SKUS, new GoogleBillingUtil.OnPurchaseFinishedListener() {
            @Override
            public void onPurchaseSuccess(String sku) {
                // False marks an item just bought; a restore reaches the game with true instead,
                // as PluginClassTest shows.
                PluginClass.buySucc(sku, false);
            }

            @Override
            public void onPurchaseFail(String sku) {
                // The failed SKU is not passed on: the game only learns that a purchase failed.
                PluginClass.toOnfail();
            }
        });
        Admob.initAdmob();
    }
}
