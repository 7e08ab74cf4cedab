/*
 * Splash screen that gates entry to the app on an init step, runtime permissions and a remote
 * update check, in that order. onCreate starts the init, and its success callback calls
 * requireSomePermission. Once storage and camera permissions are all held, that method schedules
 * checKUpdate 1500 ms later. checKUpdate fills the global UpdateConfig and starts a check. The
 * CheckCallback then routes to into(), which opens the guide or main screen, or finishes the
 * activity. The isPass flag is the only state shared between these steps, and it stops repeated
 * permission callbacks from starting more than one update check.
 */
package com.belrivel.youke.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.belrivel.youke.MainActivity;
import com.belrivel.youke.R;
import com.belrivel.youke.activity.GuideActivity;
import com.belrivel.youke.base.BaseActivity;
import com.belrivel.youke.base.MyApplication;
import com.belrivel.youke.conn.MembeVersionJson;
import com.belrivel.youke.util.DownloadNotifier;
import com.belrivel.youke.util.InstallNotifier;
import com.belrivel.youke.util.MyWorking;
import com.belrivel.youke.util.UpdateCreator;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.fenrilio.helper.app.AppApplication;

import java.util.List;

import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.UpdateConfig;
import org.lzh.framework.updatepluginlib.base.CheckCallback;
import org.lzh.framework.updatepluginlib.base.UpdateParser;
import org.lzh.framework.updatepluginlib.base.UpdateStrategy;
import org.lzh.framework.updatepluginlib.model.CheckEntity;
import org.lzh.framework.updatepluginlib.model.Update;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class WelcomeActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    private static final int REQUEST_PERMISSIONS_CODE = 123;
    private String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    /**
     * Set to true once an update check is scheduled. requireSomePermission can be reached from
     * onSuccess, the annotation, onPermissionsGranted and onActivityResult, and without this flag
     * each of those calls would start another check.
     */
    boolean isPass = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        QMUIStatusBarHelper.translucent(this);
        setContentView(R.layout.activity_welcome);

        // The permission flow starts only from this onSuccess callback, so no prompt is shown
        // before the init reports success.
        MyApplication.INSTANCE.initAppRoot(this, new AppApplication.OnAppRootCallBack() {
            @Override
            public void onSuccess() {
                requireSomePermission();
            }
        }, 1000L);
    }

    /**
     * Asks for all of perms if any one is missing. When all are held, it schedules the update
     * check once, guarded by isPass.
     */
    @AfterPermissionGranted(REQUEST_PERMISSIONS_CODE)
    private void requireSomePermission() {
        // 权限请求
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "请求程序运行必要的权限", REQUEST_PERMISSIONS_CODE, perms);
        } else {
            System.out.println("请求权限通过");
            // Have permission, do the thing!
            if (!isPass) {//延迟检查更新
                isPass = true;
                // A Handler built with no Looper binds to the calling thread's looper, so
                // checKUpdate runs on that thread 1500 ms later. Message what=0 carries no data.
                Handler handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        checKUpdate();
                    }
                };
                handler.sendEmptyMessageDelayed(0, 1500);
            }
        }
    }

    /**
     * Every setter writes to the UpdateConfig.getConfig() singleton, and
     * UpdateBuilder.create().check() then runs with that configuration, so the whole chain must
     * finish before check() is called.
     */
    private void checKUpdate() {
        CheckEntity entity = new CheckEntity();
        entity.setUrl("url");
        // The strategy always shows the update and download dialogs and installs automatically
        // after the download.
        UpdateConfig.getConfig().setCheckNotifier(new UpdateCreator()).setDownloadNotifier(new DownloadNotifier()).setInstallNotifier(new InstallNotifier()).setUpdateStrategy(new UpdateStrategy() {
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
        }).setCheckEntity(entity).setCheckWorker(MyWorking.class).setUpdateParser(new UpdateParser() {

            @Override
            public Update parse(String value) throws Exception {
                // A status of "1" is turned into an Update, and any other status returns null.
                // isRequestUpdate equal to "1" marks the update as forced. A non-numeric
                // versionCode or check makes Integer.parseInt throw NumberFormatException, which
                // leaves parse through its throws clause.
                MembeVersionJson.RespBean json = new Gson().fromJson(value, MembeVersionJson.RespBean.class);
                if (json.getStatus().equals("1")) {
                    Update update = new Update();
                    update.setForced(TextUtils.equals("1", json.getData().getIsRequestUpdate()));
                    update.setIgnore(true);
                    update.setUpdateUrl(json.getData().getFileUrl());
                    update.setUpdateContent(json.getData().getVersionDesc());
                    update.setVersionCode(Integer.parseInt(json.getData().getVersionCode()));
                    update.setVersionName(json.getData().getVersionName());
                    update.setMd5(json.getData().getMd5());
                    // A side effect of parsing: the check number is stored in MyApplication.check
                    // before the Update is returned.
                    MyApplication.check.saveCheckNum(Integer.parseInt(json.getData().getCheck()));
                    return update;
                } else {
                    return null;
                }

            }
        }).setCheckCallback(new CheckCallback() {
            @Override
            public void onCheckStart() {

            }

            @Override
            public void noUpdate() {
                // With nothing to install, the user goes straight on into the app.
                into();
            }

            @Override
            public void onCheckError(Throwable e) {
                // A failed check shows the exception message and closes the splash, so the app is
                // not entered.
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void hasUpdate(Update update) {

            }

            @Override
            public void onUserCancel() {
                finish();
            }

            @Override
            public void onCheckIgnore(Update update) {
                if (update.isForced()) {
                    finish();
                }else{
                    into();
                }
            }
        });
        UpdateBuilder.create().check();
    }

    /**
     * If guidePre.getFirst() is true the guide screen opens, otherwise the main screen does.
     * finish() takes the splash off the back stack.
     */
    private void into() {
        if (MyApplication.guidePre.getFirst()) {
            startVerifyActivity(GuideActivity.class);
        } else {
            startVerifyActivity(MainActivity.class);
        }
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Permissions can be granted only in part, so requireSomePermission checks the whole set again
     * and asks for whatever is still missing.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Some permissions have been granted
        requireSomePermission();
    }

    /**
     * Denying any of the requested permissions ends the splash, and the app is not entered.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Some permissions have been denied
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On request code 16061 the permission check runs again, so permissions granted in the
        // meantime are picked up.
        if (requestCode == 16061) {
            // User returned from the app settings screen
            Toast.makeText(this, "从设置中返回", Toast.LENGTH_SHORT).show();
            requireSomePermission();
        }
    }
}
