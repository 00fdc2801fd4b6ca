/*
 * Shows the user's selected category, read from SP, and opens a PDF of exam tips for one of two
 * directory types when a button is tapped. onCreate binds the views, then initEvent reads the
 * category and builds the presenter, and only then is the tips request sent. loadDataSucceed and
 * loadDataFailed get the result through the ICommonCallback interface; success appends items to
 * dataList, which checkPdf searches on each tap. The presenter is disposed in onDestroy.
 */
package com.tortelin.czeducation.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.tortelin.czeducation.netServiceManage.implManage.ICommonCallback;
import com.tortelin.czeducation.netServiceManage.presenterManage.ExamTipsItemActivityPresenter;
import com.tortelin.czeducation.utils.UIManager;
import com.pelvizo.mainlibrary.dataModelSet.models.ExamTipsModel;
import com.pelvizo.mainlibrary.utils.SP;

import java.util.ArrayList;
import java.util.List;

public class ExamTipsItemActivity extends BaseActivityT implements ICommonCallback<List<ExamTipsModel>> {
    @BindView(R.id.acvity_exam_tips_item_headerLayout)
    DefaultHeaderLayout headerLayout;
    @BindView(R.id.acvity_exam_tips_item_typeTv)
    TextView typeTv;

    private String categoryID = null;
    private String categoryName = null;
    private List<ExamTipsModel> dataList;
    private ExamTipsItemActivityPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_tips_item);
        bindbutterknife();
        initHeaderLayout(headerLayout, "考前预测");
        // Must run before getTips, because it sets categoryID and creates the presenter; calling
        // getTips first would dereference a null presenter.
        initEvent();
        presenter.getTips(categoryID);
        showLoading(true);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        categoryID = SP.getSelectCategoryId(this);
        categoryName = SP.getSelectCategoryTypeName(this) + "-"
                + SP.getSelectCategoryName(this);
        typeTv.setText(categoryName);
        dataList = new ArrayList<>();
        presenter = new ExamTipsItemActivityPresenter(this, this);
    }

    @OnClick({R.id.acvity_exam_tips_item_kind1, R.id.acvity_exam_tips_item_kind2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.acvity_exam_tips_item_kind1:
                checkPdf(1);
                break;
            case R.id.acvity_exam_tips_item_kind2:
                checkPdf(2);
                break;
        }
    }

    /**
     * Takes the first entry whose directory type equals type, so later duplicates are ignored; for
     * example, types [2, 1, 1] with type 1 give position 1.
     */
    private void checkPdf(int type) {
        int position = -1;
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getDirectoryType() == type) {
                position = i;
                break;
            }
        }
        // Also reached while the request is still pending or when it returned nothing, since
        // dataList is then empty.
        if (position == -1) {//没找到
            toastNormal(NODATA);
        } else {
            // A found entry without a usable URL shows a retry message instead of opening the
            // viewer.
            if (legalString(dataList.get(position).getDirectoryUrl())) {
                UIManager.jump2PdfShowActivity(this, notNull(dataList.get(position).getDirectoryName()),
                        notNull(dataList.get(position).getDirectoryUrl()));
            } else {
                toastNormal("文件上传中，请稍后重试");
            }
        }
    }

    @Override
    public void loadDataSucceed(List<ExamTipsModel> data) {
        hideLoading();
        if (data != null) {
            // Appends rather than replaces; a null result leaves the list unchanged.
            dataList.addAll(data);
        }
    }

    @Override
    public void loadDataFailed(String message) {
        hideLoading();
        toastError(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is only assigned in initEvent, so it can still be null here.
        if (presenter != null) {
            presenter.dispose();
        }
    }
}
