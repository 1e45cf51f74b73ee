/*
 * Drives the comment screens against the test server. Each test signs in by SMS with its own
 * phone, creates a fresh village through serverCall and seeds a notice or comments directly before
 * starting an activity. The first test follows one comment from the notice page into the comment
 * list, likes it, replies to it, then deletes the reply and the comment, and checks that the
 * server's count ends at zero. The second seeds eleven comments to show that a second page loads
 * after the first ten. The third checks that a top comment can still be deleted after its only
 * reply is.
 */
package com.ralsatec.yeweihui.view.activity.Comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ralsatec.yeweihui.JobTestBase;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.propery.ProperySueViewActivity;
import com.ralsatec.yeweihui.view.fragment.VillageTest;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

/** Area J: comments on a notice, liked, replied to and deleting one's own comment. */
public class CommentTest extends JobTestBase {

    @Test
    public void commentOnANoticeIsRepliedToAndDeleted() throws Exception {
        // Signing in stores the session token under ui_token, which the direct server calls below
        // reuse.
        signInBySms("13800000601");
        String me = SharedPreferences.getInstance().getString("ui_token", "");
        // A new village for each test keeps comment counts apart from those of other tests.
        String vid = serverCall("Yeweihui/create", "token", me, "village_title", "评论苑", "province_id", "1", "city_id", "1")
                .getJSONObject("result").getString("village_id");
        String psId = serverCall("Properysue/update", "token", me, "village_id", vid, "ps_class", "1",
                "ps_title", "停电通知", "ps_content", "周六停电").getJSONObject("result").getString("ps_id");

        ProperySueViewActivity notice = start(ProperySueViewActivity.class,
                new Intent().putExtra("village_id", vid).putExtra("ps_id", psId).putExtra("ps_class", "1"));
        // contentEquals compares the CharSequence the TextView holds without converting it first.
        await("the notice", () -> "停电通知".contentEquals(((TextView) notice.findViewById(R.id.title_tv)).getText()));
        type(notice, R.id.comment_content, "同意安排");
        click(notice, R.id.comment_btn);
        View noticeRoot = notice.getWindow().getDecorView();
        // The await keeps polling until a row showing the new comment is found.
        await("the new comment under the notice", () -> VillageTest.row(noticeRoot, "同意安排") != null);

        click(notice, R.id.comment_count);
        // The comment count opens the comment list, and the intent it starts must name the
        // commented table.
        Intent next = awaitStarted(notice);
        assertEquals("Properysue", next.getStringExtra("tableName"));
        CommentActivity comments = start(CommentActivity.class, next);
        View root = comments.getWindow().getDecorView();
        await("the comment list", () -> VillageTest.row(root, "同意安排") != null);
        // The like button shows the like count as its own text, so after one like it reads 1.
        VillageTest.row(root, "同意安排").findViewById(R.id.up_btn).performClick();
        // The row is looked up again on each poll, since the list may redraw it after the like.
        await("the like counted", () -> VillageTest.row(root, "同意安排") != null
                && "1".contentEquals(((TextView) VillageTest.row(root, "同意安排").findViewById(R.id.up_btn)).getText()));

        // rcomment_btn opens the replies screen for this comment.
        VillageTest.row(root, "同意安排").findViewById(R.id.rcomment_btn).performClick();
        RCommentActivity replies = start(RCommentActivity.class, awaitStarted(comments));
        click(replies, R.id.comment_btn);
        // Sending an empty reply shows a dialog instead of posting; the dialog is dismissed before
        // typing.
        assertNotNull("an empty reply is refused", findText(shownDialog().getWindow().getDecorView(), "请输入内容!"));
        shownDialog().dismiss();
        type(replies, R.id.comment_content, "收到");
        click(replies, R.id.comment_btn);
        View replyRoot = replies.getWindow().getDecorView();
        await("the reply", () -> VillageTest.row(replyRoot, "收到") != null);
        View deleteReply = VillageTest.row(replyRoot, "收到").findViewById(R.id.del_btn);
        // A reply by the signed-in user shows its delete button.
        assertEquals("one's own reply offers to delete it", View.VISIBLE, deleteReply.getVisibility());
        assertEquals("删除成功", VillageTest.toastAfterClick(deleteReply));

        // root is still the comment list screen started earlier, so its row can be deleted after
        // the replies screen is used.
        View delete = VillageTest.row(root, "同意安排").findViewById(R.id.del_btn);
        assertEquals("one's own comment offers to delete it", View.VISIBLE, delete.getVisibility());
        assertEquals("删除成功", VillageTest.toastAfterClick(delete));
        // The server's count, not the screen, confirms that nothing is left under this notice.
        assertEquals("0", serverCall("Comment/index", "token", me, "village_id", vid, "tablename", "Properysue",
                "tableid", psId).getJSONObject("result").getString("count"));
    }

