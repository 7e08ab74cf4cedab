// Stands in for Tencent TBS's TbsReaderView: shows the document's name and size, and a txt file's text.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.text.format.Formatter;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class TbsReaderView extends FrameLayout {
    private static final List<String> TYPES = Arrays.asList("pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt");

    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }

    private final TextView text;

    /**
     * The callback is kept nowhere, so no reader actions are reported, unlike the SDK's view,
     * which reports them through it.
     */
    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
        text = new TextView(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(text);
        addView(scroll);
    }

    /**
     * Answers from a fixed list of extensions and ignores isDownload; the SDK's answer depends on
     * its reader plugin.
     */
    public boolean preOpen(String fileExt, boolean isDownload) {
        return fileExt != null && TYPES.contains(fileExt.toLowerCase());
    }

    public void openFile(Bundle bundle) {
        File file = new File(bundle.getString("filePath", ""));
        if (!file.isFile()) {
            text.setText(file.getName() + "\n文件不存在");
            return;
        }
        StringBuilder shown = new StringBuilder(file.getName()).append('\n').append(Formatter.formatFileSize(getContext(), file.length()));
        if (file.getName().toLowerCase().endsWith(".txt")) {
            try {
                shown.append("\n\n").append(FileUtils.readFileToString(file, "UTF-8"));
            } catch (IOException e) {
                shown.append("\n\n").append(e.getMessage());
            }
        }
        text.setText(shown);
    }

    public void onStop() {
    }
}
