package com.ralsatec.yeweihui.view.activity.yeweihui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ralsatec.yeweihui.CommitteeTestBase;
import com.ralsatec.yeweihui.GalleryPick;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.view.activity.MainActivity;
import com.ralsatec.yeweihui.view.activity.WantRunActivity;
import com.ralsatec.yeweihui.view.activity.yeweihuimanage.YeweihuiCreatManageActivity;
import com.ralsatec.yeweihui.view.activity.yeweihuioamanage.YeweihuiConstituteActivity;
import com.ralsatec.yeweihui.view.activity.yeweihuioamanage.YeweihuiOaManageGonggaoActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/** Area F: the online founding hub of the preparatory group and the owners' review that it leads to. */
public class FoundingHubTest extends CommitteeTestBase {

    @Test
    public void theFounderSeesTheFoundingAndApprovesAnOwner() throws Exception {
        String village = foundedVillage("13810000011", "梨花苑");
        signIn("13810000012");
        serverCall("Yeweihui/addYeweihuiMemberV2", "token", token(), "village_id", village, "vm_ownername", "赵三",
                "vm_building", "3", "vm_no", "303", "vm_area", "120", "nopay", "1");
        String owner = token();

        signIn("13810000011");
        signInAt("13810000011", village);
        MainActivity main = openHome();
        tapHomeMenu(main, "业委会筹备");
        Intent hubIntent = awaitStarted(main);
        assertEquals(UpOnlineYeweihuiActivity.class.getName(), hubIntent.getComponent().getClassName());
        UpOnlineYeweihuiActivity hub = start(UpOnlineYeweihuiActivity.class, hubIntent);
        TextView joined = hub.findViewById(R.id.add_ye_tv);
        await("the founding's figures", () -> joined.getText().length() > 0);
        assertEquals("1", joined.getText().toString());

        click(hub, R.id.ll_add_yezhu);
        MemberActivity review = start(MemberActivity.class, awaitStarted(hub));
        await("the owner waiting for review", () -> findText(review.getWindow().getDecorView(), "通过审核") != null);
        findText(review.getWindow().getDecorView(), "通过审核").performClick();
        shownDialog().findViewById(R.id.ok).performClick();
        await("the approval", () -> "2".equals(level(owner, village)));
    }

    @Test
    public void theFounderStandsAsACandidateFromTheHub() throws Exception {
        String village = foundedVillage("13810000013", "海棠苑");
        signInAt("13810000013", village);
        MainActivity main = openHome();
        tapHomeMenu(main, "业委会筹备");
        Intent hubIntent = awaitStarted(main);
        UpOnlineYeweihuiActivity hub = start(UpOnlineYeweihuiActivity.class, hubIntent);
        TextView candidacy = hub.findViewById(R.id.tv_canxuan_mess1);
        await("the candidacy entry", () -> "我要参选".contentEquals(candidacy.getText()));
        await("the user's role", () -> "5".equals(ReflectionHelpers.getField(hub, "yememberlevel")));
        click(hub, R.id.ll_my_canxuan);
        WantRunActivity form = start(WantRunActivity.class, awaitStarted(hub));
        GalleryPick.pick(form, form.<View>findViewById(R.id.imgPhoto));
        type(form, R.id.uname, "孙五");
        type(form, R.id.formatShool, "本科");
        type(form, R.id.age, "45");
        type(form, R.id.professional, "教师");
        type(form, R.id.content, "愿为小区服务");
        click(form, R.id.doOk);
        awaitToast("参选成功");

        UpOnlineYeweihuiActivity again = start(UpOnlineYeweihuiActivity.class, hubIntent);
        TextView mine = again.findViewById(R.id.tv_canxuan_mess1);
        await("the user's candidacy", () -> "我的参选".contentEquals(mine.getText()));
    }

    @Test
    public void theHubListsThePreparatoryGroup() throws Exception {
        String village = foundedVillage("13810000014", "芙蓉苑");
        signInAt("13810000014", village);
        MainActivity main = openHome();
        tapHomeMenu(main, "业委会筹备");
        UpOnlineYeweihuiActivity hub = start(UpOnlineYeweihuiActivity.class, awaitStarted(main));
        click(hub, R.id.moveBtnConstiute);
        YeweihuiConstituteActivity group = start(YeweihuiConstituteActivity.class, awaitStarted(hub));
        await("the preparatory group", () -> findText(group.getWindow().getDecorView(), "筹备人") != null);
    }

    @Test
    public void anAnnouncementOfTheFounderIsInTheHubsPublicity() throws Exception {
        String village = foundedVillage("13810000015", "木棉苑");
        signInAt("13810000015", village);
        MainActivity main = openHome();
        tapHomeMenu(main, "业委会筹备");
        Intent hubIntent = awaitStarted(main);
        UpOnlineYeweihuiActivity hub = start(UpOnlineYeweihuiActivity.class, hubIntent);
        await("the user's role", () -> "5".equals(ReflectionHelpers.getField(hub, "yememberlevel")));
        click(hub, R.id.add_villageyeweihui);
        YeweihuiCreatManageActivity centre = start(YeweihuiCreatManageActivity.class, awaitStarted(hub));
        click(centre, R.id.rl_gonggao);
        YeweihuiOaManageGonggaoActivity notices = start(YeweihuiOaManageGonggaoActivity.class, awaitStarted(centre));
        click(notices, R.id.top_add);
        GrouparticlesArticles form = start(GrouparticlesArticles.class, awaitStarted(notices));
        type(form, R.id.title_edit, "筹备组成立公告");
        type(form, R.id.content_edit, "本小区筹备组已成立");
        click(form, R.id.doBtnOk);
        awaitToast("提交成功!");

        UpOnlineYeweihuiActivity again = start(UpOnlineYeweihuiActivity.class, hubIntent);
        click(again, R.id.more_group_btn);
        GrouparticlesListActivity publicity = start(GrouparticlesListActivity.class, awaitStarted(again));
        await("the announcement", () -> findText(publicity.getWindow().getDecorView(), "筹备组成立公告") != null);
    }
}
