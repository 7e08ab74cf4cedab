/*
 * Binds each course chapter to a list row with two action areas. The left area opens a live room
 * or a video player, depending on the chapter's type, live state and video address. The right area
 * shows, downloads or opens the chapter's attached document. Document state is worked out again on
 * every bind: OkDownload is asked whether a task for the file address is complete, or a file named
 * after the address path is looked for in the app folder. A finished download calls
 * notifyDataSetChanged, which rebinds the rows so the right area can turn from download into view.
 */
package com.belrivel.youke.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.liulishuo.okdownload.DownloadListener;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.StatusUtil;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.belrivel.youke.R;
import com.belrivel.youke.activity.FileReaderActivity;
import com.belrivel.youke.activity.LiveActivity;
import com.belrivel.youke.activity.PlayVideoActivity;
import com.belrivel.youke.base.MyApplication;
import com.belrivel.youke.conn.CourseMyDetailChapterJson;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.fenrilio.helper.util.UtilApp;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FilenameUtils;

/**
 * BaseQuickAdapter reuses row views between items, so each branch of convert resets the
 * visibility, text, colour and click listener of the views it touches; skipping a reset would let
 * a row keep the state of the item it last showed.
 */
public class MyChapterListSimpleAdapter extends BaseQuickAdapter<CourseMyDetailChapterJson.DataBean, BaseViewHolder> {

