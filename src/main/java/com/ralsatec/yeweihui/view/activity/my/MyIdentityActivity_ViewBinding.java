/*
 * Fills MyIdentityActivity's twelve view fields in the ButterKnife binding style, including the
 * circular avatar, a description text, a ViewPager and a title RelativeLayout. Every lookup goes
 * through findRequiredViewAsType, so the layout must contain each id with a matching view type, or
 * binding fails. unbind sets the same twelve fields back to null and releases the activity.
 */
package com.ralsatec.yeweihui.view.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsatec.yeweihui.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyIdentityActivity_ViewBinding implements Unbinder {
    private MyIdentityActivity target;

    public MyIdentityActivity_ViewBinding(MyIdentityActivity target) {
        // Looks up views under the activity window's decor view, so this constructor works only
        // after the content layout has been set.
        this(target, target.getWindow().getDecorView());
    }

    public MyIdentityActivity_ViewBinding(MyIdentityActivity target, View source) {
        this.target = target;

        target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
        target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
        target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
        target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
        target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", Button.class);
        target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
        // The avatar is bound here, together with desc, mViewPager and rl_titletop further down.
        target.topPic = Utils.findRequiredViewAsType(source, R.id.top_pic, "field 'topPic'", CircleImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
        target.starGv = Utils.findRequiredViewAsType(source, R.id.starGv, "field 'starGv'", GridView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.rl_titletop = Utils.findRequiredViewAsType(source, R.id.rl_titletop, "field 'rl_titletop'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MyIdentityActivity target = this.target;
        // Guards against a double unbind. Clearing this.target before the fields makes any later
        // call fail fast, and the target no longer holds the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBtn = null;
        target.leftBar = null;
        target.topTitle = null;
        target.contentBar = null;
        target.topAdd = null;
        target.rightBar = null;
        target.topPic = null;
        target.titleTv = null;
        target.desc = null;
        target.starGv = null;
        target.mViewPager = null;
        target.rl_titletop = null;
    }
}
