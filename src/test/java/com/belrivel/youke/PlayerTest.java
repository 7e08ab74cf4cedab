/*
 * Tests the recorded-course player screen for logged-in member 1 on a phone-sized screen. Each
 * test opens PlayVideoActivity with an intent carrying the course id, the chapter id (jid) and an
 * optional start position, then waits until the chapter list has the expected number of rows.
 * Playback time is made to pass by advancing the main looper's clock. What the screen reported is
 * read back from the server's watch records, which are keyed by member and chapter.
 */
package com.belrivel.youke;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belrivel.youke.activity.PlayVideoActivity;
import com.belrivel.youke.activity.TeacherActivityActivity;
import com.tencent.liteav.demo.play.SuperPlayerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The player of a recorded course (course 201, chapters 2011-2013). */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    @Before
    public void setUp() {
        // a phone screen: the default one leaves no room for the chapter list under the player
        RuntimeEnvironment.setQualifiers("+w360dp-h640dp");
        Device.start();
        Device.loginAs("1", "abc12345");
    }

    @After
    public void tearDown() { Device.stop(); }

    private static PlayVideoActivity open(String jid, String position) {
        // Three rows is the usual chapter count; a test that hides a chapter passes a smaller
        // rowCount.
        return open(jid, position, 3);
    }

    private static PlayVideoActivity open(String jid, String position, int rowCount) {
        Intent intent = new Intent().putExtra("id", "201").putExtra("jid", jid).putExtra("position", position);
        PlayVideoActivity a = Robolectric.buildActivity(PlayVideoActivity.class, intent).setup().get();
        RecyclerView rows = a.findViewById(R.id.recyclerView);
        // The adapter fills only after the chapter data arrives, so this waits for the expected
        // count instead of for a fixed time.
        Device.waitFor(() -> rows.getAdapter().getItemCount() == rowCount);
        return a;
    }

    /** Row i of the chapter list. */
    private static View item(Activity a, int i) {
        RecyclerView rows = a.findViewById(R.id.recyclerView);
        // findViewHolderForAdapterPosition returns null until the row has been laid out, so the
        // wait covers both loading and layout.
        Device.waitFor(() -> rows.findViewHolderForAdapterPosition(i) != null);
        return rows.findViewHolderForAdapterPosition(i).itemView;
    }

    private static TextView row(Activity a, int i) {
        return item(a, i).findViewById(R.id.time);
    }

    private static State.Watch watch(String zid) {
        // Returns the first watch record of member 1 for chapter zid, or null while the server
        // holds none.
        return Device.state(s -> s.watches.stream().filter(w -> w.mid.equals("1") && w.zid.equals(zid)).findFirst().orElse(null));
    }

    private static void play(int seconds) {
        // Runs every main-thread task due within that many seconds, which is how playback time
        // passes in these tests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void playsTheChosenChapterSwitchesWithAWatchReportAndOpensTheTeacher() {
        PlayVideoActivity a = open("2011", null);
        List<String> texts = Device.texts(a.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("行测言语理解录播课", "张老师", "第1节 选词填空")));
        assertEquals("第3节 主旨概括", row(a, 2).getText().toString());
        SuperPlayerView player = a.findViewById(R.id.player);
        assertEquals("2011", player.getChapterId());
        // The current chapter's row is drawn in colorBlue; after a switch, the new row takes that
        // colour and the old row loses it.
        int blue = a.getResources().getColor(R.color.colorBlue);
        assertEquals(blue, row(a, 0).getCurrentTextColor());

        play(30);
        Device.click(item(a, 1));
        assertEquals("2012", player.getChapterId());
        assertTrue(Device.texts(player).contains("第2节 语句排序"));
        // Switching away after 30 s reports the time spent on 2011; any value from 30 up to 32 is
        // accepted.
        Device.waitFor(() -> watch("2011") != null);
        int watched = watch("2011").time;
        assertTrue("reported " + watched, watched >= 30 && watched < 33);
        assertEquals(blue, row(a, 1).getCurrentTextColor());
        assertFalse(row(a, 0).getCurrentTextColor() == blue);
        Device.settle();
        // An error raised in any request callback during the switch would be listed here.
        assertEquals(List.of(), Device.callbackErrors());

        Device.click(a.findViewById(R.id.ll_teacher));
        Activity teacher = Device.next(a);
        assertTrue(teacher instanceof TeacherActivityActivity);
        Device.waitFor(() -> Device.texts(teacher.getWindow().getDecorView()).contains("十年公考辅导经验，主讲行测。"));
        assertTrue(Device.texts(teacher.getWindow().getDecorView()).contains("张老师"));
    }

    @Test
    public void resumesAtTheSavedPositionAndReportsOnExitAndAtTheEnd() {
        // Starting at 300 s and playing 60 s means leaving with back should report about 360 s,
        // along with the chapter's 600 s duration.
        PlayVideoActivity a = open("2012", "300");
        play(60);
        a.onBackPressed();
        Device.waitFor(a::isFinishing);
        State.Watch w = watch("2012");
        assertTrue("reported " + w.time, w.time >= 360 && w.time < 363);
        assertEquals(600, w.duration);

        open("2013", null);
        // Chapter 2013 has no report until it plays to its end, after which the reported time
        // equals the 600 s duration.
        assertNull(watch("2013"));
        play(600);
        Device.waitFor(() -> watch("2013") != null);
        assertEquals(600, watch("2013").time);
        assertEquals(600, watch("2013").duration);
    }

    @Test
    public void skipsChaptersWithoutVideoAndRefusesACourseNotBought() {
        // The video is cleared under the server lock, so the screen leaves chapter 2012 out: the
        // list has 2 rows and 2013 moves to row 1.
        synchronized (Device.server) {
            ((State.Chapter) Device.server.state().chapter("2012")[1]).video = "";
        }
        PlayVideoActivity a = open("2013", null, 2);
        SuperPlayerView player = a.findViewById(R.id.player);
        assertEquals("第3节 主旨概括", row(a, 1).getText().toString());
        assertEquals(a.getResources().getColor(R.color.colorBlue), row(a, 1).getCurrentTextColor());
        assertEquals("2013", player.getChapterId());
        Device.click(item(a, 0));
        assertEquals("2011", player.getChapterId());

        // Course 102 is not bought by member 1, so opening its chapter 1021 shows a dialog asking
        // to buy the course first instead of playing.
        Robolectric.buildActivity(PlayVideoActivity.class, new Intent().putExtra("id", "102").putExtra("jid", "1021")).setup();
        Device.waitFor(() -> Device.dialogTexts().contains("请先购买该课程"));
    }
}
