/*
 * Fills MyIdentityActivity2's view fields by id in the ButterKnife binding style and clears them
 * again on unbind. Each lookup is required, so a view that is absent from the layout or of another
 * type makes construction fail. topPic is not among the nine fields set here; the activity looks
 * that one up itself.
 */
package com.ralsatec.yeweihui.view.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;

public class MyIdentityActivity2_ViewBinding implements Unbinder {
    private MyIdentityActivity2 target;

    public MyIdentityActivity2_ViewBinding(MyIdentityActivity2 target) {
        // With no source view given, the window's decor view serves as the root for every id
        // lookup, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public MyIdentityActivity2_ViewBinding(MyIdentityActivity2 target, View source) {
        this.target = target;

        target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
        target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
        target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
        target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
        target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", Button.class);
        target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.starGv = Utils.findRequiredViewAsType(source, R.id.starGv, "field 'starGv'", GridView.class);
    }

    @Override
    public void unbind() {
        MyIdentityActivity2 target = this.target;
        // Can only run once: the target reference is dropped first, so a second call throws
        // instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBtn = null;
        target.leftBar = null;
        target.topTitle = null;
        target.contentBar = null;
        target.topAdd = null;
        target.rightBar = null;
        target.topBar = null;
        target.titleTv = null;
        target.starGv = null;
    }
}
