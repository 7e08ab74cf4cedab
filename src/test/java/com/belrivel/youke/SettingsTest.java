/*
 * Runs the settings screen and the screens it opens against the test server. It covers the version
 * label, the rows that open other screens, the help page, logout, clearing the cache, account
 * binding, changing the password and changing the phone. clickFor clicks a view and waits for a
 * tip or dialog with the given text. Device.clickDialog then answers the dialog. Results are
 * checked on member 1's server record, read through member1, and on the uid and files kept on the
 * device.
 */
package com.belrivel.youke;

import android.app.Activity;
import android.os.Environment;
import android.webkit.WebView;

import com.belrivel.youke.activity.LoginActivity;
import com.belrivel.youke.activity.WebActivity;
import com.belrivel.youke.activity.mine.AccountBindActivity;
import com.belrivel.youke.activity.mine.ChangePasswordActivity;
import com.belrivel.youke.activity.mine.SafeCheckActivity;
import com.belrivel.youke.activity.mine.SettingActivity;
import com.belrivel.youke.base.MyApplication;
import com.fenrilio.helper.app.AppApplication;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Before
    public void setUp() { Device.start(); }

    @After
    public void tearDown() { Device.stop(); }

    /** Clicks the view and waits until a tip (or dialog) shows the word. */
    private static void clickFor(Activity a, int id, String word) {
        Device.click(a.findViewById(id));
        Device.waitFor(() -> Device.dialogTexts().contains(word));
    }

    private static State.Member member1() {
        // Reads member 1 from the server state, so each check sees what the server actually
        // stored.
        return Device.state(s -> s.member("1"));
    }

    @Test
    public void settingsShowVersionOpenScreensAndHelpAndLogOut() {
        // Logs in through the login screen so that MainActivity is running when logout is tested
        // at the end.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Device.type(login, R.id.et_phone, "13800000001");
        Device.type(login, R.id.et_password, "abc12345");
        Device.click(login.findViewById(R.id.button));
        Activity main = Device.next(login);
        assertTrue(main instanceof MainActivity);

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("版本(1.0)", Device.text(setting, R.id.tv_version));
        int[] rows = {R.id.ll_st_01, R.id.ll_st_02, R.id.ll_st_03};
        Class<?>[] screens = {ChangePasswordActivity.class, SafeCheckActivity.class, AccountBindActivity.class};
        // Each of the first three rows starts its own screen. getNextStartedActivity takes the
        // intent off the queue, so each loop step reads only its own intent.
        for (int i = 0; i < 3; i++) {
            Device.click(setting.findViewById(rows[i]));
            assertEquals(screens[i].getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        }
        // The fourth row opens help in the web screen and loads the help page.
        Device.click(setting.findViewById(R.id.ll_st_04));
        WebActivity help = Device.next(setting);
        assertTrue(Device.texts(help.getWindow().getDecorView()).contains("帮助"));
        assertTrue(shadowOf((WebView) help.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("page/help.html"));

        clickFor(setting, R.id.bt_quit, "是否确定退出登录?");
        // Cancelling keeps the uid. Confirming empties it, opens login and finishes both the main
        // and settings screens.
        Device.clickDialog("取消");
        assertEquals("1", MyApplication.preference.getUid());
        clickFor(setting, R.id.bt_quit, "是否确定退出登录?");
        Device.clickDialog("确定");
        assertTrue(Device.next(setting) instanceof LoginActivity);
        assertEquals("", MyApplication.preference.getUid());
        assertTrue(main.isFinishing() && setting.isFinishing());
    }

    @Test
    public void clearCacheAsksThenEmptiesTheCacheFolders() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // 1024 + 512 = 1536 bytes, which the label shows as 1.5KB; the second file sits in a
        // subfolder, so nested files must count as well.
        File image = new File(AppApplication.INSTANCE.getImageCacheFodler(), "a.jpg");
        FileUtils.writeByteArrayToFile(image, new byte[1024]);
        File external = new File(AppApplication.INSTANCE.getExternalCacheDir(), "d/b.tmp");
        FileUtils.writeByteArrayToFile(external, new byte[512]);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("1.5KB", Device.text(setting, R.id.tv_clear_cache));
        clickFor(setting, R.id.tv_clear_cache, "确定清除缓存么?");
        Device.clickDialog("取消");
        assertTrue(image.exists() && external.exists());
        clickFor(setting, R.id.tv_clear_cache, "确定清除缓存么?");
        Device.clickDialog("确定");
        // Confirming deletes both files, including the nested one, and the label drops to 0B.
        assertFalse(image.exists() || external.exists());
        assertEquals("0B", Device.text(setting, R.id.tv_clear_cache));
    }

    @Test
    public void accountBindingShowsBindsRefusesATakenAccountAndUnbinds() {
        Device.loginAs("1", "abc12345");
        AccountBindActivity bind = Robolectric.buildActivity(AccountBindActivity.class).setup().get();
        // Member 1 starts with bind_status bound and the other two unbound; warning_qq stays
        // hidden while that account is bound.
        Device.waitFor(() -> "已绑定".equals(Device.text(bind, R.id.bind_status)));
        assertEquals("未绑定", Device.text(bind, R.id.bind_status_wx));
        assertEquals("未绑定", Device.text(bind, R.id.bind_status_wb));
        assertFalse(bind.findViewById(R.id.warning_qq).isShown());

        // Binding through ll_wx stores wx-uid-new on the server. The ll_wb account belongs to
        // another user, so it is refused and its status stays unbound.
        clickFor(bind, R.id.ll_wx, "绑定成功");
        Device.waitFor(() -> "已绑定".equals(Device.text(bind, R.id.bind_status_wx)));
        assertEquals("wx-uid-new", member1().wxid);

        clickFor(bind, R.id.ll_wb, "该账号已绑定其他用户");
        assertEquals("未绑定", Device.text(bind, R.id.bind_status_wb));

        // Unbinding asks first. After confirming, qqid on the server is empty and warning_qq
        // shows.
        clickFor(bind, R.id.ll_qq, "确定要解绑QQ吗？");
        Device.clickDialog("确定");
        Device.waitFor(() -> "未绑定".equals(Device.text(bind, R.id.bind_status)));
        assertTrue(bind.findViewById(R.id.warning_qq).isShown());
        assertEquals("", member1().qqid);
    }

    @Test
    public void changePasswordChecksInputAndTheOldPassword() {
        Device.loginAs("1", "abc12345");
        ChangePasswordActivity a = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        // Each tip comes only after the earlier input is fixed: empty old password, new password
        // too short, mismatch, and last the wrong old password.
        clickFor(a, R.id.button, "请输入原密码");
        Device.type(a, R.id.et_old_password, "wrong123");
        Device.type(a, R.id.et_password, "ab1");
        clickFor(a, R.id.button, "请输入6-16位字母或数字密码");
        Device.type(a, R.id.et_password, "newpass12");
        Device.type(a, R.id.et_password_sure, "newpass13");
        clickFor(a, R.id.button, "两次密码输入不一致");
        Device.type(a, R.id.et_password_sure, "newpass12");
        clickFor(a, R.id.button, "原密码错误");
        // The refused change left the stored password as it was.
        assertEquals("abc12345", member1().loginpass);
        Device.type(a, R.id.et_old_password, "abc12345");
        clickFor(a, R.id.button, "密码修改成功");
        Device.waitFor(a::isFinishing);
        assertEquals("newpass12", member1().loginpass);
    }

    @Test
    public void changePhoneNeedsTheLoginPasswordAndACodeSentToTheNewPhone() {
        Device.loginAs("1", "abc12345");
        SafeCheckActivity a = Robolectric.buildActivity(SafeCheckActivity.class).setup().get();
        // A 10-digit number is refused, a number already in use is refused, and a free number gets
        // a code and starts the countdown.
        Device.type(a, R.id.et_phone, "1390000000");
        clickFor(a, R.id.tv_get_code, "请输入正确的手机号码");
        Device.type(a, R.id.et_phone, "13800000002");
        clickFor(a, R.id.tv_get_code, "该手机号已被使用");
        Device.type(a, R.id.et_phone, "13900000009");
        clickFor(a, R.id.tv_get_code, "验证码已发送");
        assertFalse(a.findViewById(R.id.tv_get_code).isEnabled());
        assertTrue(Device.text(a, R.id.tv_get_code).endsWith("s后重新获取"));
        clickFor(a, R.id.button, "请输入登录密码和验证码");
        // The server keeps codes under keys of the form phone/4; this reads the code sent to the
        // new phone.
        String code = Device.state(s -> s.codes.get("13900000009/4").code);
        Device.type(a, R.id.et_password, "abc12399");
        Device.type(a, R.id.et_code, code);
        // A wrong login password is refused even with the right code, and the stored phone stays
        // unchanged.
        clickFor(a, R.id.button, "密码错误");
        assertEquals("13800000001", member1().mphone);
        Device.type(a, R.id.et_password, "abc12345");
        clickFor(a, R.id.button, "手机号修改成功");
        Device.waitFor(a::isFinishing);
        assertEquals("13900000009", member1().mphone);
    }
}
