/*
 * Drives MainActivity's messages tab in three ways: through the notifications row into the notice
 * list and on to an article, after logging out to reach the banner, and through the comments and
 * neighbourhood rows. Each test signs in with its own phone number first; only the first two store
 * village 1 as the default.
 */
package com.ralsatec.yeweihui.view.activity.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.ralsatec.yeweihui.JobTestBase;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.MainActivity;
import com.ralsatec.yeweihui.view.activity.yeweihui.GroupGongyueDetailActivity;

import org.junit.Test;

/** Area S: the messages tab and its notification messages (the reminders: MessageGonggaoActivityTest). */
public class MessagesTest extends JobTestBase {

    @Test
    public void messagesTabOpensTheNotificationsThatOpenAnArticle() {
        signInBySms("13830000101");
        SharedPreferences.getInstance().putString("default_village_id", "1");
        MainActivity main = start(MainActivity.class);
        click(main, R.id.chat);
        await("the messages tab", () -> main.findViewById(R.id.ll_notice) != null);
        // Clearing earlier intents leaves the queue holding only those started by the clicks in
        // the poll below.
        shadowOf(main).clearNextStartedActivities();
        // the tab first learns the notification catalogue from the server
        await("the notifications row", () -> {
            main.findViewById(R.id.ll_notice).performClick();
            // Peeking leaves the intent queued, so getNextStartedActivity can take it once the row
            // carries catalog_id 3.
            Intent next = shadowOf(main).peekNextStartedActivity();
            return next != null && "3".equals(next.getStringExtra("catalog_id"));
        });
        Intent notices = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageNoticeActivity.class.getName(), notices.getComponent().getClassName());

        MessageNoticeActivity list = start(MessageNoticeActivity.class, notices);
        await("the catalogue's articles", () -> findText(list.getWindow().getDecorView(), "业主大会召开通知") != null);
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        // Taps the item view of the first child row, so the notice expected on top is the one
        // opened.
        rows.getChildAt(0).findViewById(R.id.ll_item).performClick();
        Intent article = awaitStarted(list);
        assertEquals(GroupGongyueDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("业主大会召开通知", article.getStringExtra("article_title"));
    }

    @Test
    public void afterLoggingOutTheMessagesTabShowsItsBanner() {
        signInBySms("13830000103");
        SharedPreferences.getInstance().putString("default_village_id", "1");
        MainActivity main = start(MainActivity.class);
        click(main, R.id.my);
        // Waits for the My tab's exit button and presses it before going back to the messages tab,
        // which must then show a banner with at least one item.
        await("the My tab", () -> main.findViewById(R.id.exit_btn) != null);
        click(main, R.id.exit_btn);
        click(main, R.id.chat);
        await("the banner", () -> main.findViewById(R.id.bannerAd) != null
                && ((BGABanner) main.findViewById(R.id.bannerAd)).getItemCount() > 0);
    }

    @Test
    public void commentsAndNeighbourhoodRowsOpenTheirEmptyList() {
        signInBySms("13830000102");
        MainActivity main = start(MainActivity.class);
        click(main, R.id.chat);
        await("the messages tab", () -> main.findViewById(R.id.ll_pinglun) != null);
        shadowOf(main).clearNextStartedActivities();
        click(main, R.id.ll_pinglun);
        Intent comments = awaitStarted(main);
        // The comments row's intent is started for real to read the title its screen shows; the
        // neighbourhood row's intent is only checked for its title extra.
        EmiptActivity empty = start(EmiptActivity.class, comments);
        assertEquals("评论点赞", ((TextView) empty.findViewById(R.id.top_title)).getText().toString());
        click(main, R.id.ll_linli);
        assertEquals("邻里互动", awaitStarted(main).getStringExtra("title"));
    }
}
