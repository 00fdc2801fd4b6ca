/*
 * Shows the user's profile header and a grid of server-supplied shortcut functions, and sends taps
 * on either to other screens. initEvent sets up the refresh layout, the adapter and a 12-span
 * grid, then asks the presenter for the function list. Results come back through the
 * IMainPersonalFragment callbacks loadDataSucceed or loadDataFailed, and a pull-to-refresh repeats
 * the same request. onResume refills the header from SP on every return, so changes made on other
 * screens appear here. checkPermission leads through onRequestPermissionsResult and
 * onActivityResult to playServiceManual, and showShare2 writes the app icon to a file with
 * saveBitmapFile before giving that file's path to the share dialog.
 */
package com.tortelin.czeducation.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.tortelin.czeducation.MainActivity;
import com.tortelin.czeducation.R;
import com.tortelin.czeducation.activities.CoinRecordActivity;
import com.tortelin.czeducation.activities.CommonWebActivity;
import com.tortelin.czeducation.activities.CourseDetailsActivity2;
import com.tortelin.czeducation.activities.LoginActivity;
import com.tortelin.czeducation.activities.MyAnswerActivity;
import com.tortelin.czeducation.activities.MyCollectionActivity;
import com.tortelin.czeducation.activities.MyInterestActivity;
import com.tortelin.czeducation.activities.MyOrderActivity;
import com.tortelin.czeducation.activities.PersonalCenterActivity;
import com.tortelin.czeducation.activities.ServiceManualListActivity;
import com.tortelin.czeducation.activities.SettingsActivity;
import com.tortelin.czeducation.activities.VideoDownloadActivity;
import com.tortelin.czeducation.adapters.recyclerviewAdapters.MainFunctionsAdapter;
import com.tortelin.czeducation.customWidget.NoScrollGridLayoutManager;
import com.tortelin.czeducation.interfaceSet.IMainPersonalFragment;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.tortelin.czeducation.netServiceManage.presenterManage.MainPersonalFragmentPresenter;
import com.tortelin.czeducation.utils.UIManager;
import com.easefun.polyvsdk.PolyvBitRate;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pelvizo.mainlibrary.baseUiManage.BaseFragment;
import com.pelvizo.mainlibrary.dataModelSet.FunctionParamesModel;
import com.pelvizo.mainlibrary.dataModelSet.Main1FastFun;
import com.pelvizo.mainlibrary.optionConfiguration.glideConfiguration.GlideUtils;
import com.pelvizo.mainlibrary.utils.SP;
import com.pelvizo.mainlibrary.utils.ShowLog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainPersonalFragment extends BaseFragment implements OnRecyclerViewItemClickListener, IMainPersonalFragment, OnRefreshListener {
    @BindView(R.id.fragment_main_personal_user_icon)
    ImageView userIcon;
    @BindView(R.id.fragment_main_personal_user_nickname)
    TextView userNickname;
    @BindView(R.id.fragment_main_personal_function_recycler_view)
    RecyclerView functionRecyclerView;
    @BindView(R.id.fragment_main_personal_smart_refreh_layout)
    SmartRefreshLayout smartRefrehLayout;
    @BindView(R.id.fragment_main_personal_user_coin_text)
    TextView userCoinText;
    @BindView(R.id.fragment_main_personal_user_id)
    TextView userId;
    private MainPersonalFragmentPresenter presenter;
    private List<Main1FastFun> functionsList;
    private MainFunctionsAdapter mainFunctionsAdapter;
    /**
     * The two request codes tell the callbacks which step of the permission chain they belong to.
     * 97 is the runtime permission dialog, handled in onRequestPermissionsResult. 98 is the system
     * write-settings screen, handled in onActivityResult.
     */
    private final int
            REQUESTPERMISSION_READ_WRITING = 97,
            REQUESTPERMISSION_SETTING = 98;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_main_personal;
    }

    @Override
    protected void initEvent(Bundle savedInstanceState) {
        // Loading more is turned off, so the only gesture is pull-down refresh, which reaches
        // onRefresh.
        smartRefrehLayout.setEnableLoadmore(false);
        smartRefrehLayout.setOnRefreshListener(this);
        // The list is created before the adapter and given to it as the same object, which is why
        // loadDataSucceed changes its contents in place rather than assigning a new list.
        functionsList = new ArrayList<>();
        mainFunctionsAdapter = new MainFunctionsAdapter(getContext(), functionsList, this);


        // Twelve spans divide evenly into rows of 2, 3 or 4 items, so each count chosen below
        // fills whole rows.
        NoScrollGridLayoutManager gridLayoutManager = new NoScrollGridLayoutManager(getContext(), 12);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The span depends on how many functions there are, not on the position. With 6
                // items each takes 4 of 12 spans, giving two rows of three. With 8 items each
                // takes 3, giving two rows of four. With 2 items each takes 6, side by side. Any
                // other count falls back to 3, four per row.
                int spanSize = 3;
                if (functionsList.size() == 6)
                    spanSize = 4;
                else if (functionsList.size() == 8)
                    spanSize = 3;
                else if (functionsList.size() == 2)
                    spanSize = 6;
                return spanSize;
            }
        });
        functionRecyclerView.setLayoutManager(gridLayoutManager);
        functionRecyclerView.setAdapter(mainFunctionsAdapter);

        userNickname.setSelected(true);
        // The presenter is created only after the list and adapter exist, because its reply in
        // loadDataSucceed writes into both.
        presenter = new MainPersonalFragmentPresenter(getContext(), this);
        presenter.getBackFunc();
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so logging in or out on another screen is reflected when the
        // user comes back. When logged out, the nickname, ID, coin count and icon are all reset to
        // defaults.
        if (!SP.getLogin(getContext())) {
            userNickname.setText(R.string.not_sign_in);
            userId.setText(null);
            userCoinText.setText("锤币：" + 0);
            userIcon.setImageResource(R.mipmap.default_user_icon);
        } else {
            userNickname.setText(SP.getUserName(getContext()));
            userId.setText("ID:" + SP.getUserUUKey(getContext()));
            userCoinText.setText("锤币：" + SP.getUserBalance(getContext()));
            // The portrait is loaded only when the stored URL is non-empty. Otherwise the icon
            // keeps whatever it showed before, such as the default set by the logged-out branch.
            if (!SP.getUserPortraiturl(getContext()).equals("")) {
                GlideUtils.showCircle(getContext(), SP.getUserPortraiturl(getContext()), userIcon);
            }

        }
    }

    /**
     * One handler serves every header and menu view, dispatching on the clicked view's id.
     */
    @OnClick({R.id.fragment_main_personal_user_coin_icon, R.id.fragment_main_personal_userinfo_layout, R.id.fragment_main_personal_interest_text, R.id.fragment_main_personal_download_layout, R.id.fragment_main_personal_collect_layout, R.id.fragment_main_personal_ask_text, R.id.fragment_main_personal_using_text, R.id.fragment_main_personal_common_problem_text, R.id.fragment_main_personal_invite_text, R.id.fragment_main_personal_order_layout, R.id.fragment_main_personal_settings_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragment_main_personal_user_coin_icon:
                Intent coinRecord = new Intent(getContext(), CoinRecordActivity.class);
                startActivity(coinRecord);
                break;
            case R.id.fragment_main_personal_userinfo_layout:
                // The profile area opens the personal center for a logged-in user and the login
                // screen otherwise.
                if (SP.getLogin(getContext()))
                    startActivity(new Intent(getActivity(), PersonalCenterActivity.class));
                else
                    startActivity(new Intent(getContext(), LoginActivity.class));
                break;
            case R.id.fragment_main_personal_interest_text:
                startActivity(new Intent(getActivity(), MyInterestActivity.class));
                break;
            case R.id.fragment_main_personal_download_layout:
                startActivity(new Intent(getActivity(), VideoDownloadActivity.class));
                break;
            case R.id.fragment_main_personal_collect_layout:
                startActivity(new Intent(getActivity(), MyCollectionActivity.class));
                break;
            case R.id.fragment_main_personal_ask_text:
                startActivity(new Intent(getContext(), MyAnswerActivity.class));
                break;
            case R.id.fragment_main_personal_using_text:
                startActivity(new Intent(getActivity(), ServiceManualListActivity.class));
                break;
            case R.id.fragment_main_personal_common_problem_text:
                // The help page opens in the shared web activity, with the header flag, the title
                // and the page address passed as extras.
                Intent intent = new Intent(getActivity(), CommonWebActivity.class);
                intent.putExtra("showHead", true);
                intent.putExtra("title", "常见问题");
                intent.putExtra("url", "http://app.example:9090/problem/direction/index.html");
                startActivity(intent);
                break;
            case R.id.fragment_main_personal_invite_text:
                UIManager.jump2ShareWebActivity(getContext());
                break;
            case R.id.fragment_main_personal_order_layout:
                startActivity(new Intent(getActivity(), MyOrderActivity.class));
                break;
            case R.id.fragment_main_personal_settings_text:
                startActivity(new Intent(getActivity(), SettingsActivity.class));
                break;
        }
    }

    /**
     * 播放使用手册
     */
    private void playServiceManual() {
        // Builds a portrait-mode playback intent for a fixed video id and title at the
        // PolyvBitRate.chaoQing rate; the remaining flags are passed to newIntent as they are.
        Intent intent = CourseDetailsActivity2.newIntent(getContext(),
                CourseDetailsActivity2.PlayMode.portrait,
                "60064c89e0e44d88a01e64eb87083218_6", PolyvBitRate.chaoQing.getNum(),
                true, false, 0, "使用手册", true);
        startActivity(intent);


    }

    /**
     * 检查权限
     */
    private void checkPermission() {
        // If the base-class check passes for storage and phone-state access, the flow goes on.
        // Otherwise a runtime request goes out under code 97, and the flow resumes in
        // onRequestPermissionsResult.
        if (checkPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_PHONE_STATE)) {
            // The write-settings permission is checked from API 23 on. It cannot be granted from a
            // dialog, so the user is sent to the system screen for this package, and the answer
            // returns under code 98.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean settingCanWrite = android.provider.Settings.System.canWrite(getContext());
                if (settingCanWrite) {
                    playServiceManual();
                } else {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getActivity().getPackageName()));
                    this.startActivityForResult(intent, REQUESTPERMISSION_SETTING);
                }
            } else {
                playServiceManual();
            }
        } else {
            requestPermissions(REQUESTPERMISSION_READ_WRITING, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.READ_PHONE_STATE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes are ignored here, though the base class still sees every result
        // first.
        if (requestCode == REQUESTPERMISSION_READ_WRITING) {
            // If any of the requested permissions was refused, a toast explains why and the chain
            // stops. Otherwise it goes on to the write-settings step, as in checkPermission.
            boolean writeExternalStorage = checkAllPermissionGranted(grantResults);
            if (writeExternalStorage) {
                boolean settingCanWrite = android.provider.Settings.System.canWrite(getContext());
                if (settingCanWrite) {
                    playServiceManual();
                } else {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getActivity().getPackageName()));
                    this.startActivityForResult(intent, REQUESTPERMISSION_SETTING);
                }
            } else {
                toastNormal("请给予 小锤1号 系统权限，否则视频无法正常播放");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not used. The user's choice is read back from
        // Settings.System.canWrite, and playback starts only when writing is now allowed.
        if (requestCode == REQUESTPERMISSION_SETTING) {
            boolean settingCanWrite = Settings.System.canWrite(getContext());
            if (settingCanWrite) {
                playServiceManual();
            } else {
                toastNormal("请允许 小锤1号 更改部分系统设置，否则视频无法正常播放");
            }
        }
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // Every branch runs inside one try. Any exception, such as malformed JSON, an unknown
        // class name or a host that is not MainActivity, ends in the error toast instead of a
        // crash.
        try {
            ShowLog.I("class", "---- " + functionsList.get(position).getAndroidTurnParameter());
            // A function with no Android jump parameter is treated as a web link: its name becomes
            // the page title and its URL the page to load.
            if (functionsList.get(position).getAndroidTurnParameter() == null || functionsList.get(position).getAndroidTurnParameter().equals("")) {
                Intent intent = new Intent(getActivity(), CommonWebActivity.class);
                intent.putExtra("title", functionsList.get(position).getFuncName());
                intent.putExtra("url", functionsList.get(position).getUrl());
                startActivity(intent);
            } else if (functionsList.get(position).getAndroidTurnParameter().contains("MainFragment3rd")) {
                ((MainActivity) getActivity()).fragmentManage(MainActivity.TAB_LIVE, 1);
            } else {
                // Any other parameter is JSON describing a target activity. Its class name is
                // loaded by reflection, each key/value pair in paramsList becomes an extra keyed
                // by the pair's k, and bgTransparency is always added as an extra.
                Gson gson = new Gson();
                FunctionParamesModel model = gson.fromJson(functionsList.get(position).getAndroidTurnParameter(), FunctionParamesModel.class);
                Intent intent = new Intent(getActivity(), Class.forName(model.getClassName()));
                for (FunctionParamesModel.ParamsListBean paramsList : model.getParamsList()) {
                    intent.putExtra(paramsList.getK(), paramsList.getV());
                }
                intent.putExtra("bgTransparency", model.getBgTransparency());
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            toastError("数据错误，请稍后重试");
        }
    }

    @Override
    public void loadDataSucceed(List<Main1FastFun> data) {
        // The refresh spinner is stopped first; the old items are then replaced wholesale, so a
        // shorter reply leaves no stale entries.
        hideLoadingRefresh(smartRefrehLayout);
        functionsList.clear();
        functionsList.addAll(data);
        mainFunctionsAdapter.notifyDataSetChanged();
    }

    @Override
    public void shareSuccessd(boolean isShare, double nowBalance, int shareNum) {
        // The new balance is both shown and saved to SP, so the next onResume shows the same
        // number rather than an older stored value.
        userCoinText.setText("锤币：" + nowBalance);
        SP.setUserBalance(getContext(), String.valueOf(nowBalance));
        // The balance is updated in every case, but the confirmation toast with the remaining
        // share count appears only when isShare is true.
        if (isShare) {
            toastNormalLong("分享成功，当前剩余锤币数量为：" + nowBalance + "，今日可获得锤币分享次数为" + shareNum + "次。");
        }

    }

    @Override
    public void loadDataFailed(String message) {
        toastError(message);
        // The spinner is stopped on failure too, so a failed pull-to-refresh does not keep
        // spinning.
        hideLoadingRefresh(smartRefrehLayout);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        presenter.getBackFunc();
    }

    /**
     * Builds a one-key share of the app's store page and opens the platform chooser. The callback
     * reports a completed share to the presenter, shows a toast on error and only logs a cancel.
     */
    private void showShare2() {
        String shareUrl = "http://sj.qq.com/myapp/detail.htm?apkName=com.tortelin.czeducation";
        ShowLog.E("adf", "----- " + shareUrl);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();


        // title标题
        oks.setTitle("小锤1号在手，建筑考试无忧");
        // titleUrl是标题的网络链接
        oks.setTitleUrl(shareUrl);
        // text是分享文本
        oks.setText("名师授课，海量习题，在线交流解疑，鞭策你实现建造师的梦想");
        // 先把应用图标保存到SD卡，再作为分享图片
        saveBitmapFile(BitmapFactory.decodeResource(getResources(), R.mipmap.icon));
        // This path must match the file saveBitmapFile has just written, which is why the save
        // call comes right before it.
        oks.setImagePath(Environment.getExternalStorageDirectory() + "/PelviZo/pelvizo.jpg");
        // url
        oks.setUrl(shareUrl);

        // comment是我对这条分享的评论
        oks.setComment("");
        // site是分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(shareUrl);

        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Log.i("sysout", "onComplete");
                presenter.shareSucceed();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Log.i("sysout", "onError");
                toastError("分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Log.i("sysout", "onCancel");
            }
        });
        // 启动分享
        oks.show(getContext());
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 to a fixed file in a folder on external storage,
     * replacing any earlier copy.
     */
    public void saveBitmapFile(Bitmap bitmap) {
        File file = new File(Environment.getExternalStorageDirectory() + "/PelviZo/");
        if (!file.exists()) {//如果不存在
            // mkdir creates only this one folder level, and its return value is not checked.
            file.mkdir();//创建文件夹
        }
        String filePath = Environment.getExternalStorageDirectory() + "/PelviZo/pelvizo.jpg";
        try {
            // The finally block closes the stream even if compress or flush throws. An IOException
            // is only printed, so the caller carries on whether or not the file exists.
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(filePath));
            try {
                //将bitmap压缩成 ,jpg图片，并且将的输出到bos中
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
            } finally {
                bos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
