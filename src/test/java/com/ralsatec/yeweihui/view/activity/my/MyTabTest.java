/*
 * Walks the My tab and the screens reached from it, from the account header and logout to
 * addresses, phone, help, settings, personal details, feedback and family invitations. Most tests
 * sign in by SMS first so the stored ui_token is set. They then start one screen, act on it
 * through the click and type helpers, and check toasts, dialogs, started intents, result codes or
 * server results. awaitAsyncTasks lets a test wait on work that a screen runs through AsyncTask
 * before checking what it shows.
 */
package com.ralsatec.yeweihui.view.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ralsatec.yeweihui.JobTestBase;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.MainActivity;
import com.ralsatec.yeweihui.view.activity.bigPic.ErcodeActivity;
import com.ralsatec.yeweihui.view.fragment.VillageTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Area T: the My tab, my addresses, my phone, the help centre and the settings. */
public class MyTabTest extends JobTestBase {

    @Test
    public void myTabGreetsMeByPhoneAndLogsOut() {
        signInBySms("13830000201");
        SharedPreferences.getInstance().putString("default_village_id", "1");
        MainActivity main = start(MainActivity.class);
        click(main, R.id.my);
        // The header view may not exist yet when the tab first shows, so the wait checks for the
        // view before reading its text.
        await("my header", () -> main.findViewById(R.id.users_tel) != null
                && "13830000201".contentEquals(((TextView) main.findViewById(R.id.users_tel)).getText()));
        assertEquals("您好", ((TextView) main.findViewById(R.id.users_name)).getText().toString());
        // not a lawyer: the lawyer panel's buttons stay hidden, the sign-up row shows
        View my = main.getSupportFragmentManager().findFragmentByTag("MyNewsFragment").getView();
        for (int lawyerButton : new int[] {R.id.tv_ly_more, R.id.iv_ly_more, R.id.rl_ls_xiaoqu, R.id.rl_ls_zixun,
                R.id.rl_ls_jl, R.id.rl_ls_info}) {
            assertFalse(my.findViewById(lawyerButton).isShown());
        }
        assertTrue(my.findViewById(R.id.ll_lvshi_ruzhu).isShown());
        click(main, R.id.exit_btn);
        // The default x tells a missing key apart from a cleared one. Only an empty stored token
        // passes.
        assertEquals("", SharedPreferences.getInstance().getString("ui_token", "x"));
        assertEquals("退出成功", awaitToast());
    }

    /** Waits until the AsyncTasks started so far (run one after another) are done, then hands on their results. */
    private static void awaitAsyncTasks() throws Exception {
        // Tasks on SERIAL_EXECUTOR run one at a time in order, so a countdown queued last runs
        // only after every task queued before it.
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        // Sixty seconds bounds the wait, so a stuck task fails the test instead of hanging it.
        assertTrue(done.await(60, TimeUnit.SECONDS));
        // Idling the main looper runs the callbacks those tasks posted there, such as showing the
        // share dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theQrCodeOpensTheShareSheetUnlessTheScreenIsLeftFirst() throws Exception {
        // Granted before the screen starts, so no permission prompt stands between the click and
        // the share.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ErcodeActivity qr = start(ErcodeActivity.class);
        click(qr, R.id.qrcode_btn);
        awaitAsyncTasks();
        assertNotNull(shownDialog().findViewById(R.id.rv_share));
        shownDialog().dismiss();

        ErcodeActivity left = start(ErcodeActivity.class);
        // Clicking and then leaving at once lets the back button act while the task is still
        // pending. Once the tasks finish, no dialog may show.
        left.findViewById(R.id.qrcode_btn).performClick();
        click(left, R.id.backBtn);
        awaitAsyncTasks();
        assertNull(shownDialog());
    }

    @Test
    public void addressIsCheckedAddedAndListed() {
        signInBySms("13830000202");
        MyAddressActivity addresses = start(MyAddressActivity.class);
        click(addresses, R.id.add_address_btn);
        MyAddressEditActivity edit = start(MyAddressEditActivity.class, awaitStarted(addresses));
        await("the empty form, uncovered", () -> !edit.findViewById(R.id.emptyLayout).isShown());
        click(edit, R.id.ok_btn);
        // Saving an empty form stops at the name check, with a dialog.
        assertNotNull(findText(shownDialog().getWindow().getDecorView(), "请输入姓名!"));
        shownDialog().dismiss();
        type(edit, R.id.name_edit, "郑收货");
        type(edit, R.id.tel_edit, "13830000202");
        type(edit, R.id.address_edit, "花木路100弄1号101室");
        click(edit, R.id.ok_btn);
        await("the address saved", edit::isFinishing);

        MyAddressActivity again = start(MyAddressActivity.class);
        await("my addresses", () -> findText(again.getWindow().getDecorView(), "花木路100弄1号101室") != null);
    }

