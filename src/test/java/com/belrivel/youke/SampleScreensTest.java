package com.belrivel.youke;

import android.app.Activity;
import android.content.Context;

import com.belrivel.youke.activity.MyCourseListActivity;
import com.belrivel.youke.activity.PdfActivity;
import com.belrivel.youke.activity.RecordCourseListActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;

import java.util.List;

import static org.junit.Assert.assertTrue;

/** Job 25: the sample screens nothing opens show their fixed content. */
@RunWith(RobolectricTestRunner.class)
public class SampleScreensTest {
    private static List<String> shown(Class<? extends Activity> screen) {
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
                return (url, width, height) -> url.toStringUrl().startsWith("http://127.0.0.1:") ? new HttpUrlFetcher(url) : null;
            }

            @Override
            public void teardown() { }
        });
        String name = "课程名称课程名称课程名称课程名称课程名称课程名称课程名称课程名";
        List<String> recorded = shown(RecordCourseListActivity.class);
        assertTrue(recorded.toString(), recorded.containsAll(List.of("录播课", name, "张老师", "李老师", "王老师", "100.00")));
        List<String> mine = shown(MyCourseListActivity.class);
        assertTrue(mine.toString(), mine.containsAll(List.of("我的课程", name, "2018.3.20~2018.4.14", "杰伦", "毛不易", "阿明")));
        assertTrue(shown(PdfActivity.class).contains("PDF 文档"));
    }
}
