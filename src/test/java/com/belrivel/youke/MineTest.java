/*
 * Checks the "mine" tab of MainActivity and the screens it opens. Message paging is tested in
 * MessageActivity, submission and its checks in FeedBackActivity, and the call and site links in
 * AboutActivity. Three helpers support the tests. started reads the next intent Robolectric
 * recorded, mineTab switches to the tab and returns the view of fragment "tab2", and loginOnScreen
 * signs in through the login UI. Some tests edit server state while holding Device.server's
 * monitor to set up a case, then read server records back to check what was submitted.
 */
package com.belrivel.youke;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;

import com.belrivel.youke.activity.LoginActivity;
import com.belrivel.youke.activity.WebActivity;
import com.belrivel.youke.activity.mine.AboutActivity;
import com.belrivel.youke.activity.mine.FeedBackActivity;
import com.belrivel.youke.activity.mine.MessageActivity;
import com.belrivel.youke.activity.mine.SettingActivity;
import com.belrivel.youke.activity.mine.WalletActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "mine" tab and the screens it opens: messages, feedback, about. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    @Before
    public void setUp() { Device.start(); }

    @After
    public void tearDown() { Device.stop(); }

    /**
     * Returns the class name of the next activity started from `from`, or null if none. Each call
     * takes that intent off the shadow's queue, so a check inside a loop sees only what the latest
     * click started.
     */
    private static String started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The "mine" tab's page (the home page has a tv_message of its own). */
    private static View mineTab(MainActivity main) {
        // The tab is clicked first so the fragment tagged "tab2" exists and has a view before it
        // is looked up.
        Device.click(main.findViewById(R.id.tab_mine));
        return main.getSupportFragmentManager().findFragmentByTag("tab2").getView();
    }

    /**
     * Signs in through the UI as phone 13800000001 and returns the MainActivity that the login
     * starts, so the mine tab is built for a member who is logged in.
     */
    private static MainActivity loginOnScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Device.type(login, R.id.et_phone, "13800000001");
        Device.type(login, R.id.et_password, "abc12345");
        Device.click(login.findViewById(R.id.button));
        return Device.next(login);
    }

    @Test
    public void mineTabAsksLoginWhenLoggedOutThenOpensItsScreens() {
        // While logged out, the login row shows the sign-in label, and every row except about
        // leads to LoginActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View mine = mineTab(main);
        assertEquals("登录 / 注册", ((TextView) mine.findViewById(R.id.tv_login)).getText().toString());
        for (int id : new int[]{R.id.tv_login, R.id.tv_message, R.id.tv_wallet, R.id.tv_feedback, R.id.tv_setting}) {
            Device.click(mine.findViewById(id));
            assertEquals(LoginActivity.class.getName(), started(main));
        }
        // About is the only row that opens its own screen without a login.
        Device.click(mine.findViewById(R.id.tv_about));
        assertEquals(AboutActivity.class.getName(), started(main));

        // After login the login row shows the member's name and starts nothing when clicked, while
        // each other row opens its own screen in the order given by rows and screens.
        main = loginOnScreen();
        mine = mineTab(main);
        assertEquals("学员小明", ((TextView) mine.findViewById(R.id.tv_login)).getText().toString());
        Device.click(mine.findViewById(R.id.tv_login));
        assertNull(started(main));
        int[] rows = {R.id.tv_message, R.id.tv_wallet, R.id.tv_feedback, R.id.tv_about, R.id.tv_setting};
        Class<?>[] screens = {MessageActivity.class, WalletActivity.class, FeedBackActivity.class, AboutActivity.class, SettingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            Device.click(mine.findViewById(rows[i]));
            assertEquals(screens[i].getName(), started(main));
        }
    }

    @Test
    public void messagesShowNewestFirstAndLoadTheSecondPageAtTheEnd() {
        // Device.loginAs signs member 1 in without going through the login screen.
        Device.loginAs("1", "abc12345");
        MessageActivity a = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // The first page holds 10 messages. A recent notice is among them and the welcome message
        // is not, which shows the newest come first.
        Device.waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertTrue(Device.texts(list).contains("客服时间调整"));
        assertFalse(Device.texts(list).contains("欢迎使用优课！"));
        // Scrolling to the last of the 10 rows triggers a load of the next page, and the count
        // reaching 11 shows that page held one message.
        list.scrollToPosition(9);
        Device.waitFor(() -> list.getAdapter().getItemCount() == 11);
        // The welcome message is that 11th row, the oldest, and the count stays 11 once it is
        // shown.
        list.scrollToPosition(10);
        Device.waitFor(() -> Device.texts(list).contains("欢迎使用优课！"));
        assertEquals(11, list.getAdapter().getItemCount());
    }

    @Test
    public void feedbackSubmitsTheChosenTypeAndTheServerStoresIt() {
        Device.loginAs("1", "abc12345");
        FeedBackActivity a = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        Spinner types = a.findViewById(R.id.sp);
        // The spinner's adapter is set only when the types arrive, so the wait must come before
        // the count of 3 is read.
        Device.waitFor(() -> types.getAdapter() != null);
        assertEquals(3, types.getAdapter().getCount());
        // Choosing position 1 stores type "2", together with member id "1", the content and the
        // contact, all compared below as one space-joined string.
        types.setSelection(1);
        Device.type(a, R.id.et_content, "希望增加夜间模式");
        Device.type(a, R.id.et_contact, "13800000001");
        Device.click(a.findViewById(R.id.button));
        Device.waitFor(() -> Device.dialogTexts().contains("提交成功"));
        Device.waitFor(a::isFinishing);
        State.Feedback f = Device.server.state().feedbacks.get(0);
        assertEquals("2 1 希望增加夜间模式 13800000001", f.type + " " + f.mid + " " + f.content + " " + f.contact);
    }

    @Test
    public void feedbackRefusesMissingTypesContentOrContact() {
        // The feedback types are emptied on the server before the screen loads, so the spinner
        // gets no types. They are restored before the submit, and both edits are made while
        // holding Device.server's monitor.
        List<State.Gift> kept;
        synchronized (Device.server) {
            kept = new ArrayList<>(Device.server.state().feedbackTypes);
            Device.server.state().feedbackTypes.clear();
        }
        Device.loginAs("1", "abc12345");
        FeedBackActivity a = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        Spinner types = a.findViewById(R.id.sp);
        Device.waitFor(() -> types.getAdapter() != null);
        Device.type(a, R.id.et_content, "内容");
        Device.type(a, R.id.et_contact, "QQ 10000");
        synchronized (Device.server) {
            Device.server.state().feedbackTypes.addAll(kept);
        }
        // Submitting with no type shows a toast, and the screen then fetches the types again,
        // which reach 3 now that they are restored.
        Device.click(a.findViewById(R.id.button));
        assertEquals("请选择反馈类型", ShadowToast.getTextOfLatestToast());
        Device.waitFor(() -> types.getAdapter().getCount() == 3);

        // Each missing field gives its own toast: the type is checked first, then the content,
        // then the contact. Nothing is stored and the screen stays open.
        Device.type(a, R.id.et_content, "");
        Device.click(a.findViewById(R.id.button));
        assertEquals("请输入您的反馈内容", ShadowToast.getTextOfLatestToast());
        Device.type(a, R.id.et_content, "内容");
        Device.type(a, R.id.et_contact, "");
        Device.click(a.findViewById(R.id.button));
        assertEquals("请输入您的联系方式（手机号/QQ/邮箱）", ShadowToast.getTextOfLatestToast());
        assertTrue(Device.server.state().feedbacks.isEmpty());
        assertFalse(a.isFinishing());
    }

    /**
     * Waits until the number is shown, clicks it and confirms the dialog. The dial intent is read
     * from the application's shadow, and it must carry ACTION_DIAL and "tel:" followed by that
     * number.
     */
    private static void dialsAfterConfirming(AboutActivity a, String number) {
        TextView tel = a.findViewById(R.id.tel);
        Device.waitFor(() -> tel.getText().toString().equals(number));
        Device.click(tel);
        Device.clickDialog("确定");
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + number, dial.getDataString());
    }

    @Test
    public void aboutShowsContactsOffersACallOfTheShownNumberAndOpensTheSite() {
        AboutActivity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
        TextView tel = a.findViewById(R.id.tel), url = a.findViewById(R.id.url);
        Device.waitFor(() -> tel.getText().toString().equals("400-000-0000"));
        // The site address is the local test server on its own port, with a trailing slash, and
        // the url view shows exactly that.
        String site = "http://127.0.0.1:" + Device.server.port() + "/";
        assertEquals(site, url.getText().toString());
        assertTrue(Device.texts(a.getWindow().getDecorView()).contains("优课：在线课程学习平台。"));

        // Cancelling the call dialog starts no activity.
        Device.click(tel);
        assertTrue(Device.dialogTexts().contains("是否拨打客服热线?"));
        Device.clickDialog("取消");
        assertNull(started(a));
        dialsAfterConfirming(a, "400-000-0000");

        // WebActivity shows its page and its WebView loads exactly the address that was shown.
        Device.click(url);
        WebActivity web = Device.next(a);
        assertTrue(Device.texts(web.getWindow().getDecorView()).contains("联系我们"));
        assertEquals(site, shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        // The click reads the view's current text, so a changed address is passed unchanged in the
        // "url" extra.
        url.setText("https://127.0.0.1/"); // a secure address is opened as shown
        Device.click(url);
        assertEquals("https://127.0.0.1/", shadowOf(a).getNextStartedActivity().getStringExtra("url"));

        // logged in, after the service number changed: the number shown, not the one of the login
        loginOnScreen();
        // The service number is changed on the server after login, and a newly built AboutActivity
        // must dial the new number.
        synchronized (Device.server) {
            Device.server.state().about.tel = "0571-8800-1234";
        }
        dialsAfterConfirming(Robolectric.buildActivity(AboutActivity.class).setup().get(), "0571-8800-1234");
    }
}