    @Test
    public void theCommentListLoadsItsNextPage() throws Exception {
        signInBySms("13800000621");
        String me = SharedPreferences.getInstance().getString("ui_token", "");
        String vid = serverCall("Yeweihui/create", "token", me, "village_title", "翻页苑", "province_id", "1", "city_id", "1")
                .getJSONObject("result").getString("village_id");
        // Eleven comments on one table entry, one more than the ten the first page is awaited to
        // hold.
        for (int i = 1; i <= 11; i++) {
            serverCall("Comment/update", "token", me, "village_id", vid, "c_content", "第" + i + "条评论", "c_tablename", "Properysue",
                    "c_tableid", "1", "c_pid", "0");
        }
        CommentActivity comments = start(CommentActivity.class, new Intent().putExtra("village_id", vid)
                .putExtra("tableName", "Properysue").putExtra("tablieId", "1"));
        // The adapter's private dataList is read by reflection; it is the same list object the
        // adapter fills, so the awaits below see rows as pages arrive.
        List<Map<String, String>> rows = ReflectionHelpers.getField(comments.commentRecyclerAdapter, "dataList");
        await("the first page", () -> rows.size() == 10);
        // The server's order is not assumed: whichever end, the 1st or the 11th, is missing from
        // page one must arrive with the next page.
        String later = rows.toString().contains("第1条评论") ? "第11条评论" : "第1条评论";
        ((BGARefreshLayout) comments.findViewById(R.id.bgacomment_refresh)).beginLoadingMore();
        await("the next page", () -> rows.toString().contains(later));
    }

    @Test
    public void theTopCommentIsDeletedAfterOneOfItsRepliesIs() throws Exception {
        signInBySms("13800000611");
        String me = SharedPreferences.getInstance().getString("ui_token", "");
        String vid = serverCall("Yeweihui/create", "token", me, "village_title", "楼层苑", "province_id", "1", "city_id", "1")
                .getJSONObject("result").getString("village_id");
        // c_pid 0 makes a top-level comment, whose c_id then serves as the parent of the reply
        // below.
        String top = serverCall("Comment/update", "token", me, "village_id", vid, "c_content", "顶楼评论", "c_tablename", "Properysue",
                "c_tableid", "1", "c_pid", "0").getJSONObject("result").getString("c_id");
        serverCall("Comment/update", "token", me, "village_id", vid, "c_content", "楼中回复", "c_tablename", "Properysue",
                "c_tableid", "1", "c_pid", top);

        RCommentActivity replies = start(RCommentActivity.class, new Intent().putExtra("c_pid", top).putExtra("village_id", vid)
                .putExtra("tableName", "Properysue").putExtra("tablieId", "1"));
        View root = replies.getWindow().getDecorView();
        await("the reply", () -> VillageTest.row(root, "楼中回复") != null);
        // The top comment's reply count is shown as the text of its rcomment_btn.
        assertEquals("the top comment's reply count", "1",
                ((TextView) VillageTest.row(root, "顶楼评论").findViewById(R.id.rcomment_btn)).getText().toString());
        assertEquals("删除成功", VillageTest.toastAfterClick(VillageTest.row(root, "楼中回复").findViewById(R.id.del_btn)));
        // Deleting the top comment closes the replies screen, which the next await waits for.
        VillageTest.row(root, "顶楼评论").findViewById(R.id.del_btn).performClick();
        await("the screen closed", replies::isFinishing);
        // A count of 0 shows both the reply and the top comment are gone from table entry 1.
        assertEquals("0", serverCall("Comment/index", "token", me, "village_id", vid, "tablename", "Properysue",
                "tableid", "1").getJSONObject("result").getString("count"));
    }
}
