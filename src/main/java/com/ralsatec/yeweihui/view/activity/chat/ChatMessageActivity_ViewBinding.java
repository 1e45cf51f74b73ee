/*
 * Connects every @BindView field of ChatMessageActivity to its view in the layout, and clears
 * those fields again. ButterKnife.bind(this) in onCreate finds this class by the _ViewBinding
 * suffix and calls the one-argument constructor. The constructor looks up each id under the source
 * view, checks its type and assigns the field. After that, the activity can use the fields in
 * eventView. unbind sets every field back to null and can run only once.
 */
package com.ralsatec.yeweihui.view.activity.chat;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.FaceRelativeLayout;

public class ChatMessageActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is nulled in unbind to mark the bindings as cleared.
   */
  private ChatMessageActivity target;

  /**
   * Uses the window's decor view as the root, so any view in the activity's content can be found
   * by id.
   */
  public ChatMessageActivity_ViewBinding(ChatMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each id must exist under source with the stated type. The "field ..." text names the field in
   * the exception ButterKnife throws when the view is missing or has the wrong type.
   */
  public ChatMessageActivity_ViewBinding(ChatMessageActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
    target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
    target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
    target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rlLayout'", RelativeLayout.class);
    target.btnFace = Utils.findRequiredViewAsType(source, R.id.btn_face, "field 'btnFace'", ImageButton.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", Button.class);
    target.btnPhoto = Utils.findRequiredViewAsType(source, R.id.btn_photo, "field 'btnPhoto'", ImageView.class);
    target.etSendmessage = Utils.findRequiredViewAsType(source, R.id.et_sendmessage, "field 'etSendmessage'", EditText.class);
    target.btnBottom = Utils.findRequiredViewAsType(source, R.id.btn_bottom, "field 'btnBottom'", RelativeLayout.class);
    target.btnRcd = Utils.findRequiredViewAsType(source, R.id.btn_rcd, "field 'btnRcd'", TextView.class);
    target.rlInput = Utils.findRequiredViewAsType(source, R.id.rl_input, "field 'rlInput'", RelativeLayout.class);
    target.vpContains = Utils.findRequiredViewAsType(source, R.id.vp_contains, "field 'vpContains'", ViewPager.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", LinearLayout.class);
    target.llFacechoose = Utils.findRequiredViewAsType(source, R.id.ll_facechoose, "field 'llFacechoose'", RelativeLayout.class);
    target.FaceRelativeLayout = Utils.findRequiredViewAsType(source, R.id.FaceRelativeLayout, "field 'FaceRelativeLayout'", FaceRelativeLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    // The SwipeRefreshLayout goes into the field Refresh, whose listener the activity sets in
    // eventView.
    target.Refresh = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'Refresh'", SwipeRefreshLayout.class);
    target.ivPopUp = Utils.findRequiredViewAsType(source, R.id.ivPopUp, "field 'ivPopUp'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChatMessageActivity target = this.target;
    // A second call throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a later call fails fast instead of nulling them
    // again.
    this.target = null;

    target.backBtn = null;
    target.leftBar = null;
    target.topTitle = null;
    target.contentBar = null;
    target.topAdd = null;
    target.rightBar = null;
    target.topBar = null;
    target.rlLayout = null;
    target.btnFace = null;
    target.btnSend = null;
    target.btnPhoto = null;
    target.etSendmessage = null;
    target.btnBottom = null;
    target.btnRcd = null;
    target.rlInput = null;
    target.vpContains = null;
    target.ivImage = null;
    target.llFacechoose = null;
    target.FaceRelativeLayout = null;
    target.rlBottom = null;
    target.listview = null;
    target.Refresh = null;
    target.ivPopUp = null;
  }
}
