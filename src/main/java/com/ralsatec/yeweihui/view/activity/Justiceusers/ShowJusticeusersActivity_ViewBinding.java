/*
 * Binds the 22 views of ShowJusticeusersActivity's layout to that activity's fields by resource
 * id, and releases them again. The one-argument constructor passes the window's decor view as the
 * root to the two-argument constructor, which looks up every id with ButterKnife's
 * findRequiredViewAsType. unbind nulls the same fields and may run only once per binding.
 */
package com.ralsatec.yeweihui.view.activity.Justiceusers;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.custom.MyGridView;

public class ShowJusticeusersActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; it becomes null in unbind, and that null is what marks the
     * binding as already released.
     */
    private ShowJusticeusersActivity target;

    /**
     * Searches the whole window through its decor view, so it only finds the views if the activity
     * has already called setContentView.
     */
    public ShowJusticeusersActivity_ViewBinding(ShowJusticeusersActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup fails at once with an exception if the id is missing from source or the view has
     * a different type, so a layout change that drops or retypes one of these views breaks here
     * rather than later.
     */
    public ShowJusticeusersActivity_ViewBinding(ShowJusticeusersActivity target, View source) {
        this.target = target;

        // The quoted field description only appears in the error message when the lookup fails.
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
        target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
        target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
        target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
        target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
        target.addVillageyeweihui = Utils.findRequiredViewAsType(source, R.id.add_villageyeweihui, "field 'addVillageyeweihui'", Button.class);
        target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
        target.juTitle = Utils.findRequiredViewAsType(source, R.id.ju_title, "field 'juTitle'", TextView.class);
        target.juPostion = Utils.findRequiredViewAsType(source, R.id.ju_postion, "field 'juPostion'", TextView.class);
        target.juTel = Utils.findRequiredViewAsType(source, R.id.ju_tel, "field 'juTel'", TextView.class);
        target.juContent = Utils.findRequiredViewAsType(source, R.id.ju_content, "field 'juContent'", TextView.class);
        target.juTypeTv = Utils.findRequiredViewAsType(source, R.id.ju_type_tv, "field 'juTypeTv'", TextView.class);
        target.lcIdSp = Utils.findRequiredViewAsType(source, R.id.lc_id_sp, "field 'lcIdSp'", Spinner.class);
        target.liContentEt = Utils.findRequiredViewAsType(source, R.id.li_content_et, "field 'liContentEt'", EditText.class);
        target.picGridview = Utils.findRequiredViewAsType(source, R.id.pic_gridview, "field 'picGridview'", MyGridView.class);
        target.ssTv = Utils.findRequiredViewAsType(source, R.id.ss_tv, "field 'ssTv'", TextView.class);
        target.ssOpen1 = Utils.findRequiredViewAsType(source, R.id.ss_open1, "field 'ssOpen1'", RadioButton.class);
        target.ssOpen2 = Utils.findRequiredViewAsType(source, R.id.ss_open2, "field 'ssOpen2'", RadioButton.class);
        target.rgSsclass = Utils.findRequiredViewAsType(source, R.id.rg_ssclass, "field 'rgSsclass'", RadioGroup.class);
        target.doBtn = Utils.findRequiredViewAsType(source, R.id.doBtn, "field 'doBtn'", Button.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    }

    @Override
    public void unbind() {
        // Reads the target into a local and clears the field before touching any views, so a
        // second call finds null and throws instead of running again.
        ShowJusticeusersActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every view field drops the activity's references to the released layout.
        target.backBtn = null;
        target.leftBar = null;
        target.topTitle = null;
        target.contentBar = null;
        target.topAdd = null;
        target.addVillageyeweihui = null;
        target.rightBar = null;
        target.topBar = null;
        target.juTitle = null;
        target.juPostion = null;
        target.juTel = null;
        target.juContent = null;
        target.juTypeTv = null;
        target.lcIdSp = null;
        target.liContentEt = null;
        target.picGridview = null;
        target.ssTv = null;
        target.ssOpen1 = null;
        target.ssOpen2 = null;
        target.rgSsclass = null;
        target.doBtn = null;
        target.emptyLayout = null;
    }
}
