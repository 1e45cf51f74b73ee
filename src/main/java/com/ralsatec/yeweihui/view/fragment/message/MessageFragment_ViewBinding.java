/*
 * Connects MessageFragment to its inflated layout. The constructor looks up each annotated view by
 * id, stores it in the matching fragment field and hooks the four message rows to the fragment's
 * onClick. unbind undoes all of this and may run only once; afterwards the fragment's bound fields
 * are null.
 */
package com.ralsatec.yeweihui.view.fragment.message;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.ralsatec.yeweihui.R;

public class MessageFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which clears it; a null target marks the binding as already released.
     */
    private MessageFragment target;

    /**
     * The four row views are kept so that unbind can remove the listeners installed on them.
     */
    private View viewLlNotice;
    private View viewLlGonggao;
    private View viewLlPinglun;
    private View viewLlLinli;

    public MessageFragment_ViewBinding(final MessageFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails, naming the quoted field, if the id is missing from the
        // layout or the view has another type. A layout change that drops or retypes any of these
        // views therefore fails at bind time, not on first use.
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageButton.class);
        target.leftBar = Utils.findRequiredViewAsType(source, R.id.left_bar, "field 'leftBar'", LinearLayout.class);
        target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", Button.class);
        target.contentBar = Utils.findRequiredViewAsType(source, R.id.content_bar, "field 'contentBar'", LinearLayout.class);
        target.topAdd = Utils.findRequiredViewAsType(source, R.id.top_add, "field 'topAdd'", ImageButton.class);
        target.rightBar = Utils.findRequiredViewAsType(source, R.id.right_bar, "field 'rightBar'", LinearLayout.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
        target.ivTagNotice = Utils.findRequiredViewAsType(source, R.id.iv_tag_notice, "field 'ivTagNotice'", ImageView.class);
        target.tvToticeNum = Utils.findRequiredViewAsType(source, R.id.tv_totice_num, "field 'tvToticeNum'", TextView.class);
        target.tvToticeTime = Utils.findRequiredViewAsType(source, R.id.tv_totice_time, "field 'tvToticeTime'", TextView.class);
        target.ivTagGonggao = Utils.findRequiredViewAsType(source, R.id.iv_tag_gonggao, "field 'ivTagGonggao'", ImageView.class);
        target.tvGonggaoNum = Utils.findRequiredViewAsType(source, R.id.tv_gonggao_num, "field 'tvGonggaoNum'", TextView.class);
        target.tvGonggaoTime = Utils.findRequiredViewAsType(source, R.id.tv_gonggao_time, "field 'tvGonggaoTime'", TextView.class);
        target.ivTagPinglun = Utils.findRequiredViewAsType(source, R.id.iv_tag_pinglun, "field 'ivTagPinglun'", ImageView.class);
        target.tvPinglunNum = Utils.findRequiredViewAsType(source, R.id.tv_pinglun_num, "field 'tvPinglunNum'", TextView.class);
        target.tvPinglunTime = Utils.findRequiredViewAsType(source, R.id.tv_pinglun_time, "field 'tvPinglunTime'", TextView.class);
        target.ivTagLinli = Utils.findRequiredViewAsType(source, R.id.iv_tag_linli, "field 'ivTagLinli'", ImageView.class);
        target.tvLinliNum = Utils.findRequiredViewAsType(source, R.id.tv_linli_num, "field 'tvLinliNum'", TextView.class);
        target.tvLinliTime = Utils.findRequiredViewAsType(source, R.id.tv_linli_time, "field 'tvLinliTime'", TextView.class);
        target.bannerAd = Utils.findRequiredViewAsType(source, R.id.bannerAd, "field 'bannerAd'", BGABanner.class);

        // Each row gets a DebouncingOnClickListener that forwards to the single target.onClick,
        // which branches on the view id. The debouncing drops a click that arrives before the main
        // thread has re-enabled clicks after the previous one.
        viewLlNotice = Utils.findRequiredView(source, R.id.ll_notice, "method 'onClick'");
        viewLlNotice.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onClick(p);
            }
        });

        viewLlGonggao = Utils.findRequiredView(source, R.id.ll_gonggao, "method 'onClick'");
        viewLlGonggao.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onClick(p);
            }
        });

        viewLlPinglun = Utils.findRequiredView(source, R.id.ll_pinglun, "method 'onClick'");
        viewLlPinglun.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onClick(p);
            }
        });

        viewLlLinli = Utils.findRequiredView(source, R.id.ll_linli, "method 'onClick'");
        viewLlLinli.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onClick(p);
            }
        });
    }

    @Override
    public void unbind() {
        MessageFragment target = this.target;
        // Reading target into a local lets the method both check and clear the field; a second
        // unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the view hierarchy from the fragment; the fragment's banner
        // handler relies on bannerAd being null after this.
        target.backBtn = null;
        target.leftBar = null;
        target.topTitle = null;
        target.contentBar = null;
        target.topAdd = null;
        target.rightBar = null;
        target.topBar = null;
        target.ivTagNotice = null;
        target.tvToticeNum = null;
        target.tvToticeTime = null;
        target.ivTagGonggao = null;
        target.tvGonggaoNum = null;
        target.tvGonggaoTime = null;
        target.ivTagPinglun = null;
        target.tvPinglunNum = null;
        target.tvPinglunTime = null;
        target.ivTagLinli = null;
        target.tvLinliNum = null;
        target.tvLinliTime = null;
        target.bannerAd = null;

        // The anonymous listeners capture target, so detaching them removes the row views'
        // references to the fragment.
        viewLlNotice.setOnClickListener(null);
        viewLlNotice = null;
        viewLlGonggao.setOnClickListener(null);
        viewLlGonggao = null;
        viewLlPinglun.setOnClickListener(null);
        viewLlPinglun = null;
        viewLlLinli.setOnClickListener(null);
        viewLlLinli = null;
    }
}
