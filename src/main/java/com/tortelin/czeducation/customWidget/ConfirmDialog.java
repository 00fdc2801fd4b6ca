/*
 * Shows a title, a message and two buttons from a custom layout inside an AlertDialog. The layout
 * is inflated and bound in onCreate before onCreateDialog places it in the dialog, so the view
 * fields exist from onCreate onward. A tap on either button first dismisses the dialog and then
 * calls onNegative or onPositive on the listener, if one was given. The bindings are released in
 * onDestroyView.
 */
package com.tortelin.czeducation.customWidget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.interfaceSet.OnConfirmDialogClickListener;

/**
 * 自定义的对话框，param为String类型
 */

public class ConfirmDialog extends DialogFragment {

    private AlertDialog.Builder builder = null;
    /**
     * Created in onCreate and used by onCreateDialog, which the fragment lifecycle calls later.
     */
    private View rootView = null;
    Unbinder unbinder;
    private OnConfirmDialogClickListener onClickListener;
    @BindView(R.id.fragment_confirm_dialog_title)
    TextView confirmDialogTitle;
    @BindView(R.id.fragment_confirm_dialog_message)
    TextView confirmDialogMessage;
    @BindView(R.id.fragment_confirm_dialog_negative_button)
    Button confirmDialogNegativeButton;
    @BindView(R.id.fragment_confirm_dialog_positive_button)
    Button confirmDialogPositiveButton;
    /**
     * Held from the constructor and applied in onCreate, because the views do not exist before
     * then.
     */
    private String title, message;

    /**
     * When the fragment is created through this constructor, title, message and listener stay
     * null. The system uses it to rebuild the dialog, which onCreate then closes.
     */
    public ConfirmDialog() {
    }

    /**
     * Only stores the values; no view is touched here.
     */
    public ConfirmDialog(String title, String message, OnConfirmDialogClickListener onClickListener) {
        this.title = title;
        this.message = message;
        this.onClickListener = onClickListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent because the AlertDialog built in onCreateDialog becomes its
        // container.
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_confirm_dialog, null, false);
        unbinder = ButterKnife.bind(this, rootView);
        setTitle(title);
        setMessage(message);
        // Rebuilt by the system after a rotation or a process restore, the caller's texts and
        // listener are gone, so the dialog closes instead of showing empty texts and dead buttons.
        if (savedInstanceState != null && onClickListener == null) {
            // Turning off dialog mode before dismiss means no dialog is built for this restored
            // instance.
            setShowsDialog(false);
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        builder = new AlertDialog.Builder(getActivity());
        builder.setView(rootView);
        return builder.create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public void setTitle(String title) {
        // If called before onCreate, the title view is still null and the call does nothing; the
        // text is not kept for later either.
        if (null != confirmDialogTitle) {
            confirmDialogTitle.setText(title);
        }
    }

    public void setMessage(String message) {
        // Needs the views bound, so it may only be called after onCreate.
        confirmDialogMessage.setText(message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields back to null.
        unbinder.unbind();
    }

    @OnClick({R.id.fragment_confirm_dialog_negative_button, R.id.fragment_confirm_dialog_positive_button})
    public void onViewClicked(View view) {
        // Dismissing first closes the dialog whichever button was pressed, even when no listener
        // is set.
        dismiss();
        switch (view.getId()) {
            case R.id.fragment_confirm_dialog_negative_button: // 取消
                if (onClickListener != null) {
                    onClickListener.onNegative();
                }
                break;
            case R.id.fragment_confirm_dialog_positive_button: // 确定
                if (onClickListener != null) {
                    onClickListener.onPositive();
                }
                break;
        }
    }
}
