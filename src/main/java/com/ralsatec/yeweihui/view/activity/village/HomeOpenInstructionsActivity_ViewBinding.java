/*
 * Finds 27 views by resource id and stores each one in a field of HomeOpenInstructionsActivity;
 * unbind later sets the same fields back to null. The one-argument constructor uses the window's
 * decor view as the root and delegates to the two-argument one. There the lookups run in order,
 * and any missing or mistyped view throws before the remaining fields are assigned. The single
 * target field connects binding and unbinding, and it is cleared on the first unbind, so a second
 * call fails.
 */
package com.ralsatec.yeweihui.view.activity.village;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

/**
 * Keeps the activity reference between construction and unbind. Each activity field's type must
 * accept the class that its lookup below passes.
 */
public class HomeOpenInstructionsActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a repeated unbind is detected.
     */
    private HomeOpenInstructionsActivity target;

    /**
     * The decor view is the tree this constructor searches, so the content view must already be
     * set when it runs.
     */
    public HomeOpenInstructionsActivity_ViewBinding(HomeOpenInstructionsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lookups run top to bottom, so an exception partway through leaves the earlier fields
     * assigned and the later ones untouched.
     */
    public HomeOpenInstructionsActivity_ViewBinding(HomeOpenInstructionsActivity target, View source) {
        this.target = target;

        // The string argument names the field in the exception message, and the class argument is
        // the type the found view is cast to.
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
        target.ioTitleTv = Utils.findRequiredViewAsType(source, R.id.io_title_tv, "field 'ioTitleTv'", TextView.class);
        target.ioTitleEt = Utils.findRequiredViewAsType(source, R.id.io_title_et, "field 'ioTitleEt'", EditText.class);
        target.ioNameTv = Utils.findRequiredViewAsType(source, R.id.io_name_tv, "field 'ioNameTv'", TextView.class);
        target.ioNameEt = Utils.findRequiredViewAsType(source, R.id.io_name_et, "field 'ioNameEt'", EditText.class);
        target.ioCardTv = Utils.findRequiredViewAsType(source, R.id.io_card_tv, "field 'ioCardTv'", TextView.class);
        target.ioCardEt = Utils.findRequiredViewAsType(source, R.id.io_card_et, "field 'ioCardEt'", EditText.class);
        target.ioTitlepicTv = Utils.findRequiredViewAsType(source, R.id.io_titlepic_tv, "field 'ioTitlepicTv'", TextView.class);
        target.imgTitlepic = Utils.findRequiredViewAsType(source, R.id.img_titlepic, "field 'imgTitlepic'", ImageView.class);
        target.titlepicBtn = Utils.findRequiredViewAsType(source, R.id.titlepic_btn, "field 'titlepicBtn'", Button.class);
        target.ioTitlecertTv = Utils.findRequiredViewAsType(source, R.id.io_titlecert_tv, "field 'ioTitlecertTv'", TextView.class);
        target.imgTitlecert = Utils.findRequiredViewAsType(source, R.id.img_titlecert, "field 'imgTitlecert'", ImageView.class);
        target.titlecertBtn = Utils.findRequiredViewAsType(source, R.id.titlecert_btn, "field 'titlecertBtn'", Button.class);
        // agentCh is bound as a RadioButton, so the view at that id has to be a RadioButton or a
        // subclass of it.
        target.agentCh = Utils.findRequiredViewAsType(source, R.id.agent_ch, "field 'agentCh'", RadioButton.class);
        target.titleLabelTv = Utils.findRequiredViewAsType(source, R.id.title_label_tv, "field 'titleLabelTv'", TextView.class);
        // Both io_btn ids are bound as Button here, so the activity must declare both fields as
        // Button or a supertype of it.
        target.ioBtnTv = Utils.findRequiredViewAsType(source, R.id.io_btn_tv, "field 'ioBtnTv'", Button.class);
        target.ioBtnEt = Utils.findRequiredViewAsType(source, R.id.io_btn_et, "field 'ioBtnEt'", Button.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    }

    @Override
    public void unbind() {
        HomeOpenInstructionsActivity target = this.target;
        // A second unbind throws here rather than repeating the clearing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the binding lets go of the activity before the fields are nulled.
        this.target = null;

        // Nulls the same 27 fields the constructor set, so the activity holds no view references
        // after this; later reads of them get null.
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
        target.ioTitleTv = null;
        target.ioTitleEt = null;
        target.ioNameTv = null;
        target.ioNameEt = null;
        target.ioCardTv = null;
        target.ioCardEt = null;
        target.ioTitlepicTv = null;
        target.imgTitlepic = null;
        target.titlepicBtn = null;
        target.ioTitlecertTv = null;
        target.imgTitlecert = null;
        target.titlecertBtn = null;
        target.agentCh = null;
        target.titleLabelTv = null;
        target.ioBtnTv = null;
        target.ioBtnEt = null;
        target.emptyLayout = null;
    }
}
