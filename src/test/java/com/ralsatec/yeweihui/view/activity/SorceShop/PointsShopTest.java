/*
 * Tests the points shop of village 1 against products seeded on the server. memberWithPoints signs
 * a phone in, makes it a member with a given score and sets village 1 as the default. exchange
 * opens one product, types a quantity and confirms the dialog, leaving the outcome to the toast
 * the caller awaits. The tests cover a successful exchange showing up in the points record and the
 * stock, refusals for too few points or too little stock, an empty quantity, and the empty shop's
 * note on a short screen.
 */
package com.ralsatec.yeweihui.view.activity.SorceShop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.ralsatec.yeweihui.JobTestBase;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.utils.SharedPreferences;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Area U: the village's points shop, exchanging points (from the products' stock) and my points record. */
public class PointsShopTest extends JobTestBase {

    /** A member of village 1 holding the points the village gave, signed in with it as the default village. */
    private static void memberWithPoints(String phone, String points) throws Exception {
        signInBySms(phone);
        String token = SharedPreferences.getInstance().getString("ui_token", "");
        serverCall("Payto/pt", "token", token, "village_id", "1");
        // vm_score sets the member's points directly, so each test starts from a known balance.
        serverCall("Villagemember/authUpdate", "token", token, "village_id", "1", "vm_name", "冯积分",
                "vm_building", "3", "vm_no", "301", "vm_score", points);
        SharedPreferences.getInstance().putString("default_village_id", "1");
    }

    private static ShowSorceShopActivity exchange(String spId, String count) {
        ShowSorceShopActivity product = start(ShowSorceShopActivity.class,
                new Intent().putExtra("sp_id", spId).putExtra("gov_id", "").putExtra("village_id", "1"));
        TextView title = product.findViewById(R.id.sp_title);
        // The title fills once the product has loaded; the quantity and submit button are used
        // only after that.
        await("the product", () -> title.getText().length() > 0);
        type(product, R.id.range_et, count);
        click(product, R.id.submit_btn);
        // Submitting first asks for confirmation, and ok sends the exchange.
        assertNotNull(findText(shownDialog().getWindow().getDecorView(), "确定要兑换吗？"));
        shownDialog().findViewById(R.id.ok).performClick();
        // Returned so a caller can inspect the form after the reply.
        return product;
    }

    @Test
    public void shopListsTheVillageProductsAndAnExchangeIsRecorded() throws Exception {
        memberWithPoints("13830000301", "100");
        MySroceShopActivity shop = start(MySroceShopActivity.class);
        await("the products", () -> findText(shop.getWindow().getDecorView(), "环保购物袋") != null);
        assertNotNull(findText(shop.getWindow().getDecorView(), "物业费抵用券"));

        // One of product 1 fits within the 100 points given.
        exchange("1", "1");
        assertEquals("兑换成功", awaitToast());
        ScoreDetailActivity record = start(ScoreDetailActivity.class);
        await("my points record", () -> findText(record.getWindow().getDecorView(), "兑换环保购物袋") != null);
        MySroceShopActivity again = start(MySroceShopActivity.class);
        // The product's exchanged count in the list rises to 1 after the exchange.
        await("the product's stock", () -> findText(again.getWindow().getDecorView(), "已经兑换1件") != null);
    }

    /** A phone shorter than the 1280 px design height (720 x 1184) still shows the empty shop's note. */
    @Test
    @Config(qualifiers = "w360dp-h592dp-xhdpi")
    public void aVillageWithoutProductsSaysSo() throws Exception {
        signInBySms("13830000304");
        // Village 2 has no products.
        SharedPreferences.getInstance().putString("default_village_id", "2");
        MySroceShopActivity shop = start(MySroceShopActivity.class);
        await("the note", () -> findText(shop.getWindow().getDecorView(), "暂无内容!") != null);
        // A height above zero shows the note is actually laid out on the short screen, not just
        // present.
        assertTrue(findText(shop.getWindow().getDecorView(), "暂无内容!").getHeight() > 0);
    }

    @Test
    public void exchangeBeyondMyPointsIsRefused() throws Exception {
        memberWithPoints("13830000302", "100");
        // With 100 points, even one of product 2 is refused.
        exchange("2", "1");
        assertEquals("积分不足", awaitToast());
        exchange("2", "11"); // ten are left
        // Eleven already fails on points, yet the stock message comes, so stock is checked before
        // points.
        assertEquals("库存不足", awaitToast());
    }

    @Test
    public void anEmptiedQuantityIsAskedForAgain() throws Exception {
        memberWithPoints("13830000303", "100");
        // An empty quantity still reaches the confirmation dialog; the check happens after ok.
        ShowSorceShopActivity product = exchange("1", "");
        assertEquals("请输入正确的数量", awaitToast());
        // The submit button is enabled again, so the user can retry.
        assertTrue(product.findViewById(R.id.submit_btn).isEnabled());
    }
}
