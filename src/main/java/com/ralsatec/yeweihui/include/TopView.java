/*
 * Inflates the top bar layout and sizes the bar and its left, center and right sections from the
 * app width and height, scaled by factors from Utils. The views are kept in static fields, so
 * initTopView must run before they are used. Each call replaces them with a fresh view tree that
 * is not attached to any parent here.
 */
package com.ralsatec.yeweihui.include;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.ralsatec.yeweihui.R;

public class TopView {

	static LinearLayout topBar ;
	
	static LinearLayout leftBar ;
	
	static LinearLayout contentBar ;
	
	static LinearLayout rightBar ;
	
	static ImageButton leftBtn;
	
 
	public static void initTopView(Context context){
		
		LayoutInflater inflater = LayoutInflater.from(context);
		View viw=inflater.inflate(R.layout.top_layout, null);
		
		topBar = (LinearLayout) viw.findViewById(R.id.top_bar);
		
		leftBar = (LinearLayout) viw.findViewById(R.id.left_bar);
		
		contentBar = (LinearLayout) viw.findViewById(R.id.content_bar);
		
		rightBar = (LinearLayout) viw.findViewById(R.id.right_bar);
		
		leftBtn = (ImageButton)viw.findViewById(R.id.left_btn);
		
		
		// Each size is the app dimension times its factor, floored to whole pixels; all three
		// sections share the bar's height, while their widths use separate factors.
		topBar.getLayoutParams().height = (int) Math.floor(Utils.heightApp(context)
				* Utils.barHeight());
		
		leftBar.getLayoutParams().width = (int) Math.floor(Utils.widthApp(context)
				* Utils.leftwidth());
		leftBar.getLayoutParams().height = (int) Math.floor(Utils.heightApp(context)
				* Utils.barHeight());
		
		contentBar.getLayoutParams().width = (int) Math.floor(Utils.widthApp(context)
				* Utils.centerwidth());
		contentBar.getLayoutParams().height = (int) Math.floor(Utils.heightApp(context)
				* Utils.barHeight());
		
		rightBar.getLayoutParams().width = (int) Math.floor(Utils.widthApp(context)
				* Utils.rightwidth());
		rightBar.getLayoutParams().height = (int) Math.floor(Utils.heightApp(context)
				* Utils.barHeight());
		
		Utils.imageButtonChange(leftBtn, context, 15, 30);
		
		
		
	}
	
	
}
