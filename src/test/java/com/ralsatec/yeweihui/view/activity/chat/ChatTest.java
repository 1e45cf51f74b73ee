/*
 * Exercises the chat screens against the server and against the chat socket port given by the
 * yeweihui.chat.port system property. The first test connects a second member directly to that
 * port and sends a message as that member. It then opens the room, sends a reply, reads that reply
 * back off the same socket and finally pages through the member list. Before a room or the chat
 * tab opens, a BackService is built by Robolectric and registered for bindService, so the screen's
 * bind gets that service's binder. The invitation tests seed invitations through serverCall and
 * check the list, the accept button and paging.
 */
package com.ralsatec.yeweihui.view.activity.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralsatec.yeweihui.JobTestBase;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.ActivityFragmentActivity;
import com.ralsatec.yeweihui.view.fragment.ChatFragment;
import com.ralsatec.yeweihui.view.service.BackService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Area X2, a village chat room (dormant: ChatFragment, which opens ChatMessageActivity with cp_id, is
 * started by nothing): the room talks through BackService's socket to the chat peer; a message sent in
 * the room reaches another member, what another member said before shows in the room, and the room lists
 * its members; an owner invited to a group accepts the invitation; the chat tab (ChatFragment, hosted here in
 * the app's fragment host) lists the village's room and opens it.
 */
public class ChatTest extends JobTestBase {

    @Test
    public void showsWhatAnotherMemberSaidSendsAMessageAndListsTheMembers() throws Exception {
        signInBySms("13840000202");
        String other = SharedPreferences.getInstance().getString("ui_token", "");
        signInBySms("13840000201");
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        serverCall("Payto/pt", "token", token, "village_id", "1");
        SharedPreferences.getInstance().putString("default_village_id", "1");
        // The other member's authUpdate is repeated twenty times before this member's own. The
        // member-list paging at the end counts on having more than a page of members.
        for (int i = 0; i < 20; i++) {
            serverCall("Villagemember/authUpdate", "token", other, "village_id", "1", "vm_name", "王芳",
                    "vm_building", "2", "vm_no", "202");
        }
        // The returned vm_id is the tag that this member's cell in the member grid carries. It is
        // used below to spot that cell.
        String vm_id = serverCall("Villagemember/authUpdate", "token", token, "village_id", "1", "vm_name", "李明",
                "vm_building", "2", "vm_no", "201").getString("vm_id");

        // Integer.getInteger returns null when the property is unset, and unboxing that null
        // throws here. The test therefore needs that property set.
        try (Socket member = new Socket("127.0.0.1", Integer.getInteger("yeweihui.chat.port"))) {
            OutputStream out = member.getOutputStream();
            BufferedReader in = new BufferedReader(new InputStreamReader(member.getInputStream(), StandardCharsets.UTF_8));
            // Two newline-delimited JSON lines go out in order. First comes one with s 11 carrying
            // the other member's token and cp_id. Then an s 1 chat message follows, whose time is
            // sixty seconds before now, counted in seconds.
            out.write(("{\"s\":\"11\",\"result\":{\"token\":\"" + other + "\",\"cp_id\":\"1\"}}\n").getBytes(StandardCharsets.UTF_8));
            out.write(("{\"s\":\"1\",\"result\":{\"token\":\"" + other + "\",\"cp_id\":\"1\",\"village_id\":\"1\",\"content\":\"今晚几点开会？\",\"time\":\""
                    + (System.currentTimeMillis() / 1000 - 60) + "\"}}\n").getBytes(StandardCharsets.UTF_8));
            out.flush();

            // the system creates the service that the room binds to
            BackService service = Robolectric.buildService(BackService.class).create().get();
            // Without this, Robolectric hands bindService no binder. Registering the service's
            // onBind result under BackService's component makes the room's bind connect to this
            // instance.
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                    new ComponentName(RuntimeEnvironment.getApplication(), BackService.class), service.onBind(null));
            ChatMessageActivity room = start(ChatMessageActivity.class, new Intent()
                    .putExtra("cp_id", "1").putExtra("village_id", "1").putExtra("village_title", "樱花苑"));
            assertEquals("小区聊天室", ((android.widget.Button) room.findViewById(R.id.top_title)).getText().toString());
            ListView list = room.findViewById(R.id.listview);
            await("the other member's message", () -> findText(list, "今晚几点开会？") != null);

            type(room, R.id.et_sendmessage, "今晚七点在广场开会");
            click(room, R.id.btn_send);
            await("my message", () -> findText(list, "今晚七点在广场开会") != null);
            JSONObject got = null;
            // Lines are read from the other member's socket until one has s equal to 5, and all
            // others are skipped. If the socket closes first, got stays null and the next line
            // fails with a NullPointerException.
            for (String line; got == null && (line = in.readLine()) != null; ) {
                JSONObject m = JSON.parseObject(line);
                got = "5".equals(m.getString("s")) ? m.getJSONObject("result") : null;
            }
            assertEquals("今晚七点在广场开会", got.getString("content"));

            click(room, R.id.top_add);
            ChatMemberListActivity members = start(ChatMemberListActivity.class, awaitStarted(room));
            GridView grid = members.findViewById(R.id.member_listGird);
            await("the room's members", () -> grid.findViewWithTag(vm_id) != null);
            // more members than a page: each pull for more adds the next page under those shown
            int all = serverCall("Chatnot/memberList", "token", token, "village_id", "1").getJSONObject("result").getIntValue("count");
            BGARefreshLayout refresh = members.findViewById(R.id.bga_refresh);
            refresh.beginLoadingMore();
            // Twenty after one pull means pages of ten. Waiting for isLoadingMore to clear lets
            // the next beginLoadingMore start a fresh load rather than land on one still running.
            await("the second page", () -> grid.getCount() == 20 && !refresh.isLoadingMore());
            refresh.beginLoadingMore();
            await("the last page", () -> grid.getCount() == all);
        }
    }

    @Test
    public void anOwnerAcceptsAGroupInvitation() throws Exception {
        signInBySms("13840000211");
        String inviter = SharedPreferences.getInstance().getString("ui_token", "");
        // Clears the first sign-in's toast so later toast checks see only newer messages.
        ShadowToast.reset();
        signInBySms("13840000212");
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        SharedPreferences.getInstance().putString("default_village_id", "1");
        String vm_id = serverCall("Villagemember/authUpdate", "token", token, "village_id", "1", "vm_name", "赵强",
                "vm_building", "3", "vm_no", "302").getString("vm_id");
        // The inviter, signed in first, invites the second owner's membership. Its ivm_id is the
        // tag on the matching row in the invitation list.
        String ivm_id = serverCall("Invitingvillagemember/addMember", "token", inviter, "village_id", "1", "vm_id", vm_id)
                .getString("ivm_id");

        VillagememberInvitionGroupActivity list = start(VillagememberInvitionGroupActivity.class);
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        await("the invitation", () -> findText(rows, "樱花苑筹备组") != null);
        rows.findViewWithTag(ivm_id).performClick();
        VillagememeberInvitionGroupDetailActivity invitation = start(VillagememeberInvitionGroupDetailActivity.class, awaitStarted(list));
        click(invitation, R.id.ok_group_ac_btn);
        await("the reply", invitation::isFinishing);
        // After the invitation is accepted, this owner has no open invitation left, so the index
        // count is zero.
        assertEquals("0", serverCall("Invitingvillagemember/index", "token", token, "village_id", "1")
                .getJSONObject("result").getString("count"));
    }

    @Test
    public void theInvitationsLoadTheirNextPageBelowTheFirst() throws Exception {
        signInBySms("13840000213");
        String inviter = SharedPreferences.getInstance().getString("ui_token", "");
        signInBySms("13840000214");
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        SharedPreferences.getInstance().putString("default_village_id", "1");
        String vm_id = serverCall("Villagemember/authUpdate", "token", token, "village_id", "1", "vm_name", "钱进",
                "vm_building", "3", "vm_no", "303").getString("vm_id");
        // Eleven invitations give a full first page of ten and one item on the next page.
        for (int i = 0; i < 11; i++) {
            serverCall("Invitingvillagemember/addMember", "token", inviter, "village_id", "1", "vm_id", vm_id);
        }

        VillagememberInvitionGroupActivity list = start(VillagememberInvitionGroupActivity.class);
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        await("the first page", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 10);
        ((BGARefreshLayout) list.findViewById(R.id.bga_refresh)).beginLoadingMore();
        await("both pages", () -> rows.getAdapter().getItemCount() == 11);
    }

    @Test
    public void theChatTabListsTheVillagesRoomAndOpensIt() throws Exception {
        signInBySms("13840000221");
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        serverCall("Payto/pt", "token", token, "village_id", "1");
        SharedPreferences.getInstance().putString("default_village_id", "1");
        serverCall("Villagemember/authUpdate", "token", token, "village_id", "1", "vm_name", "孙丽", "vm_building", "4", "vm_no", "401");
        // As in the room test, the bind from the chat screens must reach this service instance.
        BackService service = Robolectric.buildService(BackService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), BackService.class), service.onBind(null));

        ActivityFragmentActivity host = start(ActivityFragmentActivity.class, new Intent().putExtra("tabileidValue", ""));
        // ChatFragment is added by hand into the host's content view. commitNow makes its view
        // exist before the wait.
        host.getSupportFragmentManager().beginTransaction().add(R.id.content, new ChatFragment(), "ChatFragment").commitNow();
        View screen = host.getWindow().getDecorView();
        await("the rooms", () -> findText(screen, "樱花苑业主群") != null);
        ((View) findText(screen, "樱花苑业主群").getParent()).performClick();
        // The parent of the room title is the clicked row. The intent it starts must carry both
        // the room id and the village id.
        Intent open = awaitStarted(host);
        assertEquals("1", open.getStringExtra("cp_id"));
        assertEquals("1", open.getStringExtra("village_id"));
    }
}
