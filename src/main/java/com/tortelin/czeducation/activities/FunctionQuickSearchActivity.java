/*
 * Quick-search screen that holds a search fragment and a result fragment in one container. A
 * search calls skipFunction with a module code; the presenter answers through loadDataSucceed or
 * loadDataFailed, and either answer switches to the result fragment with a success flag and a
 * message. After a success, startResultActivity opens the matched screen, either an activity named
 * in a JSON parameter with its extras or a web page, and then finishes this activity. Back on the
 * result view returns to the search view.
 */
package com.tortelin.czeducation.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.fragments.FunctionSearchResultFragment;
import com.tortelin.czeducation.fragments.MainQuickSearchFragment;
import com.tortelin.czeducation.netServiceManage.implManage.ICommonCallback;
import com.tortelin.czeducation.netServiceManage.presenterManage.FunctionQuickSearchActivityPresenter;
import com.google.gson.Gson;
import com.pelvizo.mainlibrary.baseUiManage.BaseActivity;
import com.pelvizo.mainlibrary.dataModelSet.FunctionParamesModel;
import com.pelvizo.mainlibrary.dataModelSet.Main1FastFun;
import com.pelvizo.mainlibrary.utils.ShowLog;

public class FunctionQuickSearchActivity extends BaseActivity implements ICommonCallback<Main1FastFun> {
    @BindView(R.id.activity_function_quick_search_main)
    FrameLayout mainLayout;

    private FunctionQuickSearchActivityPresenter presenter;
    private MainQuickSearchFragment searchFragment;
    private FunctionSearchResultFragment resultFragment;
    /**
     * Last successful lookup; startResultActivity does nothing while it is null, and a later
     * failure does not clear it.
     */
    private Main1FastFun functionmModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedAddBar(false);
        setContentView(R.layout.activity_function_quick_search);
        // The status bar is made translucent and the layout goes full screen, since no bar is
        // added by the base class here.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN);
        bindbutterknife();
        initEvent();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        presenter = new FunctionQuickSearchActivityPresenter(this, this);
        showSearchFragment();
    }

    public void showSearchFragment() {
        // The result fragment is removed rather than hidden, so each result shown gets a new
        // instance with fresh arguments, while the search fragment is added once and then only
        // shown again.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (resultFragment != null) {
            transaction.remove(resultFragment);
            resultFragment = null;
        }
        if (searchFragment == null) {
            searchFragment = new MainQuickSearchFragment();
            transaction.add(R.id.activity_function_quick_search_main, searchFragment);
        } else {
            transaction.show(searchFragment);
        }
        transaction.commit();
    }

    /**
     * The message is the function name on success and the error text on failure.
     */
    public void showResultFragment(boolean isSucceed, String string) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (searchFragment != null) {
            transaction.hide(searchFragment);
        }
        if (resultFragment == null) {
            resultFragment = new FunctionSearchResultFragment();
            transaction.add(R.id.activity_function_quick_search_main, resultFragment);
        } else {
            transaction.show(resultFragment);
        }
        // The result fragment reads its state from the "succeed" and "message" argument keys.
        Bundle bundle = new Bundle();
        bundle.putBoolean("succeed", isSucceed);
        bundle.putString("message", string);
        resultFragment.setArguments(bundle);
        transaction.commit();
    }


    /**
     * @param functionCode 模块code
     */
    public void skipFunction(String functionCode) {
        // The loading state stays visible until the presenter calls back, and both callbacks hide
        // it.
        showLoading(false);
        presenter.skipFunction(functionCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.dispose();
        }
    }

    @Override
    public void loadDataSucceed(Main1FastFun data) {
        hideLoading();
        functionmModel = data;
        showResultFragment(true, data.getFuncName());
    }


    @Override
    public void loadDataFailed(String message) {
        hideLoading();
        showResultFragment(false, message);
    }

    @Override
    public void onBackPressed() {
        // Back on a visible result returns to the search fragment instead of closing the screen.
        if (resultFragment != null && resultFragment.isVisible()) {
            showSearchFragment();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 打开搜索结果对应的页面
     */
    public void startResultActivity() {
        if (functionmModel != null) {
            try {
                // When a turn parameter is present, Gson parses it into a class name and a list of
                // key/value pairs; the class is resolved by name, and each pair becomes an intent
                // extra. Otherwise a web page opens with the function name as title and its url.
                if (functionmModel.getAndroidTurnParameter() != null) {
                    ShowLog.I("class", "---- " + functionmModel.getAndroidTurnParameter());
                    Gson gson = new Gson();
                    FunctionParamesModel model = gson.fromJson(functionmModel.getAndroidTurnParameter(), FunctionParamesModel.class);
                    Class<?> className = Class.forName(model.getClassName());
                    Intent intent = new Intent(this, className);
                    for (FunctionParamesModel.ParamsListBean paramsListBean : model.getParamsList()) {
                        intent.putExtra(paramsListBean.getK(), paramsListBean.getV());
                    }
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, CommonWebActivity.class);
                    intent.putExtra("title", functionmModel.getFuncName());
                    intent.putExtra("url", functionmModel.getUrl());
                    startActivity(intent);
                }
                // The activity finishes only after a start succeeds. Any exception, such as bad
                // JSON, an unknown class or a null params list, is caught, shows a toast and keeps
                // the screen open.
                finish();
            } catch (Exception e) {
                e.printStackTrace();
                toastError("数据错误，请稍后重试");
            }
        }
    }
}
