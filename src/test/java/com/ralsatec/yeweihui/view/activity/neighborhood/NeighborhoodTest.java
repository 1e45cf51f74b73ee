/*
 * Drives the neighbourhood screens end to end against a live server. Each test signs in, makes a
 * village of its own and seeds posts with direct server calls. It then starts the activities with
 * the extras their callers would give and checks the text, message dialogs, toasts and started
 * intents they produce. Several tests read server state back with further calls to show that taps
 * on a screen reached it. Some tests change the signed-in phone partway through, so every server
 * call and screen after a sign-in runs as that phone.
 */
package com.ralsatec.yeweihui.view.activity.neighborhood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.ralsatec.yeweihui.CommitteeTestBase;
import com.ralsatec.yeweihui.GalleryPick;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.Tap;
import com.ralsatec.yeweihui.utils.SharedPreferences;
import com.ralsatec.yeweihui.view.activity.my.MyOrderActivity;
import com.ralsatec.yeweihui.view.activity.my.MyOrderPublicActivity;
import com.ralsatec.yeweihui.view.activity.my.MyOrderViewActivity;
import com.ralsatec.yeweihui.view.activity.my.MyOrderViewTranslateActivity;
import com.ralsatec.yeweihui.view.fragment.VillageTest;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Area N: neighbourhood interaction, opened from the home menu 邻里互动 (VillageViewFragment starts
 * NeighborhoodTagHomeActivity by name with village_id, village_title and gov_id; its lists open each post's detail
 * with the post's id). Each test has a village of its own.
 */
public class NeighborhoodTest extends CommitteeTestBase {

    /**
     * Given as the end time of the activity, auction and speciality created below; the activity
     * and auction take 1700000000 as their start.
     */
    private static final String FAR = "2000000000";

    /**
     * Builds the extras that every neighbourhood screen here is started with. Since putExtra
     * returns the same intent, callers chain their post's id (nh_id, na_id, np_id, nui_id, ne_id)
     * straight onto the result.
     */
    private static Intent extras(String vid) {
        return new Intent().putExtra("village_id", vid).putExtra("village_title", "邻里小区");
    }

    private static void awaitText(Activity screen, String text) {
        // The decor view is taken once, before waiting, so each poll searches the whole window of
        // that screen, dialogs excepted.
        View root = screen.getWindow().getDecorView();
        await(text, () -> findText(root, text) != null);
    }

    /** The message of the app's message dialog once it shows. */
    private static String awaitMessage() {
        // Calling shownDialog twice keeps the wait going until a dialog exists and it has a
        // tv_message view, so a dialog without one does not end the wait.
        await("a message", () -> shownDialog() != null && shownDialog().findViewById(R.id.tv_message) != null);
        Dialog d = shownDialog();
        // The text is read before dismissing, so the next awaitMessage waits for a new dialog
        // rather than finding this one again.
        String text = ((TextView) d.findViewById(R.id.tv_message)).getText().toString();
        d.dismiss(); // the app shows one message dialog at a time, for the whole run
        return text;
    }

    @Test
    public void browsesPostsByCategoryAndOpensOne() throws Exception {
        signIn("13820000301");
        String vid = newVillage("互助小区");
        // The nh_id the server returns is what the detail screen must later receive.
        String nh_id = serverCall("Neighborhelp/update", "token", token(), "village_id", vid, "nh_title", "求借梯子",
                "nh_content", "换灯泡用", "nh_name", "刘先生", "nh_tel", "13820000301").getString("nh_id");
        // The same phone signs in again, now with the new village, before the home screen is
        // started.
        signInAt("13820000301", vid);
        NeighborhoodTagHomeActivity home = start(NeighborhoodTagHomeActivity.class, extras(vid));
        TabLayout tabs = home.findViewById(R.id.tabLayout);
        // The categories arrive from the server, so the test waits for more than one tab. Choosing
        // by title keeps it independent of tab order.
        await("the categories", () -> tabs.getTabCount() > 1);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // contentEquals is used because a tab's text is a CharSequence, not a String.
            if ("邻里互助".contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).select();
            }
        }
        awaitText(home, "求借梯子");
        Tap.on(home.findViewById(R.id.viewPager), "求借梯子");
        // The detail screen itself is not run here; only the intent the list would start is
        // checked, for its class and the post id under nh_id.
        Intent open = awaitStarted(home);
        assertEquals(NeighborhoodHelpDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(nh_id, open.getStringExtra("nh_id"));
    }

    @Test
    public void offersHelpOnAHelpRequest() throws Exception {
        signIn("13820000302");
        String vid = newVillage("帮忙小区");
        String nh_id = serverCall("Neighborhelp/update", "token", token(), "village_id", vid, "nh_title", "求搬家具",
                "nh_content", "周六下午", "nh_name", "陈女士", "nh_tel", "13820000302").getString("nh_id");
        NeighborhoodHelpDetailActivity help = start(NeighborhoodHelpDetailActivity.class, extras(vid).putExtra("nh_id", nh_id));
        awaitText(help, "求搬家具");
        // The offer dialog opens with name and phone filled below but no content, so its first ok
        // must be refused.
        click(help, R.id.do_btn);
        Dialog offer = shownDialog();
        ((EditText) offer.findViewById(R.id.name)).setText("赵师傅");
        ((EditText) offer.findViewById(R.id.tel)).setText("13820000303");
        offer.findViewById(R.id.ok_btn).performClick();
        assertEquals("请输入内容!", awaitMessage());
        ((EditText) offer.findViewById(R.id.content)).setText("我有推车");
        offer.findViewById(R.id.ok_btn).performClick();
        // The reply's text is not checked; the server's help count below is the proof that the
        // offer was stored.
        awaitMessage();
        // A count of "1" shows that the refused first tap stored nothing and the second stored one
        // offer.
        assertEquals("1", serverCall("Neighborhelp/view", "token", token(), "nh_id", nh_id)
                .getJSONObject("result").getJSONObject("help").getString("count"));
    }

    @Test
    public void onlyOwnersJoinAnActivity() throws Exception {
        // openedOffice gives a village for this phone. The join by this phone succeeds, while the
        // second phone's join below is refused.
        String vid = openedOffice("13820000304", "活动小区");
        String na_id = serverCall("Neighboractivty/update", "token", token(), "village_id", vid, "na_title", "亲子运动会",
                "na_content", "操场集合", "na_starttime", "1700000000", "na_endtime", FAR, "na_tel", "13820000304",
                "nopay", "1").getString("na_id");
        NeighborhoodActivitesDetailActivity owner = start(NeighborhoodActivitesDetailActivity.class, extras(vid).putExtra("na_id", na_id));
        awaitText(owner, "亲子运动会");
        click(owner, R.id.do_btn);
        // do_btn opens a confirm dialog; its ok sends the join.
        shownDialog().findViewById(R.id.ok).performClick();
        assertEquals("参加成功，请等待发起者联系!", awaitMessage());
        // the activity's sign-up list names the member who joined, with the member's phone
        NeighborhoodActivitesDetailActivity again = start(NeighborhoodActivitesDetailActivity.class, extras(vid).putExtra("na_id", na_id));
        // The sign-up list shows each field with its label, so the test matches the label and
        // value together.
        awaitText(again, "姓名:周主任");
        awaitText(again, "手机:13820000304");

        // A second phone, not an owner in this village, tries the same activity and must get
        // 小区业主才能参加!.
        signIn("13820000305");
        NeighborhoodActivitesDetailActivity stranger = start(NeighborhoodActivitesDetailActivity.class, extras(vid).putExtra("na_id", na_id));
        awaitText(stranger, "亲子运动会");
        click(stranger, R.id.do_btn);
        shownDialog().findViewById(R.id.ok).performClick();
        assertEquals("小区业主才能参加!", awaitMessage());
    }
    @Test
    public void bidsInAnAuctionAboveItsPriceAndSeesTheBids() throws Exception {
        signIn("13820000306");
        String vid = newVillage("拍卖小区");
        String na_id = serverCall("Neighborauction/update", "token", token(), "village_id", vid, "na_title", "旧钢琴",
                "na_content", "八成新", "na_startprice", "100", "na_price", "100", "na_address", "5号楼",
                "na_startime", "1700000000", "na_endtime", FAR, "nopay", "1").getString("na_id");
        NeighborhoodAuctionHomeDetailActivity auction = start(NeighborhoodAuctionHomeDetailActivity.class,
                extras(vid).putExtra("na_id", na_id));
        awaitText(auction, "旧钢琴");
        // A bid equal to the current price of 100 is refused. The bid of 150 below succeeds and
        // becomes the server's na_price.
        bid(auction, "100");
        assertEquals("请输入大于当前价格,才能出价!", awaitMessage());
        bid(auction, "150");
        assertEquals("出价成功！", awaitMessage());
        assertEquals("150", serverCall("Neighborauction/view", "token", token(), "na_id", na_id)
                .getJSONObject("result").getJSONObject("vo").getString("na_price"));
        click(auction, R.id.auction_list_btn);
        // auction_list_btn starts the bids page. The test starts it from the captured intent so
        // that it gets the same extras.
        NeighborhoodAuctionAuctioneerActivity bids = start(NeighborhoodAuctionAuctioneerActivity.class, awaitStarted(auction));
        // The bids page shows each price with a ￥ prefix.
        awaitText(bids, "￥150");
    }

    private static void bid(Activity auction, String price) {
        // tv_join opens a fresh join dialog on each call. The price goes into its order_name
        // field, and the reply is left for awaitMessage to read.
        click(auction, R.id.tv_join);
        Dialog join = shownDialog();
        ((EditText) join.findViewById(R.id.order_name)).setText(price);
        join.findViewById(R.id.ok_btn).performClick();
    }

    @Test
    public void ordersANeighboursSpeciality() throws Exception {
        signIn("13820000307");
        String vid = newVillage("特产小区");
        String np_id = serverCall("Neighborspecialty/update", "token", token(), "village_id", vid, "np_title", "五常大米",
                "np_content", "新米", "np_price", "60", "np_marketprice", "80", "np_num", "100", "np_origin", "黑龙江",
                "np_endtime", FAR, "nopay", "1").getString("np_id");
        NeighborhoodSpecialtyDetailActivity product = start(NeighborhoodSpecialtyDetailActivity.class,
                extras(vid).putExtra("np_id", np_id));
        awaitText(product, "五常大米");
        // One tap on add makes the quantity 2, which the order screen must carry over, as asserted
        // below.
        click(product, R.id.buy_specialty_add);
        click(product, R.id.buyOk);
        NeighborhoodOrderActivity order = start(NeighborhoodOrderActivity.class, awaitStarted(product));
        // the order starts at the quantity chosen on the product
        assertEquals("2", ((EditText) order.findViewById(R.id.buy_num_specialty_edit)).getText().toString());
        // a cleared quantity counts as 1 when stepped down
        type(order, R.id.buy_num_specialty_edit, "");
        // Worked case: with the field cleared, a step down leaves "1" rather than failing on the
        // empty text.
        click(order, R.id.buy_specialty_reduction);
        assertEquals("1", ((EditText) order.findViewById(R.id.buy_num_specialty_edit)).getText().toString());
        type(order, R.id.tv_name, "孙阿姨");
        // A name without a phone is refused with a toast, not the message dialog.
        click(order, R.id.buyOk);
        assertEquals("请输入您的手机号码", awaitToast());
        type(order, R.id.tv_phone, "13820000308");
        click(order, R.id.buyOk);
        // The order's confirm dialog is the one with an ok view. Tapping it closes the order
        // screen.
        await("the order", () -> shownDialog() != null && shownDialog().findViewById(R.id.ok) != null);
        shownDialog().findViewById(R.id.ok).performClick();
        assertTrue(order.isFinishing());
        // The product page opened afresh counts the one buyer and the one unit bought.
        awaitText(start(NeighborhoodSpecialtyDetailActivity.class, extras(vid).putExtra("np_id", np_id)), "1位邻居已购买1份");
        // The buyer signs in at the village again before opening 我的购买, where the rice must be
        // listed.
        signInAt("13820000307", vid);
        awaitText(start(MyOrderActivity.class), "五常大米");
    }
    @Test
    public void publishesAHelpRequestWithAPhoto() throws Exception {
        signIn("13820000309");
        String vid = newVillage("发布小区");
        MutualHelpActivity form = start(MutualHelpActivity.class, extras(vid));
        // 切换类型 offers every kind of post, as the neighbourhood's classes name them
        await("the kinds of post", () -> form.findViewById(R.id.rl_type).hasOnClickListeners());
        click(form, R.id.rl_type);
        // The kinds show in a popup window, reached through the shadow application's latest popup.
        View kinds = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (String kind : new String[]{"邻里活动", "趣味拍卖", "邻里能人", "邻里互助", "特产团购", "闲置物品"}) {
            assertNotNull(kind, findText(kinds, kind));
        }
        // The popup is left by its view_transparent area without choosing a kind, so the post
        // stays a help request, as the Neighborhelp/index check shows.
        kinds.findViewById(R.id.view_transparent).performClick();
        type(form, R.id.title_edit, "找人遛狗");
        type(form, R.id.content_edit, "出差三天");
        type(form, R.id.name_edit, "周先生");
        // A form with title, content and name but no phone is refused with 请输入手机号码!.
        click(form, R.id.doBtnOk);
        assertEquals("请输入手机号码!", awaitMessage());
        type(form, R.id.tel_edit, "13820000309");
        // GalleryPick adds one picture to the grid, which is why piclist2's count must be "1"
        // below.
        GalleryPick.pick(form, (GridView) form.findViewById(R.id.pic_gridview));
        click(form, R.id.doBtnOk);
        // The form finishing is taken as the server's acceptance.
        await("the reply", form::isFinishing);
        JSONObject posts = serverCall("Neighborhelp/index", "token", token(), "village_id", vid);
        // The village is new, so the one post is at index 0.
        assertEquals("找人遛狗", posts.getJSONArray("list").getJSONObject(0).getString("nh_title"));
        assertEquals("1", posts.getJSONArray("list").getJSONObject(0).getJSONObject("piclist2").getString("count"));
    }
    @Test
    public void switchesAnAuctionsPayMethod() throws Exception {
        signIn("13820000316");
        String vid = newVillage("拍卖小区");
        InterestingAutionActivity form = start(InterestingAutionActivity.class, extras(vid));
        // The hidden third pay row is taken as the sign that the pay methods are set up and can be
        // tapped.
        await("the offered pay methods", () -> form.findViewById(R.id.pay_linear_03).getVisibility() == View.GONE);
        form.findViewById(R.id.type1).performClick();
        form.findViewById(R.id.type2).performClick();
        assertTrue(((android.widget.RadioButton) form.findViewById(R.id.type2)).isChecked());
        // na_paytype is read by reflection. After type1 then type2 it must hold "alipay".
        assertEquals("alipay", ReflectionHelpers.getField(form, "na_paytype"));
    }
    /** An idle item that the signed-in user offers for sale or exchange (nui_type 1). */
    private static String idleItem(String vid, String title, String price, String address, String contact) throws Exception {
        // Each item gets the same content, original price 900, phone and nopay value. Only title,
        // price, address and contact vary. The server's nui_id is returned for opening the item.
        return serverCall("Neighborunuseitems/update", "token", token(), "village_id", vid, "nui_title", title, "nui_content", "九成新",
                "nui_presentprice", price, "nui_originalprice", "900", "nui_address", address, "nui_contact", contact,
                "nui_tel", "13820000310", "nui_type", "1", "nopay", "1").getString("nui_id");
    }

    /** The order of the item in 我的购买, opened with its 查看 on the page that its kind opens. */
    private static <T extends Activity> T bought(String title, Class<T> page) {
        // The bought list is searched by title. The matching row's view_btn starts the page, which
        // is then started from the captured intent and returned as the caller's class.
        MyOrderActivity bought = start(MyOrderActivity.class);
        awaitText(bought, title);
        VillageTest.row(bought.getWindow().getDecorView(), title).findViewById(R.id.view_btn).performClick();
        return start(page, awaitStarted(bought));
    }

    @Test
    public void buysAnIdleItem() throws Exception {
        signIn("13820000310");
        String vid = newVillage("闲置小区");
        String nui_id = idleItem(vid, "婴儿车", "200", "7号楼", "吴女士");
        // The seller made the item; a second phone now signs in and joins the village as the
        // buyer.
        signIn("13820000311");
        signInAt("13820000311", vid);
        NeighborhoodUnusedDetailActivity item = start(NeighborhoodUnusedDetailActivity.class, extras(vid).putExtra("nui_id", nui_id));
        awaitText(item, "婴儿车");
        // An item made with nui_type 1 shows 可置换 on its state button.
        assertEquals("可置换", ((TextView) item.findViewById(R.id.state_btn)).getText().toString());
        click(item, R.id.buy_btn);
        NeighborhoodUnusedOrderActivity order = start(NeighborhoodUnusedOrderActivity.class, awaitStarted(item));
        type(order, R.id.tv_name, "郑先生");
        type(order, R.id.tv_phone, "13820000311");
        click(order, R.id.buyOk);
        assertEquals("发起购买成功,请等待卖家联系！", awaitMessage());
        // the purchase is the buyer's (我的购买) and the seller's (产品订单), each on its own side; 查看 opens it
        MyOrderViewActivity view = bought("婴儿车", MyOrderViewActivity.class);
        awaitText(view, "婴儿车");
        // The order page must show the price, buyer, buyer's phone, seller, address and status
        // together.
        for (String shown : new String[]{"￥:200", "郑先生", "13820000311", "吴女士", "7号楼", "待发货"}) {
            assertNotNull(shown, findText(view.getWindow().getDecorView(), shown));
        }
        // The seller sees the sale under MyOrderPublicActivity but not among the purchases in
        // MyOrderActivity.
        signInAt("13820000310", vid);
        awaitText(start(MyOrderPublicActivity.class), "婴儿车");
        MyOrderActivity sellers = start(MyOrderActivity.class);
        Fragment all = ReflectionHelpers.<List<Fragment>>getField(sellers, "fragments").get(0);
        // The wait for the first fragment's content field to fill makes sure the list has loaded.
        // Without it, the null below could come from an empty, unloaded list.
        await("the seller's purchases", () -> !ReflectionHelpers.<String>getField(all, "content").isEmpty());
        assertNull(findText(sellers.getWindow().getDecorView(), "婴儿车"));
    }
    @Test
    public void exchangesAnIdleItemAndSeesBothItems() throws Exception {
        signIn("13820000314");
        String vid = newVillage("置换小区");
        String nui_id = idleItem(vid, "书架", "80", "2号楼", "冯先生");
        signIn("13820000315");
        // The second phone posts its own item, which it then offers in exchange for the first
        // phone's item.
        idleItem(vid, "台灯", "60", "4号楼", "卫女士");
        signInAt("13820000315", vid);
        NeighborhoodUnusedDetailActivity item = start(NeighborhoodUnusedDetailActivity.class, extras(vid).putExtra("nui_id", nui_id));
        awaitText(item, "书架");
        // replacement_btn starts the list of the user's own items to offer.
        click(item, R.id.replacement_btn);
        NeighborhoodUnuseListActivity mine = start(NeighborhoodUnuseListActivity.class, awaitStarted(item));
        awaitText(mine, "台灯");
        // m_btn asks to offer the item, and the dialog's ok sends the exchange.
        click(mine, R.id.m_btn);
        shownDialog().findViewById(R.id.ok).performClick();
        assertEquals("发起置换成功,请等待联系!", awaitMessage());
        // The exchange is listed under the title of the item asked for and opens the exchange
        // page, which shows both items and the other owner.
        MyOrderViewTranslateActivity exchange = bought("书架", MyOrderViewTranslateActivity.class);
        awaitText(exchange, "台灯");
        assertNotNull(findText(exchange.getWindow().getDecorView(), "书架"));
        assertNotNull(findText(exchange.getWindow().getDecorView(), "卫女士"));
        // 同意 takes the exchange (the page reloads without it); 删除 takes the order off my list
        click(exchange, R.id.again_btn);
        shownDialog().findViewById(R.id.ok).performClick();
        assertEquals("确定成功", awaitToast());
        // again_btn going away shows that the page reloaded after the agreement.
        await("the agreed exchange", () -> exchange.findViewById(R.id.again_btn).getVisibility() == View.GONE);
        click(exchange, R.id.del_btn);
        shownDialog().findViewById(R.id.ok).performClick();
        assertEquals("删除成功", awaitToast());
        assertTrue(exchange.isFinishing());
    }
    @Test
    public void pagesThroughMyItemsToOfferInExchange() throws Exception {
        signIn("13820000317");
        String vid = newVillage("翻页小区");
        // Eleven items are created. The grid must hold all eleven after a single load-more, with
        // eleven distinct titles, so the later page is appended below the first without repeats.
        for (int i = 1; i <= 11; i++) {
            idleItem(vid, "旧物" + i, "10", "1号楼", "褚先生");
        }
        NeighborhoodUnuseListActivity mine = start(NeighborhoodUnuseListActivity.class, extras(vid).putExtra("nr_my_nui_id", "1"));
        GridView grid = mine.findViewById(R.id.product_gridview);
        // A non-null adapter marks the first page as loaded.
        await("the first page", () -> grid.getAdapter() != null);
        ((BGARefreshLayout) mine.findViewById(R.id.bga_unused_home_refresh)).beginLoadingMore();
        // the next page goes below the first, and each item shows once
        await("the next page", () -> grid.getAdapter().getCount() == 11);
        Set<Object> titles = new HashSet<>();
        for (int i = 0; i < 11; i++) {
            // Each grid item is a map. The set drops repeated titles, so its size counts distinct
            // items.
            titles.add(((Map<?, ?>) grid.getAdapter().getItem(i)).get("nui_title"));
        }
        assertEquals(11, titles.size());
    }
    @Test
    public void pagesThroughAVillagesHelpRequests() throws Exception {
        signIn("13820000318");
        String vid = newVillage("互助翻页小区");
        // Twenty-one posts give a first page of 10, as asserted below, and then two more loads: 10
        // + 10 + 1 = 21.
        for (int i = 1; i <= 21; i++) {
            serverCall("Neighborhelp/update", "token", token(), "village_id", vid, "nh_title", "求助" + i,
                    "nh_content", "请邻居帮忙", "nh_name", "孙先生", "nh_tel", "13820000318");
        }
        // the help home's 更多 adds the list with the village (dormant: nothing adds the help home)
        com.ralsatec.yeweihui.view.activity.ActivityFragmentActivity host = start(
                com.ralsatec.yeweihui.view.activity.ActivityFragmentActivity.class, new Intent().putExtra("tabileidValue", ""));
        // The fragment is added by hand with the village in its arguments. commitNow makes its
        // view exist at once, so getView below is not null.
        Fragment list = new com.ralsatec.yeweihui.view.fragment.neighborhood.NeighborhoodHelpListFragment();
        android.os.Bundle args = new android.os.Bundle();
        args.putString("village_id", vid);
        args.putString("village_title", "互助翻页小区");
        list.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(R.id.content, list, "NeighborhoodHelpListFragment").commitNow();
        androidx.recyclerview.widget.RecyclerView rows = list.getView().findViewById(R.id.recycler_help_recycler);
        await("the first page", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 10);
        BGARefreshLayout more = list.getView().findViewById(R.id.bga_help_refresh);
        // each later page goes below the ones shown, once
        await("the later pages", () -> {
            // A load is started only when none is running, so each poll asks for the next page
            // after the previous one ends, until the 21 rows are in.
            if (!more.isLoadingMore()) more.beginLoadingMore();
            return rows.getAdapter().getItemCount() == 21;
        });
        Set<Object> titles = new HashSet<>();
        // Titles are read from the adapter's dataList, where every loaded row is kept.
        for (Map<String, String> row : ((com.ralsatec.yeweihui.adapter.neighborhood.HelpRecyclerAdapter) rows.getAdapter()).dataList) {
            titles.add(row.get("nh_title"));
        }
        assertEquals(21, titles.size());
    }
    @Test
    public void readsAnEnergyPostAndMessagesItsPoster() throws Exception {
        signIn("13820000312");
        String vid = newVillage("能人小区");
        String ne_id = serverCall("Neighborenergy/update", "token", token(), "village_id", vid, "ne_title", "修自行车",
                "ne_content", "免费帮邻居修车", "ne_type", "1").getString("ne_id");
        // A different phone reads the post and messages its poster.
        signIn("13820000313");
        NeighborhoodEnergyHomeDetailActivity post = start(NeighborhoodEnergyHomeDetailActivity.class,
                extras(vid).putExtra("ne_id", ne_id));
        // The detail shows the content after its label and two spaces.
        awaitText(post, "提供说明:  免费帮邻居修车");
        click(post, R.id.chat_btn);
        Dialog message = shownDialog();
        message.findViewById(R.id.ok_btn).performClick();
        // An empty message is refused with 请输入信息!.
        assertEquals("请输入信息!", awaitMessage());
        ((EditText) message.findViewById(R.id.msg_content)).setText("周末有空吗");
        message.findViewById(R.id.ok_btn).performClick();
        // The dialog closing marks the message as sent, and no toast may have appeared.
        await("the message sent", () -> shownDialog() == null);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }
    @Test
    public void aClearedQuantityCountsFromOneAgain() {
        // No server call is made. The extras alone are enough to open the order screen.
        NeighborhoodUnusedOrderActivity order = start(NeighborhoodUnusedOrderActivity.class, extras("1")
                .putExtra("goodname", "婴儿车").putExtra("nr_type", "2").putExtra("nr_my_nui_id", "0").putExtra("nr_your_nui_id", "1"));
        EditText quantity = order.findViewById(R.id.buy_num_specialty_edit);
        type(order, R.id.buy_num_specialty_edit, "");
        // Worked cases: an emptied quantity gives "1" after a step down and also "1" after a step
        // up.
        click(order, R.id.buy_specialty_reduction);
        assertEquals("1", quantity.getText().toString());
        type(order, R.id.buy_num_specialty_edit, "");
        click(order, R.id.buy_specialty_add);
        assertEquals("1", quantity.getText().toString());
    }
    @Test
    public void seesWhoJoinedAPrizeDraw() throws Exception {
        signIn("13820000316");
        // The default village is set before the server call and the screen, both of which use
        // village 1.
        SharedPreferences.getInstance().putString("default_village_id", "1");
        serverCall("Partcipantslottery/update", "token", token(), "village_id", "1", "bp_id", "1");
        // BaseprizesActivity's 查看全部 opens the list with the draw's bp_id
        PartcipantslotteryActivity all = start(PartcipantslotteryActivity.class, new Intent().putExtra("bp_id", "1"));
        GridView grid = all.findViewById(R.id.member_gv);
        await("the participants", () -> grid.getAdapter().getCount() > 0);
        // The one participation made above must be the only one listed.
        assertEquals(1, grid.getAdapter().getCount());
    }
}
