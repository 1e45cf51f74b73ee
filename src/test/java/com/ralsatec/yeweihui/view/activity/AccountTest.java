/*
 * Covers the account flows: setting a password after the first SMS sign-in, signing in with it,
 * registering, resetting a forgotten password, and switching the main tabs. askCode reads the
 * six-digit SMS code out of the toast that follows the send-code tap. passwordLogin clears the
 * stored token and opens a fresh LoginActivity each time, so a test can check a wrong password and
 * then a right one in sequence. The tests assert on toasts, dialogs and started intents.
 */
package com.ralsatec.yeweihui.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.ralsatec.yeweihui.JobTestBase;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.utils.SharedPreferences;

import org.junit.Test;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Area A: setting a password, signing in with it, registering, resetting a forgotten password, the main tabs. */
public class AccountTest extends JobTestBase {

    /** Taps the screen's send-code button and returns the code the stand-in server tells in its toast. */
    private static String askCode(Activity screen, String phone) {
        type(screen, R.id.usersname, phone);
        click(screen, R.id.send_btn);
        // The code is the first six-digit run in the toast, so the toast must carry the code.
        Matcher code = Pattern.compile("\\d{6}").matcher(awaitToast());
        assertTrue(code.find());
        return code.group();
    }

    /** Signs in on LoginActivity (no stored session) and returns the toast it shows. */
    private static String passwordLogin(String phone, String pass) {
        // Without this the stored session from the last sign-in would stay in place and the form
        // would not be the real test.
        SharedPreferences.getInstance().putString("ui_token", "");
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.usersname, phone);
        type(login, R.id.password, pass);
        click(login, R.id.login_sub_btn);
        return awaitToast();
    }

    @Test
    public void firstSmsLoginSetsAPasswordThatThenSignsIn() {
        // signInBySms returns the intent started after the first SMS sign-in, which is handed on
        // to SetPassActivity.
        Intent next = signInBySms("13800000101");
        SetPassActivity set = start(SetPassActivity.class, next);
        type(set, R.id.password, "abc12345");
        // The confirmation differs from the password in its last digits, so the mismatch toast
        // must come first.
        type(set, R.id.againpassword, "abc12399");
        click(set, R.id.login_sub_btn);
        assertEquals("两次输入的密码不一致！", awaitToast());
        type(set, R.id.againpassword, "abc12345");
        click(set, R.id.login_sub_btn);
        assertEquals("设置密码成功！", awaitToast());
        assertEquals(MainActivity.class.getName(), awaitStarted(set).getComponent().getClassName());

        // The wrong password is tried first, to show the right one is what opens the account.
        assertEquals("手机号或密码错误", passwordLogin("13800000101", "wrong1"));
        assertEquals("登录成功", passwordLogin("13800000101", "abc12345"));
        assertTrue(SharedPreferences.getInstance().getString("ui_token", "").length() > 0);
    }

    @Test
    public void registeredAccountResetsItsForgottenPassword() {
        RegActivity reg = start(RegActivity.class);
        String code = askCode(reg, "13800000102");
        type(reg, R.id.code, code);
        type(reg, R.id.password, "first123");
        click(reg, R.id.reg_sub_btn);
        // The agreement box starts unchecked, so the first submit is refused before any request.
        assertEquals("请阅读与同意使用协议!", awaitToast());
        ((CheckBox) reg.findViewById(R.id.check)).setChecked(true);
        click(reg, R.id.reg_sub_btn);
        // Registration replies with a dialog, not a toast, so the test waits for the dialog.
        await("registration reply", () -> shownDialog() != null);
        assertEquals("登录成功", passwordLogin("13800000102", "first123"));

        // The title and desc extras are given as the screen expects them when it opens for a
        // forgotten password.
        Intent forgot = new Intent().putExtra("title", "忘记密码").putExtra("desc", "找回密码");
        ForgetPassActivity reset = start(ForgetPassActivity.class, forgot);
        code = askCode(reset, "13800000102");
        type(reset, R.id.code, code);
        type(reset, R.id.password, "second123");
        click(reset, R.id.login_sub_btn);
        assertEquals("密码已修改", awaitToast());
        assertTrue(reset.isFinishing());
        // After the reset the first password must fail and only the second must succeed.
        assertEquals("手机号或密码错误", passwordLogin("13800000102", "first123"));
        assertEquals("登录成功", passwordLogin("13800000102", "second123"));
    }

    @Test
    public void mainTabsSwitchAndTwoBacksExit() {
        signInBySms("13800000103");
        MainActivity main = start(MainActivity.class);
        // Each pair is a view id name and the tag of the fragment it shows; names are resolved
        // through getIdentifier, and the loop ends on the home tab.
        String[][] tabs = {{"commonlyused", "SueListFragment"}, {"chat", "SroceShopFragment"}, {"my", "MyNewsFragment"},
                {"home", "VillageListFragment"}};
        for (String[] tab : tabs) {
            click(main, main.getResources().getIdentifier(tab[0], "id", main.getPackageName()));
            assertTrue(tab[1], main.getSupportFragmentManager().findFragmentByTag(tab[1]).isVisible());
        }
        // rb_input opens the publish menu as a new activity, not as a tab.
        click(main, R.id.rb_input);
        assertEquals(InputActivity.class.getName(), awaitStarted(main).getComponent().getClassName());

        // The first back press only warns with a toast and keeps the activity open; the second one
        // finishes it.
        main.onBackPressed();
        assertEquals("再次点击退出", awaitToast());
        assertTrue(!main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
