/*
 * Shows a resume form whose sex, marital status and education entries are chosen from lists.
 * onCreate sets the layout, binds the views, sets up the toolbar with a back action and registers
 * this activity as the click listener. onClick picks an option list by button id and passes it,
 * with the target text view, to dialog. dialog then writes the tapped item into that view.
 */
package com.tortelin.czeducation.ui.activitys;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.ToolbarHelper;

public class UpdateResumeActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.btn_sex)
    ImageView btnSex;
    @Bind(R.id.et_birthday)
    EditText etBirthday;
    @Bind(R.id.et_tel)
    EditText etTel;
    @Bind(R.id.tv_marry)
    TextView tvMarry;
    @Bind(R.id.btn_marry)
    ImageView btnMarry;
    @Bind(R.id.et_hobby)
    EditText etHobby;
    @Bind(R.id.et_school)
    EditText etSchool;
    @Bind(R.id.et_education)
    TextView etEducation;
    @Bind(R.id.btn_education)
    ImageView btnEducation;
    @Bind(R.id.et_intro)
    EditText etIntro;
    @Bind(R.id.btn_save)
    Button btnSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_resume);
        ButterKnife.bind(this);
        // The back icon forwards to onBackPressed, so the toolbar and the system back key behave
        // the same.
        ToolbarHelper.setup(this, "编辑个人简历", R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdateResumeActivity.this.onBackPressed();
            }
        });
        initEvent();
    }


    @Override
    protected void initEvent() {
        btnEducation.setOnClickListener(this);
        btnMarry.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        btnSex.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each case builds its option array on every click. The array order decides what each list
        // position shows; for example, index 2 of the education list is 研究生.
        switch (v.getId()) {
            case R.id.btn_sex:
                String geneder[] = new String[]{"男", "女"};
                dialog(geneder, tvSex);
                break;
            case R.id.btn_marry:
                String marriage[] = new String[]{"已婚", "未婚"};
                dialog(marriage, tvMarry);
                break;
            case R.id.btn_education:
                String education[] = new String[]{"中专", "本科", "研究生", "博士后"};
                dialog(education, etEducation);
                break;
        }
    }

    /**
     * This helper only updates the text view and stores no chosen index, so the selection exists
     * only as the displayed text.
     */
    private void dialog(final String[] items, final TextView view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                view.setText(items[which]);
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
