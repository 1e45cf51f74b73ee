/*
 * Covers founding a homeowners' committee and joining the founding, using the helpers of
 * CommitteeTestBase: signIn, newVillage, signInAt, openHome, tapHomeMenu, foundedVillage, markPaid
 * and token. foundingForm goes from the home menu's create dialog to the founding form and fills
 * it in; each test then submits the form and checks the server's role levels through
 * Querylevel/index. rankingSum reads the donation ranking digit by digit from a private GridView,
 * which shows how a contribution ranks only after it has been paid.
 */
package com.ralsatec.yeweihui.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.CommitteeTestBase;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.view.activity.msgActivity.NotOkMemberActivity;
import com.ralsatec.yeweihui.view.activity.village.OrderLoveActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.HourseCodeActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/** Area F: founding the homeowners' committee of a village and joining the founding. */
public class CommitteeFoundingTest extends CommitteeTestBase {

    @Test
    public void foundingFromTheHomeMenuStartsThePreparatoryGroup() throws Exception {
        YeweihuiCreateJionActivity form = foundingForm("13810000001", "樱桃苑");
        // foundingForm has already checked that the form's village_id is the new village, so it
        // can be read back from the intent.
        String village = form.getIntent().getStringExtra("village_id");
        click(form, R.id.doBtnOk);
        Intent code = awaitStarted(form);
        assertEquals(HourseCodeActivity.class.getName(), code.getComponent().getClassName());
        String shown = ((TextView) start(HourseCodeActivity.class, code).findViewById(R.id.tv_code)).getText().toString();
        // The code screen's text must hold a six-digit upload code between its label and a comma.
        assertTrue(shown, shown.matches(".*上传码为\\d{6},.*"));

        JSONObject level = serverCall("Querylevel/index", "token", token(), "village_id", village).getJSONObject("result");
        // Right after founding, the founder has ye "1" and yememberlevel "5".
        assertEquals("1", level.getString("ye"));
        assertEquals("5", level.getString("yememberlevel"));
    }

    @Test
    public void theFoundersContributionIsKeptUnpaidAndRanksOncePaid() throws Exception {
        YeweihuiCreateJionActivity form = foundingForm("13810000004", "石榴苑");
        String village = form.getIntent().getStringExtra("village_id");
        TextView contribution = form.findViewById(R.id.nations_text);
        // Waits for the suggested "0" to load before typing, so the late-loading suggestion cannot
        // overwrite the 10.
        await("the suggested contribution", () -> "0".contentEquals(contribution.getText()));
        type(form, R.id.nations_text, "10");
        click(form, R.id.doBtnOk);
        awaitStarted(form);

        Intent ranking = new Intent().putExtra("village_id", village).putExtra("village_title", "石榴苑");
        // Before payment the contribution is not counted, so all six digits are zero.
        assertEquals("000000", rankingSum(start(OrderLoveActivity.class, ranking)));
        markPaid("love", "village_id", village);
        OrderLoveActivity paid = start(OrderLoveActivity.class, ranking);
        // After markPaid the 10 is counted, giving the digits "000010", and the founder's owner
        // name typed in foundingForm is listed.
        assertEquals("000010", rankingSum(paid));
        assertNotNull(findText(paid.getWindow().getDecorView(), "林一"));
    }

    /** The founding form as the home menu's create dialog opens it, filled in by the founder of a new village. */
    private static YeweihuiCreateJionActivity foundingForm(String phone, String title) throws Exception {
        signIn(phone);
        String village = newVillage(title);
        // signInAt links the user to the new village, so the home menu shows that village.
        signInAt(phone, village);
        MainActivity main = openHome();
        tapHomeMenu(main, "成立业委会");
        // The dialog may appear before its create entry is laid out, so the wait checks for both.
        await("the create-or-apply dialog", () -> shownDialog() != null && shownDialog().findViewById(R.id.tv_chuangjian) != null);
        shownDialog().findViewById(R.id.tv_chuangjian).performClick();
        Intent create = awaitStarted(main);
        assertEquals(village, create.getStringExtra("village_id"));

        YeweihuiCreateJionActivity form = start(YeweihuiCreateJionActivity.class, create);
        // The form arrives with the village title filled in; the rest of the fields are typed
        // below.
        assertEquals(title, ((TextView) form.findViewById(R.id.input_village_name)).getText().toString());
        type(form, R.id.input_area, "1000");
        type(form, R.id.input_households, "10");
        type(form, R.id.input_myowenername, "林一");
        type(form, R.id.input_building, "1");
        type(form, R.id.input_unit, "2");
        type(form, R.id.input_house, "301");
        type(form, R.id.input_housearea, "95.5");
        return form;
    }

    /** The donation ranking's sum, its digits as its header shows them, once the ranking has come. */
    private static String rankingSum(OrderLoveActivity ranking) {
        // gridView is a private field, read by reflection because the screen offers no accessor
        // for it.
        GridView sum = ReflectionHelpers.getField(ranking, "gridView");
        await("the donation ranking", () -> sum.getAdapter() != null);
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < sum.getAdapter().getCount(); i++) {
            // Each cell is a map whose text_data is one digit, joined in adapter order, e.g. cells
            // 0,0,0,0,1,0 give "000010".
            digits.append(((java.util.Map<?, ?>) sum.getAdapter().getItem(i)).get("text_data"));
        }
        return digits.toString();
    }

    @Test
    public void anOwnerJoinsTheFoundingAndWaitsForReview() throws Exception {
        // The village is founded by a second user, so the user signed in next is only an owner.
        String village = foundedVillage("13810000002", "杏花苑");
        signIn("13810000003");
        signInAt("13810000003", village);
        MainActivity main = openHome();
        tapHomeMenu(main, "业委会筹备");
        Intent join = awaitStarted(main);
        assertEquals(AddYeweihuiMemberActivity.class.getName(), join.getComponent().getClassName());

        AddYeweihuiMemberActivity form = start(AddYeweihuiMemberActivity.class, join);
        type(form, R.id.input_myname, "王二");
        type(form, R.id.input_mytel, "13810000003");
        type(form, R.id.input_myowenername, "王二");
        type(form, R.id.input_myownertel, "13810000003");
        type(form, R.id.input_building, "2");
        type(form, R.id.input_house, "202");
        type(form, R.id.input_housearea, "88");
        click(form, R.id.doBtnOk);
        // The submit is confirmed by a toast, after which the form closes.
        awaitToast("提交成功！");
        assertTrue(form.isFinishing());

        JSONObject level = serverCall("Querylevel/index", "token", token(), "village_id", village).getJSONObject("result");
        // A pending applicant has yememberlevel "1", against "5" for the founder, so the same menu
        // entry now opens NotOkMemberActivity instead.
        assertEquals("1", level.getString("yememberlevel"));
        tapHomeMenu(main, "业委会筹备");
        assertEquals(NotOkMemberActivity.class.getName(), awaitStarted(main).getComponent().getClassName());
    }
}