    /**
     * layoutResId must contain every view id that convert looks up: name, time, iv_left,
     * left_menu, ll_left, iv_right, right_menu and ll_right.
     */
    public MyChapterListSimpleAdapter(int layoutResId, @Nullable List<CourseMyDetailChapterJson.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CourseMyDetailChapterJson.DataBean item) {

        // Shows the start time alone when there is no end time, otherwise start~end; for example
        // time_s 19:00 and time_e 20:30 give 19:00~20:30.
        helper.setText(R.id.time, TextUtils.isEmpty(item.getTime_e()) ? item.getTime_s() : item.getTime_s() + "~" + item.getTime_e());

        // Views are fetched once here and shared by the listeners created below; the ones captured
        // by anonymous classes are final.
        final TextView name = helper.getView(R.id.name);
        final TextView time = helper.getView(R.id.time);
        ImageView iv_left = helper.getView(R.id.iv_left);
        TextView leftMenu = helper.getView(R.id.left_menu);
        TextView rightMenu = helper.getView(R.id.right_menu);
        ImageView iv_right = helper.getView(R.id.iv_right);
        LinearLayoutCompat ll_left = helper.getView(R.id.ll_left);
        final LinearLayoutCompat ll_right = helper.getView(R.id.ll_right);
        // Replaces any listener a recycled row kept from an earlier item. Rows with a document set
        // their own listener below, and rows without one keep this one, which does nothing.
        ll_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Scheduled chapters are type 1, or type 3 with islive 1. They show the title and the time
        // on separate lines, and any other chapter falls to the plain playback branch at the end.
        if (TextUtils.equals("1", item.getType()) || (TextUtils.equals("3", item.getType()) && TextUtils.equals("1", item.getIslive()))) {
            name.setVisibility(View.VISIBLE);
            name.setText(item.getTitle());

            // Sets the same text the helper set above, then gives it the dark grey that scheduled
            // chapters use in place of the grey of plain chapters.
            time.setText(TextUtils.isEmpty(item.getTime_e()) ? item.getTime_s() : item.getTime_s() + "~" + item.getTime_e());
            time.setTextColor(mContext.getResources().getColor(R.color.colorDarkGray));

            // livestate 1 makes the left area enter the live room, whatever the video field holds.
            if (TextUtils.equals("1", item.getLivestate())) { //直播
                // The icon is hidden, so the image set next is not seen until a later branch makes
                // iv_left visible again.
                iv_left.setVisibility(View.GONE);
                iv_left.setImageResource(R.mipmap.chapter_play);

                leftMenu.setTextColor(mContext.getResources().getColor(R.color.colorDarkGray));
                // The check variant of the label is chosen only when the installed version code
                // equals the number held by MyApplication.check; otherwise the normal label is
                // used.
                leftMenu.setText(mContext.getString(UtilApp.versionCode() == MyApplication.check.getCheckNum() ? R.string.into_living_room_check : R.string.into_living_room));

                ll_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // LiveActivity gets the course id as id, the chapter id as jid, the pull
                        // address as url, plus imroom and title; the waiting branch below sends
                        // the same five extras.
                        Intent intent = new Intent(mContext, LiveActivity.class);
                        intent.putExtra("id", item.getCourse_id());
                        intent.putExtra("url", item.getHttpPullurl());
                        intent.putExtra("jid", item.getId());
                        intent.putExtra("imroom", item.getImroom());
                        intent.putExtra("title", item.getTitle());
                        mContext.startActivity(intent);
                    }
                });

            } else if (!TextUtils.isEmpty(item.getVideo())) { //回播
                // Not live, but the chapter has a video address, so the left area replays that
                // recording.
                iv_left.setVisibility(View.VISIBLE);
                iv_left.setImageResource(R.mipmap.chapter_replay);

                leftMenu.setTextColor(mContext.getResources().getColor(R.color.colorDarkGray));
                leftMenu.setText(mContext.getString(R.string.replay));

                ll_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // PlayVideoActivity gets the chapter id as jid, the course id as id, the
                        // video address as url and the title.
                        Intent intent = new Intent(mContext, PlayVideoActivity.class);
                        intent.putExtra("jid", item.getId());
                        intent.putExtra("id", item.getCourse_id());
                        intent.putExtra("url", item.getVideo());
                        intent.putExtra("title", item.getTitle());
                        mContext.startActivity(intent);
                    }
                });
            } else { //预告
                // Neither live nor recorded: the label shows a waiting text, yet a tap still opens
                // LiveActivity with the same extras as the live branch.
                iv_left.setVisibility(View.GONE);
                iv_left.setImageResource(R.mipmap.chapter_replay);
                leftMenu.setTextColor(mContext.getResources().getColor(R.color.colorDarkGray));
                // Uses the same version-code test as the live label to choose between the check
                // and normal waiting strings.
                leftMenu.setText(mContext.getString(UtilApp.versionCode() == MyApplication.check.getCheckNum() ? R.string.waiting_live_check : R.string.waiting_live));

                ll_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, LiveActivity.class);
                        intent.putExtra("id", item.getCourse_id());
                        intent.putExtra("url", item.getHttpPullurl());
                        intent.putExtra("jid", item.getId());
                        intent.putExtra("title", item.getTitle());
                        intent.putExtra("imroom", item.getImroom());
                        mContext.startActivity(intent);
                    }
                });
            }

        } else {
            // Any other chapter hides the name line and puts the title in the time view in grey,
            // with a blue play action.
            name.setVisibility(View.GONE);

            time.setText(item.getTitle());
            time.setTextColor(mContext.getResources().getColor(R.color.colorGray));

            iv_left.setVisibility(View.VISIBLE);
            iv_left.setImageResource(R.mipmap.chapter_play);

            leftMenu.setTextColor(mContext.getResources().getColor(R.color.colorBlue));
            leftMenu.setText(mContext.getString(R.string.play));

            ll_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes getVideo as url whatever it holds, since this branch does not test
                    // it.
                    Intent intent = new Intent(mContext, PlayVideoActivity.class);
                    intent.putExtra("jid", item.getId());
                    intent.putExtra("id", item.getCourse_id());
                    intent.putExtra("url", item.getVideo());
                    intent.putExtra("title", item.getTitle());
                    mContext.startActivity(intent);
                }
            });
        }

        /**** 文档********************************************************************************************/
        if (!TextUtils.isEmpty(item.getFile())) {
            // This task is built only to find the expected file and ask for its status; it is
            // never enqueued. No file name is given, so getFile may be null when OkDownload knows
            // no name for this address.
            DownloadTask task = new DownloadTask.Builder(item.getFile(), MyApplication.INSTANCE.getAppFolder(), null)
                    .setPassIfAlreadyCompleted(true).build();
            File file = task.getFile();
            // The parent folder is the app folder, which is where the fallback name from the
            // address path is looked for.
            File parentFile = task.getParentFile();

            URL url = null;
            try {
                url = new URL(item.getFile());
            } catch (MalformedURLException e) {
            }
            // a malformed address leaves no file name to look for
            String finalfilename = url == null ? null : FilenameUtils.getName(url.getPath());

            // Counts as downloaded when OkDownload reports the task complete, or when a file named
            // after the last segment of the address path exists in that folder. For example, a
            // path /docs/lesson1.pdf with a query ?v=2 looks for lesson1.pdf, because getPath
            // drops the query.
            if (StatusUtil.isCompleted(task) || (finalfilename != null && new File(parentFile, finalfilename).exists())) {
                // Blue view state: the tap below opens the local file in FileReaderActivity.
                iv_right.setImageResource(R.mipmap.chapter_view);
                rightMenu.setText(mContext.getString(R.string.view_doc));
                rightMenu.setTextColor(mContext.getResources().getColor(R.color.colorBlue));
                ll_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HashMap readerParams = new HashMap<>();
                        readerParams.put("style", "1");
                        readerParams.put("topBarBgColor", "#4C7AF3");
                        readerParams.put("local", "true");
                        readerParams.put("memuData", "{}");
                        // Prefers the file OkDownload knows of. Otherwise it falls back to the
                        // name taken from the address path, checking again at tap time that the
                        // file still exists; if neither holds, the tap does nothing.
                        if (file != null) {
                            Intent intent = new Intent(mContext, FileReaderActivity.class);
                            intent.putExtra(FileReaderActivity.TITLE, item.getTitle());
                            intent.putExtra(FileReaderActivity.PATH, file.getAbsolutePath());
                            mContext.startActivity(intent);
                        } else if (finalfilename != null && new File(parentFile, finalfilename).exists()) {
                            Intent intent = new Intent(mContext, FileReaderActivity.class);
                            intent.putExtra(FileReaderActivity.TITLE, item.getTitle());
                            intent.putExtra(FileReaderActivity.PATH, new File(parentFile, finalfilename).getAbsolutePath());
                            mContext.startActivity(intent);
                        }
                    }
                });
            } else {
                // Not yet on disk: dark grey download state, and a tap starts a download.
                iv_right.setImageResource(R.mipmap.chapter_download);
                rightMenu.setText(mContext.getString(R.string.download_doc));
                rightMenu.setTextColor(mContext.getResources().getColor(R.color.colorDarkGray));
                ll_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new task is made for each tap and takes its file name from the server
                        // response, so the saved name can differ from the last path segment.
                        // setPassIfAlreadyCompleted lets OkDownload end it without fetching when
                        // the file is already complete, and progress callbacks come at least 30 ms
                        // apart.
                        DownloadTask task = new DownloadTask.Builder(item.getFile(), new File(MyApplication.INSTANCE.getAppFolder()))
                                .setMinIntervalMillisCallbackProcess(30)
                                .setPassIfAlreadyCompleted(true)
                                .setFilenameFromResponse(true)
                                .build();
                        // A loading dialog is created for each tap; it is shown when the task
                        // starts and dismissed when it ends.
                        QMUITipDialog loadingDialog = new QMUITipDialog.Builder(mContext)
                                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                                .create(false);
                        // Only taskStart and taskEnd change the UI; the other callbacks just print
                        // their stage name to standard output.
                        task.enqueue(new DownloadListener() {
                            @Override
                            public void taskStart(@NonNull DownloadTask task) {
                                loadingDialog.show();

                                System.out.println("**************taskStart**********************");
                            }

                            @Override
                            public void connectTrialStart(@NonNull DownloadTask task, @NonNull Map<String, List<String>> requestHeaderFields) {
                                System.out.println("**************connectTrialStart**********************");
                            }

                            @Override
                            public void connectTrialEnd(@NonNull DownloadTask task, int responseCode, @NonNull Map<String, List<String>> responseHeaderFields) {
                                System.out.println("**************connectTrialEnd**********************");
                            }

                            @Override
                            public void downloadFromBeginning(@NonNull DownloadTask task, @NonNull BreakpointInfo info, @NonNull ResumeFailedCause cause) {
                                System.out.println("**************downloadFromBeginning**********************");
                            }

                            @Override
                            public void downloadFromBreakpoint(@NonNull DownloadTask task, @NonNull BreakpointInfo info) {
                                System.out.println("**************downloadFromBreakpoint**********************");
                            }

                            @Override
                            public void connectStart(@NonNull DownloadTask task, int blockIndex, @NonNull Map<String, List<String>> requestHeaderFields) {
                                System.out.println("**************connectStart**********************");
                            }

                            @Override
                            public void connectEnd(@NonNull DownloadTask task, int blockIndex, int responseCode, @NonNull Map<String, List<String>> responseHeaderFields) {
                                System.out.println("**************connectEnd**********************");
                            }

                            @Override
                            public void fetchStart(@NonNull DownloadTask task, int blockIndex, long contentLength) {
                                System.out.println("**************fetchStart**********************");
                            }

                            @Override
                            public void fetchProgress(@NonNull DownloadTask task, int blockIndex, long increaseBytes) {
                                System.out.println("**************fetchProgress**********************");
                            }

                            @Override
                            public void fetchEnd(@NonNull DownloadTask task, int blockIndex, long contentLength) {
                                System.out.println("**************fetchEnd**********************");
                            }

                            @Override
                            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause) {
                                // The loading dialog is closed first, whatever the end cause.
                                loadingDialog.dismiss();
                                // This plain success dialog without text is kept only when the
                                // cause matches none of the cases below.
                                QMUITipDialog newDialog = new QMUITipDialog.Builder(mContext)
                                        .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                                        .create(false);
                                // Each handled cause swaps in a tip dialog: a success icon for
                                // COMPLETED, a fail icon for ERROR, and an info icon for cancel,
                                // busy file, duplicate task and failed space allocation.
                                switch (cause) {
                                    case COMPLETED:
                                        newDialog = new QMUITipDialog.Builder(mContext)
                                                .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                                                .setTipWord("下载成功")
                                                .create(false);
                                        // Rebinds all rows, so the completed check above runs
                                        // again for this chapter and can switch its right area to
                                        // view.
                                        notifyDataSetChanged();
                                        break;
                                    case ERROR:
                                        newDialog = new QMUITipDialog.Builder(mContext)
                                                .setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                                                .setTipWord("下载失败")
                                                .create(false);
                                        System.out.println("realCause.getMessage() = " + realCause.getMessage());
                                        System.out.println("realCause.getStackTrace() = " + realCause.getStackTrace());
                                        break;
                                    case CANCELED:
                                        newDialog = new QMUITipDialog.Builder(mContext)
                                                .setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO)
                                                .setTipWord("取消下载")
                                                .create(false);
                                        break;
                                    case FILE_BUSY:
                                        newDialog = new QMUITipDialog.Builder(mContext)
                                                .setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO)
                                                .setTipWord("文件重复")
                                                .create(false);
                                        break;
                                    case SAME_TASK_BUSY:
                                        newDialog = new QMUITipDialog.Builder(mContext)
                                                .setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO)
                                                .setTipWord("任务重复")
                                                .create(false);
                                        break;
                                    case PRE_ALLOCATE_FAILED:
                                        newDialog = new QMUITipDialog.Builder(mContext)
                                                .setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO)
                                                .setTipWord("空间不足")
                                                .create(false);
                                        break;
                                    default:
                                        break;
                                }
                                // Shows the chosen tip, then closes it after 2000 ms by posting
                                // through the row's right area, which runs the dismissal on the
                                // main thread.
                                if (newDialog != null && ll_right != null) {
                                    newDialog.show();
                                    final QMUITipDialog finalDialog = newDialog;
                                    ll_right.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            finalDialog.dismiss();
                                        }
                                    }, 2000);
                                }
                            }
                        });
                    }
                });
            }
        } else {
            // No document address: the light grey no-document state, and the right area keeps the
            // do-nothing listener set at the start of convert.
            iv_right.setImageResource(R.mipmap.chapter_unview);
            rightMenu.setText(mContext.getString(R.string.no_doc));
            rightMenu.setTextColor(mContext.getResources().getColor(R.color.colorLightGray));
        }
    }
}
