/*
 * Shows the search entry screen: a text box, a flow-laid list of hot search tags loaded through a
 * presenter, and a voice input button backed by an iFlytek recognizer dialog. initEvent wires the
 * toolbar, list and presenter and asks for the tags. The presenter answers through loadDataSucceed
 * or loadDataFailed, which fill the shared dataList the adapter reads or show an error. Tapping a
 * tag, or submitting the typed text, hands the query to MainSearchActivity.showNext. Voice input
 * needs the record-audio permission first, and a recognized phrase is written into the text box
 * rather than searched at once.
 */
package com.tortelin.czeducation.fragments;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.activities.MainSearchActivity;
import com.tortelin.czeducation.adapters.recyclerviewAdapters.MainSearchConditionAdapter;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.tortelin.czeducation.netServiceManage.implManage.ICommonCallback;
import com.tortelin.czeducation.netServiceManage.presenterManage.MainSearchConditionFragmentPresenter;
import com.tortelin.czeducation.utils.IFlyUtil;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.library.flowlayout.FlowLayoutManager;
import com.library.flowlayout.SpaceItemDecoration;
import com.pelvizo.mainlibrary.baseUiManage.BaseFragment;
import com.pelvizo.mainlibrary.dataModelSet.HotSearchTagModel;
import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;
import com.pelvizo.mainlibrary.utils.ShowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves both as the tag list's click listener and as the presenter's callback, so it is passed as
 * this to the adapter and to the presenter.
 */
