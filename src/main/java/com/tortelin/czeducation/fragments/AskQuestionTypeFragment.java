/*
 * Shows a bottom dialog with two wheels: the left wheel lists parent question types, and the right
 * wheel lists the selected parent's children, or only the parent's own name when it has none.
 * setDataList must run before the view is created, because initEvent reads dataList and the
 * starting positions. The wheels report indices that include the REAL_WHEEL_VIEW padding, so the
 * offset is subtracted whenever a position is turned back into a list index. The host activity
 * receives the choice through OnTypeSelectedListener: once with true when the ensure button is
 * tapped, and once with false every time the view is destroyed.
 */
package com.tortelin.czeducation.fragments;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.customWidget.BEWheelView;
import com.tortelin.czeducation.interfaceSet.OnTypeSelectedListener;
import com.pelvizo.mainlibrary.dataModelSet.QuestionBankTypeModel;
import com.pelvizo.mainlibrary.utils.ShowLog;

import java.util.ArrayList;
import java.util.List;

public class AskQuestionTypeFragment extends DialogFragment {
    // Wheel offset; selected indices reported by the wheels include these padding items
    private static final int REAL_WHEEL_VIEW = 3;
    @BindView(R.id.fragment_ask_question_type_wheelView1)
    BEWheelView wheelView1;
    @BindView(R.id.fragment_ask_question_type_wheelView2)
    BEWheelView wheelView2;
    private View rootView;
    private Unbinder unbinder;
    private OnTypeSelectedListener onTypeSelectedListener;
    private List<QuestionBankTypeModel> dataList;
    /**
     * setDataList sets these to plain list indices. The wheel callbacks then overwrite them with
     * padded wheel indices, and those are what onViewClicked and onDestroyView subtract
     * REAL_WHEEL_VIEW from.
     */
    private int leftPosition, rightPosition;
    /**
     * Makes only the first wheel1 callback skip rebuilding wheel2.
     */
    private boolean isFirst = true;
    /**
     * Remain null until the matching wheel fires onSelected.
     */
    private String leftContent = null, rightContent = null;

    @Override
    public void onStart() {
        super.onStart();
        // The dialog's window exists by onStart, so the bottom gravity, full width and animation
        // style are applied here rather than in onCreateView.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.windowAnimations = R.style.dialog_fragment_animation;
        window.setAttributes(params);
        // Transparent window background
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Android requires window features to be requested before any content is added, so this
        // comes first.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The view is inflated and bound once per view lifecycle, and initEvent runs on every
        // onCreateView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_ask_question_type, null);
            unbinder = ButterKnife.bind(this, rootView);
        }
        initEvent();
        return rootView;
    }

    /**
     * Copies the list, so later changes to the caller's list do not reach the wheels. The
     * positions must be valid indices into it, because initEvent calls dataList.get(leftPosition).
     */
    public void setDataList(List<QuestionBankTypeModel> dataList, int leftPosition, int rightPosition) {
        this.dataList = new ArrayList<>();
        this.dataList.addAll(dataList);
        this.leftPosition = leftPosition;
        this.rightPosition = rightPosition;
    }

    private void initEvent() {
        // Throws ClassCastException if the host activity does not implement
        // OnTypeSelectedListener.
        onTypeSelectedListener = (OnTypeSelectedListener) getActivity();
        List<String> wheel1List = new ArrayList<>();
        for (QuestionBankTypeModel model : dataList) {
            wheel1List.add(model.getTypeName());
        }
        wheelView1.setOffset(REAL_WHEEL_VIEW);
        wheelView1.setItems(wheel1List);
        wheelView1.setSeletion(leftPosition);

        List<String> wheel2List = new ArrayList<>();
        // When the parent has no children, the right wheel shows the parent's name as its single
        // entry and selects it.
        if (dataList.get(leftPosition).getChildren() != null && dataList.get(leftPosition).getChildren().size() != 0) {
            QuestionBankTypeModel model = dataList.get(leftPosition);
            for (QuestionBankTypeModel.ChildrenBean bean : model.getChildren()) {
                wheel2List.add(bean.getTypeName());
            }
            wheelView2.setOffset(REAL_WHEEL_VIEW);
            wheelView2.setItems(wheel2List);
            wheelView2.setSeletion(rightPosition);
        } else {
            wheel2List.add(dataList.get(leftPosition).getTypeName());
            wheelView2.setOffset(REAL_WHEEL_VIEW);
            wheelView2.setItems(wheel2List);
            wheelView2.setSeletion(0);
        }

        configListener();
    }

    private void configListener() {
        wheelView1.setOnwheelviewListener(new BEWheelView.OnwheelviewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                super.onSelected(selectedIndex, item);
                ShowLog.I("index", "----- " + selectedIndex);
                if (isFirst) {
                    isFirst = false;
                } else {
                    List<String> wheel2List = new ArrayList<>();
                    // Turns a padded wheel index into a list index; for example, selectedIndex 5
                    // minus 3 gives dataList index 2.
                    if (dataList.get(selectedIndex - REAL_WHEEL_VIEW).getChildren() != null && dataList.get(selectedIndex - REAL_WHEEL_VIEW).getChildren().size() != 0) {
                        QuestionBankTypeModel model = dataList.get(selectedIndex - REAL_WHEEL_VIEW);
                        for (QuestionBankTypeModel.ChildrenBean bean : model.getChildren()) {
                            wheel2List.add(bean.getTypeName());
                        }
                    } else {
                        wheel2List.add(dataList.get(selectedIndex - REAL_WHEEL_VIEW).getTypeName());
                    }
                    // Switching the parent resets the right wheel to its first entry.
                    wheelView2.setItems(wheel2List);
                    wheelView2.setSeletion(0);
                }
                // Stores the padded index as it is, so onViewClicked subtracts the offset again.
                leftPosition = selectedIndex;
                leftContent = item;
            }
        });

        wheelView2.setOnwheelviewListener(new BEWheelView.OnwheelviewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                super.onSelected(selectedIndex, item);
                rightPosition = selectedIndex;
                rightContent = item;
            }
        });
    }

    @OnClick(R.id.fragment_ask_question_type_ensureTv)
    public void onViewClicked() {
        // With leftPosition 4 and rightPosition 3, this reports parent 1 and child 0 with that
        // child's id. When the parent has no children, it reports child 0, the parent's own id and
        // an empty right label.
        if (dataList.get(leftPosition - REAL_WHEEL_VIEW).getChildren() != null
                && dataList.get(leftPosition - REAL_WHEEL_VIEW).getChildren().size() != 0) {
            onTypeSelectedListener.onTypeSelected(true, leftPosition - REAL_WHEEL_VIEW, rightPosition - REAL_WHEEL_VIEW,
                    dataList.get(leftPosition - REAL_WHEEL_VIEW).getChildren().get(rightPosition - REAL_WHEEL_VIEW).getId(),
                    leftContent, rightContent);
        } else {
            onTypeSelectedListener.onTypeSelected(true, leftPosition - REAL_WHEEL_VIEW, 0,
                    dataList.get(leftPosition - REAL_WHEEL_VIEW).getId(), leftContent, "");
        }
        // Dismissing destroys the view, so onDestroyView runs right after and sends the listener a
        // second call with false.
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null)
            unbinder.unbind();
        rootView = null;
        // Every view destruction, whether from ensure or from cancelling, reports false with id 0
        // and the current padded positions minus the offset.
        onTypeSelectedListener.onTypeSelected(false, leftPosition - REAL_WHEEL_VIEW, rightPosition - REAL_WHEEL_VIEW,
                0, leftContent, rightContent);
    }
}
