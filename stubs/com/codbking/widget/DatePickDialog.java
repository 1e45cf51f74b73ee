package com.codbking.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.codbking.widget.bean.DateType;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Stand-in for the codbking DatePicker library (not served by any registry): a dialog with a
 * title, the chosen date shown in the message format, one platform NumberPicker per field of the
 * DateType (years from now minus to now plus the year limit) and cancel / confirm buttons.
 * Confirm hands the chosen date to the OnSureLisener.
 */
public class DatePickDialog extends Dialog {
    private int mYearLimit = 10;
    private DateType mType = DateType.TYPE_ALL;
    private String mMessageFormat = "yyyy-MM-dd HH:mm";
    private OnSureLisener mOnSureLisener;
    private CharSequence mTitle = "";

    private TextView mTitleView;
    private TextView mMessageView;
    private NumberPicker mYear, mMonth, mDay, mHour, mMinute;
    private final Calendar mChosen = Calendar.getInstance();

    public DatePickDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** How many years before and after this one can be chosen. */
    public void setYearLimt(int yearLimit) {
        mYearLimit = yearLimit;
    }

    public void setType(DateType type) {
        mType = type;
    }

    /** SimpleDateFormat pattern of the message line. */
    public void setMessageFormat(String format) {
        mMessageFormat = format;
    }

    public void setOnSureLisener(OnSureLisener listener) {
        mOnSureLisener = listener;
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitle = title;
        if (mTitleView != null) {
            mTitleView.setText(title);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);

        mTitleView = text(mTitle, 18, Color.BLACK);
        root.addView(mTitleView);
        mMessageView = text("", 14, Color.DKGRAY);
        root.addView(mMessageView);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        int year = mChosen.get(Calendar.YEAR);
        mYear = wheel(wheels, year - mYearLimit, year + mYearLimit, year);
        mMonth = wheel(wheels, 1, 12, mChosen.get(Calendar.MONTH) + 1);
        mDay = wheel(wheels, 1, mChosen.getActualMaximum(Calendar.DAY_OF_MONTH), mChosen.get(Calendar.DAY_OF_MONTH));
        if (mType != DateType.TYPE_YMD) {
            mHour = wheel(wheels, 0, 23, mChosen.get(Calendar.HOUR_OF_DAY));
            mMinute = wheel(wheels, 0, 59, mChosen.get(Calendar.MINUTE));
        }
        root.addView(wheels);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        TextView cancel = text("取消", 16, Color.GRAY);
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView sure = text("确定", 16, Color.BLUE);
        sure.setPadding(pad, pad, pad, pad);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readWheels();
                if (mOnSureLisener != null) {
                    mOnSureLisener.onSure(mChosen.getTime());
                }
                dismiss();
            }
        });
        buttons.addView(cancel);
        buttons.addView(sure);
        root.addView(buttons);

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        readWheels();
        showMessage();
    }

    private TextView text(CharSequence value, int sp, int color) {
        TextView view = new TextView(getContext());
        view.setText(value);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        return view;
    }

    private NumberPicker wheel(LinearLayout row, int min, int max, int value) {
        NumberPicker wheel = new NumberPicker(getContext());
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(value);
        wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                readWheels();
                showMessage();
            }
        });
        row.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Takes the wheels' values, keeping the day within the chosen month. */
    private void readWheels() {
        mChosen.set(Calendar.DAY_OF_MONTH, 1);
        mChosen.set(Calendar.YEAR, mYear.getValue());
        mChosen.set(Calendar.MONTH, mMonth.getValue() - 1);
        int maxDay = mChosen.getActualMaximum(Calendar.DAY_OF_MONTH);
        mDay.setMaxValue(maxDay);
        mChosen.set(Calendar.DAY_OF_MONTH, Math.min(mDay.getValue(), maxDay));
        mChosen.set(Calendar.HOUR_OF_DAY, mHour == null ? 0 : mHour.getValue());
        mChosen.set(Calendar.MINUTE, mMinute == null ? 0 : mMinute.getValue());
        mChosen.set(Calendar.SECOND, 0);
        mChosen.set(Calendar.MILLISECOND, 0);
    }

    private void showMessage() {
        try {
            mMessageView.setText(new SimpleDateFormat(mMessageFormat, Locale.getDefault()).format(mChosen.getTime()));
        } catch (IllegalArgumentException e) {
            mMessageView.setText(mChosen.getTime().toString());
        }
    }
}
