/*
 * Shows one picture in a zoomable PhotoView. The image location comes from the "pic" intent extra,
 * and Picasso loads it with the same image used as both placeholder and error image. The back
 * button closes the screen.
 */
package com.ralsatec.yeweihui.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.ralsatec.photoview.chrisbanes.photoview.PhotoView;
import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.include.AppYeweihuiStatus;

public class ImageActivity extends BaseActivity {

	@BindView(R.id.backBtn)
	ImageButton backBtn;

	@BindView(R.id.left_bar)
	LinearLayout leftBar;

	@BindView(R.id.top_title)
	Button topTitle;

	@BindView(R.id.content_bar)
	LinearLayout contentBar;

	@BindView(R.id.top_add)
	ImageButton topAdd;

	@BindView(R.id.right_bar)
	LinearLayout rightBar;

	@BindView(R.id.top_bar)
	LinearLayout topBar;

	@BindView(R.id.img)
	PhotoView img;

	Context context;

	String pic = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_layout);
		ButterKnife.bind(this);
		context = this;

		//请求参数如下
		Intent intent = getIntent();
		// pic keeps its "" default only when there is no intent; if the extra itself is missing,
		// getStringExtra yields null.
		if (intent != null) {
			pic = intent.getStringExtra("pic");
		}
		topTitle.setText("预览");
		backBtn.setOnClickListener(new View.OnClickListener() {  // 返回
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		Picasso.with(context).load(pic).placeholder(R.mipmap.no_pic).error(R.mipmap.no_pic).into(img);
		// The view's tag keeps the loaded location alongside the image.
		img.setTag(pic);
		// Clears the shared static refresh flag whenever this screen is created.
		AppYeweihuiStatus.doRefresh = false;

	}



}
