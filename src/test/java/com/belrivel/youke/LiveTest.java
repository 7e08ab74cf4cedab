/*
 * Tests the live room with two chat clients: the app, signed in through Device.loginAs, and member
 * 2, who calls the server's chat endpoints over HTTP from the test thread. setUp signs member 2
 * in, joins the room and says one line before the app enters. open() builds LiveActivity and waits
 * until the server lists the member as joined. It then has member 2 leave and rejoin, so the join
 * notice shows the room is receiving events. Every controller built is kept, so tearDown can
 * destroy it.
 */
package com.belrivel.youke;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.belrivel.youke.activity.LiveActivity;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The live room of chapter 1012 (course 101, chat room 90001); member 2 chats through plain HTTP. */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {
    private final List<ActivityController<LiveActivity>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Device.start();
        chat("chat/login", "user", "2", "password", "abc12345");
        chat("chat/join", "user", "2", "room", "90001");
        say("我先说一句");
    }

    @After
    public void tearDown() {
        // Activities are destroyed before Device.stop, so their teardown runs while the server is
        // still up.
        for (ActivityController<LiveActivity> c : opened) c.destroy();
        Device.stop();
    }

    /** A call of the chat service as a second client; returns the raw reply. */
    private static String chat(String path, String... params) throws Exception {
        // Params come as name, value pairs: values are URL-encoded as UTF-8 and names are not, and
        // an odd count throws at params[i + 1].
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < params.length; i += 2)
            body.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        // The base address is the youke.service property that Device.start sets, so this works
        // only after start.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("youke.service") + path).openConnection();
        // Turning on output makes the connection send a POST with the body.
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        // For an HTTP error status, getInputStream throws, so a refused call fails the test
        // instead of returning a reply.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    private static String say(String content) throws Exception {
        // The attrs name is what the room shows for member 2, as in "学员小红：hi".
        return chat("chat/send", "user", "2", "room", "90001", "content", content, "attrs", "{\"name\":\"学员小红\",\"type\":\"1\"}");
    }

    /** Opens the room as this member and waits until it is in: member 2's join after it shows as a notice. */
    private LiveActivity open(String uid, String password, String nickname) throws Exception {
        Device.loginAs(uid, password);
        // The nickname stored in the "user" preferences is what the room shows for the app's own
        // messages, as in "学员小明：大家好".
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("nickname", nickname).commit();
        Intent intent = new Intent().putExtra("id", "101").putExtra("jid", "1012").putExtra("imroom", "90001").putExtra("title", "第2讲 逻辑填空");
        ActivityController<LiveActivity> c = Robolectric.buildActivity(LiveActivity.class, intent).setup();
        opened.add(c);
        // Waiting for the server-side join first means the rejoin below happens while the app is
        // in the room.
        Device.waitFor(() -> joined(uid));
        // Leaving and rejoining gives a fresh join notice; the first join happened before the app
        // entered.
        chat("chat/leave", "user", "2", "room", "90001");
        chat("chat/join", "user", "2", "room", "90001");
        waitShown(c.get(), "学员小红 进入直播间");
        return c.get();
    }

    private static View waitShown(LiveActivity a, String text) {
        Device.waitFor(() -> Device.find(a.getWindow().getDecorView(), text) != null);
        return Device.find(a.getWindow().getDecorView(), text);
    }

    private static State.Room room() {
        return Device.server.state().room("90001");
    }

    private static boolean joined(String uid) {
        synchronized (Device.server) {
            return room().joined.contains(uid);
        }
    }

    @Test
    public void chatsInTheRoomAndLeavesAfterConfirming() throws Exception {
        LiveActivity a = open("1", "abc12345", "学员小明");
        assertNull("what was said before one's join", Device.find(a.getWindow().getDecorView(), "学员小红：我先说一句"));
        Device.click(a.findViewById(R.id.tv_danmu));
        assertTrue(a.findViewById(R.id.ll_input).isShown());
        // Sending empty input only shows a toast.
        Device.click(a.findViewById(R.id.sent));
        assertEquals("请输入发送内容", ShadowToast.getTextOfLatestToast());
        EditText input = a.findViewById(R.id.edit_danmu);
        input.setText("大家好");
        Device.click(a.findViewById(R.id.sent));
        waitShown(a, "学员小明：大家好");
        // The input is cleared after a successful send; after the refused send below, it keeps its
        // text.
        assertEquals("", input.getText().toString());

        say("老师好");
        waitShown(a, "学员小红：老师好");

        synchronized (Device.server) {
            // Putting member 1 into the room's mutes makes its next send fail with the toast
            // below.
            room().mutes.put("1", Long.MAX_VALUE);
        }
        input.setText("再见");
        Device.click(a.findViewById(R.id.sent));
        Device.waitFor(() -> "发送失败：您已被禁言".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("再见", input.getText().toString());

        // Back asks for confirmation: cancel keeps the room open, and confirm finishes it, after
        // which the server drops member 1 from joined.
        a.onBackPressed();
        assertTrue(Device.dialogTexts().contains("确定退出直播间?"));
        Device.clickDialog("取消");
        assertFalse(a.isFinishing());
        a.onBackPressed();
        Device.clickDialog("确定");
        assertTrue(a.isFinishing());
        Device.waitFor(() -> !joined("1"));
    }

    @Test
    public void giftsComeInPagesOfEightAndASentGiftIsListed() throws Exception {
        LiveActivity a = open("1", "abc12345", "学员小明");
        RecyclerView gifts = a.findViewById(R.id.gifts);
        // 10 gifts: two pages of 8, each page's top row first then its bottom row
        assertEquals(16, gifts.getAdapter().getItemCount());
        assertFalse(gifts.isShown());
        Device.click(a.findViewById(R.id.gift));
        assertTrue(gifts.isShown());
        Device.click(a.findViewById(R.id.gift));
        assertFalse(gifts.isShown());
        Device.click(a.findViewById(R.id.gift));
        // Gift rows are laid out only once the panel shows, so the test waits for the holder at
        // position 1, the gift named 爱心.
        Device.waitFor(() -> gifts.findViewHolderForAdapterPosition(1) != null);
        Device.click(gifts.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.image));
        waitShown(a, "学员小明：我送了1个爱心");
        assertFalse(gifts.isShown());
    }

    @Test
    public void ownerAndAdminMuteASenderButAPlainMemberGetsNoOffer() throws Exception {
        // Each row is uid, password and nickname; the first two members get the mute offer and
        // member 1 does not.
        String[][] members = {{"3", "teach123", "张老师"}, {"4", "admin123", "助教小李"}, {"1", "abc12345", "学员小明"}};
        for (String[] m : members) {
            LiveActivity a = open(m[0], m[1], m[2]);
            say("hi");
            // The toast is reset so the wait on the mute toast cannot match one left over from the
            // previous member.
            ShadowToast.reset();
            Device.click(waitShown(a, "学员小红：hi"));
            if (m[0].equals("1")) {
                // until the room fetch the click started has answered: only the room's poller is left running
                ThreadPoolExecutor chat = ReflectionHelpers.getStaticField(EMClient.class, "EXECUTOR");
                Device.waitFor(() -> chat.getTaskCount() - chat.getCompletedTaskCount() == 1);
                assertFalse(Device.dialogTexts().contains("是否禁言此用户?"));
                assertTrue(say("still here").contains("\"status\":\"1\""));
                continue;
            }
            Device.waitFor(() -> Device.dialogTexts().contains("是否禁言此用户?"));
            // Confirming mutes member 2; its next send is refused with the code checked below.
            Device.clickDialog("确定");
            Device.waitFor(() -> "用户学员小红已被禁言10分钟".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(say("muted?").contains("\"code\":215"));
            synchronized (Device.server) {
                // Mutes are cleared so member 2 can speak again in the next member's round.
                room().mutes.clear();
            }
        }
    }

    @Test
    public void refusedJoinsAreShown() {
        Device.loginAs("1", "abc12345");
        // No room 99999 exists on the server, so joining is refused with the toast below.
        Intent intent = new Intent().putExtra("id", "101").putExtra("jid", "1012").putExtra("imroom", "99999");
        opened.add(Robolectric.buildActivity(LiveActivity.class, intent).setup());
        Device.waitFor(() -> "聊天室不存在".equals(ShadowToast.getTextOfLatestToast()));

        boolean[] out = {false};
        // Signing out of chat makes the next open fail with the not-signed-in toast, and no join
        // is recorded.
        EMClient.getInstance().logout(true, new EMCallBack() {
            @Override public void onSuccess() { out[0] = true; }
            @Override public void onError(int code, String error) { }
            @Override public void onProgress(int progress, String status) { }
        });
        Device.waitFor(() -> out[0]);
        opened.add(Robolectric.buildActivity(LiveActivity.class, intent.putExtra("imroom", "90001")).setup());
        Device.waitFor(() -> "用户未登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(joined("1"));
    }
}
