/*
 * Drives the three fund screens against the server. Payouts are recorded directly through
 * serverCall with the signed-in token, and then the screens that list them are opened and awaited
 * for the recorded text. Two tests hold the fund screen in an ActivityController. After the
 * account form on top of it finishes, a pause and resume show whether the fund screen closes
 * itself, and a fresh instance is then checked to stay open.
 */
package com.ralsatec.yeweihui.view.activity.village;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ralsatec.yeweihui.CommitteeTestBase;
import com.ralsatec.yeweihui.GalleryPick;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.view.activity.ExplainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Area K: the community funds. The co-building fund's usage opens from the preparatory group's home
 * (UpOnlineYeweihuiActivity: village_id, ac_identity 4, ac_tablename village, ac_classtype 1), the fund's payout
 * request from the committee office (YeweihuiOaHomeActivity: village_id, village_title) and the property incentive
 * fund from the property hub (ProperyServiceManageActivity: village_id).
 */
public class CommunityFundsTest extends CommitteeTestBase {

    /**
     * Waits until some view under the screen's window shows this text.
     */
    private static void awaitText(Activity screen, String text) {
        View root = screen.getWindow().getDecorView();
        await(text, () -> findText(root, text) != null);
    }

    /** A payout of the fund (ac_tablename) that has been paid out, as the fund's managers record it. */
    private static void paidOut(String vid, String identity, String table, String classtype, String what) throws Exception {
        // ac_paystatus 1 marks the payout as paid, and the amount is fixed at 500. The caller
        // picks identity, table and class, for example 4, village, 1 for the co-building fund, or
        // 3, Iopen, 0 for the property incentive fund.
        serverCall("Applycash/update", "token", token(), "village_id", vid, "ac_identity", identity, "ac_tablename", table,
                "ac_classtype", classtype, "ac_paystatus", "1", "ac_amount", "500", "ac_content", what);
    }

    @Test
    public void theCoBuildingFundShowsItsPayoutsAndItsExplanation() throws Exception {
        signIn("13820000401");
        String vid = newVillage("共建小区");
        paidOut(vid, "4", "village", "1", "楼道粉刷");
        // A second phone opens the usage, so payouts recorded by one user are listed for another.
        signIn("13820000402");
        GoodInstrActivity usage = start(GoodInstrActivity.class, new Intent().putExtra("village_id", vid)
                .putExtra("ac_identity", "4").putExtra("ac_tablename", "village").putExtra("ac_classtype", "1"));
        awaitText(usage, "楼道粉刷");
        click(usage, R.id.goodInstr);
        ExplainActivity explain = start(ExplainActivity.class, awaitStarted(usage));
        assertEquals("小区共建基金【专项说明】", ((TextView) explain.findViewById(R.id.top_title)).getText().toString());
    }

    @Test
    public void aPayoutRequestNeedsItsPurposeThenGoesOnToTheAccountsProofs() throws Exception {
        signIn("13820000403");
        String vid = newVillage("基金小区");
        HomeInstructionsGoodActivity fund = start(HomeInstructionsGoodActivity.class,
                new Intent().putExtra("village_id", vid).putExtra("village_title", "基金小区"));
        click(fund, R.id.io_btn_et);
        // The wait needs both a dialog and its message view, not just any dialog.
        await("the refusal", () -> shownDialog() != null && shownDialog().findViewById(R.id.tv_message) != null);
        assertEquals("说明不能为空!", ((TextView) shownDialog().findViewById(R.id.tv_message)).getText().toString());
        shownDialog().dismiss(); // the app shows one message dialog at a time, for the whole run
        type(fund, R.id.content_et, "更换单元门禁");
        type(fund, R.id.io_title_et, "工商银行花木支行");
        type(fund, R.id.io_name_et, "基金小区业委会");
        type(fund, R.id.io_card_et, "6222000000000000");
        click(fund, R.id.io_btn_et);
        // The filled form does not submit on its own screen. It starts the proofs screen and
        // passes on the purpose as ac_title and the card number as io_card.
        Intent proofs = awaitStarted(fund);
        assertEquals(HomeOpenInstructionsGoodActivity.class.getName(), proofs.getComponent().getClassName());
        assertEquals("更换单元门禁", proofs.getStringExtra("ac_title"));
        assertEquals("6222000000000000", proofs.getStringExtra("io_card"));
    }

