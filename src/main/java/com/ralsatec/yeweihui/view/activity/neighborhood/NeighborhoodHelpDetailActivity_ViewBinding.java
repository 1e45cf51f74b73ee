/*
 * Connects the activity's ButterKnife-annotated fields to views in its layout. Constructing it
 * looks up each view by id and assigns it to the matching field, and unbind sets every one of
 * those fields back to null.
 */
package com.ralsatec.yeweihui.view.activity.neighborhood;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.ui.MyListView;

public class NeighborhoodHelpDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which clears it so a second unbind is detected.
     */
    private NeighborhoodHelpDetailActivity target;

    /**
     * Uses the window's decor view as the root, so every id is searched for in the activity's
     * whole content.
     */
    public NeighborhoodHelpDetailActivity_ViewBinding(NeighborhoodHelpDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NeighborhoodHelpDetailActivity_ViewBinding(NeighborhoodHelpDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is not found or the view is not of the given
        // class, and the quoted field name appears in that error message.
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
        target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
        target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
        target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
        target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
        target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
        target.titleBtn = Utils.findRequiredViewAsType(source, R.id.title_btn, "field 'titleBtn'", TextView.class);
        target.authorTitleBtn = Utils.findRequiredViewAsType(source, R.id.author_title_btn, "field 'authorTitleBtn'", TextView.class);
        target.timeTitleBtn = Utils.findRequiredViewAsType(source, R.id.time_title_btn, "field 'timeTitleBtn'", TextView.class);
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", MyListView.class);
        target.doBtn = Utils.findRequiredViewAsType(source, R.id.do_btn, "field 'doBtn'", TextView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
        target.mainScroll = Utils.findRequiredViewAsType(source, R.id.mainScroll, "field 'mainScroll'", ScrollView.class);
        target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", TextView.class);
        target.listViewHelp = Utils.findRequiredViewAsType(source, R.id.listViewHelp, "field 'listViewHelp'", MyListView.class);
    }

    @Override
    public void unbind() {
        NeighborhoodHelpDetailActivity target = this.target;
        // A second call fails here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releasing each view reference keeps the finished activity from holding on to its views
        // through these fields.
        target.backBtn = null;
        target.leftBar = null;
        target.topTitle = null;
        target.contentBar = null;
        target.topAdd = null;
        target.rightBar = null;
        target.topBar = null;
        target.titleBtn = null;
        target.authorTitleBtn = null;
        target.timeTitleBtn = null;
        target.contentTv = null;
        target.listView = null;
        target.doBtn = null;
        target.emptyLayout = null;
        target.mainScroll = null;
        target.contact = null;
        target.listViewHelp = null;
    }
}
