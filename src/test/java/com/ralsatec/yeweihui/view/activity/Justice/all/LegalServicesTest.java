/*
 * Drives the legal screens for villages against server calls. Small helpers seed records directly:
 * tokenOf logs another user in by SMS, lawyerServing registers a lawyer and attaches it to a
 * village, and base64 encodes text fields the way these calls take them. Each test mixes
 * server-side setup with screens started from intents, often reusing the intent one screen starts
 * to open the next. Many steps depend on which user's ui_token sits in the shared preferences at
 * that moment, and the signed-in user is switched mid-test where one person acts on another's
 * record.
 */
package com.ralsatec.yeweihui.view.activity.Justice.all;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsatec.yeweihui.GalleryPick;
import com.ralsatec.yeweihui.JobTestBase;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.bean.LawyerVillageBean;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.Justice.zhengzhou.AnliDetailzzActivity;
import com.ralsatec.yeweihui.view.activity.Justice.zhengzhou.JusticeActivity;
import com.ralsatec.yeweihui.view.activity.Justice.zhengzhou.ZZLawyerDetailActivity;
import com.ralsatec.yeweihui.view.activity.MainActivity;
import com.ralsatec.yeweihui.view.activity.my.MyLegalInfoActivity;
import com.ralsatec.yeweihui.view.fragment.VillageHomeTest;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** Areas O and P: a village's legal page, free consultations and the lawyer's answers. */
public class LegalServicesTest extends JobTestBase {

    /** Another user's session on the server, for records that user makes. */
    static String tokenOf(String phone) throws Exception {
        // The reply's msg carries the SMS code among other text. Removing every non-digit leaves
        // just the code, which the login call then exchanges for the ui_token.
        String told = serverCall("Login/sendLoginSms", "users_tel", phone).getString("msg");
        return serverCall("Login/indexLoginSms", "users_tel", phone, "code", told.replaceAll("\\D", ""))
                .getJSONObject("result").getString("ui_token");
    }

    /** A lawyer registered and serving the village, as the lawyer's screens leave it; returns the lawyer_id. */
    static String lawyerServing(String phone, String name, String villageId) throws Exception {
        String token = tokenOf(phone);
        // The lawyer_id returned to callers comes from this reply. The next two calls act under
        // the same token.
        String id = serverCall("Lawyer/update", "name", name, "position", "执业律师", "token", token).getString("lawyer_id");
        // The village is locked before the batch entry, the same order the village-choice test
        // below drives through the screens.
        serverCall("lawyer/lockVillage", "village_id", villageId, "token", token);
        serverCall("lawyer/batchEntryVillage", "villages", villageId, "token", token);
        return id;
    }

    /**
     * Signs in and stores village 1 as the default village in the shared preferences, which the
     * village screens read.
     */
    private static void signInToVillage(String phone) {
        signInBySms(phone);
        SharedPreferences.getInstance().putString("default_village_id", "1");
    }

