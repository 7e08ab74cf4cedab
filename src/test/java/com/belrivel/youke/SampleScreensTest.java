/*
 * Opens three screens that show built-in sample content and checks their texts, with no test
 * server started. Before that, image loads to any address other than the local one are blocked.
 * The second test creates one row view from each of two course adapters and binds it again and
 * again to courses with 3, 1 and 0 teachers. After each binding it checks which teacher picture
 * and name slots are visible.
 */
package com.belrivel.youke;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.belrivel.youke.activity.MyCourseListActivity;
import com.belrivel.youke.activity.PdfActivity;
import com.belrivel.youke.activity.RecordCourseListActivity;
import com.belrivel.youke.adapter.MyCourseAdapter;
import com.belrivel.youke.adapter.RecordCourseAdapter;
import com.belrivel.youke.bean.CourseTestBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The sample screens nothing opens show their fixed content. */
@RunWith(RobolectricTestRunner.class)
public class SampleScreensTest {
    private static List<String> shown(Class<? extends Activity> screen) {
        // Builds and resumes the screen, calls Device.waitFor with a condition that holds at once,
        // and then collects every text in the screen's window.
        Activity a = Robolectric.buildActivity(screen).setup().get();
        Device.waitFor(() -> true);
        return Device.texts(a.getWindow().getDecorView());
    }

    @Test
    public void sampleScreensOpenAndShow() {
        // Their teacher pictures are outside addresses: Glide may fetch only from the local server.
        Glide.get(RuntimeEnvironment.getApplication()).register(GlideUrl.class, InputStream.class, new ModelLoaderFactory<GlideUrl, InputStream>() {
            @Override
            public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory factories) {
                // Returns a fetcher only for URLs that start with the local address and null for
                // any other, so no outside picture is fetched.
                return (url, width, height) -> url.toStringUrl().startsWith("http://127.0.0.1:") ? new HttpUrlFetcher(url) : null;
            }

            @Override
            public void teardown() { }
        });
        // containsAll needs this exact text, so each screen must show the long sample name in
        // full.
        String name = "课程名称课程名称课程名称课程名称课程名称课程名称课程名称课程名";
        List<String> recorded = shown(RecordCourseListActivity.class);
        assertTrue(recorded.toString(), recorded.containsAll(List.of("录播课", name, "张老师", "李老师", "王老师", "100.00")));
        List<String> mine = shown(MyCourseListActivity.class);
        assertTrue(mine.toString(), mine.containsAll(List.of("我的课程", name, "2018.3.20~2018.4.14", "杰伦", "毛不易", "阿明")));
        assertTrue(shown(PdfActivity.class).contains("PDF 文档"));
    }

    private static CourseTestBean course(String... teachers) {
        CourseTestBean bean = new CourseTestBean();
        // Each name gets an empty picture address; with no names, the course has no teachers.
        for (String name : teachers) bean.getTeachers().add(new CourseTestBean.Teacher(name, ""));
        return bean;
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void aRecycledCourseRowShowsOnlyItsOwnTeachers() {
        Activity a = Robolectric.buildActivity(RecordCourseListActivity.class).setup().get();
        List<CourseTestBean> courses = new ArrayList<>(List.of(course("张老师", "李老师", "王老师"), course("赵老师"), course()));
        // Picture and name views for up to three teachers, listed slot by slot.
        int[] slots = {R.id.iv_head_01, R.id.tv_name_01, R.id.iv_head_02, R.id.tv_name_02, R.id.iv_head_03, R.id.tv_name_03};
        for (BaseQuickAdapter adapter : new BaseQuickAdapter[]{new MyCourseAdapter(courses), new RecordCourseAdapter(R.layout.item_record_course, courses)}) {
            // One row is created and bound three times in turn, so each binding must hide the
            // slots that the previous course filled.
            BaseViewHolder row = adapter.onCreateViewHolder(new FrameLayout(a), 1);
            for (int course = 0; course < 3; course++) {
                adapter.onBindViewHolder(row, course); // the same row, recycled
                // Each teacher fills two slots: course 0 shows all 6, course 1 shows 2 and hides
                // 4, and course 2 hides all 6.
                int shown = 2 * courses.get(course).getTeachers().size();
                for (int i = 0; i < slots.length; i++)
                    assertEquals(adapter + " course " + course + " slot " + i, i < shown ? View.VISIBLE : View.GONE, row.itemView.findViewById(slots[i]).getVisibility());
            }
        }
    }
}
