/*
 * Covers two screens off the main path through the app. ChangePhoneActivity resets a password with
 * an SMS code, and a fresh LoginActivity then proves the new password works. PaytoActivity lists
 * the villages the user follows and stores the tapped one as the default village. Both tests start
 * with signInBySms, and the SMS code is read out of a toast.
 */
package com.ralsatec.yeweihui.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ralsatec.yeweihui.JobTestBase;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.utils.SharedPreferences;

import org.junit.Test;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Dormant lines of areas A and B: the standalone phone screen's password reset, the older default-village picker. */
public class AccountDormantTest extends JobTestBase {

    @Test
    public void phoneScreenResetsThePasswordByItsSmsCode() {
        signInBySms("13850000001");
        ChangePhoneActivity screen = start(ChangePhoneActivity.class);
        type(screen, R.id.usersname, "13850000001");
        click(screen, R.id.send_btn);
        // The code is the first run of six digits in the toast that follows the send-code tap.
        Matcher code = Pattern.compile("\\d{6}").matcher(awaitToast());
        assertTrue(code.find());
        type(screen, R.id.code, code.group());
        // "abc1" has four characters, one short of the 5-18 range the toast states, so it is
        // refused.
        type(screen, R.id.password, "abc1");
        click(screen, R.id.login_sub_btn);
        assertEquals("请输入正确的密码长度5-18位!", awaitToast());
        type(screen, R.id.password, "newpass1");
        click(screen, R.id.login_sub_btn);
        assertEquals("密码已修改", awaitToast());
        assertTrue(screen.isFinishing());

        // The token is cleared so LoginActivity shows its form rather than a signed-in state.
        SharedPreferences.getInstance().putString("ui_token", "");
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.usersname, "13850000001");
        type(login, R.id.password, "newpass1");
        click(login, R.id.login_sub_btn);
        assertEquals("登录成功", awaitToast());
    }

    @Test
    public void pickerListsFollowedVillagesAndMakesTheTappedOneDefault() throws Exception {
        signInBySms("13850000002");
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        // Follows villages 1 and 2 on the server, so the picker has two rows to show.
        serverCall("Payto/pt", "token", token, "village_id", "1");
        serverCall("Payto/pt", "token", token, "village_id", "2");
        PaytoActivity picker = start(PaytoActivity.class);
        View root = picker.getWindow().getDecorView();
        await("the followed villages", () -> findText(root, "樱花苑") != null && findText(root, "天河花园") != null);
        View row = findText(root, "天河花园");
        while (row.getId() != R.id.linear_0) row = (View) row.getParent();
        assertTrue(row.performClick());
        assertEquals("设置默认成功!", awaitToast());
        // The tapped row is village 2, so its id becomes default_village_id and the picker closes.
        assertEquals("2", SharedPreferences.getInstance().getString("default_village_id", ""));
        assertTrue(picker.isFinishing());
    }
}
