/*
 * Dialog that shows a waiting message from the downtool_loading_dialog layout. The text given to
 * the constructor is kept and put into the layout's message view when the dialog is created.
 */
package com.tortelin.czeducation.downtool;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.tortelin.czeducation.R;

/**
 * 等待对话框：转圈加提示文字
 */
public class LoadingDialog extends Dialog {

    private String message;

    /**
     * @param theme      对话框样式
     * @param message    提示文字
     * @param cancelable 能否按返回键取消
     */
    public LoadingDialog(Context context, int theme, String message, boolean cancelable) {
        super(context, theme);
        this.message = message;
        setCancelable(cancelable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.downtool_loading_dialog);
        // onCreate runs on the first show, so the message is applied then. The cancelable flag
        // from the constructor decides whether back closes the dialog.
        TextView messageTv = (TextView) findViewById(R.id.downtool_loading_dialog_message);
        messageTv.setText(message);
    }
}
