/*
 * Covers the wallet screens: the balance, withdrawal, top-up, the records and the bank cards. Each
 * test signs in by SMS first so the stored ui_token is set. A screen reached from a button is
 * started from the intent that awaitStarted takes from its caller. Server state is read or seeded
 * directly with serverCall.
 */
package com.ralsatec.yeweihui.view.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.JobTestBase;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.utils.SharedPreferences;

import org.junit.Test;

/**
 * Area X1, the wallet (dormant: nothing starts MySmallChangeActivity or MyBankCardActivity): the balance,
 * a withdrawal beyond it refused, a top-up that stays unpaid (and shows so in the records), and the bank cards.
 */
public class WalletTest extends JobTestBase {

    @Test
    public void addsABankCardThatTheListShows() {
        signInBySms("13840000101");
        MyBankCardActivity cards = start(MyBankCardActivity.class);
        await("the add button", () -> cards.findViewById(R.id.add_btn) != null);
        click(cards, R.id.add_btn);
        MyCardInfoActivity form = start(MyCardInfoActivity.class, awaitStarted(cards));
        type(form, R.id.title_et, "建设银行");
        click(form, R.id.add_btn);
        // With a bank name typed but no card number, the form stops at the card-number check with
        // a dialog.
        assertNotNull(findText(shownDialog().getWindow().getDecorView(), "请输入卡号!"));
        shownDialog().dismiss();
        type(form, R.id.card_et, "6217000011112222");
        type(form, R.id.cardusers_et, "王芳");
        click(form, R.id.add_btn);
        assertEquals("提交成功！", awaitToast());

        MyBankCardActivity again = start(MyBankCardActivity.class);
        RecyclerView list = again.findViewById(R.id.mRecyclerView);
        await("the card", () -> findText(list, "6217000011112222") != null);
        // A newly added card is listed with a not-reviewed status.
        assertNotNull(findText(list, "未审核"));
    }

    @Test
    public void showsTheBalanceRefusesAWithdrawalBeyondItAndATopUpStaysUnpaid() throws Exception {
        signInBySms("13840000102");
        MySmallChangeActivity wallet = start(MySmallChangeActivity.class);
        TextView money = wallet.findViewById(R.id.money_tv);
        await("the balance", () -> money.getText().length() > 0);
        // A fresh account shows a zero balance in this format.
        assertEquals("￥:0", money.getText().toString());

        click(wallet, R.id.with_draw_btn);
        MySmallWithDrawActivity draw = start(MySmallWithDrawActivity.class, awaitStarted(wallet));
        TextView left = draw.findViewById(R.id.money_tv);
        await("the balance", () -> left.getText().length() > 0);
        type(draw, R.id.moeny_edit, "50");
        click(draw, R.id.ok_btn);
        // Fifty against a zero balance is refused with a dialog.
        assertNotNull(findText(shownDialog().getWindow().getDecorView(), "零钱不足!"));
        shownDialog().dismiss();

        click(wallet, R.id.top_rechrage_btn);
        MySmallTopRechargeActivity top = start(MySmallTopRechargeActivity.class, awaitStarted(wallet));
        type(top, R.id.moeny_edit, "20");
        click(top, R.id.ok_btn);
        Dialog pay = shownDialog();
        await("the payment methods", () -> pay.findViewById(R.id.pay_linear_01).isShown());
        pay.findViewById(R.id.type1).performClick();
        pay.findViewById(R.id.dosubmit_btn).performClick();
        // The reply is a second dialog, and comparing it against pay tells it apart from the
        // payment sheet.
        await("the reply", () -> shownDialog() != null && shownDialog() != pay);
        // No payment screen is started, so the top-up is never paid.
        assertNull(shadowOf(top).getNextStartedActivity());
        shownDialog().dismiss();
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        // The first item in the list is this top-up, and paystatus 0 is the unpaid state the
        // records screen shows below.
        JSONObject record = serverCall("Applycash/index", "token", token).getJSONObject("result").getJSONArray("list").getJSONObject(0);
        assertEquals("20", record.getString("ac_amount"));
        assertEquals("0", record.getString("paystatus"));

        click(wallet, R.id.top_add);
        MySmallDetailActivity records = start(MySmallDetailActivity.class, awaitStarted(wallet));
        RecyclerView rows = records.findViewById(R.id.mRecyclerView);
        await("the top-up record", () -> findText(rows, "20") != null);
        assertNotNull(findText(rows, "失败"));
    }

    @Test
    public void theSmallChangeAndLoveRecordsLoadTheirNextPage() throws Exception {
        signInBySms("13840000103");
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        // Eleven records of each ac_class give a full first page of ten and one left over on each
        // screen. Amounts 101 to 111 and 201 to 211 keep the two classes apart.
        for (int i = 1; i <= 11; i++) {
            serverCall("Applycash/update", "token", token, "ac_class", "1", "ac_amount", String.valueOf(100 + i));
            serverCall("Applycash/update", "token", token, "ac_class", "2", "ac_amount", String.valueOf(200 + i));
        }
        // newest first: the first record made is the one on the second page
        for (android.app.Activity records : new android.app.Activity[] {start(MySmallDetailActivity.class), start(MyLoveDetailActivity.class)}) {
            RecyclerView rows = records.findViewById(R.id.mRecyclerView);
            await("the first page", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 10);
            ((BGARefreshLayout) records.findViewById(R.id.bga_refresh)).beginLoadingMore();
            // 101 and 201 are the first record of each class made, so under newest-first order
            // each shows only once the second page arrives.
            String first = records instanceof MySmallDetailActivity ? "101" : "201";
            await("the next page", () -> findText(rows, first) != null);
        }
    }
}
