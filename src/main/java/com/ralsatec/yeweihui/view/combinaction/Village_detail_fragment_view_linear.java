/*
 * Builds a panel from the village_detail_fragment_3 layout that shows four numbers, each as a row
 * of single-character grid cells, and sends taps on ten of its buttons and labels to one listener
 * supplied by the caller. The constructor inflates the layout and binds the annotated fields
 * through ButterKnife, using the inflated tree as the search root. It then passes several
 * containers to Utils with reference sizes. Finally it fills each grid with a SimpleAdapter over a
 * list of padded characters. All shown content comes from the constructor arguments.
 */
package com.ralsatec.yeweihui.view.combinaction;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.Utils;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Village_detail_fragment_view_linear extends LinearLayout {


    @BindView(R.id.left_title)
    TextView leftTitle;

    @BindView(R.id.right_amount_title)
    TextView rightAmountTitle;

    @BindView(R.id.leftFrame)
    LinearLayout leftFrame;

    @BindView(R.id.right_title)
    TextView rightTitle;

    @BindView(R.id.rightFrame)
    LinearLayout rightFrame;

    @BindView(R.id.centerFrame)
    PercentLinearLayout centerFrame;

    Unbinder unbinder;
    @BindView(R.id.leftFrame_ba)
    LinearLayout leftFrameBa;
    @BindView(R.id.rightFrame_ba)
    LinearLayout rightFrameBa;
    @BindView(R.id.left_btn)
    Button leftBtn;
    @BindView(R.id.right_btn)
    Button rightBtn;
    @BindView(R.id.left_num)
    GridView leftNum;
    @BindView(R.id.right_num)
    GridView rightNum;
    View view;
    @BindView(R.id.leftFrame_content)
    LinearLayout leftFrameContent;
    @BindView(R.id.new_btn_01)
    ImageButton newBtn01;
    @BindView(R.id.new_btn_02)
    ImageButton newBtn02;
    /**
     * Not bound by annotation; it is looked up with findViewById in the constructor and sized
     * against a 768 by 725 reference.
     */
    LinearLayout centerFragment3;
   @BindView(R.id.right_amount_title1)
    TextView rightAmountTitle1;
    @BindView(R.id.left_title3)
    TextView leftTitle3;
    @BindView(R.id.left_num3)
    GridView leftNum3;
    @BindView(R.id.right_amount_title2)
    TextView rightAmountTitle2;
    @BindView(R.id.left_btn3)
    Button leftBtn3;
    @BindView(R.id.leftFrame_content3)
    LinearLayout leftFrameContent3;
    @BindView(R.id.leftFrame3)
    LinearLayout leftFrame3;
    @BindView(R.id.right_title3)
    TextView rightTitle3;
    @BindView(R.id.right_num3)
    GridView rightNum3;
    @BindView(R.id.right_amount_title3)
    TextView rightAmountTitle3;
    @BindView(R.id.right_btn3)
    Button rightBtn3;
    @BindView(R.id.rightFrame3)
    LinearLayout rightFrame3;
    @BindView(R.id.centerFrame4)
    PercentLinearLayout centerFrame4;
    /**
     * Also found with findViewById in the constructor, then sized against a 768 by 180 reference.
     */
    PercentLinearLayout bannerPa;
    /**
     * The four string arguments fill leftNum, rightNum, leftNum3 and rightNum3, in that order. A
     * null argument becomes the text "null" through the string concatenation. The listener is
     * attached unchanged to every clickable view, so the caller has to tell them apart by the
     * clicked view's id.
     */
    public Village_detail_fragment_view_linear(Context context, String leftNumbet, String right_amount_title, String right_amount_title2, String right_amount_title3, String money,View.OnClickListener onClickListener) {
        super(context);
        // Because the parent is null, the layout root's own layout_ attributes are not applied,
        // and addView gives the root this LinearLayout's default parameters instead.
        View view = LayoutInflater.from(context).inflate(R.layout.village_detail_fragment_3, null);

        // Binding before addView works because lookups start at the inflated view, not at this. If
        // any bound id is missing from village_detail_fragment_3, binding throws here.
        ButterKnife.bind(this, view);
        addView(view);
        centerFragment3 = view.findViewById(R.id.center_fragment_3);
        // centerFrame is already bound from the same id, so this lookup returns that same view
        // again.
        centerFrame = view.findViewById(R.id.centerFrame);
        bannerPa = view.findViewById(R.id.banner_pa);

        Utils.linerChange(centerFragment3, context, 768, 725);
        Utils.percentLinearLayoutChange(centerFrame, context, 768, 220);
        Utils.percentLinearLayoutChange(bannerPa, context, 768, 180);
        Utils.textMargins(leftTitle, context, 0, 5, 0, 1);
        Utils.textMargins(rightTitle, context, 0, 5, 0, 1);

        // Each number is shown as seven digit cells, left-padded with "0"
        String[] from = {"text_data"};
        // The row maps use the single key "text_data", which is shown in the R.id.text_data view
        // of each cell layout. All four adapters share these two arrays.
        int[] to = {R.id.text_data};
        String strNum = leftNumbet + "";
        char[] chars = strNum.toCharArray();
        List<Map<String, String>> data = new ArrayList<>();
        // The padding count is 7 minus the length. For example, "1234" gets three "0" cells
        // followed by 1, 2, 3 and 4, which shows 0001234. A length of seven or more adds no
        // padding, and characters beyond seven wrap onto further grid rows.
        for (int i = 0; i < 7 - chars.length; i++) {
            Map<String, String> item = new HashMap<>();
            item.put("text_data", "0");
            data.add(item);
        }
        // Every character gets its own cell, so a decimal point or a minus sign also takes up one
        // cell.
        for (int i = 0; i < chars.length; i++) {
            Map<String, String> item = new HashMap<>();
            item.put("text_data", chars[i] + "");
            data.add(item);
        }
        // The left-side grids use label_item_gridview_layout and the right-side grids use
        // label_item_gridview2_layout.
        SimpleAdapter adapter = new SimpleAdapter(context, data, R.layout.label_item_gridview_layout, from, to);
        leftNum.setAdapter(adapter);
        leftNum.setNumColumns(7);
        // The app width is scaled to 350 first, then divided by widthDefault and split over seven
        // columns.
        leftNum.setColumnWidth(Utils.widthApp(context) * 350 / Utils.widthDefault / 7);
        // The left grids pass 340 as the reference width and the right grids pass 350, while all
        // four share the same column width based on 350.
        Utils.gridviewChange(leftNum, context, 340, 95);

        // The same padding scheme, applied to right_amount_title for the rightNum grid.
        String strNum1 = right_amount_title + "";
        char[] chars1 = strNum1.toCharArray();
        List<Map<String, String>> data1 = new ArrayList<>();
        for (int i = 0; i < 7 - chars1.length; i++) {
            Map<String, String> item = new HashMap<>();
            item.put("text_data", "0");
            data1.add(item);
        }
        for (int i = 0; i < chars1.length; i++) {
            Map<String, String> item = new HashMap<>();
            item.put("text_data", chars1[i] + "");
            data1.add(item);
        }
        SimpleAdapter adapter1 = new SimpleAdapter(context, data1, R.layout.label_item_gridview2_layout, from, to);
        rightNum.setAdapter(adapter1);
        rightNum.setNumColumns(7);
        rightNum.setColumnWidth(Utils.widthApp(context) * 350 / Utils.widthDefault / 7);
        Utils.gridviewChange(rightNum, context, 350, 95);

        // right_amount_title2 goes to leftNum3, the left grid of the lower row, and uses the left
        // cell layout.
        String strNum2 = right_amount_title2 + "";
        char[] chars2 = strNum2.toCharArray();
        List<Map<String, String>> data2 = new ArrayList<>();
        for (int i = 0; i < 7 - chars2.length; i++) {
            Map<String, String> item = new HashMap<>();
            item.put("text_data", "0");
            data2.add(item);
        }
        for (int i = 0; i < chars2.length; i++) {
            Map<String, String> item = new HashMap<>();
            item.put("text_data", chars2[i] + "");
            data2.add(item);
        }
        SimpleAdapter adapter2 = new SimpleAdapter(context, data2, R.layout.label_item_gridview_layout, from, to);
        leftNum3.setAdapter(adapter2);
        leftNum3.setNumColumns(7);
        leftNum3.setColumnWidth(Utils.widthApp(context) * 350 / Utils.widthDefault / 7);
        Utils.gridviewChange(leftNum3, context, 340, 95);

        // right_amount_title3 goes to rightNum3 and uses the right cell layout.
        String strNum3 = right_amount_title3 + "";
        char[] chars3 = strNum3.toCharArray();
        List<Map<String, String>> data3 = new ArrayList<>();
        for (int i = 0; i < 7 - chars3.length; i++) {
            Map<String, String> item = new HashMap<>();
            item.put("text_data", "0");
            data3.add(item);
        }
        for (int i = 0; i < chars3.length; i++) {
            Map<String, String> item = new HashMap<>();
            item.put("text_data", chars3[i] + "");
            data3.add(item);
        }
        SimpleAdapter adapter3 = new SimpleAdapter(context, data3, R.layout.label_item_gridview2_layout, from, to);
        rightNum3.setAdapter(adapter3);
        rightNum3.setNumColumns(7);
        rightNum3.setColumnWidth(Utils.widthApp(context) * 350 / Utils.widthDefault / 7);
        Utils.gridviewChange(rightNum3, context, 350, 95);

        newBtn01.setOnClickListener(onClickListener);
        newBtn02.setOnClickListener(onClickListener);
        leftBtn.setOnClickListener(onClickListener);
        rightAmountTitle.setOnClickListener(onClickListener);
        rightAmountTitle1.setOnClickListener(onClickListener);
        rightBtn.setOnClickListener(onClickListener);
        rightAmountTitle2.setOnClickListener(onClickListener);
        leftBtn3.setOnClickListener(onClickListener);
        rightAmountTitle3.setOnClickListener(onClickListener);
        rightBtn3.setOnClickListener(onClickListener);
    }


}
