/*
 * Builds the personal page: a header showing login state, a four-column grid of function buttons
 * fetched by the presenter, fixed shortcut rows and a share action. initEvent wires the grid and
 * pull-to-refresh and sends the first request; loadDataSucceed and loadDataFailed end both loading
 * indicators, and onRefresh repeats the same request. onResume rereads the stored login data each
 * time the page returns, so the header follows logins made on other screens. A grid tap opens a
 * web page, switches the host activity's tab, or starts an activity named in JSON, depending on
 * the button's Android parameter.
 */
package com.tortelin.czeducation.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.tortelin.czeducation.MainActivity;
import com.tortelin.czeducation.R;
import com.tortelin.czeducation.activities.CommonWebActivity;
import com.tortelin.czeducation.activities.LoginActivity;
import com.tortelin.czeducation.activities.MyBalanceActivity;
import com.tortelin.czeducation.activities.MyCollectionActivity;
import com.tortelin.czeducation.activities.MyInterestActivity;
import com.tortelin.czeducation.activities.MyOrderActivity;
import com.tortelin.czeducation.activities.PersonalCenterActivity;
import com.tortelin.czeducation.activities.VideoDownloadActivity;
import com.tortelin.czeducation.adapters.recyclerviewAdapters.MainFunctionsAdapter;
import com.tortelin.czeducation.customWidget.NoScrollGridLayoutManager;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.tortelin.czeducation.netServiceManage.implManage.ICommonCallback;
import com.tortelin.czeducation.netServiceManage.presenterManage.MainFragment5thPresenter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pelvizo.mainlibrary.baseUiManage.BaseFragment;
import com.pelvizo.mainlibrary.dataModelSet.FunctionParamesModel;
import com.pelvizo.mainlibrary.dataModelSet.Main1FastFun;
import com.pelvizo.mainlibrary.optionConfiguration.glideConfiguration.GlideUtils;
import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;
import com.pelvizo.mainlibrary.utils.SP;
import com.pelvizo.mainlibrary.utils.ShowLog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * "我的"主界面
 */

