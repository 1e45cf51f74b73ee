package com.ralsatec.yeweihui.view.activity;

/**
 * The help centre page, opened with the extras "url" and "title" from the "我的" tab and the
 * village home's menu.
 */
public class WebViewHelpActivity extends PublicWebActivity {
}
