/*
 * Connects the eight view fields of PDFReaderActivity to its layout views by id, and nulls them in
 * unbind. A missing id or a wrong view class makes findRequiredViewAsType fail, and the error
 * message names the field.
 */
package com.ralsatec.yeweihui.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.ralsatec.yeweihui.R;

public class PDFReaderActivity_ViewBinding implements Unbinder {
  private PDFReaderActivity target;

  public PDFReaderActivity_ViewBinding(PDFReaderActivity target) {
    // Looks views up from the decor view, so it needs setContentView to have run first, as in
    // onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public PDFReaderActivity_ViewBinding(PDFReaderActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.payto = Utils.findRequiredViewAsType(source, R.id.payto, "field 'payto'", ImageButton.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.addVillageyeweihui = Utils.findRequiredViewAsType(source, R.id.add_villageyeweihui, "field 'addVillageyeweihui'", Button.class);
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
  }

  @Override
  public void unbind() {
    PDFReaderActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.payto = null;
    target.contentBar = null;
    target.topAdd = null;
    target.addVillageyeweihui = null;
    target.pdfView = null;
  }
}
