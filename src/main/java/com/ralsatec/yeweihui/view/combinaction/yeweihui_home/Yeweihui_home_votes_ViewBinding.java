/*
 * Assigns the four view fields of Yeweihui_home_votes from a source view by id, and sets them back
 * to null on unbind. Each lookup throws if its id is missing or the view is not a TextView or
 * ListView as required. unbind clears the stored target before the fields, so a repeated call
 * throws IllegalStateException.
 */
package com.ralsatec.yeweihui.view.combinaction.yeweihui_home;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;

public class Yeweihui_home_votes_ViewBinding implements Unbinder {
  private Yeweihui_home_votes target;

  public Yeweihui_home_votes_ViewBinding(Yeweihui_home_votes target) {
    // Searches the view itself for the bound ids.
    this(target, target);
  }

  public Yeweihui_home_votes_ViewBinding(Yeweihui_home_votes target, View source) {
    this.target = target;

    target.votesTitle = Utils.findRequiredViewAsType(source, R.id.votes_title, "field 'votesTitle'", TextView.class);
    target.listVotes = Utils.findRequiredViewAsType(source, R.id.listVotes, "field 'listVotes'", ListView.class);
    target.votesTime = Utils.findRequiredViewAsType(source, R.id.votes_time, "field 'votesTime'", TextView.class);
    target.doVotesNum = Utils.findRequiredViewAsType(source, R.id.do_votes_num, "field 'doVotesNum'", TextView.class);
  }

  @Override
  public void unbind() {
    Yeweihui_home_votes target = this.target;
    // Stops a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.votesTitle = null;
    target.listVotes = null;
    target.votesTime = null;
    target.doVotesNum = null;
  }
}