    @Test
    public void thePropertyIncentiveFundShowsItsUsage() throws Exception {
        signIn("13820000404");
        String vid = newVillage("激励小区");
        paidOut(vid, "3", "Iopen", "0", "保洁员奖励");
        ProperyInstructionsActivity fund = start(ProperyInstructionsActivity.class, new Intent().putExtra("village_id", vid));
        click(fund, R.id.love_btn);
        GoodUseAmountActivity usage = start(GoodUseAmountActivity.class, awaitStarted(fund));
        awaitText(usage, "保洁员奖励");
    }
    @Test
    public void theIncentiveFundOpensAgainAfterItsAccountIsSent() throws Exception {
        signIn("13820000406");
        String vid = newVillage("激励开户小区");
        // Built through a controller rather than start, so the test keeps hold of its lifecycle
        // and can pause and resume it later.
        ActivityController<ProperyInstructionsActivity> screen = Robolectric.buildActivity(ProperyInstructionsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProperyInstructionsActivity.class).putExtra("village_id", vid)).setup();
        ProperyInstructionsActivity fund = screen.get();
        // Fields are filled only after the empty layout is no longer visible.
        await("the fund", () -> fund.findViewById(R.id.emptyLayout).getVisibility() != View.VISIBLE);
        type(fund, R.id.content_et, "保洁员奖励");
        type(fund, R.id.io_title_et, "工商银行花木支行");
        type(fund, R.id.io_name_et, "樱花物业");
        type(fund, R.id.io_card_et, "6222000000000002");
        click(fund, R.id.io_btn_et);
        ProperyOpenInstructionsActivity account = start(ProperyOpenInstructionsActivity.class, awaitStarted(fund));
        type(account, R.id.io_title_et, "工商银行花木支行");
        type(account, R.id.io_name_et, "樱花物业");
        type(account, R.id.io_card_et, "6222000000000002");
        // Both picture buttons get a gallery pick before the account is submitted.
        GalleryPick.pick(account, (View) account.findViewById(R.id.titlepic_btn));
        GalleryPick.pick(account, (View) account.findViewById(R.id.titlecert_btn));
        click(account, R.id.io_btn_et);
        await("the account sent", account::isFinishing);
        // Pausing and resuming the fund screen lets it react to the sent account; the assertion
        // below expects it to have closed itself.
        screen.pause().resume();
        assertTrue(fund.isFinishing());
        // A fresh instance for the same village stays open, so the screen closes on that return
        // and not on every opening.
        assertFalse(start(ProperyInstructionsActivity.class, new Intent().putExtra("village_id", vid)).isFinishing());
    }

    @Test
    public void theFundsAccountIsSetUpWithItsProofsAndThenUnderReview() throws Exception {
        signIn("13820000405");
        String vid = newVillage("开户小区");
        // This fund screen is started without village_title and stays underneath while the proofs
        // screen is driven directly.
        ActivityController<HomeInstructionsGoodActivity> screen = Robolectric.buildActivity(HomeInstructionsGoodActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeInstructionsGoodActivity.class).putExtra("village_id", vid)).setup();
        HomeOpenInstructionsGoodActivity proofs = start(HomeOpenInstructionsGoodActivity.class, new Intent()
                .putExtra("village_id", vid).putExtra("ac_title", "更换单元门禁").putExtra("io_title", "工商银行花木支行")
                .putExtra("io_name", "开户小区业委会").putExtra("io_card", "6222000000000001"));
        type(proofs, R.id.io_title_et, "工商银行花木支行");
        type(proofs, R.id.io_name_et, "开户小区业委会");
        // The card typed here differs from the io_card extra (0009 against 0001 at the end), and
        // the screen refuses it with the mismatch dialog.
        type(proofs, R.id.io_card_et, "6222000000000009");
        click(proofs, R.id.io_btn_et);
        await("the refusal", () -> shownDialog() != null && shownDialog().findViewById(R.id.tv_message) != null);
        assertEquals("账号两次不相同!", ((TextView) shownDialog().findViewById(R.id.tv_message)).getText().toString());
        shownDialog().dismiss(); // the app shows one message dialog at a time, for the whole run
        type(proofs, R.id.io_card_et, "6222000000000001");
        GalleryPick.pick(proofs, (View) proofs.findViewById(R.id.titlepic_btn));
        GalleryPick.pick(proofs, (View) proofs.findViewById(R.id.titlecert_btn));
        click(proofs, R.id.io_btn_et);
        await("the reply", proofs::isFinishing);
        screen.pause().resume();
        // As in the incentive test, the resumed fund screen closes once the proofs have been sent.
        assertTrue(screen.get().isFinishing());

        HomeInstructionsGoodActivity fund = start(HomeInstructionsGoodActivity.class,
                new Intent().putExtra("village_id", vid).putExtra("village_title", "开户小区"));
        assertFalse(fund.isFinishing());
        TextView submit = fund.findViewById(R.id.io_btn_et);
        // A fresh fund screen now stays open, but its submit button says the data is under review
        // and cannot be submitted.
        await("the account's state", () -> "数据在审核中,无法提交".contentEquals(submit.getText()));
    }
}
