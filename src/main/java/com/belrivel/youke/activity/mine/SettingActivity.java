/*
 * Builds the settings screen: on creation it fills the version label and the cache-size label,
 * then sends taps on the bound views through one switch. That switch opens the password, safety,
 * account-binding and help screens, runs an update check, clears the cache after a confirm dialog,
 * or logs out after a confirm dialog. The update check first configures the shared UpdateConfig
 * with notifiers, a strategy, a JSON parser and a callback, and only then starts the check, so the
 * configuration must come before the check call. getTotalCacheSize is used both on creation and
 * after clearing, so the shown size is recomputed from the same folders each time.
 */
package com.belrivel.youke.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.belrivel.youke.MainActivity;
import com.belrivel.youke.R;
import com.belrivel.youke.activity.LoginActivity;
import com.belrivel.youke.activity.WebActivity;
import com.belrivel.youke.base.BaseActivity;
import com.belrivel.youke.base.MyApplication;
import com.belrivel.youke.conn.MembeVersionJson;
import com.belrivel.youke.util.DownloadNotifier;
import com.belrivel.youke.util.InstallNotifier;
import com.belrivel.youke.util.MyWorking;
import com.belrivel.youke.util.UpdateCreator;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.fenrilio.helper.app.AppApplication;
import com.fenrilio.helper.util.UtilApp;
import com.fenrilio.helper.util.UtilData;

import java.io.File;

import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.UpdateConfig;
import org.lzh.framework.updatepluginlib.base.CheckCallback;
import org.lzh.framework.updatepluginlib.base.UpdateParser;
import org.lzh.framework.updatepluginlib.base.UpdateStrategy;
import org.lzh.framework.updatepluginlib.model.CheckEntity;
import org.lzh.framework.updatepluginlib.model.Update;

public class SettingActivity extends BaseActivity {

