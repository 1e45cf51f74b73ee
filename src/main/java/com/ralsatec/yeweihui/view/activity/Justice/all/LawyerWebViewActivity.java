package com.ralsatec.yeweihui.view.activity.Justice.all;

import com.ralsatec.yeweihui.view.activity.PublicWebActivity;

/**
 * The lawyer sign-up agreement page, opened with the extras "url" and "title" from the sign-up
 * screens.
 */
public class LawyerWebViewActivity extends PublicWebActivity {
}
