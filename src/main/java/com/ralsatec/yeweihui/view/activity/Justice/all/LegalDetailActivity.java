/*
 * Opens an article through the culture article screen, passing the id on under the key that screen
 * reads and then replacing the title that screen sets.
 */
package com.ralsatec.yeweihui.view.activity.Justice.all;

import android.os.Bundle;
import android.widget.Button;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.view.activity.culture.CultureDetailActivity;

/**
 * A legal knowledge article (法律常识), opened from the legal lists with the article's id as
 * "id". The articles share one server table with the culture articles, so the article screen
 * shows it (Articles/view): title, author, date, clicks and the text.
 */
public class LegalDetailActivity extends CultureDetailActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The article screen reads the id as "article_id".
        getIntent().putExtra("article_id", getIntent().getStringExtra("id"));
        // The extra must be copied before this call; the title is set after it, so it overwrites
        // whatever the article screen puts there.
        super.onCreate(savedInstanceState);
        ((Button) findViewById(R.id.top_title)).setText("法律常识");
    }
}
