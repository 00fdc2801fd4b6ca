/*
 * Confirms a finished send for one lesson and offers a way back to the course. onCreate binds the
 * views, then initEvent reads the lesson name and id from the Intent, sets the toolbar and shows
 * the email address stored under "email". initClick runs afterwards and makes tvBackLast open
 * CourseActivity with that same name and id.
 */
package com.tortelin.czeducation.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.net.BaseModel;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.MyApp;
import com.tortelin.czeducation.utils.SP;
import com.tortelin.czeducation.utils.ToolbarHelper;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class KnowledgeCompActivity extends BaseActivity {
    @Bind(R.id.tv_back_last)
    TextView tvBackLast;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_email)
    TextView tvEmail;
    @Bind(R.id.ll)
    LinearLayout ll;

    BaseModel baseModel;
    /**
     * key and lessonId are kept only to be passed on when tvBackLast is tapped.
     */
    String key;
    int lessonId;
    String email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge_complete);
        ButterKnife.bind(this);
        initEvent();
        initClick();
    }


    @Override
    protected void initEvent() {
        baseModel = new BaseModel();
        key=getIntent().getStringExtra("key");
        // getExtras() must be non-null; a missing lessonId reads as 0.
        lessonId=getIntent().getExtras().getInt("lessonId");
        ToolbarHelper.setup(KnowledgeCompActivity.this, "知识点下载", R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
         // The stored value is cast to String, so SP must hold a string under "email"; the text
         // view shows it after a fixed prefix.
         email = (String) SP.get(mcontext, "email", "");
        tvEmail.setText("已将课程文件发送至" + email);
    }

    private void initClick() {
        RxView.clicks(tvBackLast)
                .throttleFirst(MyApp.throttleFirst, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Intent intent=new Intent(KnowledgeCompActivity.this,CourseActivity.class);
                        intent.putExtra("key",key);
                        intent.putExtra("lessonId",lessonId);
                        startActivity(intent);
                    }
                });
    }

}