    /**
     * These fields are assigned by SettingActivity_ViewBinding, which looks them up in the
     * window's decor view, and are set back to null by its unbind.
     */
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.ll_st_01)
    LinearLayoutCompat llSt01;
    @BindView(R.id.ll_st_02)
    LinearLayoutCompat llSt02;
    @BindView(R.id.ll_st_03)
    LinearLayoutCompat llSt03;
    @BindView(R.id.ll_st_04)
    LinearLayoutCompat llSt04;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_check_version)
    TextView tvCheckVersion;
    @BindView(R.id.ll_st_05)
    LinearLayoutCompat llSt05;
    @BindView(R.id.tv_clear_cache)
    TextView tvClearCache;
    @BindView(R.id.ll_st_06)
    LinearLayoutCompat llSt06;
    @BindView(R.id.bt_quit)
    Button btQuit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);// 沉浸式状态栏
        setContentView(R.layout.activity_setting);
        setUpTopBarWithTitle(topbar, getString(R.string.setting), R.mipmap.iv_back_white);

        // Wraps the app's version name in the label text; for a version name of 1.2.0 the label
        // reads 版本(1.2.0).
        tvVersion.setText("版本(" + UtilApp.versionName() + ")");
        // getTotalCacheSize declares throws Exception; if it fails, the stack trace is printed and
        // the label keeps its layout text instead of the screen failing to open.
        try {
            tvClearCache.setText(getTotalCacheSize());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * All ten bound views arrive here, but tv_version, ll_st_05 and ll_st_06 have empty cases, so
     * tapping them does nothing.
     */
    @OnClick({R.id.ll_st_01, R.id.ll_st_02, R.id.ll_st_03, R.id.ll_st_04, R.id.tv_version, R.id.tv_check_version, R.id.ll_st_05, R.id.tv_clear_cache, R.id.ll_st_06, R.id.bt_quit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_st_01:
                startVerifyActivity(ChangePasswordActivity.class);
                break;
            case R.id.ll_st_02:
                startVerifyActivity(SafeCheckActivity.class);
                break;
            case R.id.ll_st_03:
                startVerifyActivity(AccountBindActivity.class);
                break;
            case R.id.ll_st_04:
                // The help page reuses WebActivity, which receives a fixed title and the help URL
                // read from MyApplication.preference.
                startVerifyActivity(WebActivity.class, new Intent().putExtra("title", "帮助").putExtra("url", MyApplication.preference.getHelpUrl()));
                break;
            case R.id.tv_version:
                break;
            case R.id.tv_check_version:// 版本检查更新
                CheckEntity entity = new CheckEntity();
                entity.setUrl("url");
                // The notifiers, strategy, check entity, worker, parser and callback are set on
                // the shared config again on every tap, just before the check is started below.
                UpdateConfig.getConfig()
                        .setCheckNotifier(new UpdateCreator())
                        .setDownloadNotifier(new DownloadNotifier())
                        .setInstallNotifier(new InstallNotifier())
                        .setUpdateStrategy(new UpdateStrategy() {
                            @Override
                            public boolean isShowUpdateDialog(Update update) {
                                return true;
                            }

                            @Override
                            public boolean isAutoInstall() {
                                return true;
                            }

                            @Override
                            public boolean isShowDownloadDialog() {
                                return true;
                            }
                        })
                        .setCheckEntity(entity)
                        .setCheckWorker(MyWorking.class)
                        .setUpdateParser(new UpdateParser() {
                            @Override
                            public Update parse(String s) throws Exception {

                                MembeVersionJson.RespBean respBean = new Gson().fromJson(s, MembeVersionJson.RespBean.class);
                                if (respBean.getStatus().equals("1")) {
                                    Update update = new Update();
                                    // TextUtils.equals accepts null, so the update is forced only
                                    // when isRequestUpdate is exactly "1"; a value of "0", null or
                                    // anything else gives false.
                                    update.setForced(TextUtils.equals("1", respBean.getData().getIsRequestUpdate()) ? true : false);// 是否强制版本更新
                                    update.setIgnore(false);//是否忽略该版本
                                    update.setUpdateUrl(respBean.getData().getFileUrl());//更新地址
                                    update.setUpdateContent(respBean.getData().getVersionDesc());// 更新内容
                                    update.setVersionCode(Integer.parseInt(respBean.getData().getVersionCode()));// 版本号
                                    update.setVersionName(respBean.getData().getVersionName());// 版本名字
                                    update.setMd5(respBean.getData().getMd5());//md5
                                    return update;
                                } else {
                                    return null;
                                }
                            }
                        })
                        .setCheckCallback(new CheckCallback() {
                            @Override
                            public void onCheckStart() {
                                // 启动检测
                                tvCheckVersion.setEnabled(false);
                            }

                            @Override
                            public void hasUpdate(Update update) {
                                tvCheckVersion.setEnabled(true);
                            }

                            @Override
                            public void noUpdate() {
                                Toast.makeText(context, "已是最新版", Toast.LENGTH_SHORT).show();
                                tvCheckVersion.setEnabled(true);
                            }

                            @Override
                            public void onCheckError(Throwable t) {
                                // Errors from the check are shown to the user only as a short
                                // toast carrying the throwable's message.
                                Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
                                tvCheckVersion.setEnabled(true);
                            }

                            @Override
                            public void onUserCancel() {
                                tvCheckVersion.setEnabled(true);
                            }

                            @Override
                            public void onCheckIgnore(Update update) {
                                tvCheckVersion.setEnabled(true);
                                // Skipping a forced update finishes every activity tracked by
                                // MyApplication, so the user cannot keep using the app on the old
                                // version.
                                if (update.isForced()) {
                                    MyApplication.INSTANCE.finishAllActivity();
                                }
                            }
                        });
                // Runs the check with the configuration set just above.
                UpdateBuilder.create().check();
                break;
            case R.id.ll_st_05:
                break;
            case R.id.tv_clear_cache:
                // Cancel only dismisses the dialog; confirm deletes files from the external cache,
                // clears the rest through UtilData and refreshes the label.
                new QMUIDialog.MessageDialogBuilder(context)
                        .setTitle("提示")
                        .setMessage("确定清除缓存么?")
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();

                                for (File file1 : AppApplication.INSTANCE.getExternalCacheDir().listFiles()) {
                                    if (file1.isDirectory()) {
                                        for (File file2 : file1.listFiles()) {
                                            if (file2.isDirectory()) {
                                                for (File file3 : file2.listFiles()) {
                                                    if (file3.isDirectory()) {
                                                        for (File file4 : file3.listFiles()) {
                                                            if (file4.isDirectory()) {

                                                            } else {
                                                                file4.delete();
                                                                break;
                                                            }
                                                        }
                                                    } else {
                                                        file3.delete();
                                                        break;
                                                    }
                                                }
                                            } else {
                                                file2.delete();
                                                break;
                                            }
                                        }
                                    } else {
                                        file1.delete();
                                        break;
                                    }
                                }

                                // Runs after the loop over the external cache directory, then the
                                // label is recomputed from the folders that getTotalCacheSize
                                // sums, so it shows what is left.
                                UtilData.clearAllCache();
                                try {
                                    tvClearCache.setText(getTotalCacheSize());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        })
                        .create(R.style.QMUI_Dialog).show();
                break;
            case R.id.ll_st_06:
                break;
            case R.id.bt_quit:
                // Confirming starts the logout; cancel only dismisses the dialog.
                new QMUIDialog.MessageDialogBuilder(context)
                        .setTitle("提示")
                        .setMessage("是否确定退出登录?")
                        .addAction("取消", new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        })
                        .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                                // The local session is cleared only in onSuccess; on error a toast
                                // shows the error text and the user stays signed in on this
                                // screen.
                                EMClient.getInstance().logout(true, new EMCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        // Order matters: finish MainActivity, clear the stored
                                        // preferences and history, start LoginActivity, then
                                        // finish this activity, so the back stack holds neither
                                        // the main screen nor this one.
                                        MyApplication.INSTANCE.finishActivity(MainActivity.class);
                                        MyApplication.preference.clear();
                                        MyApplication.preference.clearHistory();
                                        startVerifyActivity(LoginActivity.class);
                                        finish();
                                    }

                                    @Override
                                    public void onError(int code, String error) {
                                        Toast.makeText(context, "环信退出错误:" + error, Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onProgress(int i, String s) {

                                    }
                                });
                            }
                        })
                        .create(R.style.QMUI_Dialog).show();
                break;

        }
    }

    //获取缓存
    public static String getTotalCacheSize() throws Exception {
        // Adds up the sizes of five folders and formats the sum with UtilData.getFormatSize. The
        // external cache directory is counted only when external storage is mounted, while the
        // image, camera-crop, JSON and video cache folders are always counted. It is static and
        // reads paths from AppApplication.INSTANCE, so it does not need an activity instance. Any
        // exception from UtilData goes to the caller, which catches it.
        long cacheSize = 0;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += UtilData.getFolderSize(AppApplication.INSTANCE.getExternalCacheDir());
        }
        cacheSize += UtilData.getFolderSize(new File(AppApplication.INSTANCE.getImageCacheFodler()));
        cacheSize += UtilData.getFolderSize(new File(AppApplication.INSTANCE.getCameraCropCacheFodler()));
        cacheSize += UtilData.getFolderSize(new File(AppApplication.INSTANCE.getJsonCacheFodler()));
        cacheSize += UtilData.getFolderSize(new File(AppApplication.INSTANCE.getVideoCacheFodler()));
        return UtilData.getFormatSize(cacheSize);
    }
}
