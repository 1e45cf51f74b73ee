/*
 * Drives the forum screens against the server. Each test first creates a post in village 1 through
 * direct server calls under one phone, then signs in as a second phone and opens the post, topic
 * or author screen for it. postByAnotherOwner returns the ids that the tests later pass as extras
 * or compare against. Intents that a click starts are captured, and the test launches the next
 * screen from them itself.
 */
package com.ralsatec.yeweihui.view.activity.say;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import com.google.android.material.tabs.TabLayout;

import com.ralsatec.yeweihui.JobTestBase;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.utils.SharedPreferences;

import org.junit.Test;

/** Area R: a post of the owners' forum with its replies, a topic's posts and a user's posts (the home feed is in VillageHomeTest). */
public class ForumTest extends JobTestBase {

    /** A post in village 1 by another owner, under a topic of its own; returns {sy_id, st_id, users_id}. */
    private static String[] postByAnotherOwner(String phone, String text) throws Exception {
        // The SMS call replies with a message that carries the code. Stripping every non-digit
        // leaves the code for the login call, so the message must hold no other digits.
        String told = serverCall("Login/sendLoginSms", "users_tel", phone).getString("msg");
        com.alibaba.fastjson.JSONObject login = serverCall("Login/indexLoginSms", "users_tel", phone,
                "code", told.replaceAll("\\D", "")).getJSONObject("result");
        String token = login.getString("ui_token");
        // substring(7) keeps the last four digits of an eleven-digit phone. So 13830000405 gives
        // the title 话题0405, which the second test looks for as #话题0405.
        String topic = serverCall("Saytype/update", "token", token, "st_title", "话题" + phone.substring(7)).getString("st_id");
        String post = serverCall("Say/update", "token", token, "village_id", "1", "st_id", topic, "sy_content", text)
                .getString("sy_id");
        // The order is fixed: index 0 is the post, 1 its topic and 2 the author, and the tests
        // read them by position.
        return new String[]{post, topic, login.getJSONObject("users").getString("users_id")};
    }

    private static void signInAtVillage(String phone) {
        signInBySms(phone);
        // Stores village 1 as the default, the same village postByAnotherOwner posts into.
        SharedPreferences.getInstance().putString("default_village_id", "1");
    }

    @Test
    public void postTakesAReplyAndALike() throws Exception {
        String[] post = postByAnotherOwner("13830000403", "周末一起打扫楼道吧");
        signInAtVillage("13830000404");
        SayViewActivity view = start(SayViewActivity.class, new Intent().putExtra("sy_id", post[0]));
        await("the post", () -> findText(view.getWindow().getDecorView(), "周末一起打扫楼道吧") != null);
        click(view, R.id.say_reply_btn);
        type(view, R.id.say_reply_et, "好");
        click(view, R.id.submit_ok_btn);
        // The one-character reply is refused with a toast that asks for more than five Chinese
        // characters; the eight-character reply below passes.
        assertEquals("请输入内容长度必须大于5个汉字", awaitToast());
        type(view, R.id.say_reply_et, "我来带扫帚和拖把");
        click(view, R.id.submit_ok_btn);
        await("the reply", () -> findText(view.getWindow().getDecorView(), "我来带扫帚和拖把") != null);
        click(view, R.id.up_btn);
        // Any view reading 1 ends this wait; it is taken as the like count after this single like.
        await("the like", () -> findText(view.getWindow().getDecorView(), "1") != null);
    }

    @Test
    public void topicAndAuthorListTheirPostsAndTheAuthorIsFollowed() throws Exception {
        String[] post = postByAnotherOwner("13830000405", "快递柜该加一排了");
        signInAtVillage("13830000406");
        SayViewActivity view = start(SayViewActivity.class, new Intent().putExtra("sy_id", post[0]));
        await("the post's topic", () -> findText(view.getWindow().getDecorView(), "#话题0405") != null);
        findText(view.getWindow().getDecorView(), "#话题0405").performClick();
        // The click only records the topic screen's intent. The test checks that it carries the
        // post's st_id and then starts that screen from it.
        Intent toTopic = awaitStarted(view);
        assertEquals(post[1], toTopic.getStringExtra("st_id"));
        SayTypeViewActivity topic = start(SayTypeViewActivity.class, toTopic);
        await("the topic's posts", () -> findText(topic.getWindow().getDecorView(), "快递柜该加一排了") != null);
        SayUsersListAcitivity author = start(SayUsersListAcitivity.class, new Intent().putExtra("users_id", post[2]));
        await("the author's posts", () -> findText(author.getWindow().getDecorView(), "快递柜该加一排了") != null);
        android.widget.TextView follow = author.findViewById(R.id.payto_to_btn);
        await("the follow button", () -> "+关注".contentEquals(follow.getText()));
        follow.performClick();
        await("the author followed", () -> "-已关注".contentEquals(follow.getText()));
        // A fresh author screen is opened so that the follower count is read as loaded after the
        // follow, not from the first screen.
        SayUsersListAcitivity again = start(SayUsersListAcitivity.class, new Intent().putExtra("users_id", post[2]));
        android.widget.TextView fans = again.findViewById(R.id.fans_num_btn);
        await("the author's follower", () -> "1".contentEquals(fans.getText()));
    }

    @Test
    public void aTopicPagedThroughShowsItsFirstPageAgainOnAnotherTab() throws Exception {
        String[] post = postByAnotherOwner("13830000407", "停车位该怎么分");
        signInAtVillage("13830000408");
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        // Ten more posts from the signed-in owner put eleven in the topic, so the load-more step
        // below has a further page to add.
        for (int i = 1; i <= 10; i++) {
            serverCall("Say/update", "token", token, "village_id", "1", "st_id", post[1], "sy_content", "停车位的第" + i + "个想法");
        }
        SayTypeViewActivity topic = start(SayTypeViewActivity.class, new Intent().putExtra("st_id", post[1]));
        // The adapter is fetched once and every later count is read from this instance, so the
        // screen must keep the same adapter across tab changes.
        RecyclerView.Adapter<?> posts = ((RecyclerView) topic.findViewById(R.id.mRecyclerView)).getAdapter();
        await("the first page", () -> posts.getItemCount() > 1);
        int firstPage = posts.getItemCount();
        TabLayout tabs = topic.findViewById(R.id.tab_layout);
        ((BGARefreshLayout) topic.findViewById(R.id.bga_refresh)).beginLoadingMore();
        await("the second page", () -> posts.getItemCount() > firstPage);
        tabs.getTabAt(0).select();
        await("the first tab's posts", () -> posts.getItemCount() > 1);
        tabs.getTabAt(1).select();
        await("the second tab's posts", () -> posts.getItemCount() > 1);
        // After the tabs switch away and back, the count equals the first page again, so a tab
        // change restarts paging instead of keeping the appended rows.
        assertEquals(firstPage, posts.getItemCount());
    }
}
