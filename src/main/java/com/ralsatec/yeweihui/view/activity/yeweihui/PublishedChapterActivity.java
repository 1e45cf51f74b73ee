/*
 * Adds nothing to the record editor but a layout and a second set of bindings. The fields declared
 * here hide the editor's fields of the same names, so code in this class reads these while the
 * editor's own code reads its own.
 */
package com.ralsatec.yeweihui.view.activity.yeweihui;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.ralsatec.yeweihui.R;
import com.ralsatec.yeweihui.custom.EmptyLayout;
import com.ralsatec.yeweihui.custom.MyGridView;
import com.ralsatec.yeweihui.view.activity.yeweihuioamanage.EditYeweihiOkManageChapterActivity;
import com.ralsatec.yeweihui.view.activity.yeweihuioamanage.EditYeweihiOkManageChapterActivity_ViewBinding;

/**
 * Publishes a seal-use record (用章记录) of the committee: opened with "village_id" and
 * "village_title" for a new record, with "village_id" and "c_id" to edit one. The form, its
 * pictures, the loading of a record and the saving (Chapter/view, upload, update) are those of the
 * committee office's record editor, which reads the same extras.
 */
public class PublishedChapterActivity extends EditYeweihiOkManageChapterActivity {
    // The views as this screen's binding names them; the editor's own fields point to the same views.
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
    @BindView(R.id.title_edit)
    EditText titleEdit;
    @BindView(R.id.pepole_edit)
    EditText pepoleEdit;
    @BindView(R.id.type1)
    RadioButton type1;
    @BindView(R.id.type2)
    RadioButton type2;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.content_edit)
    EditText contentEdit;
    /**
     * Typed MyGridView here, while the editor's binding casts the view with the same id to the
     * type it declares.
     */
    @BindView(R.id.pic_gridview)
    MyGridView picGridview;
    @BindView(R.id.time)
    EditText time;
    @BindView(R.id.doBtnOk)
    Button doBtnOk;
    @BindView(R.id.emptyLayout)
    EmptyLayout emptyLayout;

    /**
     * The editor shows its form through this call before it uses its fields. Its fields belong to
     * its own package, so its own binding fills them here; ButterKnife.bind(this) in its onCreate
     * then fills this screen's fields. The layout is the editor's form with a MyGridView for the
     * pictures, as this screen's binding asks.
     */
    @Override
    public void setContentView(int layoutResID) {
        // The id the editor passes is ignored, and this layout is shown instead.
        super.setContentView(R.layout.published_chapter_layout);
        // The binding object is not kept, so nothing here ever unbinds the editor's fields.
        // ButterKnife throws on a missing required id, so this layout must keep every id the
        // editor binds.
        new EditYeweihiOkManageChapterActivity_ViewBinding(this);
    }
}