    @Test
    public void anEditedAddressShowsChangedInTheList() throws Exception {
        signInBySms("13830000208");
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        // Seeds one address directly so the list has a row to edit.
        serverCall("Shopingaddress/update", "token", token, "sa_id", "", "sa_name", "郑收货", "sa_tel", "13830000208",
                "sa_address", "花木路100弄1号101室");
        MyAddressActivity addresses = start(MyAddressActivity.class);
        View root = addresses.getWindow().getDecorView();
        await("my address", () -> findText(root, "花木路100弄1号101室") != null);
        VillageTest.row(root, "花木路100弄1号101室").findViewById(R.id.edit_btn).performClick();
        // The edit screen is started for a result, so its intent comes from that queue. The same
        // intent is needed again below to hand the result back.
        Intent opened = shadowOf(addresses).getNextStartedActivityForResult().intent;
        MyAddressEditActivity edit = start(MyAddressEditActivity.class, opened);
        TextView address = edit.findViewById(R.id.address_edit);
        await("the address to edit", () -> "花木路100弄1号101室".contentEquals(address.getText()));
        type(edit, R.id.address_edit, "花木路100弄2号202室");
        click(edit, R.id.ok_btn);
        await("the address saved", edit::isFinishing);
        // The edit screen's result code and intent are delivered to the list by hand, as the
        // return from a finished edit.
        shadowOf(addresses).receiveResult(opened, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        await("the changed address", () -> findText(root, "花木路100弄2号202室") != null);
    }

    @Test
    public void phoneChangeSendsACodeAndHandsThePhoneBack() {
        signInBySms("13830000203");
        MyChangePhoneActivity change = start(MyChangePhoneActivity.class);
        click(change, R.id.login_sub_btn);
        assertEquals("请输入手机号码!", awaitToast());
        type(change, R.id.usersname, "13830000203");
        click(change, R.id.send_btn);
        // The toast text is kept because the code is read from it below.
        String told = awaitToast();
        // a code that the server did not send is refused, and the screen stays
        type(change, R.id.code, "000000");
        click(change, R.id.login_sub_btn);
        assertEquals("验证码错误", awaitToast());
        assertFalse(change.isFinishing());
        // Stripping every non-digit and keeping the last six gives the code, even if the message
        // holds other digits before it. A message with fewer than six digits would make substring
        // throw.
        type(change, R.id.code, told.replaceAll("\\D", "").substring(told.replaceAll("\\D", "").length() - 6));
        click(change, R.id.login_sub_btn);
        await("the code checked", change::isFinishing);
        // On success the screen finishes with result code 115 and hands the phone back in the
        // phone extra.
        assertEquals(115, shadowOf(change).getResultCode());
        assertEquals("13830000203", shadowOf(change).getResultIntent().getStringExtra("phone"));
    }

    @Test
    public void helpCentreListsItsArticlesAndOpensOne() {
        signInBySms("13830000204");
        MyHelpActivity help = start(MyHelpActivity.class);
        await("the help articles", () -> findText(help.getWindow().getDecorView(), "如何认证业主身份") != null);
        VillageTest.tapRow(VillageTest.row(help.getWindow().getDecorView(), "如何认证业主身份"));
        Intent detail = awaitStarted(help);
        assertEquals(MyHelpDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The tapped row's title travels to the detail screen in the article_title extra.
        assertEquals("如何认证业主身份", detail.getStringExtra("article_title"));
    }

    @Test
    public void settingsCheckTheVersionShowTheMessageSettingsAndLogOut() {
        signInBySms("13830000205");
        MySystemActivity settings = start(MySystemActivity.class);
        click(settings, R.id.rl_version);
        assertEquals("已经是最新版本,无法更新", awaitToast());
        click(settings, R.id.rl_message);
        MySystemNewMessageActivity messages = start(MySystemNewMessageActivity.class, awaitStarted(settings));
        await("the message settings", () -> findText(messages.getWindow().getDecorView(), "接收新消息通知") != null);
        // Logging out from settings empties the stored token, checked the same way as on the My
        // tab.
        click(settings, R.id.do_exit);
        assertEquals("", SharedPreferences.getInstance().getString("ui_token", "x"));
    }

    @Test
    public void personalInformationIsSavedAndShownAgain() {
        signInBySms("13830000206");
        MyInfoActivity info = start(MyInfoActivity.class);
        TextView tel = info.findViewById(R.id.tel_edit);
        await("my information", () -> "13830000206".contentEquals(tel.getText()));
        type(info, R.id.signature_edit, "热心邻里事务");
        click(info, R.id.myInfo_ok);
        assertEquals("保存成功", awaitToast());

        // A fresh instance shows the signature only if the save held.
        MyInfoActivity again = start(MyInfoActivity.class);
        TextView signature = again.findViewById(R.id.signature_edit);
        await("the saved signature", () -> "热心邻里事务".contentEquals(signature.getText()));
    }

    @Test
    public void feedbackIsSent() {
        signInBySms("13830000207");
        com.ralsatec.yeweihui.view.activity.propery.ComplaintsSuggestionsActivity feedback =
                start(com.ralsatec.yeweihui.view.activity.propery.ComplaintsSuggestionsActivity.class);
        ((android.widget.RadioButton) feedback.findViewById(R.id.type1)).setChecked(true);
        type(feedback, R.id.title_edit, "建议增加夜间模式");
        type(feedback, R.id.content_edit, "晚上看屏幕太亮");
        click(feedback, R.id.doBtnOk);
        await("the answer", () -> shownDialog() != null && findText(shownDialog().getWindow().getDecorView(), "提交成功") != null);
        // Closing the success dialog is what finishes the feedback screen.
        shownDialog().findViewById(R.id.ok).performClick();
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void familyInvitationNeedsACertifiedOwner() throws Exception {
        signInBySms("13830000208");
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        serverCall("Payto/pt", "token", token, "village_id", "1");
        serverCall("Villagemember/authUpdate", "token", token, "village_id", "1", "vm_name", "褚家长",
                "vm_building", "4", "vm_no", "401");
        SharedPreferences.getInstance().putString("default_village_id", "1");
        MyHomeActivity home = start(MyHomeActivity.class);
        // Waits for the form's button to exist before typing into it.
        await("the invitation form", () -> home.findViewById(R.id.doOk) != null);
        type(home, R.id.uname, "卫家人");
        type(home, R.id.utel, "13830000209");
        click(home, R.id.doOk);
        // the owner's membership is still waiting for the committee's check
        await("the refusal", () -> shownDialog() != null
                && findText(shownDialog().getWindow().getDecorView(), "认证业主才能邀请家庭成员") != null);
    }
}
