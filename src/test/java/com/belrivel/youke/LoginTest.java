/*
 * Drives the phone and third-party login flows under Robolectric and checks the app side and the
 * server side of each. Every test builds a fresh LoginActivity, types into it or taps a login
 * icon, and follows the chain of started screens with Device.next, which hands back the screen
 * each step opened. Results are then checked in two places. On the app side that is
 * MyApplication's stored uid and remembered phone and password. On the server side that is
 * Device.state, Device.member and the chatOnline set. setUp and tearDown bracket every test with
 * Device.start and Device.stop.
 */
package com.belrivel.youke;


import com.belrivel.youke.activity.BindPhoneActivity;
import com.belrivel.youke.activity.CompleteInfoActivity;
import com.belrivel.youke.activity.LoginActivity;
import com.belrivel.youke.activity.SetPasswordActivity;
import com.belrivel.youke.base.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Phone login and third-party login with binding a phone, setting a password, completing info. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Every screen in these tests is built after this call, so each test begins from the state
     * Device.start leaves.
     */
    @Before
    public void setUp() { Device.start(); }

    @After
    public void tearDown() { Device.stop(); }

    @Test
    public void phoneLoginSignsInToChatAndRemembersPhoneAndPassword() {
        // setup() takes the activity through create, start and resume, so its views exist and the
        // button's enabled state already reflects the empty fields.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Device.type(login, R.id.et_phone, "13800000001");
        Device.type(login, R.id.et_password, "abc12345");
        Device.click(login.findViewById(R.id.button));
        // A successful login is shown by the screen it starts being MainActivity, and by member
        // "1" being stored as the uid.
        assertTrue(Device.next(login) instanceof MainActivity);
        assertEquals("1", MyApplication.preference.getUid());
        // The chat sign-in is checked on the server, where the member id must appear in the
        // chatOnline set.
        assertTrue(Device.state(s -> s.chatOnline.contains("1")));

        // A second, fresh LoginActivity is filled with the phone and password saved by the first
        // login, and with both valid the button starts enabled.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("13800000001", Device.text(again, R.id.et_phone));
        assertEquals("abc12345", Device.text(again, R.id.et_password));
        assertTrue(again.findViewById(R.id.button).isEnabled());
    }

    @Test
    public void buttonNeedsValidPhoneAndPasswordAndWrongPasswordIsRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertFalse(login.findViewById(R.id.button).isEnabled());
        // Ten digits, one short of the eleven in the valid number, keep the button disabled even
        // though the password is valid.
        Device.type(login, R.id.et_phone, "1380000000");
        Device.type(login, R.id.et_password, "abc12345");
        assertFalse(login.findViewById(R.id.button).isEnabled());
        // Eleven digits that begin with 2 are refused too; the same number with a leading 1
        // enables the button.
        Device.type(login, R.id.et_phone, "23800000001");
        assertFalse(login.findViewById(R.id.button).isEnabled());
        Device.type(login, R.id.et_phone, "13800000001");
        assertTrue(login.findViewById(R.id.button).isEnabled());
        // Three passwords are rejected in turn: "abc12" has five characters, "abc_1234" contains
        // an underscore, and "abcdefghij1234567" has seventeen. The eight-character "abc12345" is
        // accepted, so the rule allows only letters and digits within a length range.
        for (String bad : new String[]{"abc12", "abc_1234", "abcdefghij1234567"}) {
            Device.type(login, R.id.et_password, bad);
            assertFalse(bad, login.findViewById(R.id.button).isEnabled());
        }

        // This password has a valid format but is not the stored one, so the button is enabled and
        // the refusal comes from the server.
        Device.type(login, R.id.et_password, "abc99999");
        Device.click(login.findViewById(R.id.button));
        // The test first waits for the error dialog and then for it to close by itself; only after
        // that are the checks for no started screen and nothing saved meaningful.
        Device.waitFor(() -> Device.dialogTexts().contains("密码错误"));
        Device.waitFor(() -> Device.dialogTexts().isEmpty());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", MyApplication.preference.getUid());
        assertEquals("", MyApplication.phonePw.getLphone());
    }

    @Test
    public void knownQqAccountGoesStraightIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The QQ login lands straight on MainActivity as member 1, with no binding screens in
        // between.
        Device.click(login.findViewById(R.id.iv_qq));
        assertTrue(Device.next(login) instanceof MainActivity);
        assertEquals("1", MyApplication.preference.getUid());
        assertTrue(Device.state(s -> s.chatOnline.contains("1")));
    }

    @Test
    public void newWechatAccountBindsPhoneSetsPasswordAndCompletesInfo() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // This WeChat login goes through BindPhoneActivity, SetPasswordActivity and
        // CompleteInfoActivity before it reaches MainActivity.
        Device.click(login.findViewById(R.id.iv_wechat));
        BindPhoneActivity bind = Device.next(login);
        // The value Device.smsCode returns for this phone is typed in as the verification code.
        Device.type(bind, R.id.et_code, Device.smsCode(bind, "13800000009", "2"));
        Device.click(bind.findViewById(R.id.button));

        SetPasswordActivity set = Device.next(bind);
        Device.type(set, R.id.et_password, "wx123456");
        Device.type(set, R.id.et_password_sure, "wx123456");
        // Matching passwords alone leave the button disabled; it enables only after the check box
        // is ticked.
        assertFalse(set.findViewById(R.id.button).isEnabled());
        Device.click(set.findViewById(R.id.iv_check_box));
        Device.click(set.findViewById(R.id.button));
        Device.waitFor(() -> Device.dialogTexts().contains("绑定成功"));
        // CompleteInfoActivity is started only once the success dialog is confirmed.
        Device.clickDialog("确定");

        CompleteInfoActivity info = Device.next(set);
        // Both earlier screens must be finishing, so that neither stays in the back stack behind
        // the info screen.
        assertTrue(set.isFinishing());
        assertTrue(bind.isFinishing());
        // The nickname field is hidden for this account, so only the real name is filled in before
        // continuing.
        assertFalse(info.findViewById(R.id.et_nickname).isShown());
        Device.type(info, R.id.et_realname, "王五");
        Device.click(info.findViewById(R.id.button));
        assertTrue(Device.next(info) instanceof MainActivity);

        // The server's member for the bound phone must carry the WeChat id, the new password and
        // the real name, and the app's stored uid must be that member's id.
        State.Member m = Device.member("13800000009");
        assertEquals("wx-uid-new", m.wxid);
        assertEquals("wx123456", m.loginpass);
        assertEquals("王五", m.realname);
        assertEquals(m.id, MyApplication.preference.getUid());
        assertTrue(Device.state(s -> s.chatOnline.contains(m.id)));
    }

    @Test
    public void bindPhoneRefusesBadPhoneAndWrongCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Device.click(login.findViewById(R.id.iv_wechat));
        BindPhoneActivity bind = Device.next(login);
        // A ten-digit phone is refused when a code is requested: a dialog appears and the server
        // stores no code.
        Device.type(bind, R.id.et_phone, "1380000009");
        Device.click(bind.findViewById(R.id.tv_get_code));
        assertTrue(Device.dialogTexts().contains("请输入正确的手机号码"));
        assertTrue(Device.state(s -> s.codes.isEmpty()));

        // A real code is issued for a valid phone, but "1" is typed instead. The server refuses
        // it, nothing is started, and no member is created for the phone.
        Device.smsCode(bind, "13800000009", "2");
        Device.type(bind, R.id.et_code, "1");
        Device.click(bind.findViewById(R.id.button));
        Device.waitFor(() -> Device.dialogTexts().contains("验证码错误"));
        Device.waitFor(() -> Device.dialogTexts().isEmpty());
        assertNull(shadowOf(bind).getNextStartedActivity());
        assertNull(Device.member("13800000009"));
    }

    @Test
    public void weiboMemberWithoutPasswordSetsOneAfterFormatAndMatchChecks() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The Weibo login opens SetPasswordActivity directly, for a member whose stored password
        // is empty.
        Device.click(login.findViewById(R.id.iv_weibo));
        SetPasswordActivity set = Device.next(login);
        // The box is ticked first so that the button is enabled and the format check and the match
        // check are both reached.
        Device.click(set.findViewById(R.id.iv_check_box));
        Device.type(set, R.id.et_password, "ab1");
        Device.type(set, R.id.et_password_sure, "ab1");
        Device.click(set.findViewById(R.id.button));
        assertTrue(Device.dialogTexts().contains("请输入6-16位字母或数字密码"));
        // The confirmation differs only in its last digit, which gives the mismatch dialog and
        // leaves the server's password empty.
        Device.type(set, R.id.et_password, "wb123456");
        Device.type(set, R.id.et_password_sure, "wb123457");
        Device.click(set.findViewById(R.id.button));
        assertTrue(Device.dialogTexts().contains("两次密码输入不一致"));
        assertEquals("", Device.member("13800000005").loginpass);

        // Once the confirmation matches, the password is stored, the flow continues to
        // CompleteInfoActivity, and uid "5" is saved.
        Device.type(set, R.id.et_password_sure, "wb123456");
        Device.click(set.findViewById(R.id.button));
        Device.waitFor(() -> Device.dialogTexts().contains("绑定成功"));
        Device.clickDialog("确定");
        assertTrue(Device.next(set) instanceof CompleteInfoActivity);
        assertEquals("wb123456", Device.member("13800000005").loginpass);
        assertEquals("5", MyApplication.preference.getUid());
    }
}
