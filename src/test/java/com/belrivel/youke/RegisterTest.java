/*
 * Runs the registration, agreement and password-reset screens against the test server.
 * Device.smsCode asks the server for a code for a phone, with the type value each screen uses, and
 * returns that code. fill then types the code and both passwords. The success paths follow each
 * screen that starts the next, down to MainActivity or a finished screen. The refusal paths change
 * one input at a time and check that the matching tip appears and that no member record or stored
 * password changes.
 */
package com.belrivel.youke;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.belrivel.youke.activity.CompleteInfoActivity;
import com.belrivel.youke.activity.LoginActivity;
import com.belrivel.youke.activity.RegisterActivity;
import com.belrivel.youke.activity.ResetPasswordActivity;
import com.belrivel.youke.activity.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;


import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register with an SMS code and complete info, the agreement page, reset the password. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    @Before
    public void setUp() { Device.start(); }

    @After
    public void tearDown() { Device.stop(); }

    private static void fill(Activity a, String code, String password, String again) {
        // Fills the three fields that the register and reset screens share; tests call it again to
        // replace earlier values with one value changed.
        Device.type(a, R.id.et_code, code);
        Device.type(a, R.id.editText2, password);
        Device.type(a, R.id.et_password_sure, again);
    }

    /** The code with its last digit changed (the code field keeps at most 6 digits). */
    private static String wrong(String code) {
        // Example: for 123459 the last digit 9 becomes (9 + 1) % 10 = 0, which gives 123450 of the
        // same length.
        int n = code.length() - 1;
        return code.substring(0, n) + (char) ('0' + (code.charAt(n) - '0' + 1) % 10);
    }

    private static void clickAndSee(Activity a, String tip) {
        Device.click(a.findViewById(R.id.button));
        // Waits for the tip to appear and then to close, so a later check cannot match a dialog
        // left over from this step.
        Device.waitFor(() -> Device.dialogTexts().contains(tip));
        Device.waitFor(() -> Device.dialogTexts().isEmpty());
    }

    @Test
    public void registerWithCodeThenCompleteInfoAndLogIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Device.click(login.findViewById(R.id.tv_register));
        RegisterActivity register = Device.next(login);
        fill(register, Device.smsCode(register, "13800000009", "1"), "new12345", "new12345");
        // With every field filled, the button stays disabled until the agreement box is ticked.
        assertFalse(register.findViewById(R.id.button).isEnabled());
        Device.click(register.findViewById(R.id.iv_check_box));
        Device.click(register.findViewById(R.id.button));

        CompleteInfoActivity info = Device.next(register);
        // Register finishes itself when it opens the info screen.
        assertTrue(register.isFinishing());
        Device.type(info, R.id.et_realname, "李四");
        Device.type(info, R.id.et_nickname, "小李");
        Device.click(info.findViewById(R.id.button));
        Device.waitFor(info::isFinishing);
        // Saving the info closes the screen without starting another, and both names end up on the
        // server's member record.
        assertNull(shadowOf(info).getNextStartedActivity());
        State.Member m = Device.member("13800000009");
        assertEquals("李四", m.realname);
        assertEquals("小李", m.nickname);

        // The login screen built at the start is still alive, so logging in there with the new
        // password leads straight to MainActivity.
        Device.type(login, R.id.et_phone, "13800000009");
        Device.type(login, R.id.et_password, "new12345");
        Device.click(login.findViewById(R.id.button));
        assertTrue(Device.next(login) instanceof MainActivity);
    }

    @Test
    public void agreementOpensInWebPage() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        Device.click(register.findViewById(R.id.tv_registration_agreement));
        WebActivity web = Device.next(register);
        assertTrue(Device.texts(web.findViewById(R.id.topbar)).contains("用户注册协议"));
        assertEquals("http://127.0.0.1:" + Device.server.port() + "/page/agreement.html",
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void registerRefusesBadInputAndWrongCode() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // A 10-digit phone number is refused with a toast, and the server stores no code.
        Device.type(register, R.id.et_phone, "1380000009");
        Device.click(register.findViewById(R.id.tv_get_code));
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertTrue(Device.state(s -> s.codes.isEmpty()));

        TextView getCode = register.findViewById(R.id.tv_get_code);
        String code = Device.smsCode(register, "13800000009", "1");
        // Once a code is sent, the button counts down from 60 s; after 61 s of looper time it is
        // enabled again and shows its first label.
        assertEquals("60s后重新获取", getCode.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(getCode.isEnabled());
        assertEquals("获取验证码", getCode.getText().toString());

        fill(register, code, "new12345", "new12345");
        assertFalse(register.findViewById(R.id.button).isEnabled());
        Device.click(register.findViewById(R.id.iv_check_box));
        assertTrue(register.findViewById(R.id.button).isEnabled());

        // Each refusal below has only one bad input: "new1" has 4 characters, fewer than 6, and
        // the next case has mismatched passwords.
        fill(register, code, "new1", "new1");
        Device.click(register.findViewById(R.id.button));
        assertTrue(Device.dialogTexts().contains("请输入6-16位字母或数字密码"));
        fill(register, code, "new12345", "new12346");
        Device.click(register.findViewById(R.id.button));
        assertTrue(Device.dialogTexts().contains("两次密码输入不一致"));
        // A wrong code passes the checks on the screen and is refused with a tip that then closes.
        fill(register, wrong(code), "new12345", "new12345");
        clickAndSee(register, "验证码错误");
        assertNull(shadowOf(register).getNextStartedActivity());
        // After every refusal, no screen has started and the server has no member for this phone.
        assertNull(Device.member("13800000009"));
    }

    @Test
    public void resetPasswordWithCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Device.click(login.findViewById(R.id.tv_find_password));
        ResetPasswordActivity reset = Device.next(login);
        // The code is for an existing member's phone; the screen closes once the new password is
        // stored on the server.
        fill(reset, Device.smsCode(reset, "13800000002", "3"), "new12345", "new12345");
        Device.click(reset.findViewById(R.id.button));
        Device.waitFor(reset::isFinishing);
        assertEquals("new12345", Device.member("13800000002").loginpass);
    }

    @Test
    public void resetRefusesOtherPhoneBadPasswordsAndWrongCode() {
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        Device.type(reset, R.id.et_phone, "13800000009");
        // Asking for a code for an unregistered phone is refused with a dialog.
        Device.click(reset.findViewById(R.id.tv_get_code));
        Device.waitFor(() -> Device.dialogTexts().contains("该手机号未注册"));

        String code = Device.smsCode(reset, "13800000002", "3");
        // The code was sent to the number ending 02, so submitting with the number ending 01 is
        // refused with a toast.
        Device.type(reset, R.id.et_phone, "13800000001");
        fill(reset, code, "new12345", "new12345");
        Device.click(reset.findViewById(R.id.button));
        assertEquals("请确认输入手机号为接收验证码的手机号", ShadowToast.getTextOfLatestToast());

        Device.type(reset, R.id.et_phone, "13800000002");
        fill(reset, code, "new12345", "new12346");
        Device.click(reset.findViewById(R.id.button));
        assertTrue(Device.dialogTexts().contains("两次密码输入不一致"));
        // "new_1234" has a valid length, but the underscore breaks the letters-or-digits rule.
        fill(reset, code, "new_1234", "new_1234");
        Device.click(reset.findViewById(R.id.button));
        assertEquals("请输入6-16位字母或数字密码", ShadowToast.getTextOfLatestToast());
        fill(reset, wrong(code), "new12345", "new12345");
        clickAndSee(reset, "验证码错误");
        assertFalse(reset.isFinishing());
        // None of the refused attempts changed either member's password.
        assertEquals("abc12345", Device.member("13800000002").loginpass);
        assertEquals("abc12345", Device.member("13800000001").loginpass);
    }
}
