/*
 * Shows one question together with its teacher reply. initEvent reads the question id from the
 * intent, shows the loading state and asks AnswerDetailsActivityPresenter for the details. The
 * presenter answers through loadDataSucceed or loadDataFailed from IAnswerDetailsActivity. On
 * success the question views are filled, and the reply views are filled or hidden depending on
 * whether a reply model came back. The image URLs saved while filling are read later by
 * onViewClicked to open BigViewShowActivity, and onDestroy disposes the presenter.
 */
package com.tortelin.czeducation.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.tortelin.czeducation.netServiceManage.implManage.IAnswerDetailsActivity;
import com.tortelin.czeducation.netServiceManage.presenterManage.AnswerDetailsActivityPresenter;
import com.pelvizo.mainlibrary.baseUiManage.BaseActivity;
import com.pelvizo.mainlibrary.customWidget.bigview.PhotoView;
import com.pelvizo.mainlibrary.customWidget.statefullayout.StatefulLayout;
import com.pelvizo.mainlibrary.dataModelSet.models.ProfessionalAnswerModel;
import com.pelvizo.mainlibrary.dataModelSet.models.TeacherResponseModel;
import com.pelvizo.mainlibrary.optionConfiguration.glideConfiguration.GlideUtils;
import com.pelvizo.mainlibrary.utils.SP;
import com.pelvizo.mainlibrary.utils.StringUtil;

/**
 * 问题详情页面
 */
public class AnswerDetailsActivity extends BaseActivity implements IAnswerDetailsActivity<ProfessionalAnswerModel, TeacherResponseModel> {

    @BindView(R.id.activity_answer_details_default_header_layout)
    DefaultHeaderLayout defaultHeaderLayout;
    @BindView(R.id.activity_answer_details_user_icon)
    ImageView userIcon;
    @BindView(R.id.activity_answer_details_user_name)
    TextView userName;
    @BindView(R.id.activity_answer_details_type)
    TextView typeText;
    @BindView(R.id.activity_answer_details_content_text)
    TextView contentText;
    @BindView(R.id.activity_answer_details_content_image)
    PhotoView contentImage;
    @BindView(R.id.activity_answer_details_time_text)
    TextView timeText;
    @BindView(R.id.activity_answer_details_teacher_title_view)
    TextView teacherTitleView;
    @BindView(R.id.activity_answer_details_teacher_icon)
    ImageView teacherIcon;
    @BindView(R.id.activity_answer_details_teacher_name)
    TextView teacherName;
    @BindView(R.id.activity_answer_teacher_time_text)
    TextView teacherTimeText;
    @BindView(R.id.activity_answer_details_teacher_content_text)
    TextView teacherContentText;
    @BindView(R.id.activity_answer_details_teacher_content_image)
    PhotoView teacherContentImage;
    @BindView(R.id.activity_answer_details_teacher_no_response)
    TextView teacherNoResponse;
    @BindView(R.id.activity_answer_details_stateful_layout)
    StatefulLayout statefulLayout;