    @Test
    public void villageLegalPageListsItsLawyersAndOpensOne() throws Exception {
        String lawyerId = lawyerServing("13830000001", "李律师", "1");
        signInToVillage("13830000002");
        JusticeAllActivity page = start(JusticeAllActivity.class,
                new Intent().putExtra("village_id", "1").putExtra("flag", "首页"));
        await("the village's lawyers", () -> findText(page.getWindow().getDecorView(), "李律师") != null);
        await("the legal articles", () -> findText(page.getWindow().getDecorView(), "拖欠物业费的法律后果") != null);
        // A help article must not appear here: the page shows legal articles only.
        assertNull("a help article", findText(page.getWindow().getDecorView(), "如何认证业主身份"));
        ListView lawyers = page.findViewById(R.id.mlistls);
        // Clicking the first row must start the lawyer detail with the lawyer's id as the "id"
        // extra. That captured intent then opens the detail itself.
        lawyers.performItemClick(lawyers.getChildAt(0), 0, 0);
        Intent detail = awaitStarted(page);
        assertEquals(LawyerDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(lawyerId, detail.getStringExtra("id"));

        LawyerDetailActivity profile = start(LawyerDetailActivity.class, detail);
        TextView name = profile.findViewById(R.id.tv_name);
        await("the lawyer's profile", () -> "李律师".contentEquals(name.getText()));
    }

    @Test
    public void consultationFormIsCheckedThenReachesMyLegalRequests() throws Exception {
        String lawyerId = lawyerServing("13830000003", "赵律师", "1");
        signInToVillage("13830000004");
        JusticeConsultActivity form = start(JusticeConsultActivity.class, new Intent().putExtra("lawyer_id", lawyerId));
        // Pressing submit on an empty form raises the name prompt, so the form is checked before
        // anything is sent. The dialog is then dismissed before typing.
        click(form, R.id.doBtn);
        assertNotNull(findText(shownDialog().getWindow().getDecorView(), "请输入姓名!"));
        shownDialog().dismiss();

        type(form, R.id.et_name, "钱业主");
        type(form, R.id.et_phone, "13830000004");
        type(form, R.id.li_content_et, "物业不修电梯怎么办");
        // The type picker only works once the categories have loaded. Because of the
        // short-circuit, clickType runs only while tv_finish is still absent, reopening the picker
        // on each poll.
        await("the categories", () -> form.findViewById(R.id.tv_finish) != null || clickType(form));
        click(form, R.id.tv_finish);
        // Confirming without scrolling keeps the picker's first category.
        assertEquals("物业纠纷", ((TextView) form.findViewById(R.id.ju_type_tv)).getText().toString());
        click(form, R.id.doBtn);
        await("the consultation sent", form::isFinishing);

        MyLegalInfoActivity mine = start(MyLegalInfoActivity.class);
        await("my legal requests", () -> findText(mine.getWindow().getDecorView(), "物业不修电梯怎么办") != null);
    }

    /**
     * Opens the type picker and drains the main looper so views it posts are in place. It then
     * reports whether the picker's confirm button exists.
     */
    private static boolean clickType(JusticeConsultActivity form) {
        form.findViewById(R.id.ll_type).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return form.findViewById(R.id.tv_finish) != null;
    }

    @Test
    public void lawyerRepliesAndTheOwnerReadsTheReply() throws Exception {
        // The owner only gets a token and stays off the device. The consultation is filed directly
        // through the server under that token, naming the lawyer created next.
        String owner = tokenOf("13830000005");
        String lawyerId = lawyerServing("13830000006", "孙律师", "1");
        signInToVillage("13830000006");
        String liId = serverCall("Justice/doPutMsg", "village_id", "1", "name", "周业主", "gender", "1",
                "mobile", "13830000005", "lc_id", "2", "li_content", base64("房屋过户问题"), "lawyer_id", lawyerId,
                "token", owner).getString("li_id");

        // The lawyer is the signed-in user here, so the lawyer's consultation list must show the
        // owner's question.
        AskManageActivity asks = start(AskManageActivity.class, new Intent().putExtra("lawyer_id", lawyerId));
        await("the lawyer's consultations", () -> findText(asks.getWindow().getDecorView(), "房屋过户问题") != null);
        ReplyActivity reply = start(ReplyActivity.class, new Intent().putExtra("lawyer_id", lawyerId).putExtra("li_id", liId));
        type(reply, R.id.tv_content, "请携带购房合同来咨询");
        click(reply, R.id.doBtn);
        await("the reply sent", reply::isFinishing);
        // 116 is the code the reply screen finishes with after the reply is sent.
        assertEquals(116, shadowOf(reply).getResultCode());

        // Replacing ui_token in the preferences makes the next screen act as the owner without
        // another SMS login.
        SharedPreferences.getInstance().putString("ui_token", owner);
        AskDetailActivity detail = start(AskDetailActivity.class,
                new Intent().putExtra("li_id", liId).putExtra("village_id", "1").putExtra("flag", "司法求助"));
        TextView answer = detail.findViewById(R.id.tv_huifu);
        await("the lawyer's reply", () -> "请携带购房合同来咨询".contentEquals(answer.getText()));
        assertEquals("房屋过户问题", ((TextView) detail.findViewById(R.id.tv_desc)).getText().toString());
    }

    @Test
    public void lawyerPublishesACaseThatTheVillageReads() throws Exception {
        String lawyerId = lawyerServing("13830000007", "吴律师", "1");
        signInToVillage("13830000007");
        LawyerAnJianActivity cases = start(LawyerAnJianActivity.class, new Intent().putExtra("lawyer_id", lawyerId));
        // The add button starts the publish form with the title extra. That same intent then opens
        // the form.
        click(cases, R.id.iv_add);
        Intent publish = awaitStarted(cases);
        assertEquals("发布案例", publish.getStringExtra("title"));

        PublishAnliActivity form = start(PublishAnliActivity.class, publish);
        // Submitting before a type is chosen raises the type prompt.
        click(form, R.id.add_villageyeweihui);
        assertNotNull(findText(shownDialog().getWindow().getDecorView(), "请选择类型!"));
        shownDialog().dismiss();
        // Each poll reopens the type picker until the categories have loaded and its confirm
        // button exists.
        await("the case categories", () -> {
            form.findViewById(R.id.rl_type).performClick();
            return form.findViewById(R.id.tv_finish) != null;
        });
        click(form, R.id.tv_finish);
        type(form, R.id.tv_title, "业主拒交物业费案");
        type(form, R.id.tv_content, "法院判决业主补交物业费");
        click(form, R.id.add_villageyeweihui);
        await("the case published", form::isFinishing);

        LawyerAnJianActivity mine = start(LawyerAnJianActivity.class, new Intent().putExtra("lawyer_id", lawyerId));
        await("my cases", () -> findText(mine.getWindow().getDecorView(), "业主拒交物业费案") != null);
        JusticeAllActivity page = start(JusticeAllActivity.class,
                new Intent().putExtra("village_id", "1").putExtra("flag", "首页"));
        await("the village's cases", () -> findText(page.getWindow().getDecorView(), "业主拒交物业费案") != null);
        // The case id is taken from the first entry of the server's list for this lawyer, who has
        // published just this one case.
        String caseId = serverCall("cases/index", "lawyer_id", lawyerId,
                "token", SharedPreferences.getInstance().getString("ui_token", "")).getJSONArray("list").getJSONObject(0).getString("id");
        AnliDetailActivity detail = start(AnliDetailActivity.class, new Intent().putExtra("id", caseId));
        TextView title = detail.findViewById(R.id.title_tv);
        await("the case", () -> "业主拒交物业费案".contentEquals(title.getText()));
        assertEquals("案件类型：物业纠纷", ((TextView) detail.findViewById(R.id.tv_type)).getText().toString());
    }

    @Test
    public void legalKnowledgeIsBrowsedByCategory() {
        signInToVillage("13830000008");
        AllLegalHomeActivity home = start(AllLegalHomeActivity.class);
        await("the article of the first category",
                () -> findText(home.getWindow().getDecorView(), "拖欠物业费的法律后果") != null);
        // The name of the second category shows beside the first category's article.
        assertNotNull(findText(home.getWindow().getDecorView(), "相邻关系"));
    }

    @Test
    public void lawyerFindsTheVillagesOfTheCityAndJoinsOne() throws Exception {
        signInToVillage("13830000009");
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        // The lawyer record is created in city 1 with a quota of three villages and none used. The
        // same numbers are passed again as extras to the confirm screen.
        String lawyerId = serverCall("Lawyer/update", "name", "郑律师", "province_id", "1", "city_id", "1",
                "city_name", "上海市", "can_add_village_num", "3", "add_village_num", "0", "token", token).getString("lawyer_id");
        LawyerSearchVillageActivity search = start(LawyerSearchVillageActivity.class, new Intent().putExtra("lawyer_id", lawyerId));
        await("the city's villages", () -> findText(search.getWindow().getDecorView(), "樱花苑") != null);
        // A village of another city stays off the list, so the search is limited to the lawyer's
        // city.
        assertEquals(null, findText(search.getWindow().getDecorView(), "天河花园"));

        // The chosen village is built by hand and passed in the "data" list extra, instead of
        // being selected on the search screen.
        com.ralsatec.yeweihui.bean.LawyerVillageBean chosen = new com.ralsatec.yeweihui.bean.LawyerVillageBean();
        chosen.setVillage_id("1");
        chosen.setVillage_title("樱花苑");
        java.util.ArrayList<com.ralsatec.yeweihui.bean.LawyerVillageBean> data = new java.util.ArrayList<>();
        data.add(chosen);
        LawyerAddVillageSureActivity sure = start(LawyerAddVillageSureActivity.class, new Intent().putExtra("data", data)
                .putExtra("city_name", "上海市").putExtra("lawyer_id", lawyerId)
                .putExtra("can_add_village_num", "3").putExtra("add_village_num", "0"));
        click(sure, R.id.bt_bottom);
        await("the villages joined", sure::isFinishing);
        // 122 is the code the confirm screen finishes with once the villages are joined.
        assertEquals(122, shadowOf(sure).getResultCode());

        // the village's legal page now lists the lawyer
        JusticeAllActivity page = start(JusticeAllActivity.class,
                new Intent().putExtra("village_id", "1").putExtra("flag", "首页"));
        await("the village's lawyers", () -> findText(page.getWindow().getDecorView(), "郑律师") != null);
    }

    /**
     * The city-253 variant: in a village of that city (金水花园, seeded) the home menu's 在线法律 opens the village's first
     * legal office (j_id) with its street (gov_id); the office lists its lawyers and its cases, and opens each.
     */
    @Test
    public void aCity253VillageOpensItsLegalOfficeWithItsLawyersAndCases() throws Exception {
        MainActivity main = VillageHomeTest.homeOf("13830000010", "3", "金水花园");
        VillageHomeTest.tile(main, "在线法律");
        Intent opened = awaitStarted(main);
        assertEquals(JusticeActivity.class.getName(), opened.getComponent().getClassName());
        // The office is the village's first legal office, and gov_id must carry its street.
        assertEquals("13", opened.getStringExtra("gov_id"));
        JusticeActivity office = start(JusticeActivity.class, opened);
        await("the legal office", () -> findText(office.getWindow().getDecorView(), "花园路法律服务所") != null);
        await("its case", () -> findText(office.getWindow().getDecorView(), "业主拖欠物业费纠纷") != null);
        ListView lawyers = office.findViewById(R.id.mlistls);
        // Each tap starts a detail screen. awaitStarted captures that intent, which then opens the
        // detail directly.
        lawyers.performItemClick(lawyers.getChildAt(0), 0, 0);
        ZZLawyerDetailActivity lawyer = start(ZZLawyerDetailActivity.class, awaitStarted(office));
        await("its lawyer", () -> findText(lawyer.getWindow().getDecorView(), "赵律师") != null);
        com.ralsatec.yeweihui.Tap.on(office.findViewById(R.id.mlistal), "业主拖欠物业费纠纷");
        AnliDetailzzActivity legalCase = start(AnliDetailzzActivity.class, awaitStarted(office));
        TextView type = legalCase.findViewById(R.id.tv_type);
        await("the case", () -> "案件类型：物业纠纷".contentEquals(type.getText()));
    }

    @Test
    public void lawyerEditsTheProfile() throws Exception {
        signInToVillage("13830000011");
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        // The profile is seeded with every field filled. Only the introduction is edited on
        // screen, and the lawyer/info reply proves the edit reached the server.
        String lawyerId = serverCall("Lawyer/update", "name", "冯律师", "good_at", "物业纠纷", "profile", "执业十年",
                "lawyer_pic", "/Uploads/none.png", "honor", "优秀律师", "honor_pic", "/Uploads/none.png", "token", token)
                .getString("lawyer_id");
        LawyerInfoActivity info = start(LawyerInfoActivity.class,
                new Intent().putExtra("village_id", "1").putExtra("lawyer_id", lawyerId));
        TextView name = info.findViewById(R.id.tv_name);
        await("my lawyer profile", () -> "冯律师".contentEquals(name.getText()));
        type(info, R.id.et_jianjie, "执业十二年，擅长物业纠纷");
        click(info, R.id.add_villageyeweihui);
        assertEquals("提交成功！", awaitToast());
        assertEquals("执业十二年，擅长物业纠纷", serverCall("lawyer/info", "lawyer_id", lawyerId, "token", token)
                .getJSONObject("result").getString("profile"));
    }

    @Test
    public void lawFirmListsItsLawyers() throws Exception {
        signInToVillage("13830000012");
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        String lawyerId = serverCall("Lawyer/update", "name", "褚律师", "position", "合伙人", "token", token).getString("lawyer_id");
        LawyerManageActivity firm = start(LawyerManageActivity.class, new Intent().putExtra("lawyer_id", lawyerId));
        // tv_name is absent until the list has rows. startsWith allows the row's text to carry
        // more after the name.
        await("the firm's lawyers", () -> firm.findViewById(R.id.tv_name) != null
                && ((TextView) firm.findViewById(R.id.tv_name)).getText().toString().startsWith("褚律师"));
        // A lawyer registered just now has not been reviewed, so the row shows the unreviewed
        // state.
        assertEquals("未审核", ((TextView) firm.findViewById(R.id.tv_state)).getText().toString());
    }

    /** The seeded rejected applicant resubmits the ID card from the My tab's lawyer entry, as MyNewsFragment opens it. */
    @Test
    public void aRejectedApplicantResubmitsAndWaitsForReview() throws Exception {
        // This number is a seeded applicant whose earlier application was rejected.
        signInToVillage("13900000091");
        MainActivity main = start(MainActivity.class);
        click(main, R.id.my);
        TextView entry = main.findViewById(R.id.tv_wanshan);
        // The My tab's entry text follows the review state: a resubmit prompt before, and under
        // review after.
        await("the rejection", () -> "重新提交资料".contentEquals(entry.getText()));
        click(main, R.id.ll_lvshi_ruzhu);
        JusticeRuzhuAgainActivity again = start(JusticeRuzhuAgainActivity.class, awaitStarted(main));
        type(again, R.id.et_shenfen_no, "440106199001010022");
        GalleryPick.pick(again, (View) again.findViewById(R.id.iv_shenfen_pic));
        click(again, R.id.doBtn);
        await("the resubmission", again::isFinishing);

        // A fresh main screen is started so the My tab reloads the state from the server.
        MainActivity after = start(MainActivity.class);
        click(after, R.id.my);
        TextView state = after.findViewById(R.id.tv_wanshan);
        await("the review", () -> "审核中".contentEquals(state.getText()));
    }

    /** The row of a village on the lawyer's village search, once listed, and its state for the lawyer. */
    private static String entryStatus(LawyerSearchVillageActivity search, String title) {
        // mDatas is the search screen's private list, read by reflection. The field is read before
        // the wait, and the loop below walks whatever rows that list holds after it.
        List<LawyerVillageBean> rows = ReflectionHelpers.getField(search, "mDatas");
        await("the village " + title, () -> findText(search.findViewById(R.id.mRecyclerView), title) != null);
        for (LawyerVillageBean row : rows) {
            if (title.equals(row.getVillage_title())) {
                return row.getLawyer_entry_status();
            }
        }
        // null when no row has exactly this title.
        return null;
    }

    /**
     * The seeded lawyer of a firm (Guangzhou) chooses 天河花园 from the My tab's village management: free to the lawyer,
     * locked by the lawyer once chosen, taken to another lawyer; once joined, the village's legal page lists the lawyer.
     */
    @Test
    public void theFirmsLawyerChoosesAVillageThatThenListsTheLawyer() throws Exception {
        signInBySms("13900000090");
        // Village 2 is the firm's village in this setup, and lawyer_id 1 is the seeded lawyer's
        // id.
        SharedPreferences.getInstance().putString("default_village_id", "2");
        Intent fromVillageManagement = new Intent().putExtra("lawyer_id", "1");
        LawyerSearchVillageActivity search = start(LawyerSearchVillageActivity.class, fromVillageManagement);
        // Status "0" means the village is free to this lawyer. "2" means locked by this lawyer,
        // and "1" means taken by another lawyer.
        assertEquals("0", entryStatus(search, "天河花园"));
        View row = findText(search.findViewById(R.id.mRecyclerView), "天河花园");
        // findText returns the title's own view. Climbing parents until one holds btnGoPay reaches
        // the row, whose button locks the village.
        while (row.findViewById(R.id.btnGoPay) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.btnGoPay).performClick();
        await("the village locked", () -> "2".equals(entryStatus(search, "天河花园")));
        // A search screen started afresh shows the same "2", so the lock is held by the server and
        // not only on screen.
        assertEquals("2", entryStatus(start(LawyerSearchVillageActivity.class, fromVillageManagement), "天河花园"));

        click(search, R.id.tv_sure);
        LawyerAddVillageSureActivity sure = start(LawyerAddVillageSureActivity.class, awaitStarted(search));
        click(sure, R.id.bt_bottom);
        await("the village joined", sure::isFinishing);

        // A second lawyer in the same city signs in, and sees the village as taken.
        signInBySms("13830000013");
        SharedPreferences.getInstance().putString("default_village_id", "2");
        String other = serverCall("Lawyer/update", "name", "陶律师", "province_id", "2", "city_id", "2", "city_name", "广州市",
                "token", SharedPreferences.getInstance().getString("ui_token", "")).getString("lawyer_id");
        assertEquals("1", entryStatus(start(LawyerSearchVillageActivity.class, new Intent().putExtra("lawyer_id", other)), "天河花园"));
        JusticeAllActivity page = start(JusticeAllActivity.class, new Intent().putExtra("village_id", "2").putExtra("flag", "首页"));
        // Once joined, the village's legal page lists the seeded firm lawyer.
        await("the village's lawyers", () -> findText(page.getWindow().getDecorView(), "王律师") != null);
    }

    @Test
    public void aLawyerAgreesToTheTermsAndReachesTheSecondStep() throws Exception {
        signInToVillage("13830000014");
        JusticeRuzhuActivity1 first = start(JusticeRuzhuActivity1.class,
                new Intent().putExtra("flag", "isMy").putExtra("lawyer_id", "").putExtra("title", "律师入驻"));
        click(first, R.id.tv_ruzhu1);
        // The terms page is started for a result. Its agree button finishes with a code that is
        // handed back to the first step by hand, since no system delivers it here.
        Intent terms = shadowOf(first).getNextStartedActivityForResult().intent;
        LawyerWebViewActivity page = start(LawyerWebViewActivity.class, terms);
        click(page, R.id.agree_btn);
        assertTrue(page.isFinishing());
        shadowOf(first).receiveResult(terms, shadowOf(page).getResultCode(), null);
        type(first, R.id.et_shenfen_no, "110101198001010011");
        GalleryPick.pick(first, (View) first.findViewById(R.id.iv_shenfen_pic));
        type(first, R.id.et_zhiye_no, "11101200010000001");
        GalleryPick.pick(first, (View) first.findViewById(R.id.iv_zhiye_pic));
        // With the terms agreed, both numbers typed and both pictures picked, submitting starts
        // the second step.
        click(first, R.id.doBtn);
        assertEquals(JusticeRuzhuActivity2.class.getName(), awaitStarted(first).getComponent().getClassName());
    }

    /**
     * Encodes the text's UTF-8 bytes as standard base64; for example "ab" becomes "YWI=".
     */
    static String base64(String text) {
        return java.util.Base64.getEncoder().encodeToString(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }
}
