/*
 * Runs an iFlytek speech recognizer so the user can name a function by voice, with a text field
 * and a next button as a fallback; the chosen words go to the host FunctionQuickSearchActivity
 * through skipFunction. The recognizer is created in onCreate and starts listening as soon as the
 * view exists. onPause cancels and destroys it, and onResume builds a fresh one, which then waits
 * for a tap on the start icon. The RecognizerListener drives the UI: volume picks the microphone
 * image, end of speech and errors reset the prompt, and only the final result is acted on.
 */
package com.tortelin.czeducation.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.activities.FunctionQuickSearchActivity;
import com.tortelin.czeducation.utils.IFlyUtil;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.pelvizo.mainlibrary.baseUiManage.BaseFragment;

public class MainQuickSearchFragment extends BaseFragment {

    @BindView(R.id.fragment_main_quick_search_prompt)
    TextView prompText;
    @BindView(R.id.fragment_main_quick_search_main_layout)
    RelativeLayout fragmentMainQuickSearchMainLayout;
    @BindView(R.id.fragment_main_quick_search_edittext)
    TextView searchText;
    @BindView(R.id.fragment_main_quick_search_start)
    ImageView fragmentMainQuickSearchStart;
    @BindView(R.id.fragment_main_quick_search_next)
    RelativeLayout fragmentMainQuickSearchNext;
    private final String TAG = getClass().getSimpleName();
    /**
     * This is null between onPause and the next onResume, which is how onResume knows to rebuild
     * it.
     */
    private SpeechRecognizer speechRecognizer;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mInitListener and mRecognizerListener are field initialisers, set when the fragment is
        // constructed, so both already exist when onCreate and onViewCreated use them.
        speechRecognizer = SpeechRecognizer.createRecognizer(getActivity(), mInitListener);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_main_quick_search;
    }

    @Override
    protected void initEvent(Bundle savedInstanceState) {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listening begins as soon as the layout is inflated, using the recognizer made in
        // onCreate.
        speechRecognizer.startListening(mRecognizerListener);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onPause() {
        super.onPause();
        if (speechRecognizer != null) {
            speechRecognizer.cancel();
            // The recognizer is cancelled before it is destroyed, so a session in progress does
            // not deliver callbacks after the fragment is paused.
            speechRecognizer.destroy();
            speechRecognizer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first onResume after onCreate finds an existing recognizer and keeps it. After a
        // pause, a new one is built but does not start listening until the start icon is tapped.
        if (speechRecognizer == null) {
            speechRecognizer = SpeechRecognizer.createRecognizer(getActivity(), mInitListener);
        }
    }

    private InitListener mInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            Log.d(TAG, "SpeechRecognizer init() code = " + code);
            // A non-zero code is only logged. Later calls on a recognizer that failed to start are
            // not guarded.
            if (code != 0) {
                Log.e(TAG, "初始化失败，错误码：" + code);
            }
        }
    };

    @OnClick({R.id.fragment_main_quick_search_main_layout, R.id.fragment_main_quick_search_next, R.id.fragment_main_quick_search_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the backdrop closes the screen as if Back were pressed.
            case R.id.fragment_main_quick_search_main_layout:
                getActivity().onBackPressed();
                break;
            case R.id.fragment_main_quick_search_next:
                Log.i("sysout", "next..." + searchText.getText().toString());
                // Typed text is forwarded only when it is not empty. The cast assumes the host
                // activity is FunctionQuickSearchActivity.
                if (searchText.getText().toString() != null && !searchText.getText().toString().isEmpty()) {
                    ((FunctionQuickSearchActivity) (getActivity())).skipFunction(searchText.getText().toString());
                } else
                    Toast.makeText(getActivity(), "内容为空,无法跳转", Toast.LENGTH_SHORT).show();
                break;
            case R.id.fragment_main_quick_search_start:
                // A new session is started only when none is running, so repeated taps do not
                // restart a session in progress.
                if (!speechRecognizer.isListening()) {
                    speechRecognizer.startListening(mRecognizerListener);
                    prompText.setText("试试说“我的课程”");
                }
                break;
        }
    }

    private RecognizerListener mRecognizerListener = new RecognizerListener() {

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            Log.d(TAG, "返回音频数据：" + volume);
            // A volume above 10 shows the full microphone image. For example, 12 shows full, while
            // 10 or less shows empty.
            if (volume > 10)
                fragmentMainQuickSearchStart.setBackgroundResource(R.mipmap.voice_full);
            else
                fragmentMainQuickSearchStart.setBackgroundResource(R.mipmap.voice_empty);


        }

        @Override
        public void onBeginOfSpeech() {
            Log.i(TAG, "onBeginOfSpeech");
            searchText.setHint("正在聆听...");
            fragmentMainQuickSearchStart.setBackgroundResource(R.mipmap.voice_empty);
        }

        @Override
        public void onError(SpeechError error) {
            Log.i(TAG, error.getErrorCode() + ".onError..." + error.getErrorDescription());
            // The error's plain description is shown both as the hint and as a toast, and the icon
            // and prompt are reset so the user can tap to try again.
            searchText.setHint(error.getPlainDescription(true));
            toastError(error.getPlainDescription(true));
            fragmentMainQuickSearchStart.setBackgroundResource(R.mipmap.speak);
            prompText.setText("点击开始说话");
            if (error.getErrorCode() == 14002){

            }
        }

        @Override
        public void onEndOfSpeech() {
            Log.i(TAG, "onEndOfSpeech");
            fragmentMainQuickSearchStart.setBackgroundResource(R.mipmap.speak);
            prompText.setText("点击开始说话");

        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            Log.i(TAG, results.getResultString());
            String strResult = IFlyUtil.printResult(results, false);
            // Partial results return early, so only the final chunk triggers a jump or the
            // empty-content toast.
            if (!isLast) {
                return;
            }

            if (strResult == null || strResult.isEmpty()) {
                /**
                 * 输入内容为空弹toast:内容为空，跳转失败
                 */
                Toast.makeText(getActivity(), "内容为空,无法跳转", Toast.LENGTH_SHORT).show();
            } else {
                ((FunctionQuickSearchActivity) (getActivity())).skipFunction(strResult);
            }
            // After the final result, the icon and prompt go back to the idle state.
            fragmentMainQuickSearchStart.setBackgroundResource(R.mipmap.speak);
            prompText.setText("点击开始说话");
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

        }
    };

}
