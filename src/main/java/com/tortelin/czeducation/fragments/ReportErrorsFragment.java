/*
 * Dialog in which the user ticks error categories for a question and submits them as one
 * comma-separated string to the host activity. setTitle must be called before the view is created
 * to set the question number and type; type 1 hides the second and third options. Tapping an
 * option row toggles its checkbox. The confirm button builds the string, requires at least one
 * choice, passes it to the listener and dismisses the dialog. The host activity must implement
 * OnReportErrorEnsureListener, because onCreateView casts it to that type.
 */
package com.tortelin.czeducation.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.interfaceSet.OnReportErrorEnsureListener;

public class ReportErrorsFragment extends DialogFragment {
    private OnReportErrorEnsureListener onReportErrorEnsureListener;
    private Unbinder unbinder = null;
    private View rootView;
    /**
     * Zero-based question index; the title shows index + 1.
     */
    private int index = 0;
    private int type = 0;
    @BindView(R.id.fragment_reporterror_titleTv)
    TextView titleTv;
    @BindView(R.id.fragment_reporterror_cbx1)
    CheckBox cbx1;
    @BindView(R.id.fragment_reporterror_cbx2)
    CheckBox cbx2;
    @BindView(R.id.fragment_reporterror_cbx3)
    CheckBox cbx3;
    @BindView(R.id.fragment_reporterror_cbxLayout3)
    LinearLayout cbxLayout3;
    @BindView(R.id.fragment_reporterror_cbxLayout2)
    LinearLayout cbxLayout2;
    @BindView(R.id.fragment_reporterror_cbx4)
    CheckBox cbx4;

    /**
     * Only stores the values, which onCreateView reads. A call has effect the next time the view
     * is created.
     */
    public void setTitle(int index, int type) {
        this.index = index;
        this.type = type;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //去掉dialogfragment的标题
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置dialogfragment背景颜色透明
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置点击弹窗外围是否可取消
        getDialog().setCanceledOnTouchOutside(true);
        // Puts the dialog at the top, centred horizontally. The width of -1 is MATCH_PARENT, so it
        // spans the screen, and the height of -2 is WRAP_CONTENT.
        getDialog().getWindow().setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.width = -1;
        lp.height = -2;
        getDialog().getWindow().setAttributes(lp);
        // The layout is inflated and bound whenever no view exists; onDestroyView clears it so a
        // reshown dialog gets a fresh view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_report_errors, null);
            unbinder = ButterKnife.bind(this, rootView);
        }
        // Casting getActivity() throws ClassCastException if the host does not implement the
        // listener.
        onReportErrorEnsureListener = (OnReportErrorEnsureListener) getActivity();
        // For example, index 2 gives the title "第3题报错".
        titleTv.setText("第" + (index + 1) + "题报错");
        // Type 1 hides option rows 2 and 3, so only options 1 and 4 can be chosen.
        if (type == 1) {
            cbxLayout2.setVisibility(View.GONE);
            cbxLayout3.setVisibility(View.GONE);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        rootView = null;
    }

    @OnClick({R.id.fragment_reporterror_cbxLayout1, R.id.fragment_reporterror_cbxLayout2, R.id.fragment_reporterror_cbxLayout3, R.id.fragment_reporterror_cbxLayout4, R.id.fragment_reporterror_cancleTv, R.id.fragment_reporterror_ensureTv, R.id.fragment_reporterror_titleTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragment_reporterror_cbxLayout1:
                // The whole row toggles its checkbox, so the row, not just the box, is the tap
                // area.
                if (cbx1.isChecked()) {
                    cbx1.setChecked(false);
                } else {
                    cbx1.setChecked(true);
                }
                break;
            case R.id.fragment_reporterror_cbxLayout2:
                if (cbx2.isChecked()) {
                    cbx2.setChecked(false);
                } else {
                    cbx2.setChecked(true);
                }
                break;
            case R.id.fragment_reporterror_cbxLayout3:
                if (cbx3.isChecked()) {
                    cbx3.setChecked(false);
                } else {
                    cbx3.setChecked(true);
                }
                break;
            case R.id.fragment_reporterror_cbxLayout4:
                if (cbx4.isChecked()) {
                    cbx4.setChecked(false);
                } else {
                    cbx4.setChecked(true);
                }
                break;
            case R.id.fragment_reporterror_cancleTv:
                // Cancelling dismisses the dialog without calling the listener.
                dismiss();
                break;
            case R.id.fragment_reporterror_ensureTv:
                checkString();
                break;
        }
    }

    /**
     * Adds the labels in the fixed order 1 to 4, with a comma before every label after the first.
     * For example, ticking boxes 1 and 3 gives the first label, a comma, then the third label.
     */
    private void checkString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (cbx1.isChecked()) {
            stringBuilder.append("文字内容错误");
        }
        if (cbx2.isChecked()) {
            if (stringBuilder.toString().length() != 0) {
                stringBuilder.append(",");
            }
            stringBuilder.append("答案错误");
        }
        if (cbx3.isChecked()) {
            if (stringBuilder.toString().length() != 0) {
                stringBuilder.append(",");
            }
            stringBuilder.append("解析错误");
        }
        if (cbx4.isChecked()) {
            if (stringBuilder.toString().length() != 0) {
                stringBuilder.append(",");
            }
            stringBuilder.append("其他");
        }
        // With nothing ticked it shows a hint and the dialog stays open.
        if (stringBuilder.toString().length() == 0) {
            Toast.makeText(getContext(), "请选择要报错的选项", Toast.LENGTH_SHORT).show();
        } else {
            // The report is sent only if a listener is attached, but the dialog is dismissed
            // either way.
            if (onReportErrorEnsureListener != null) {
                onReportErrorEnsureListener.onReportErrorEnsure(stringBuilder.toString());
            }
            dismiss();
        }

    }
}
