/*
 * Butter Knife view binding for MyAddHomeFragment. The constructor finds seven views in the
 * inflated layout: the name and phone fields, the submit button, the empty-state view, the scroll
 * view, the list and the refresh layout. It assigns each to the matching fragment field.
 * findRequiredViewAsType throws an exception naming the field if an id is missing or has an
 * unexpected type. unbind sets all seven fields to null and drops the link to the fragment, so the
 * fragment's views must not be used after onDestroyView.
 */
package com.ralsatec.yeweihui.view.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;

public class MyAddHomeFragment_ViewBinding implements Unbinder {
  private MyAddHomeFragment target;

  @UiThread
  public MyAddHomeFragment_ViewBinding(MyAddHomeFragment target, View source) {
    // Keeps the fragment so unbind can clear its fields later.
    this.target = target;

    target.uname = Utils.findRequiredViewAsType(source, R.id.uname, "field 'uname'", EditText.class);
    target.utel = Utils.findRequiredViewAsType(source, R.id.utel, "field 'utel'", EditText.class);
    target.doOk = Utils.findRequiredViewAsType(source, R.id.doOk, "field 'doOk'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.mainScroll = Utils.findRequiredViewAsType(source, R.id.mainScroll, "field 'mainScroll'", ScrollView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.bgaRefresh = Utils.findRequiredViewAsType(source, R.id.bga_refresh, "field 'bgaRefresh'", BGARefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyAddHomeFragment target = this.target;
    // Guards against a second unbind, since the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uname = null;
    target.utel = null;
    target.doOk = null;
    target.emptyLayout = null;
    target.mainScroll = null;
    target.mRecyclerView = null;
    target.bgaRefresh = null;
  }
}