public class MainSearchConditionFragment extends BaseFragment implements OnRecyclerViewItemClickListener,
        ICommonCallback<List<HotSearchTagModel>> {

    @BindView(R.id.fragment_main_search_condition_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.fragment_main_search_condition_content_et)
    EditText contentEdit;
    @BindView(R.id.fragment_main_search_condition_submit_tv)
    TextView submitText;
    @BindView(R.id.fragment_main_search_condition_toolbar)
    Toolbar toolbar;
    @BindView(R.id.fragment_main_search_condition_talk_btn)
    ImageView talkButton;

    private final String TAG = getClass().getSimpleName();
    private MainSearchConditionAdapter adapter;
    /**
     * The one list instance shared with the adapter; it is only cleared and refilled, never
     * replaced, so the adapter always reads the current tags.
     */
    private List<HotSearchTagModel> dataList;
    private MainSearchConditionFragmentPresenter presenter;
    /**
     * Fetched on the first click that gets past the double-click check and reused after that.
     */
    private InputMethodManager inputMethodManager;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_main_search_condition;
    }

    @Override
    protected void initEvent(Bundle savedInstanceState) {
        ((MainSearchActivity) getActivity()).setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.icon_back);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow leaves navigation to the activity's own back handling.
                getActivity().onBackPressed();
            }
        });

        contentEdit.requestFocus();

        // The list must exist before the adapter is built, because the adapter is handed this same
        // instance.
        dataList = new ArrayList<>();
        adapter = new MainSearchConditionAdapter(this, dataList);

        recyclerView.setAdapter(adapter);
        // The gap between tags is 5dp converted to pixels, e.g. 10 px on a screen with density
        // 2.0.
        recyclerView.addItemDecoration(new SpaceItemDecoration(dp2px(5)));
        recyclerView.setLayoutManager(new FlowLayoutManager());

        presenter = new MainSearchConditionFragmentPresenter(getContext(), this);
        // The tags arrive later through loadDataSucceed or loadDataFailed.
        presenter.hotSearchTags();

        // Built once the activity is attached; initListener reports the engine's start code, and
        // the result listener is attached only when the dialog is shown.
        recognizerDialog = new RecognizerDialog(getActivity(), initListener);
    }


    /**
     * Scales the dp value by the display density and truncates toward zero, e.g. 5dp at density
     * 1.5 gives 7.5, returned as 7.
     */
    private int dp2px(float val) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, val, getResources().getDisplayMetrics());
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onItemClick(View itemView, int position) {
        // The tag name fills the box with the cursor at its end, so the box shows the query that
        // was sent on.
        contentEdit.setText(dataList.get(position).getName());
        contentEdit.setSelection(contentEdit.getText().length());

        ((MainSearchActivity) getActivity()).showNext(dataList.get(position).getName());
    }

    @Override
    public void onDestroyView() {
        // presenter is null if the view goes away before initEvent ran.
        if (presenter != null) {
            presenter.dispose();
        }
        super.onDestroyView();
    }

    @OnClick({R.id.fragment_main_search_condition_submit_tv, R.id.fragment_main_search_condition_talk_btn})
    public void onViewClicked(View view) {
        // A rapid repeat click is dropped here, which also skips hiding the keyboard below.
        if (NoDoubleClickUtils.isDoubleClick())
            return;
        switch (view.getId()) {
            case R.id.fragment_main_search_condition_submit_tv:

                // The trimmed text is passed on as it is; an empty box still calls showNext, with
                // an empty string.
                final String searchContent = contentEdit.getText().toString().trim();
                ((MainSearchActivity) getActivity()).showNext(searchContent);
                break;

            case R.id.fragment_main_search_condition_talk_btn:
                // Without the permission a request is sent under REQUESTAUDIOPERMISSION, and the
                // dialog is opened later from onRequestPermissionsResult.
                if (checkPermission(Manifest.permission.RECORD_AUDIO)) {
                    recognizerDialog.setListener(recognizerDialogListener);
                    recognizerDialog.show();
                } else {
                    requestPermissions(REQUESTAUDIOPERMISSION, new String[]{Manifest.permission.RECORD_AUDIO});
                }
                break;
        }

        // The keyboard is hidden after either button, using the edit box's window token.
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        inputMethodManager.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
    }

    @Override
    public void loadDataSucceed(List<HotSearchTagModel> data) {
        // A null or empty reply leaves the old tags in place and shows a no-data toast instead.
        if (data != null && data.size() != 0) {
            dataList.clear();
            dataList.addAll(data);
            adapter.notifyDataSetChanged();
        } else {
            toastError(getString(R.string.no_data));
        }
    }

    @Override
    public void loadDataFailed(String message) {
        toastError(message);
    }

    //======================语音===================开始

    private final int REQUESTAUDIOPERMISSION = 0x1f;
    private RecognizerDialog recognizerDialog;
    /**
     * A failed engine start is shown to the user with the numeric code appended.
     */
    private InitListener initListener = new InitListener() {
        @Override
        public void onInit(int code) {
            Log.d(TAG, "SpeechRecognizer init() code = " + code);
            if (code != ErrorCode.SUCCESS) {
                toastError("初始化失败，错误码：" + code);
            }
        }
    };
    private RecognizerDialogListener recognizerDialogListener = new RecognizerDialogListener() {
        @Override
        public void onResult(RecognizerResult recognizerResult, boolean b) {
            // Each result replaces the box text with the parsed phrase rather than appending to
            // it; the boolean argument is not used.
            contentEdit.setText(IFlyUtil.printResult(recognizerResult, false));
            contentEdit.setSelection(contentEdit.length());
        }

        @Override
        public void onError(SpeechError speechError) {
            // Recognition errors are only logged.
            ShowLog.I(TAG, speechError.getPlainDescription(true));
        }
    };

    public void showRecognizerDialog() {
        // Does nothing if called before initEvent created the dialog.
        if (recognizerDialog != null) {
            recognizerDialog.setListener(recognizerDialogListener);
            recognizerDialog.show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUESTAUDIOPERMISSION:
                // On refusal the user is told recording is needed and taken to the app's settings
                // page.
                if (checkAllPermissionGranted(grantResults)) {
                    showRecognizerDialog();
                } else {
                    toastError("请打开 录音 权限，否则无法继续操作");
                    startAppDetailsSettingActivity();
                }
                break;
        }
    }

    //======================语音===================结束
}
