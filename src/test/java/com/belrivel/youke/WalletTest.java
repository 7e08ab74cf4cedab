/*
 * Tests the wallet and recharge screens against the replacement server, logged in as member "1"
 * before each test. One test checks the balance and deals the server returns, and that paying by
 * either channel leaves orders pending and the balance untouched. The PayTask stub always answers
 * 6001 (cancelled). Another test checks how the amount field filters input and refuses empty or
 * zero amounts. The last checks the deal list's paging and its reload on return. orders() flattens
 * the server's orders into one string so that whole sequences can be compared.
 */
package com.belrivel.youke;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.belrivel.youke.activity.mine.ChargeActivity;
import com.belrivel.youke.activity.mine.WalletActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wallet and recharge. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    @Before
    public void setUp() {
        Device.start();
        Device.loginAs("1", "abc12345");
    }

    @After
    public void tearDown() { Device.stop(); }

    /**
     * Appends "channel money status;" for each order, for example "alipay 50.00 pending;". It
     * returns "" when there are no orders, which the amount test relies on.
     */
    private static String orders() {
        StringBuilder out = new StringBuilder();
        synchronized (Device.server) {
            for (State.Order o : Device.server.state().orders) out.append(o.channel).append(' ').append(o.money).append(' ').append(o.status).append(';');
        }
        return out.toString();
    }

    @Test
    public void walletShowsBalanceAndDealsAndRechargeStaysUnpaid() {
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        RecyclerView deals = wallet.findViewById(R.id.recyclerView);
        // The server starts with three deals, as the later check of deals.size() confirms.
        Device.waitFor(() -> deals.getAdapter().getItemCount() == 3);
        assertEquals("500.00", ((TextView) wallet.findViewById(R.id.tv_balance)).getText().toString());
        assertTrue(Device.texts(deals).containsAll(Arrays.asList("购买课程《行测言语理解录播课》", "-30.00", "余额：500.00")));

        Device.click(wallet.findViewById(R.id.bt_charge));
        // Under Robolectric the started intent is only recorded, so the test builds ChargeActivity
        // itself from that intent.
        Intent intent = shadowOf(wallet).getNextStartedActivity();
        assertEquals(ChargeActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<ChargeActivity> controller = Robolectric.buildActivity(ChargeActivity.class, intent).setup();
        ChargeActivity charge = controller.get();
        ((EditText) charge.findViewById(R.id.money)).setText("50");
        Device.click(charge.findViewById(R.id.button));
        // The Alipay path gets the stub's 6001 result, and the screen reports "支付失败" while the
        // order stays pending.
        Device.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("alipay 50.00 pending;", orders());
        assertFalse(charge.isFinishing());

        Device.click(charge.findViewById(R.id.wx_check_box));
        // Ticking WeChat clears the Alipay box, so the second payment goes through the wxpay
        // channel.
        assertFalse(charge.findViewById(R.id.ali_check_box).isSelected());
        Device.click(charge.findViewById(R.id.button));
        Device.waitFor(() -> orders().contains("wxpay"));
        // Waits for the loading dialog to close so the request has finished before the screen is
        // paused.
        Device.waitFor(() -> !Device.dialogTexts().contains("加载中"));
        // A pause and then a resume, as when coming back from another app, runs the screen's
        // return handling.
        controller.pause().resume();
        // Runs the main-looper work that onResume posted before the result is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(charge.isFinishing());
        assertEquals("alipay 50.00 pending;wxpay 50.00 pending;", orders());
        synchronized (Device.server) {
            // Nothing was credited: the balance is unchanged and no deal was added.
            assertEquals("500.00", Device.server.state().member("1").money);
            assertEquals(3, Device.server.state().deals.size());
        }
    }

    @Test
    public void chargeKeepsMoneyFormAndRefusesEmptyOrZeroAmounts() {
        ChargeActivity charge = Robolectric.buildActivity(ChargeActivity.class).setup().get();
        EditText money = charge.findViewById(R.id.money);
        // Each pair is the typed text and the text the field keeps. Leading zeros drop ("007" to
        // "7", "00.1" to "0.1"), a bare point gains a 0 (".5" to "0.5"), and decimals stop at two
        // ("12.345" to "12.34").
        String[][] cases = {{"007", "7"}, {".5", "0.5"}, {"12.345", "12.34"}, {"0.05", "0.05"}, {"00.1", "0.1"}};
        for (String[] c : cases) {
            money.setText(c[0]);
            // The first argument is the failure message, so a failing case names its input.
            assertEquals(c[0], c[1], money.getText().toString());
        }
        for (String amount : new String[]{"", "0"}) {
            money.setText(amount);
            Device.click(charge.findViewById(R.id.button));
            // Both "" and "0" are refused with the same toast.
            assertEquals(amount, "请输入大于0的充值金额", ShadowToast.getTextOfLatestToast());
            // reset clears the recorded toasts, so the next amount's check cannot pass on the
            // previous toast.
            ShadowToast.reset();
        }
        // No refused amount created an order.
        assertEquals("", orders());
    }

    @Test
    public void dealsPageAtTheEndAndReloadFromTheFirstPageOnReturn() {
        synchronized (Device.server) {
            // Nine extra deals plus the three seeded ones make 12 in all. The first page shows 10
            // rows and the second page the remaining 2.
            for (int i = 1; i <= 9; i++) {
                State.Deal d = new State.Deal();
                d.id = 100 + i;
                d.mid = "1";
                d.title = "交易" + i;
                d.cd = "2018-04-0" + i + " 10:00";
                d.money = "-1.00";
                d.s_money = "500.00";
                Device.server.state().deals.add(d);
            }
        }
        ActivityController<WalletActivity> controller = Robolectric.buildActivity(WalletActivity.class).setup();
        RecyclerView deals = controller.get().findViewById(R.id.recyclerView);
        Device.waitFor(() -> deals.getAdapter().getItemCount() == 10);
        assertTrue(Device.texts(deals).contains("交易9"));
        // Scrolling binds the last row, and binding the last row makes the adapter request the
        // next page, so the count grows to 12.
        deals.scrollToPosition(9);
        Device.waitFor(() -> deals.getAdapter().getItemCount() == 12);
        deals.scrollToPosition(11);
        // "余额充值" is a row that appears only after the second page has loaded.
        Device.waitFor(() -> Device.texts(deals).contains("余额充值"));

        controller.pause().resume();
        // Returning to the screen reloads from the first page, so the extra page is dropped and
        // the count is back to 10.
        Device.waitFor(() -> deals.getAdapter().getItemCount() == 10);
        deals.scrollToPosition(0);
        Device.waitFor(() -> Device.texts(deals).contains("交易9"));
    }
}