    /**
     * Created in initEvent, so it is still null if the activity is destroyed before that runs;
     * onDestroy checks for this.
     */
    private AnswerDetailsActivityPresenter presenter;
    /**
     * Stays -1 when the intent carries no EXTRA_ID, and that -1 is passed on to the presenter as
     * is.
     */
    private int id = -1;
    public static String EXTRA_ID = "EXTRA_ID";
    /**
     * Set only when a reply image is shown. The image view is GONE otherwise and takes no clicks,
     * so onViewClicked reads this field only after it has been filled.
     */
    private String teacherContentImageUrl = null;
    private String userContentImageUrl = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before bindbutterknife, because the binding looks up every
        // annotated view by id and needs the inflated views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_details);
        bindbutterknife();
        initHeaderLayout();
        initEvent();
    }


    @Override
    public void initHeaderLayout() {
        super.initHeaderLayout();
        defaultHeaderLayout.setTitle("问题详情");
        defaultHeaderLayout.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Loading is shown before the request starts; the presenter callbacks later replace it
        // with content or an error.
        statefulLayout.showLoading();
        presenter = new AnswerDetailsActivityPresenter(this, this);
        // The id is kept in a field so the retry handler in loadDataFailed can ask for the same
        // question again.
        id = getIntent().getIntExtra(EXTRA_ID, -1);
        presenter.getTopicDetails(id);



    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Disposing stops presenter work that is still running, so no callback reaches this
            // activity after it is gone.
            presenter.dispose();
        }
    }

    /**
     * 展示老师回复
     *
     * @param teacherData
     */
    private void showTeacherResponse(TeacherResponseModel teacherData) {
        teacherIcon.setVisibility(View.VISIBLE);
        // The image is made visible here and then hidden again just below when the reply has no
        // image URL.
        teacherContentImage.setVisibility(View.VISIBLE);
        teacherContentText.setVisibility(View.VISIBLE);
        teacherName.setVisibility(View.VISIBLE);
        teacherTimeText.setVisibility(View.VISIBLE);
        GlideUtils.showCircle(this, teacherData.getUserUrl(), teacherIcon);
        if (StringUtil.isEmpty(teacherData.getReplyImgUrl()))
            teacherContentImage.setVisibility(View.GONE);
        else {
            teacherContentImageUrl = teacherData.getReplyImgUrl();
            teacherContentImage.setVisibility(View.VISIBLE);
            GlideUtils.show(this, teacherContentImageUrl, teacherContentImage);
        }

        teacherName.setText(teacherData.getUserName());
        teacherContentText.setText(teacherData.getReplyContent());
        teacherTimeText.setText(teacherData.getUpdateTime());
    }

    /**
     * 隐藏老师回复内容的控件
     */
    private void dismissTeacherResponse() {
        teacherIcon.setVisibility(View.GONE);
        teacherContentImage.setVisibility(View.GONE);
        teacherContentText.setVisibility(View.GONE);
        teacherName.setVisibility(View.GONE);
        teacherTimeText.setVisibility(View.GONE);
        teacherNoResponse.setVisibility(View.VISIBLE);
    }

    /**
     * 显示问题信息
     *
     * @param userData
     */
    private void showAnswerInfo(ProfessionalAnswerModel userData) {
        // When the question has no user picture, the portrait URL stored in SP for this device's
        // user is shown instead.
        if (StringUtil.isEmpty(userData.getUserUrl())) {
            GlideUtils.showCircle(this, SP.getUserPortraiturl(this), userIcon);
        } else {
            GlideUtils.showCircle(this, userData.getUserUrl(), userIcon);
        }

        // An empty image URL hides the picture and leaves userContentImageUrl unchanged.
        if (StringUtil.isEmpty(userData.getTopicImgUrl()))
            contentImage.setVisibility(View.GONE);
        else {
            contentImage.setVisibility(View.VISIBLE);
            userContentImageUrl = userData.getTopicImgUrl();
            GlideUtils.show(this, userContentImageUrl, contentImage);
        }
        userName.setText(userData.getUserName());
        contentText.setText(userData.getTopicText());
        typeText.setText(userData.getTypeName());
        timeText.setText(userData.getCreateTime());
    }

    @Override
    public void loadDataSucceed(ProfessionalAnswerModel userData,
                                TeacherResponseModel teacherData) {
        // The content view is shown before the views are filled, which replaces the loading state
        // set in initEvent.
        statefulLayout.showContent();
        //展示问题信息
        showAnswerInfo(userData);
        // A null reply model means the question has no teacher answer yet.
        if (teacherData != null) {
            //展示老师回复
            showTeacherResponse(teacherData);
        } else {
            //隐藏老师回复内容的控件
            dismissTeacherResponse();
        }
    }

    @Override
    public void loadDataFailed(String message) {
        // The error view's click handler returns to loading and requests the same id again; the
        // result comes back through these same two callbacks.
        statefulLayout.showError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statefulLayout.showLoading();
                presenter.getTopicDetails(id);
            }
        });
    }

    @OnClick({R.id.activity_answer_details_content_image, R.id.activity_answer_details_teacher_content_image})
    public void onViewClicked(View view) {
        // Both image views open BigViewShowActivity with the saved URL under "imgUrl" and the
        // PhotoView's getInfo() under "bigInfo".
        switch (view.getId()) {
            case R.id.activity_answer_details_content_image:
                Intent intent = new Intent(this,BigViewShowActivity.class);
                intent.putExtra("imgUrl",userContentImageUrl);
                intent.putExtra("bigInfo",contentImage.getInfo());
                startActivity(intent);

                break;
            case R.id.activity_answer_details_teacher_content_image:

                Intent intent1 = new Intent(this,BigViewShowActivity.class);
                intent1.putExtra("imgUrl",teacherContentImageUrl);
                intent1.putExtra("bigInfo",teacherContentImage.getInfo());
                startActivity(intent1);
            // The teacher case has no break and runs on into default, which only breaks, so it
            // behaves the same as if it had one.
            default:
                break;
        }
    }
}
