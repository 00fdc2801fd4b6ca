/*
 * Shows a text input as a dialog under a title, prefilled with alreadyText and with the keyboard
 * opened. It reports the text back through the host activity, which must implement
 * InputServiceListener. The caller sets requestCode, title and alreadyText before showing it, and
 * these three are saved and restored when the dialog is rebuilt. Confirming with requestCode 1
 * needs a valid email address. Otherwise the text and the code go to setResultContent and the
 * dialog closes. Whenever the view is destroyed, the listener also gets a call with code 0 and
 * empty text, so a confirmed result is followed by that call too.
 */
package com.tortelin.czeducation.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.interfaceSet.InputServiceListener;
import com.umeng.analytics.MobclickAgent;
import com.pelvizo.mainlibrary.utils.CommonUtils;
import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;
import com.pelvizo.mainlibrary.utils.ShowLog;

/**
 * 以对话框形式显示的输入框，结果通过 InputServiceListener 回传给宿主 activity
 */

public class InputFragment extends DialogFragment {
    private View rootView;
    /**
     * -1 until the caller sets one. The value 1 turns on email checking in ensure.
     */
    private int requestCode = -1;
    /**
     * Start as empty strings because onCreateView calls alreadyText.length().
     */
    private String title = "", alreadyText = "";
    @BindView(R.id.fragmentInput_titleTv)
    TextView titleTv;
    @BindView(R.id.fragmentInput_edittext)
    EditText inputEditText;

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAlreadyText() {
        return alreadyText;
    }

    public void setAlreadyText(String alreadyText) {
        this.alreadyText = alreadyText;
    }

    private InputServiceListener inputServiceListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Rebuilt by the system after a rotation, the dialog takes back what its caller set.
        if (savedInstanceState != null) {
            requestCode = savedInstanceState.getInt("requestCode");
            title = savedInstanceState.getString("title");
            alreadyText = savedInstanceState.getString("alreadyText");
        }
        // Must be requested before the dialog's content view is set, and DialogFragment sets it
        // only after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The view is inflated once and reused. A view can have only one parent, so a reused view
        // is first detached from the old one; adding it again would throw.
        if (rootView == null) rootView = inflater.inflate(R.layout.fragment_input, null);
        else if (rootView.getParent() instanceof ViewGroup) ((ViewGroup) rootView.getParent()).removeView(rootView);
        // The cast throws ClassCastException if the host activity does not implement
        // InputServiceListener.
        inputServiceListener = (InputServiceListener) getActivity();
        // Binding has to come before showSoftInput and the setText calls below, because they use
        // the bound views.
        ButterKnife.bind(this, rootView);
        showSoftInput();
        ShowLog.I("title", "-----title " + title + "  already " + alreadyText);
        titleTv.setText(title);
        inputEditText.setText(alreadyText);
        inputEditText.setSelection(alreadyText.length());// 光标移动到尾部
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("requestCode", requestCode);
        outState.putString("title", title);
        outState.putString("alreadyText", alreadyText);
    }

    @OnClick(R.id.fragmentInput_closeIv)
    void close() {
        // Skips the action when NoDoubleClickUtils reports a double click.
        if (!NoDoubleClickUtils.isDoubleClick()) {
            // The keyboard is hidden before dismiss, while inputEditText still has the window
            // token that hideSoftInput needs.
            hideSoftInput();
            dismiss();
        }
    }

    @OnClick(R.id.fragmentInput_checkLayout)
    void ensure() {
        if (!NoDoubleClickUtils.isDoubleClick()) {
            ShowLog.I("tag", "------ensure");
            // Only requestCode 1 is checked. For example, "abc" with code 1 shows a toast saying
            // the address is not valid, and the dialog stays open so the user can correct it.
            if (requestCode == 1 && !CommonUtils.isValidEmail(inputEditText.getText().toString())) {
                Toast.makeText(getActivity(), "不是有效邮箱地址", Toast.LENGTH_SHORT).show();
            } else {
                hideSoftInput();
                // The EditText goes along with the code and text, so the listener can use the
                // field itself.
                inputServiceListener.setResultContent(requestCode, inputEditText.getText().toString(), inputEditText);
                this.dismiss();
            }
        }
    }

    /**
     * 销毁视图时以 requestCode=0、空内容通知监听者
     */
    @Override
    public void onDestroyView() {
        ShowLog.I("tag", "------onDestroyView");
        // This also runs after ensure has dismissed the dialog, so the listener must treat code 0
        // with empty text as "closed" and not as a value to store.
        inputServiceListener.setResultContent(0, "", inputEditText);
        super.onDestroyView();
    }

    /**
     * 强制隐藏输入法键盘
     */
    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 means no extra conditions on hiding the keyboard.
        imm.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
    }

    /**
     * 打开输入法键盘
     */
    private void showSoftInput() {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(inputEditText, InputMethodManager.SHOW_FORCED);
            //如果输入法在窗口上已经显示，则隐藏，反之则显示
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Analytics pair: the page opened in onResume is closed here under the same class name.
        MobclickAgent.onPageEnd(this.getClass().getName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getName());
    }
}
