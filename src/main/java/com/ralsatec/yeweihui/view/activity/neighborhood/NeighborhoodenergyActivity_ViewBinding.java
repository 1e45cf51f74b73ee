/*
 * Binds the views of NeighborhoodenergyActivity's layout into its fields and releases them on
 * unbind. The constructor resolves each of seventeen ids under a root view, checks the view's type
 * and stores it in the matching activity field. unbind drops the activity reference and nulls each
 * field. Only views are bound here; no listeners are attached.
 */
package com.ralsatec.yeweihui.view.activity.neighborhood;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.custom.MyGridView;

public class NeighborhoodenergyActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to detect a repeated call.
     */
    private NeighborhoodenergyActivity target;

    @UiThread
    public NeighborhoodenergyActivity_ViewBinding(NeighborhoodenergyActivity target) {
        // The decor-view root means the layout must already be inflated into the window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NeighborhoodenergyActivity_ViewBinding(NeighborhoodenergyActivity target, View source) {
        this.target = target;

        // This is a required lookup: an absent id throws IllegalStateException with the quoted
        // field name, and the fields after it stay unassigned.
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
        target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
        target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
        target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
        target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
        target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
        // The two RadioButtons and their RadioGroup each get their own field, so both the single
        // buttons and the group are reachable from the activity.
        target.type1 = Utils.findRequiredViewAsType(source, R.id.type1, "field 'type1'", RadioButton.class);
        target.type2 = Utils.findRequiredViewAsType(source, R.id.type2, "field 'type2'", RadioButton.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
        target.titleEdit = Utils.findRequiredViewAsType(source, R.id.title_edit, "field 'titleEdit'", EditText.class);
        target.contentEdit = Utils.findRequiredViewAsType(source, R.id.content_edit, "field 'contentEdit'", EditText.class);
        // picGridview must be the project's MyGridView, or the cast fails.
        target.picGridview = Utils.findRequiredViewAsType(source, R.id.pic_gridview, "field 'picGridview'", MyGridView.class);
        target.amountEdit = Utils.findRequiredViewAsType(source, R.id.amount_edit, "field 'amountEdit'", EditText.class);
        target.moneyLinear = Utils.findRequiredViewAsType(source, R.id.money_linear, "field 'moneyLinear'", LinearLayout.class);
        target.doBtnOk = Utils.findRequiredViewAsType(source, R.id.doBtnOk, "field 'doBtnOk'", Button.class);
        // EmptyLayout is a project class, and the layout must use it under this id.
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading and then clearing target makes unbind a one-time call; a second call throws.
        NeighborhoodenergyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field releases the view tree from the activity. Any later access to these
        // fields inside the activity finds null.
        target.backBtn = null;
        target.leftBar = null;
        target.topTitle = null;
        target.contentBar = null;
        target.topAdd = null;
        target.rightBar = null;
        target.topBar = null;
        target.type1 = null;
        target.type2 = null;
        target.radioGroup = null;
        target.titleEdit = null;
        target.contentEdit = null;
        target.picGridview = null;
        target.amountEdit = null;
        target.moneyLinear = null;
        target.doBtnOk = null;
        target.emptyLayout = null;
    }
}
