/*
 * Connects a Cocos2d-x game to Google Play in-app billing through static entry points. The
 * constructor stores the single instance and its activity. The static purchase and restore calls
 * get that activity through getPluginClass, so the constructor must run before them. Purchases and
 * history queries go to GoogleBillingUtil. Successful SKUs are passed back to native code through
 * paySucc on the UI thread, and failures through onFail.
 */
package com.brinevio.goolgeBuy;

import android.content.Intent;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.brinevio.toylandsaga.AppActivity;
import com.tjbaobao.gitee.billing.GoogleBillingUtil;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;

public class PluginClass {

    private static final String TAG = "PluginClass";
    private static PluginClass pluginClass;
    Cocos2dxActivity mActivity;
    /**
     * Set to true by both the purchase and restore calls and never reset in this class.
     */
    public static boolean setupPd = false;
    private static int videoCode;

    public static PluginClass getPluginClass() {
        return pluginClass;
    }

    public PluginClass(Cocos2dxActivity activity, String key, String str)
    {
        super();
        // Each new instance replaces the static one, so the static calls use the most recently
        // constructed activity.
        pluginClass = this;
        mActivity = activity;
    }

    public Cocos2dxActivity getMainActivity() {
        return mActivity;
    }

    public void onDestroy() {
    }

    public static void callLaunchPurchaseFlow(String val) {
        setupPd = true;
        System.out.println("callLaunchPurchaseFlow" + ":" + val);
        // getPluginClass() returns null until a PluginClass has been constructed, so calling this
        // earlier fails here.
        GoogleBillingUtil.getInstance().purchaseInApp(getPluginClass().getMainActivity(), val);
    }

    public static void Reduction() {

        setupPd = true;

        // The history query is asynchronous, so Reduction returns before any restored purchase is
        // reported. The response code is not checked; only a null list is skipped.
        GoogleBillingUtil.getInstance().queryPurchaseHistoryAsyncInApp(new PurchaseHistoryResponseListener() {
            @Override
            public void onPurchaseHistoryResponse(int responseCode, List<Purchase> purchasesList) {
                if (purchasesList != null) {
                    for (Purchase purchase : purchasesList) {

                        System.out.println("11111111111 = " + purchase.getSku());
                        // Restore the remove-ads purchase and consume it
                        if ("toyland.journey.removead3.99".equals(purchase.getSku())) {

                            int position = GoogleBillingUtil.getInstance().getInAppPositionBySku(purchase.getSku());

                            System.out.println("3333333333 = " + position);


                            // Passing true marks the report as a restore. Consuming afterwards
                            // removes Google Play ownership, so the same SKU can be bought again.
                            buySucc(purchase.getSku(),true);
                            GoogleBillingUtil.getInstance().consumeAsyncInApp(getPluginClass().getMainActivity(), purchase.getSku());
                        }

                    }
                }
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * val must be non-null, since each branch below calls val.equals on it.
     */
    public static void buySucc(final String val,final boolean reduction) {
        System.out.println("callLaunchPurchaseFlow" + " buy succ" + val);
        // Runs on the UI thread of the activity held in AppActivity's static field. The report
        // happens later, not before buySucc returns.
        AppActivity.APPactivity
                .runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Every branch, including the final else, makes the same paySucc call, so
                        // any SKU, listed or not, reaches native code unchanged.
                        if (val.equals("toyland.journey.package39.99"))
                        {
                            paySucc(val, reduction);
                        } else if (val.equals("toyland.journey.package11.99"))
                        {
                            paySucc(val, reduction);
                        } else if (val.equals("toyland.journey.package139.99"))
                        {
                            paySucc(val, reduction);
                        } else if (val.equals("toyland.journey.package139.99"))
                        {
                            paySucc(val, reduction);
                        } else if (val.equals("toyland.journey.package139.99"))
                        {
                            paySucc(val, reduction);
                        } else if (val.equals("toyland.journey.package69.99"))
                        {
                            paySucc(val, reduction);
                        } else if (val.equals("toyland.journey.packagegold39.99"))
                        {
                            paySucc(val, reduction);
                        } else if (val.equals("toyland.journey.package13.99"))
                        {
                            paySucc(val, reduction);
                        } else if (val.equals("toyland.journey.package6.99"))
                        {
                            paySucc(val, reduction);
                        } else if (val.equals("toyland.journey.package1.39"))
                        {
                            paySucc(val, reduction);
                        } else if (val.equals("toyland.journey.removead3.99"))
                        {
                            paySucc(val, reduction);

                        } else
                        {
                            paySucc(val, reduction);
                        }
                    }
                });
    }

    /**
     * Implemented in native code. Receives the SKU from buySucc and whether it came from a
     * restore.
     */
    public static native void paySucc(String price, boolean reduction);
    public static native void onFail();

    /**
     * Logs, then forwards to the native onFail.
     */
    public static void toOnfail() {
        System.out.println("toOnfail");

        onFail();
    }


    public static void showLog(String logStr) {
        System.out.println("show long " + logStr);
    }
}
