/*
 * Binds the fragment's view fields to the views of its inflated layout by id and clears them
 * again. ButterKnife.bind in onCreateView creates this binder, and each field is looked up in the
 * given root view. unbind, called from onDestroyView, sets every bound field back to null. The
 * fragment's reply handler checks emptyLayout for null and depends on that.
 */
package com.ralsatec.yeweihui.view.fragment.yeweihuioa;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class YeweihuiOaChapterFragment_ViewBinding implements Unbinder {
    private YeweihuiOaChapterFragment target;

    public YeweihuiOaChapterFragment_ViewBinding(YeweihuiOaChapterFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is not in the layout or the view has a different
        // type, so the layout must contain all ten views.
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
        target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
        target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
        target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
        target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
        target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
        target.chapterRecyclerView = Utils.findRequiredViewAsType(source, R.id.chapter_recycler_view, "field 'chapterRecyclerView'", RecyclerView.class);
        target.chapterBgaRefresh = Utils.findRequiredViewAsType(source, R.id.chapter_bga_refresh, "field 'chapterBgaRefresh'", BGARefreshLayout.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    }

    @Override
    public void unbind() {
        YeweihuiOaChapterFragment target = this.target;
        // A second unbind throws, so onDestroyView must run only once for each bind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before the fields are cleared, so a repeat call meets the check
        // above.
        this.target = null;

        // Every field bound in the constructor is cleared here, so a new bound field needs a line
        // in both places.
        target.backBtn = null;
        target.leftBar = null;
        target.topTitle = null;
        target.contentBar = null;
        target.topAdd = null;
        target.rightBar = null;
        target.topBar = null;
        target.chapterRecyclerView = null;
        target.chapterBgaRefresh = null;
        target.emptyLayout = null;
    }
}
