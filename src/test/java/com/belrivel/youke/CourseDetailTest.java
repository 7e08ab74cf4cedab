/*
 * Robolectric tests of the course detail screen and the comment detail screen, checked against the
 * state held by Device.server. Each test starts the Device harness before it runs and stops it
 * afterwards. A test opens a screen with intent extras, waits for its asynchronous loads with
 * Device.waitFor, and then checks both the views and the server state. The private helpers cover
 * repeated steps: opening a detail screen and waiting for its content, finding a view by its text,
 * and bringing a RecyclerView row on screen before reading it.
 */
package com.belrivel.youke;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belrivel.youke.activity.CourseDetailActivity;
import com.belrivel.youke.activity.CourseEvaluationDetailActivity;
import com.belrivel.youke.activity.LoginActivity;
import com.belrivel.youke.activity.mine.WalletActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CourseDetailTest {
    @Before
    public void setUp() { Device.start(); }

    @After
    public void tearDown() { Device.stop(); }

    /**
     * Waits until ll_main becomes visible so that callers get a loaded screen; the controller is
     * returned so a test can drive the lifecycle itself.
     */
    private static ActivityController<CourseDetailActivity> screen(String id) {
        ActivityController<CourseDetailActivity> screen = Robolectric.buildActivity(CourseDetailActivity.class, new Intent().putExtra("id", id)).setup();
        Device.waitFor(() -> screen.get().findViewById(R.id.ll_main).getVisibility() == View.VISIBLE);
        return screen;
    }

    private static CourseDetailActivity open(String id) {
        return screen(id).get();
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Waits for the view with this text on the screen. */
    private static View shown(Activity a, String text) {
        // A one-slot array is used because a lambda cannot assign a local variable; the found view
        // is passed out through it.
        View[] v = new View[1];
        Device.waitFor(() -> (v[0] = Device.find(root(a), text)) != null);
        return v[0];
    }

    private static View item(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        // Scrolling only requests a layout, so the test waits for the holder to exist before using
        // it.
        Device.waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View row(RecyclerView rv, int position, int id) {
        return item(rv, position).findViewById(id);
    }

    /**
     * Climbs the parents from a view until it reaches the list that holds it, so the view must sit
     * inside a RecyclerView.
     */
    private static RecyclerView listOf(View v) {
        while (!(v instanceof RecyclerView)) v = (View) v.getParent();
        return (RecyclerView) v;
    }

    /**
     * Course 102 as a guest: the header fields, the chapter and teacher tabs, and sharing to QQ
     * are checked. Buying first sends the guest to login; after login, confirming the payment
     * dialog charges the member and hides the buy button.
     */
    @Test
    public void detailShowsHeaderAndTabsSharesAndBuysAfterLogin() {
        CourseDetailActivity a = open("102");
        assertEquals("申论写作直播班", Device.text(a, R.id.name));
        assertEquals("2018.04.01", Device.text(a, R.id.tv_time));
        assertEquals("100.00", Device.text(a, R.id.tv_price));
        Device.click(Device.find(root(a), "章节"));
        shown(a, "第1讲 归纳概括");
        Device.click(Device.find(root(a), "教师"));
        shown(a, "申论阅卷专家，主讲申论写作。");

        Device.click(a.findViewById(R.id.searchid));
        // Clicks the parent of the QQ label, the clickable share item.
        Device.click((View) Device.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "QQ").getParent());
        Device.waitFor(() -> "成功".equals(ShadowToast.getTextOfLatestToast()));

        Device.click(a.findViewById(R.id.buy));
        // Buying while logged out starts LoginActivity instead of showing the payment dialog.
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        Device.loginAs("1", "abc12345");
        Device.click(a.findViewById(R.id.buy));
        assertTrue(Device.dialogTexts().contains("需支付100.00元，且不能退款。\n是否确认支付？"));
        Device.clickDialog("确认支付");
        Device.waitFor(() -> Device.dialogTexts().contains("购买成功"));
        assertEquals(View.GONE, a.findViewById(R.id.buy).getVisibility());
        assertEquals("400.00", Device.server.state().member("1").money);
    }

    /**
     * Member 2 cannot afford course 102, so confirming the payment leads to the wallet with a
     * toast and the balance stays at 5.00. After that, a recorded course hides its time but still
     * offers buying, and a course member 1 owns shows its date range and no buy button.
     */
    @Test
    public void shortBalanceOpensWalletAndOwnedOrRecordedCoursesShowNoBuyOrTime() {
        Device.loginAs("2", "abc12345");
        CourseDetailActivity a = open("102");
        Device.click(a.findViewById(R.id.buy));
        Device.clickDialog("确认支付");
        // The confirmed payment moves on to the wallet screen instead of charging.
        WalletActivity wallet = Device.next(a);
        assertEquals("余额不足，请先充值", ShadowToast.getTextOfLatestToast());
        Device.waitFor(() -> "5.00".equals(Device.text(wallet, R.id.tv_balance)));
        assertEquals("5.00", Device.server.state().member("2").money);
        assertEquals(View.VISIBLE, a.findViewById(R.id.buy).getVisibility());

        CourseDetailActivity recorded = open("201");
        assertEquals(View.INVISIBLE, recorded.findViewById(R.id.tv_time).getVisibility());
        assertEquals(View.VISIBLE, recorded.findViewById(R.id.buy).getVisibility());

        Device.loginAs("1", "abc12345");
        CourseDetailActivity owned = open("101");
        assertEquals("2018.03.01~2018.06.30", Device.text(owned, R.id.tv_time));
        assertEquals(View.GONE, owned.findViewById(R.id.buy).getVisibility());
    }

    /**
     * Covers the comments tab of course 101: the counts on the pinned comment, liking and unliking
     * it, and opening its detail screen. It then leaves the screen while requests are still
     * pending.
     */
    @Test
    public void commentsTabTogglesLikesAndOpensCommentDetail() {
        Device.loginAs("1", "abc12345");
        ActivityController<CourseDetailActivity> screen = screen("101");
        CourseDetailActivity a = screen.get();
        Device.click(Device.find(root(a), "评论"));
        shown(a, "置顶 老师讲得很清楚，收获很大！");
        RecyclerView rv = listOf(Device.find(root(a), "置顶 老师讲得很清楚，收获很大！"));
        assertEquals("2", ((TextView) row(rv, 0, R.id.thumb_up_num)).getText().toString());
        assertEquals("11", ((TextView) row(rv, 0, R.id.message_num)).getText().toString());
        // Tapping the like button and then the count undoes the like, so the shown count goes 2,
        // 3, then 2.
        Device.click(row(rv, 0, R.id.thumb_up));
        Device.waitFor(() -> "3".equals(((TextView) row(rv, 0, R.id.thumb_up_num)).getText().toString()));
        Device.click(row(rv, 0, R.id.thumb_up_num));
        Device.waitFor(() -> "2".equals(((TextView) row(rv, 0, R.id.thumb_up_num)).getText().toString()));
        // The server also holds two likes, matching the count shown on screen.
        assertEquals(2, Device.server.state().comment("1").likes.size());

        Device.click(row(rv, 0, R.id.message));
        CourseEvaluationDetailActivity detail = Device.next(a);
        Device.waitFor(() -> detail.findViewById(R.id.ll_show).getVisibility() == View.VISIBLE);
        assertEquals("置顶 老师讲得很清楚，收获很大！", Device.text(detail, R.id.name));

        synchronized (Device.server) { // the screen is left while a like and the chapter list are out
            Device.click(row(rv, 0, R.id.thumb_up));
            Device.click(Device.find(root(a), "章节"));
            screen.pause().stop().destroy();
        }
        // Once the screen is destroyed, the pending work is allowed to finish, and the test
        // expects no callback to have thrown.
        Device.settle();
        assertEquals(List.of(), Device.callbackErrors());
    }

    /**
     * Comment 1 of course 101. The first load shows 10 replies and scrolling brings an 11th. The
     * comment can be liked, and only the member's own reply offers deletion. An empty reply is
     * refused, while a filled one appears at the top and clears the input.
     */
    @Test
    public void commentDetailPagesRepliesLikesRepliesAndDeletesOwnReply() {
        Device.loginAs("1", "abc12345");
        Intent intent = new Intent().putExtra("id", "1").putExtra("course_id", "101");
        CourseEvaluationDetailActivity a = Robolectric.buildActivity(CourseEvaluationDetailActivity.class, intent).setup().get();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        Device.waitFor(() -> rv.getAdapter().getItemCount() == 10);
        assertEquals("2", Device.text(a, R.id.thumb_up_num));
        // Scrolling to the last loaded row asks for the next page, which adds one more reply.
        rv.scrollToPosition(9);
        Device.waitFor(() -> rv.getAdapter().getItemCount() == 11);

        Device.click(a.findViewById(R.id.thumb_up));
        Device.waitFor(() -> "3".equals(Device.text(a, R.id.thumb_up_num)));
        assertTrue(Device.server.state().comment("1").likes.contains("1"));

        // someone else's reply offers no delete; the own one (the oldest, last) does
        Device.click(item(rv, 0));
        assertFalse(Device.dialogTexts().contains("确定要删除吗？"));
        Device.click(item(rv, 10));
        assertTrue(Device.dialogTexts().contains("确定要删除吗？"));
        // Deleting removes the reply from both the list and the server, leaving 10 replies for
        // this comment.
        Device.clickDialog("删除");
        Device.waitFor(() -> rv.getAdapter().getItemCount() == 10);
        assertNull(Device.find(root(a), "同感！"));
        assertEquals(10, Device.server.state().replies.stream().filter(r -> r.comment_id.equals("1")).count());

        // Sending with an empty input only shows a toast, and the server count stays at 10.
        Device.click(a.findViewById(R.id.send));
        assertEquals("请输入评论内容~", ShadowToast.getTextOfLatestToast());
        assertEquals(10, Device.server.state().replies.stream().filter(r -> r.comment_id.equals("1")).count());
        ((TextView) a.findViewById(R.id.text)).setText("我也来说两句");
        // The new reply is shown at position 0, and the input field is emptied afterwards.
        Device.click(a.findViewById(R.id.send));
        Device.waitFor(() -> "我也来说两句".equals(((TextView) row(rv, 0, R.id.introduce)).getText().toString()));
        assertEquals("", Device.text(a, R.id.text));
    }
}
