package com.ralsatec.yeweihui.view.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.ralsatec.yeweihui.JobTestBase;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.utils.SharedPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Dormant lines of area T: the change-password screen. */
public class MyDormantTest extends JobTestBase {

    private static String dialogSays(MySystemEditPassActivity screen, String text) {
        click(screen, R.id.ok_btn);
        await("the dialog", () -> shownDialog() != null);
        assertNotNull(text, findText(shownDialog().getWindow().getDecorView(), text));
        shownDialog().dismiss();
        return text;
    }

    @Test
    public void passwordChangesOnlyWithTheOldOneAndTwoEqualNewOnes() throws Exception {
        signInBySms("13850000301");
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        serverCall("Users/updatePass", "token", token, "new_pass", "first123", "newConfirm_pass", "first123");
        MySystemEditPassActivity screen = start(MySystemEditPassActivity.class);
        dialogSays(screen, "请输入旧密码!");
        type(screen, R.id.old_pass_edit, "wrong123");
        type(screen, R.id.new_pass_edit, "second12");
        type(screen, R.id.confrim_pass_edit, "second13");
        dialogSays(screen, "请输入确认密码不相同!");
        type(screen, R.id.confrim_pass_edit, "second12");
        dialogSays(screen, "原密码错误");
        type(screen, R.id.old_pass_edit, "first123");
        ShadowToast.reset();
        click(screen, R.id.ok_btn);
        assertEquals("修改成功！", awaitToast());
        assertEquals("", ((android.widget.EditText) screen.findViewById(R.id.old_pass_edit)).getText().toString());
        assertEquals("1", serverCall("Users/updatePass", "token", token, "old_pass", "first123", "new_pass", "x", "newConfirm_pass", "x")
                .getString("status"));
    }
}
