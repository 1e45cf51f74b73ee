/*
 * Signs a user in, creates an article for village 1 through the server, then mounts the culture
 * list fragment by hand in the fragment host. Tapping the article must start a screen whose intent
 * carries the article_id the server returned. That same intent then starts CultureDetailActivity,
 * whose title must match the article.
 */
package com.ralsatec.yeweihui.view.activity.culture;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralsatec.yeweihui.JobTestBase;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.ActivityFragmentActivity;
import com.ralsatec.yeweihui.view.fragment.culture.CultureHomeFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Area X6, culture articles (dormant: nothing adds CultureHomeFragment, hosted here in the app's fragment
 * host): the village's articles are listed and one opens in CultureDetailActivity.
 */
public class CultureTest extends JobTestBase {

    @Test
    public void listsTheVillagesArticlesAndOpensOne() throws Exception {
        signInBySms("13840000601");
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        // The article_id the server returns is kept to compare with the extra the list puts on the
        // intent it starts.
        String article_id = serverCall("Articles/update", "token", token, "village_id", "1", "article_title", "重阳节社区敬老活动",
                "article_anthor", "社区党支部", "article_content", "九月初九为社区老人送上慰问品").getString("article_id");

        ActivityFragmentActivity host = start(ActivityFragmentActivity.class, new Intent().putExtra("tabileidValue", ""));
        CultureHomeFragment home = new CultureHomeFragment();
        Bundle args = new Bundle();
        args.putString("village_id", "1");
        home.setArguments(args);
        // commitNow runs the transaction at once, so the list can be looked up from the window on
        // the next line.
        host.getSupportFragmentManager().beginTransaction().add(R.id.content, home, "CultureHomeFragment").commitNow();
        View screen = host.getWindow().getDecorView();
        RecyclerView list = screen.findViewById(R.id.mRecyclerView);
        await("the articles", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 4);
        // Scrolling to the last position makes the RecyclerView bind its final rows, where the
        // test expects the new article, before its text is searched for.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        await("the article", () -> findText(screen, "重阳节社区敬老活动") != null);
        findText(screen, "重阳节社区敬老活动").performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(article_id, open.getStringExtra("article_id"));

        // Starting the detail screen with that same intent gives it exactly the extras the list
        // sent.
        CultureDetailActivity detail = start(CultureDetailActivity.class, open);
        TextView title = detail.findViewById(R.id.title_tv);
        await("the article", () -> title.getText().length() > 0);
        assertEquals("重阳节社区敬老活动", title.getText().toString());
    }
}
