/*
 * Checks that PluginClass's purchase and restore calls reach the game as the expected native
 * callbacks. Store answers arrive on the main looper, so each test makes the call, idles the
 * looper and then compares what NativeGame recorded. A store that takes no payment yields
 * onFail(), a paid purchase gives paySucc with false, and a restore gives paySucc with true.
 */
package com.brinevio.goolgeBuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brinevio.toylandsaga.NativeGame;
import com.tjbaobao.gitee.billing.GoogleBillingUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PluginClassTest {
    private static final String REMOVE_ADS = "toyland.journey.removead3.99";
    private static final String PACKAGE = "toyland.journey.package6.99";

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anUnpaidPurchaseReachesTheGameAsOnFail() throws Exception {
        NativeGame.start();
        PluginClass.callLaunchPurchaseFlow(PACKAGE);
        idle();
        assertEquals(List.of("onFail()"), NativeGame.calls);
    }

    @Test
    public void aPaidPurchaseReachesTheGameAsPaySucc() throws Exception {
        NativeGame.start();
        GoogleBillingUtil.getInstance().setStorePays(true);
        PluginClass.callLaunchPurchaseFlow(PACKAGE);
        // Empty until the looper runs, because the store posts its answer instead of calling back
        // at once.
        assertEquals(List.of(), NativeGame.calls);
        idle();
        assertEquals(List.of("paySucc(" + PACKAGE + ", false)"), NativeGame.calls);
    }

    @Test
    public void restoreGivesBackOnlyTheRemoveAdsItemAndConsumesIt() throws Exception {
        NativeGame.start();
        PluginClass.Reduction();
        idle();
        assertEquals("an empty history restores nothing", List.of(), NativeGame.calls);

        GoogleBillingUtil.getInstance().setStorePays(true);
        PluginClass.callLaunchPurchaseFlow(REMOVE_ADS);
        PluginClass.callLaunchPurchaseFlow(PACKAGE);
        idle();
        // Drops the two purchases' paySucc calls so only the restore's answer is compared.
        NativeGame.calls.clear();
        PluginClass.Reduction();
        idle();
        // The paid package is in the history too, yet only the remove-ads item comes back.
        assertEquals(List.of("paySucc(" + REMOVE_ADS + ", true)"), NativeGame.calls);

        PluginClass.callLaunchPurchaseFlow(REMOVE_ADS);
        idle();
        // Index 1 because the restore's call is still at index 0; the store refuses an owned SKU,
        // so this success shows the restore consumed it.
        assertEquals("consumed, so bought again", "paySucc(" + REMOVE_ADS + ", false)", NativeGame.calls.get(1));
    }

    @Test
    public void showLogPrintsTheText() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            PluginClass.showLog("level 3 cleared");
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString().contains("level 3 cleared"));
    }
}
