/*
 * Displays a local document inside the app with a TbsReaderView. The top-bar title and the file
 * come from the launching intent's TITLE and PATH extras. onCreate sets up the bar, adds a
 * full-size reader to the frame and then opens the file. onDestroy stops the reader.
 */
package com.belrivel.youke.activity;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrivel.youke.R;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

public class FileReaderActivity extends AppCompatActivity {


    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.fl_main)
    FrameLayout flMain;
    TbsReaderView tbsReaderView;
    /**
     * These are the intent extra keys; callers must put the file path and the screen title under
     * them.
     */
    public final static String PATH = "path";
    public final static String TITLE = "String";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);
        setContentView(R.layout.activity_file_reader);
        ButterKnife.bind(this);
        topbar.setTitle(getIntent().getStringExtra(TITLE));
        topbar.addLeftImageButton(R.mipmap.iv_back_white, R.id.backid).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Every reader callback action is ignored.
        tbsReaderView = new TbsReaderView(this, new TbsReaderView.ReaderCallback() {
            @Override
            public void onCallBackAction(Integer integer, Object o, Object o1) {
            }
        });
        flMain.addView(tbsReaderView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        openFile(getIntent().getStringExtra(PATH));
    }

    /**
     * Passes the reader a Bundle holding the file path under "filePath" and a working directory on
     * external storage under "tempPath".
     */
    private void openFile(String path) {

        Bundle localBundle = new Bundle();
        localBundle.putString("filePath", path);
        String tbsReaderTemp = Environment.getExternalStorageDirectory().getAbsolutePath() + "/TBS";
        File tbsReaderTempFile = new File(tbsReaderTemp);
        // The base directory is created on first use if it does not exist.
        if (!tbsReaderTempFile.exists()) {
            tbsReaderTempFile.mkdir();
        }
        localBundle.putString("tempPath", tbsReaderTemp + "/TBS");
        // preOpen receives the text after the last dot, so ".../notes.docx" gives "docx". If the
        // path has no dot, lastIndexOf returns -1 and the whole path is passed. For an unsupported
        // type nothing is opened and the frame stays blank.
        boolean supported = tbsReaderView.preOpen(path.substring(path.lastIndexOf('.') + 1), false);
        if (supported) {
            tbsReaderView.openFile(localBundle);
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The reader is stopped together with the screen that hosts it.
        tbsReaderView.onStop();
    }
}
