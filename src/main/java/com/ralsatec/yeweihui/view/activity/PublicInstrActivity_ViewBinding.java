/*
 * Fills each view field of PublicInstrActivity from its layout and clears those fields again. The
 * constructor looks up every id under a source view and casts the result to the field's type.
 * unbind nulls the same fields and drops the held activity. Construct the binder once after the
 * layout is set, and call unbind at most once.
 */
package com.ralsatec.yeweihui.view.activity;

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

public class PublicInstrActivity_ViewBinding implements Unbinder {
    private PublicInstrActivity target;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set.
     */
    public PublicInstrActivity_ViewBinding(PublicInstrActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PublicInstrActivity_ViewBinding(PublicInstrActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is absent or the view has
        // another type, so a layout edit that drops or retypes one of these views breaks
        // construction here.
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
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.clickBtn = Utils.findRequiredViewAsType(source, R.id.click_btn, "field 'clickBtn'", Button.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    }

    @Override
    public void unbind() {
        PublicInstrActivity target = this.target;
        // A second call to unbind ends here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the fields means this binder no longer keeps the activity
        // reachable.
        this.target = null;

        // Nulling the fields lets the views be collected even if the activity object outlives its
        // layout.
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
