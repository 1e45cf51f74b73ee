/*
 * Shows one article in a web view: the title, date and HTML body come from intent extras, and the
 * HTML is loaded directly instead of from a URL. onCreate binds the views, configures the web view
 * settings, then loads the body. onDestroy clears and releases the web view. The activity is the
 * web view's listener, but those callbacks take no action.
 */
package com.ralsatec.yeweihui.view.activity.Streetservice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.view.activity.BaseActivity;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import im.delight.android.webview.AdvancedWebView;

public class MedicineSpeItemDetailActivity extends BaseActivity implements AdvancedWebView.Listener {
	@BindView(R.id.backBtn)
	ImageButton backBtn;
	@BindView(R.id.left_bar)
	LinearLayout leftBar;
	@BindView(R.id.top_title)
	Button topTitle;
	@BindView(R.id.top_add)
	ImageButton topAdd;
	@BindView(R.id.right_bar)
	LinearLayout rightBar;
	@BindView(R.id.content_bar)
	LinearLayout contentBar;
	@BindView(R.id.top_bar)
	LinearLayout topBar;
	@BindView(R.id.title_tv)
	TextView title_tv;
	@BindView(R.id.tv_time)
	TextView tv_time;
	@BindView(R.id.webview_word)
	AdvancedWebView webviewWord;

	private Context context;
	ZLoadingDialog dialog;
	String article_title="",article_date="",article_content="",article_file="";
	/**
	 * Boxed Boolean, starting false.
	 */
	Boolean doSubmit = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_spe_item_layout);

		ButterKnife.bind(this);
		context = this;
		Intent intent=getIntent();
		if(intent!=null){
			// getStringExtra returns null for a missing or non-string extra, which replaces the ""
			// defaults, so the text views and the loaded HTML can end up null.
			article_title=intent.getStringExtra("article_title");
			article_date=intent.getStringExtra("article_date");
			article_content=intent.getStringExtra("article_content");
			article_file=intent.getStringExtra("article_file");
		}

		topTitle.setText("详情");
		eventView();
		// The loading dialog is only configured here; this method does not show it.
		dialog = new ZLoadingDialog(context);                               //配置dialog样式
		dialog.setLoadingBuilder(Z_TYPE.ROTATE_CIRCLE)//设置类型
				.setLoadingColor(Color.WHITE)//颜色
				.setHintText("Loading...")
				.setHintTextSize(16) // 设置字体大小
				.setHintTextColor(Color.GRAY)  // 设置字体颜色
				.setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
				.setDialogBackgroundColor(Color.parseColor("#CC111111")); // 设置背景色

		title_tv.setText(article_title);
		tv_time.setText(article_date);
		// Registers this activity for the page callbacks at the bottom of the file.
		webviewWord.setListener(this, this);                   	//设置监听
		// 禁止 https 页面加载 http 内容
		webviewWord.setMixedContentAllowed(false);
		// 启用 cookie
		webviewWord.setCookiesEnabled(true);
		// 启用第三方cookie
		webviewWord.setThirdPartyCookiesEnabled(true);
		// Desktop mode, together with the wide viewport and overview settings below, lays the page
		// out at a desktop width and fits it to the screen.
		webviewWord.setDesktopMode(true);
		// With multiple windows turned off, the WebView does not normally request new windows, so
		// onCreateWindow below is not normally reached.
		webviewWord.getSettings().setSupportMultipleWindows(false);
		webviewWord.getSettings().setJavaScriptEnabled(true);                               //允许执行JS脚本
		webviewWord.getSettings().setDomStorageEnabled(true);

		// Renders text at 250% of its normal size, making text in the scaled-down desktop layout
		// readable.
		webviewWord.getSettings().setTextZoom(250);	//设置文字缩放比例
		webviewWord.getSettings().setSupportZoom(false);                            //是否支持缩放
		webviewWord.getSettings().setUseWideViewPort(true);                 //是否使用wide viewport

		webviewWord.getSettings().setLoadWithOverviewMode(true);
		webviewWord.getSettings().setDefaultTextEncodingName("utf-8");
		webviewWord.getSettings().setLoadsImagesAutomatically(true);

		webviewWord.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
			}
		});
		webviewWord.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
				// The new web view is handed to the page through the transport message but never
				// added to a layout.
				AdvancedWebView babyWebview = new AdvancedWebView(MedicineSpeItemDetailActivity.this);                  //创建子窗口

				WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
				transport.setWebView(babyWebview);
				resultMsg.sendToTarget();

				// Returning true tells the WebView that the new window was supplied.
				return true;
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);

			}
		});
		// No base URL is given, so relative links and images in the HTML have nothing to
		// resolve against.
		webviewWord.loadDataWithBaseURL(null, article_content, "text/html", "UTF-8", null);

	}


	private void eventView() {
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Null-checked because it is set to null at the end, so this block runs only once.
		if (webviewWord != null) {
			// Loading empty content first clears the article before the web view is torn down.
			webviewWord.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
			webviewWord.destroy();
			// Removing the web view from its parent detaches it from the layout before the field
			// is cleared.
			ViewGroup parent = (ViewGroup) webviewWord.getParent();
			parent.removeView(webviewWord);
			webviewWord.destroy();
			webviewWord = null;
		}
	}

	/**
	 * The AdvancedWebView listener callbacks here and below have empty bodies, so loading, errors,
	 * downloads and external links have no effect on this screen.
	 */
	@Override
	public void onPageStarted(String url, Bitmap favicon) {

	}

	@Override
	public void onPageFinished(String url) {

	}

	@Override
	public void onPageError(int errorCode, String description, String failingUrl) {

	}

	@Override
	public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {

	}

	@Override
	public void onExternalPageRequest(String url) {

	}
}
