package com.ralsatec.yeweihui.view.activity.yeweihui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.ralsatec.yeweihui.CommitteeTestBase;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.view.activity.MainActivity;

import org.junit.Test;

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
}
