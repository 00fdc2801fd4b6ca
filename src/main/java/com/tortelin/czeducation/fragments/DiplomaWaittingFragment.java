/*
 * Shows a dialog with no title bar telling the user the certificate is still being generated, with
 * a single button that closes it.
 */
package com.tortelin.czeducation.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.tortelin.czeducation.R;

/**
 * 证书生成中的提示对话框（下载证书页面：已申请生成或刚提交生成时显示）
 */
public class DiplomaWaittingFragment extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog() is null when the fragment is embedded as an ordinary fragment instead of
        // being shown as a dialog, so the no-title request is made only when a dialog exists; the
        // request must come before the dialog's content is set.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View rootView = inflater.inflate(R.layout.fragment_diploma_waitting, container, false);
        TextView messageTv = (TextView) rootView.findViewById(R.id.fragment_diploma_waitting_messageTv);
        TextView confirmTv = (TextView) rootView.findViewById(R.id.fragment_diploma_waitting_confirmTv);
        messageTv.setText("证书正在生成中，请耐心等待，稍后再来查看");
        confirmTv.setText("知道了");
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing is the only action; this button passes no result or callback back to
                // the host.
                dismiss();
            }
        });
        return rootView;
    }
}