public class MainFragment5th extends BaseFragment implements
        OnRecyclerViewItemClickListener, ICommonCallback<List<Main1FastFun>>, OnRefreshListener {
    @BindView(R.id.fragment_main_5th_head_bg_iv)
    ImageView fragmentMain5thHeadBgIv;
    @BindView(R.id.fragment_main_5th_userIcon)
    ImageView userIcon;
    @BindView(R.id.fragment_main_5th_nickname_tv)
    TextView nicknameText;
    @BindView(R.id.fragment_main_5th_id_tv)
    TextView idText;
    @BindView(R.id.fragment_main_5th_mainFunctions)
    RecyclerView functionsRecyclerView;
    @BindView(R.id.fragment_main_5th_smart_refreh_layout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.fragment_main_5th_cardview1)
    CardView fragmentMain5thCardview1;

    private MainFragment5thPresenter presenter;

    @BindView(R.id.fragment_main_5th_order_layout)
    LinearLayout orderLayout;//我的订单
    @BindView(R.id.fragment_main_5th_collect_layout)
    LinearLayout collectLayout;
    @BindView(R.id.fragment_main_5th_balance_layout)
    LinearLayout balanceLayout;
    @BindView(R.id.fragment_main_5th_download_layout)
    LinearLayout downloadLayout;//我的下载

    @BindView(R.id.fragment_main_5th_cardview2)
    CardView fragmentMain5thCardview2;

    @BindView(R.id.fragment_main_5th_certificate_layout)
    LinearLayout certificateLayout;//我的证书
    @BindView(R.id.fragment_main_5th_share_layout)
    LinearLayout shareLayout;//分享软件
    @BindView(R.id.fragment_main_5th_settings_layout)
    LinearLayout settingsLayout;
    @BindView(R.id.fragment_main_5th_customer_layout)
    LinearLayout customerLayout;
    @BindView(R.id.fragment_main_5th_problem_layout)
    LinearLayout problemLayout;

    @BindView(R.id.fragment_main_5th_nickname_and_id_layout)
    LinearLayout nicknameAndIdLayout;
    @BindView(R.id.fragment_main_5th_user_interest_layout)
    RelativeLayout userInterestLayout;

    /**
     * Backing list for the grid adapter; emptied and refilled in place on every successful load.
     */
    private List<Main1FastFun> functionsList;//功能按钮

    private MainFunctionsAdapter mainFunctionsAdapter;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_main_5th;//返回“我的界面”的布局文件
    }

    @Override
    protected void initEvent(Bundle savedInstanceState) {
        ShowLog.I(getClass().getSimpleName(), "initEvents");
        // Only pull-down refresh is used; loading more at the bottom is turned off.
        smartRefreshLayout.setEnableAutoLoadmore(false);
        smartRefreshLayout.setOnRefreshListener(this);//设置下拉刷新

        //[功能按钮] 数据适配
        functionsList = new ArrayList<>();
        mainFunctionsAdapter = new MainFunctionsAdapter(getContext(), functionsList, this);
        // Four buttons per row.
        functionsRecyclerView.setLayoutManager(new NoScrollGridLayoutManager(getContext(), 4));
        functionsRecyclerView.setAdapter(mainFunctionsAdapter);

        // This fragment is the presenter's callback and receives either the button list or an
        // error message.
        presenter = new MainFragment5thPresenter(getContext(), this);

        // The request goes out first; the loading indicator shown next is hidden again by
        // whichever callback answers.
        presenter.getBackFunc();
        showLoading(false);

    }

    @Override
    protected void lazyLoad() {
    }


    @Override
    public void onResume() {
        super.onResume();
        ShowLog.I(getClass().getSimpleName(), "onResume");

        //获取登陆标记
        if (!SP.getLogin(getContext())) {

            nicknameText.setText(R.string.not_sign_in);
            idText.setText(null);
            userIcon.setImageResource(R.drawable.shape_image_placeholder);
            nicknameAndIdLayout.setClickable(true);

        } else {

            // Logged in: the name row stops taking taps, and the header shows the stored name and
            // key.
            nicknameAndIdLayout.setClickable(false);
            nicknameText.setText(SP.getUserName(getContext()));
            idText.setText("ID:" + SP.getUserUUKey(getContext()));
            //头像地址不为空时加载头像
            if ( !SP.getUserPortraiturl(getContext()).equals("")) {
                GlideUtils.showCircle(getContext(),
                        SP.getUserPortraiturl(getContext()), userIcon);
            }

        }


    }


    @Override
    public void onItemClick(View itemView, int position) {

        // Any exception in this block, such as unparsable JSON, an unknown class name, a missing
        // parameter list or a host that is not MainActivity, ends in the same error toast.
        try {
            ShowLog.I("class", "---- " + functionsList.get(position).getAndroidTurnParameter());
            // No Android parameter: the button opens the shared web page screen with its own name
            // as the title and its own address.
            if (functionsList.get(position).getAndroidTurnParameter() == null ||
                    functionsList.get(position).getAndroidTurnParameter().equals("")) {
                Intent intent = new Intent(getActivity(), CommonWebActivity.class);
                intent.putExtra("title", functionsList.get(position).getFuncName());
                intent.putExtra("url", functionsList.get(position).getUrl());
                startActivity(intent);
                return;
            } else if (functionsList.get(position).getAndroidTurnParameter().contains("MainFragment3rd")) {
                MainActivity mainActivity = (MainActivity) getActivity();
                mainActivity.fragmentManage(MainActivity.TAB_LIVE, 1);
            } else {
                Gson gson = new Gson();
                // Otherwise the parameter is JSON for a FunctionParamesModel: its class name is
                // resolved by reflection and each key/value pair becomes an intent extra. A model
                // with two pairs, for example, starts that class with those two extras plus
                // bgTransparency.
                FunctionParamesModel model = gson.fromJson(functionsList.get(position).getAndroidTurnParameter(), FunctionParamesModel.class);
                Intent intent = new Intent(getActivity(), Class.forName(model.getClassName()));
                for (FunctionParamesModel.ParamsListBean bean : model.getParamsList()) {
                    intent.putExtra(bean.getK(), bean.getV());
                }

                intent.putExtra("bgTransparency", model.getBgTransparency());
                startActivity(intent);
            }

        } catch (Exception e) {
            e.printStackTrace();
            toastError("数据错误，请稍后重试");
        }


    }

    @OnClick({R.id.fragment_main_5th_order_layout, R.id.fragment_main_5th_download_layout,
            R.id.fragment_main_5th_user_interest_layout,
            R.id.fragment_main_5th_balance_layout, R.id.fragment_main_5th_collect_layout,
            R.id.fragment_main_5th_userIcon,
            R.id.fragment_main_5th_problem_layout, R.id.fragment_main_5th_share_layout,
            R.id.fragment_main_5th_nickname_and_id_layout,
            R.id.fragment_main_5th_customer_layout,
            R.id.fragment_main_5th_settings_layout, R.id.fragment_main_5th_certificate_layout})
    public void onViewClick(View view) {
        // Taps that NoDoubleClickUtils reports as a double click are dropped, so one quick double
        // tap cannot start a screen twice.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.fragment_main_5th_order_layout:
                //跳转界面
                startActivity(new Intent(getActivity(), MyOrderActivity.class));
                break;
            case R.id.fragment_main_5th_download_layout:
                startActivity(new Intent(getActivity(), VideoDownloadActivity.class));
                break;
            case R.id.fragment_main_5th_user_interest_layout:
                startActivity(new Intent(getActivity(), MyInterestActivity.class));
                break;
            case R.id.fragment_main_5th_balance_layout:
                //我的余额
                startActivity(new Intent(getActivity(), MyBalanceActivity.class));
                break;
            case R.id.fragment_main_5th_collect_layout:
                // [ "我的界面->收藏内容" ]按钮点击事件
                startActivity(new Intent(getActivity(), MyCollectionActivity.class));
                break;
            case R.id.fragment_main_5th_userIcon:
                //我的个人中心界面
                startActivity(new Intent(getActivity(), PersonalCenterActivity.class));
                break;
            case R.id.fragment_main_5th_customer_layout:
                toastNormal("此功能暂未开放");
                break;
            // The login flag is checked again here, so only a logged-out user is sent to the login
            // screen.
            case R.id.fragment_main_5th_nickname_and_id_layout:
                if (!SP.getLogin(getContext())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;

            case R.id.fragment_main_5th_problem_layout:   // 常见问题

                Intent problemIntent = new Intent(getActivity(), CommonWebActivity.class);
                // This page alone asks the web screen to show its header.
                problemIntent.putExtra("showHead",true);
                problemIntent.putExtra("title", "常见问题");
                problemIntent.putExtra("url",
                        "http://app.study-portal.example:8080/pelvizo/app/problem/direction/index.html");
                startActivity(problemIntent);
                break;
            case R.id.fragment_main_5th_share_layout:  // 分享
                showShare2();
                break;
            case R.id.fragment_main_5th_certificate_layout:
                Intent intentCertificate = new Intent(getActivity(), CommonWebActivity.class);
                intentCertificate.putExtra("title", "我的证书");
                // The stored token is read at tap time and sent with a platform flag in the query
                // string, so the page gets the current login.
                intentCertificate.putExtra("url",  "http://beta.study-portal.example:9090/hammer/src/static/personal_center/certificate.html" +
                        "?imt=0&token=" +  SP.getToken(getContext()) + "&platform=1");
                startActivity(intentCertificate);
                break;
        }

    }

    @Override
    public void loadDataSucceed(List<Main1FastFun> data) {
        hideLoading();
        hideLoadingRefresh(smartRefreshLayout);
        // Replace rather than append, so a refresh cannot duplicate buttons.
        functionsList.clear();
        functionsList.addAll(data);
        mainFunctionsAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadDataFailed(String message) {
        hideLoading();
        // Both indicators are stopped because either the first load or a pull-down refresh may
        // have started this request.
        hideLoadingRefresh(smartRefreshLayout);
        toastError(message);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Null until initEvent creates the presenter; a refresh before then does nothing. The
        // answer arrives in loadDataSucceed or loadDataFailed, both of which stop the refresh
        // animation.
        if (presenter != null)
            presenter.getBackFunc();
    }


    private void showShare() {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

// title标题
        oks.setTitle("标题");
// titleUrl是标题的网络链接
        oks.setTitleUrl("http://sharesdk.cn");
// text是分享文本
        oks.setText("我是分享文本");
// imagePath是图片的本地路径
        oks.setImagePath("/sdcard/test.jpg");
// url是分享链接
        oks.setUrl("http://sharesdk.cn");
// comment是我对这条分享的评论
        oks.setComment("我是测试评论文本");
// site是分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));
// siteUrl是分享此内容的网站地址
        oks.setSiteUrl("http://sharesdk.cn");

// 启动分享GUI
        oks.show(getContext());
    }

    /**
     * Holds the app icon decoded for the latest share.
     */
    private Bitmap bitmap;

    /**
     * 保存文件到本地
     *
     * @param bitmap
     */
    public void saveBitmapFile(Bitmap bitmap) {
        File file1 = new File(Environment.getExternalStorageDirectory() + "/cn.bocweb.cz/");
        // mkdir creates only this one level; if it fails, opening the stream below throws and is
        // caught.
        if (!file1.exists()) {
            file1.mkdir();
        }
        String path = Environment.getExternalStorageDirectory() + "/cn.bocweb.cz/pelvizo.jpg";

        //图片名字(需要包含后缀--*.jpg等)
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(path));
            // The inner finally closes the stream even when compressing or flushing fails.
            try {
                //将bitmap压缩成jpg输出
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
            } finally {
                bos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // After a write error the partial file is deleted, so showShare2's existence check
            // leaves the image out.
            new File(path).delete();
        }

    }

    private void showShare2() {

        // One link serves as the title link, the share link and the site link.
        String shareUrl = "http://sj.qq.com/myapp/detail.htm?apkName=com.tortelin.czeducation";
        ShowLog.E("adf", "----- " + shareUrl);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle("小锤1号在手，建筑考试无忧");
        // titleUrl 标题跳转链接
        oks.setTitleUrl(shareUrl);
        // text是分享文本
        oks.setText("名师授课，海量习题，在线交流解疑，鞭策你实现建造师的梦想");
        // imagePath：本地的图片路径，先将应用图标保存到该路径
        String testImagePath = Environment.getExternalStorageDirectory() + "/cn.bocweb.cz/pelvizo.jpg";
        // The icon is saved first so the share dialog can be given a local image path.
        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon);
        saveBitmapFile(bitmap);
        // If saving failed, the share goes out without an image.
        if (new File(testImagePath).exists()) {
            oks.setImagePath(testImagePath);
        }
        // url：分享链接
        oks.setUrl(shareUrl);
        // comment：我对这条分享的评论
        oks.setComment("");
        // site：是分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));
        // siteUrl：是分享此内容的网站地址
        oks.setSiteUrl(shareUrl);

        // 启动分享GUI
        oks.show(getContext());
    }
}
