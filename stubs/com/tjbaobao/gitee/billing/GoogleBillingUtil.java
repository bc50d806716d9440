// Replacement for the GoogleBillingUtil helper library, written from this project's callers, with a
// stand-in store behind it. The store answers unpaid: a purchase ends paid only once a test has called
// setStorePays(true). A paid item is owned and enters the purchase history; an owned item can't be bought
// again until it is consumed. Results reach their listeners on the main looper.
package com.tjbaobao.gitee.billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class GoogleBillingUtil {
    private static final int RESPONSE_OK = 0;
    private static GoogleBillingUtil instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Set<String> owned = new HashSet<>();
    private final Map<String, Purchase> history = new LinkedHashMap<>();
    private String[] inAppSkus = {};
    private OnPurchaseFinishedListener listener;
    private boolean storePays;

    public interface OnPurchaseFinishedListener {
        void onPurchaseSuccess(String sku);
        void onPurchaseFail(String sku);
    }

    public static GoogleBillingUtil getInstance() {
        if (instance == null) {
            instance = new GoogleBillingUtil();
        }
        return instance;
    }

    /** The shop's in-app items and the listener for purchase results. */
    public void setup(String[] inAppSkus, OnPurchaseFinishedListener listener) {
        this.inAppSkus = inAppSkus;
        this.listener = listener;
    }

    /** For tests only: whether the store takes payment. */
    public void setStorePays(boolean storePays) {
        this.storePays = storePays;
    }

    public void purchaseInApp(Activity activity, String sku) {
        mainHandler.post(() -> {
            if (storePays && owned.add(sku)) {
                history.put(sku, new Purchase(sku));
                listener.onPurchaseSuccess(sku);
            } else {
                listener.onPurchaseFail(sku);
            }
        });
    }

    public void queryPurchaseHistoryAsyncInApp(PurchaseHistoryResponseListener historyListener) {
        ArrayList<Purchase> purchases = new ArrayList<>(history.values());
        mainHandler.post(() -> historyListener.onPurchaseHistoryResponse(RESPONSE_OK, purchases));
    }

    public int getInAppPositionBySku(String sku) {
        return Arrays.asList(inAppSkus).indexOf(sku);
    }

    public void consumeAsyncInApp(Activity activity, String sku) {
        owned.remove(sku);
    }
}
