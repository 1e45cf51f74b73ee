/*
 * Declares an activity that adds nothing to the platform Activity class.
 */
package com.ralsatec.yeweihui.view.activity.yeweihuioamanage;

import android.app.Activity;

public class YeweihuiProperyStimulateActivity extends Activity {

}
