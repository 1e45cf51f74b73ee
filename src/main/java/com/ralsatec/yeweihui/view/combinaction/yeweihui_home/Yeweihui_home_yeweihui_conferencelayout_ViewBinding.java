/*
 * Fills ten view fields of a Yeweihui_home_yeweihui_conferencelayout target by looking up ids
 * inside a source view, and clears them again on unbind. The one-argument constructor passes the
 * target as its own source, so the target is itself a View whose children carry these ids. Each
 * binding object serves one bind and one unbind.
 */
package com.ralsatec.yeweihui.view.combinaction.yeweihui_home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;

public class Yeweihui_home_yeweihui_conferencelayout_ViewBinding implements Unbinder {
  private Yeweihui_home_yeweihui_conferencelayout target;

  public Yeweihui_home_yeweihui_conferencelayout_ViewBinding(Yeweihui_home_yeweihui_conferencelayout target) {
    // Delegates with the target as source, so every lookup searches the target's own view tree.
    this(target, target);
  }

  public Yeweihui_home_yeweihui_conferencelayout_ViewBinding(Yeweihui_home_yeweihui_conferencelayout target,
      View source) {
    this.target = target;

    // Each lookup finds the id under source and casts it to the given class. A missing view, or a
    // view of another class, fails with an exception that names the quoted field.
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
    target.ariticleTitle = Utils.findRequiredViewAsType(source, R.id.ariticle_title, "field 'ariticleTitle'", Button.class);
    target.ariticleContent = Utils.findRequiredViewAsType(source, R.id.ariticle_content, "field 'ariticleContent'", Button.class);
    target.agreed = Utils.findRequiredViewAsType(source, R.id.agreed, "field 'agreed'", ImageButton.class);
    target.agentNum = Utils.findRequiredViewAsType(source, R.id.agent_num, "field 'agentNum'", TextView.class);
    target.abandonNum = Utils.findRequiredViewAsType(source, R.id.abandon_num, "field 'abandonNum'", TextView.class);
    target.againstNum = Utils.findRequiredViewAsType(source, R.id.against_num, "field 'againstNum'", TextView.class);
    target.against = Utils.findRequiredViewAsType(source, R.id.against, "field 'against'", ImageButton.class);
    target.transactionConferencelayoutMore = Utils.findRequiredViewAsType(source, R.id.transaction_conferencelayout_more, "field 'transactionConferencelayoutMore'", Button.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    Yeweihui_home_yeweihui_conferencelayout target = this.target;
    // Clearing this.target first makes a second unbind fail here instead of touching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;
    target.ariticleTitle = null;
    target.ariticleContent = null;
    target.agreed = null;
    target.agentNum = null;
    target.abandonNum = null;
    target.againstNum = null;
    target.against = null;
    target.transactionConferencelayoutMore = null;
    target.progressBar = null;
  }
}
