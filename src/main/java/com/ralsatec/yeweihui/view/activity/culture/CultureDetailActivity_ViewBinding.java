/*
 * Binds CultureDetailActivity's sixteen view fields to layout views by id and clears them on
 * unbind. The one-argument constructor searches the activity's window decor view, so it must run
 * after setContentView has placed the layout there. The two-argument form accepts any root view.
 */
package com.ralsatec.yeweihui.view.activity.culture;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class CultureDetailActivity_ViewBinding implements Unbinder {
    private CultureDetailActivity target;

    public CultureDetailActivity_ViewBinding(CultureDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CultureDetailActivity_ViewBinding(CultureDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the id is absent or the view has
        // another type. activity_culture_detail_layout therefore needs every one of these ids with
        // the matching class, and renaming an id in the layout breaks binding as soon as the
        // screen opens.
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
        target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
        target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
        target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
        target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
        target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.authorLabelBtn = Utils.findRequiredViewAsType(source, R.id.author_label_btn, "field 'authorLabelBtn'", Button.class);
        target.authorBtn = Utils.findRequiredViewAsType(source, R.id.author_btn, "field 'authorBtn'", Button.class);
        target.timeLabelBtn = Utils.findRequiredViewAsType(source, R.id.time_label_btn, "field 'timeLabelBtn'", Button.class);
        target.timeBtn = Utils.findRequiredViewAsType(source, R.id.time_btn, "field 'timeBtn'", Button.class);
        target.chatBtn = Utils.findRequiredViewAsType(source, R.id.chat_btn, "field 'chatBtn'", Button.class);
        // The WebView is bound like any other view; the activity changes its settings only after
        // binding has finished.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.clickBtn = Utils.findRequiredViewAsType(source, R.id.click_btn, "field 'clickBtn'", Button.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is nulled first, so a second unbind call
        // sees null and throws instead of clearing the fields twice.
        CultureDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields releases the views, so any activity code that touches them after
        // unbind would fail with a null reference.
        target.backBtn = null;
        target.leftBar = null;
        target.topTitle = null;
        target.contentBar = null;
        target.topAdd = null;
        target.rightBar = null;
        target.topBar = null;
        target.titleTv = null;
        target.authorLabelBtn = null;
        target.authorBtn = null;
        target.timeLabelBtn = null;
        target.timeBtn = null;
        target.chatBtn = null;
        target.webView = null;
        target.clickBtn = null;
        target.emptyLayout = null;
    }
}
