/*
 * Assigns Menu's two view fields from a source view by id, and sets them back to null on unbind.
 * Each lookup throws if the id is absent or the view has another type. Once unbind has run, a
 * second call throws IllegalStateException.
 */
package com.ralsatec.yeweihui.view.combinaction.menu;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;

public class Menu_ViewBinding implements Unbinder {
  private Menu target;

  public Menu_ViewBinding(Menu target) {
    // Searches the Menu itself for the views.
    this(target, target);
  }

  public Menu_ViewBinding(Menu target, View source) {
    this.target = target;

    target.menuBar = Utils.findRequiredViewAsType(source, R.id.menu_bar, "field 'menuBar'", GridView.class);
    target.menuList = Utils.findRequiredViewAsType(source, R.id.menuList, "field 'menuList'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Menu target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuBar = null;
    target.menuList = null;
  }
}
