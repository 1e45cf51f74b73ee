/*
 * Looks up 42 views by resource id in a view tree and stores each one in a field of
 * HomeInstructionsGoodActivity; unbind later sets those same fields back to null. The one-argument
 * constructor uses the window's decor view as the root and hands off to the two-argument
 * constructor, which does every lookup in order. The layout must already be in that tree, because
 * each lookup throws when its id is missing or the view has a different type. The target field is
 * the class's only state: it is set on construction and cleared by the first unbind, so a second
 * unbind throws.
 */
package com.ralsatec.yeweihui.view.activity.village;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

/**
 * Holds one activity from construction until unbind. The activity's field types must match the
 * classes passed to each lookup below.
 */
public class HomeInstructionsGoodActivity_ViewBinding implements Unbinder {
    /**
     * Stays non-null from construction until unbind, and unbind relies on a null here to tell that
     * it has already run.
     */
    private HomeInstructionsGoodActivity target;

    /**
     * Searches the whole window, so the content view has to be set before this runs; otherwise the
     * first missing id throws.
     */
    public HomeInstructionsGoodActivity_ViewBinding(HomeInstructionsGoodActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Accepts any root view. The lookups run top to bottom, so an exception stops them partway,
     * with the earlier fields already assigned and the later ones untouched.
     */
    public HomeInstructionsGoodActivity_ViewBinding(HomeInstructionsGoodActivity target, View source) {
        this.target = target;

        // Each call takes the id, a description that appears in the exception message when the
        // view is absent or has the wrong type, and the expected class. The found view is cast to
        // that class and stored directly in the activity's field.
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
        target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
        target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
        target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
        target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
        target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
        target.gridviewCount01 = Utils.findRequiredViewAsType(source, R.id.gridview_count_01, "field 'gridviewCount01'", GridView.class);
        target.titleBtn = Utils.findRequiredViewAsType(source, R.id.title_btn, "field 'titleBtn'", Button.class);
        target.loveBtn = Utils.findRequiredViewAsType(source, R.id.love_btn, "field 'loveBtn'", Button.class);
        target.moreBtn = Utils.findRequiredViewAsType(source, R.id.more_btn, "field 'moreBtn'", Button.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        // The ids from here on mix EditText and TextView. If the layout changes a view's class,
        // the class argument and the activity's field must change with it, or binding throws.
        target.useGoodAmountEt = Utils.findRequiredViewAsType(source, R.id.use_good_Amount_et, "field 'useGoodAmountEt'", EditText.class);
        target.addTv1 = Utils.findRequiredViewAsType(source, R.id.add_tv1, "field 'addTv1'", TextView.class);
        target.taxationGoodEt = Utils.findRequiredViewAsType(source, R.id.taxation_good_et, "field 'taxationGoodEt'", EditText.class);
        target.addTv2 = Utils.findRequiredViewAsType(source, R.id.add_tv2, "field 'addTv2'", TextView.class);
        target.tcostGoodEt = Utils.findRequiredViewAsType(source, R.id.tcost_good_et, "field 'tcostGoodEt'", EditText.class);
        target.equalTv2 = Utils.findRequiredViewAsType(source, R.id.equal_tv2, "field 'equalTv2'", TextView.class);
        target.amountGoodEt = Utils.findRequiredViewAsType(source, R.id.amount_good_et, "field 'amountGoodEt'", EditText.class);
        target.useAmountTt = Utils.findRequiredViewAsType(source, R.id.use_Amount_tt, "field 'useAmountTt'", TextView.class);
        target.addTvt1 = Utils.findRequiredViewAsType(source, R.id.add_tvt1, "field 'addTvt1'", TextView.class);
        target.taxationTt = Utils.findRequiredViewAsType(source, R.id.taxation_tt, "field 'taxationTt'", TextView.class);
        target.addTvt2 = Utils.findRequiredViewAsType(source, R.id.add_tvt2, "field 'addTvt2'", TextView.class);
        target.tcostTt = Utils.findRequiredViewAsType(source, R.id.tcost_tt, "field 'tcostTt'", TextView.class);
        target.equalTvt2 = Utils.findRequiredViewAsType(source, R.id.equal_tvt2, "field 'equalTvt2'", TextView.class);
        target.amountTt = Utils.findRequiredViewAsType(source, R.id.amount_tt, "field 'amountTt'", TextView.class);
        target.acTitleTv = Utils.findRequiredViewAsType(source, R.id.ac_title_tv, "field 'acTitleTv'", TextView.class);
        target.contentEt = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'contentEt'", EditText.class);
        target.ioTitleTv = Utils.findRequiredViewAsType(source, R.id.io_title_tv, "field 'ioTitleTv'", TextView.class);
        target.ioTitleEt = Utils.findRequiredViewAsType(source, R.id.io_title_et, "field 'ioTitleEt'", EditText.class);
        target.ioNameTv = Utils.findRequiredViewAsType(source, R.id.io_name_tv, "field 'ioNameTv'", TextView.class);
        target.ioNameEt = Utils.findRequiredViewAsType(source, R.id.io_name_et, "field 'ioNameEt'", EditText.class);
        target.ioCardTv = Utils.findRequiredViewAsType(source, R.id.io_card_tv, "field 'ioCardTv'", TextView.class);
        target.ioCardEt = Utils.findRequiredViewAsType(source, R.id.io_card_et, "field 'ioCardEt'", EditText.class);
        target.ioBtnTv = Utils.findRequiredViewAsType(source, R.id.io_btn_tv, "field 'ioBtnTv'", TextView.class);
        // ioBtnEt is bound as a Button, while ioBtnTv just above is a TextView. The activity has
        // to declare each field with a type that accepts its own class.
        target.ioBtnEt = Utils.findRequiredViewAsType(source, R.id.io_btn_et, "field 'ioBtnEt'", Button.class);
        // EmptyLayout is a project class, and the cast succeeds only if the view at this id is an
        // EmptyLayout or a subclass of it.
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
        target.doInstr = Utils.findRequiredViewAsType(source, R.id.do_instr, "field 'doInstr'", TextView.class);
        // instrContent0 expects a LinearLayout, but the next two expect RelativeLayout, even
        // though all three ids share one numbering.
        target.instrContent0 = Utils.findRequiredViewAsType(source, R.id.instr_content0, "field 'instrContent0'", LinearLayout.class);
        target.instrContent1 = Utils.findRequiredViewAsType(source, R.id.instr_content1, "field 'instrContent1'", RelativeLayout.class);
        target.instrContent2 = Utils.findRequiredViewAsType(source, R.id.instr_content2, "field 'instrContent2'", RelativeLayout.class);
        target.goodTitleTv = Utils.findRequiredViewAsType(source, R.id.good_title_tv, "field 'goodTitleTv'", TextView.class);
    }

    @Override
    public void unbind() {
        HomeInstructionsGoodActivity target = this.target;
        // A repeated unbind fails here instead of nulling the fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding no longer refers to the activity once unbind
        // returns.
        this.target = null;

        // Nulls every field the constructor assigned, in the same order, so the activity keeps no
        // view references. Any code that reads these fields after unbind gets null.
        target.backBtn = null;
        target.leftBar = null;
        target.topTitle = null;
        target.contentBar = null;
        target.topAdd = null;
        target.rightBar = null;
        target.topBar = null;
        target.gridviewCount01 = null;
        target.titleBtn = null;
        target.loveBtn = null;
        target.moreBtn = null;
        target.listView = null;
        target.useGoodAmountEt = null;
        target.addTv1 = null;
        target.taxationGoodEt = null;
        target.addTv2 = null;
        target.tcostGoodEt = null;
        target.equalTv2 = null;
        target.amountGoodEt = null;
        target.useAmountTt = null;
        target.addTvt1 = null;
        target.taxationTt = null;
        target.addTvt2 = null;
        target.tcostTt = null;
        target.equalTvt2 = null;
        target.amountTt = null;
        target.acTitleTv = null;
        target.contentEt = null;
        target.ioTitleTv = null;
        target.ioTitleEt = null;
        target.ioNameTv = null;
        target.ioNameEt = null;
        target.ioCardTv = null;
        target.ioCardEt = null;
        target.ioBtnTv = null;
        target.ioBtnEt = null;
        target.emptyLayout = null;
        target.doInstr = null;
        target.instrContent0 = null;
        target.instrContent1 = null;
        target.instrContent2 = null;
        target.goodTitleTv = null;
    }
}
