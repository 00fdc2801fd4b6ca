/*
 * Adapts a list of case-question groups to an ExpandableListView: each group row shows a
 * sub-question with an arrow, and its children are answer inputs with a voice button. Rows are
 * recycled through GroupHolder and ChildHolder tags. Typing and voice clicks are not stored here
 * but reported to the two listeners with the group position only, so the caller keeps the answers
 * and must find them by group. Rebinding a recycled child first detaches its old watcher so a
 * refill does not report to the wrong group.
 */
package com.tortelin.czeducation.adapters.expandableListViewAdapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.interfaceSet.OnCaseQuestionEditChangeListener;
import com.tortelin.czeducation.interfaceSet.OnCaseQuestionVoiceClickListener;
import com.pelvizo.mainlibrary.dataModelSet.CaseQuestionChildModel;
import com.pelvizo.mainlibrary.dataModelSet.CaseQuestionGroupModel;

import java.util.List;

/**
 * 案例题作答：每组是一个小问（题干），组下的子项是考生的答案输入框，旁边有语音输入按钮。
 * 输入框内容改变时回调 onEditTextChange(组位置, 内容)，点击语音按钮回调 onVoickLayoutClick(组位置)。
 */
public class CaseQuestionAnswerExpandAdapter extends BaseExpandableListAdapter {

    /**
     * All four are set once in the constructor; either listener may be null, in which case its
     * events are dropped.
     */
    private Context context;
    private List<CaseQuestionGroupModel> list;
    private OnCaseQuestionEditChangeListener onCaseQuestionEditChangeListener;
    private OnCaseQuestionVoiceClickListener onCaseQuestionVoiceClickListener;

    public CaseQuestionAnswerExpandAdapter(Context context, List<CaseQuestionGroupModel> list,
                                           OnCaseQuestionEditChangeListener onCaseQuestionEditChangeListener,
                                           OnCaseQuestionVoiceClickListener onCaseQuestionVoiceClickListener) {
        this.context = context;
        this.list = list;
        this.onCaseQuestionEditChangeListener = onCaseQuestionEditChangeListener;
        this.onCaseQuestionVoiceClickListener = onCaseQuestionVoiceClickListener;
    }

    @Override
    public int getGroupCount() {
        // A null list shows as an empty view rather than failing.
        return list != null ? list.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose child list is null has no answer rows.
        List<CaseQuestionChildModel> children = list.get(groupPosition).getChildContent();
        return children != null ? children.size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getChildContent().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are the positions themselves, so they change if the list is reordered.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        // A fresh row is inflated and its holder cached in the tag; a recycled row reuses that
        // holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_case_question_answer_group, parent, false);
            holder = new GroupHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        holder.contentTv.setText(list.get(groupPosition).getGroupContent());
        // 展开时箭头向上，收起时向下
        holder.arrowIv.setImageResource(isExpanded ? R.mipmap.nav_up : R.mipmap.nav_down);
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_case_question_answer_child, parent, false);
            holder = new ChildHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }

        // 复用的输入框先去掉旧的监听，填入本组内容后再监听本组
        if (holder.textWatcher != null) {
            // Without this, the setText below would fire the previous group's watcher and report
            // this group's text as that group's answer.
            holder.answerEt.removeTextChangedListener(holder.textWatcher);
        }
        CaseQuestionChildModel child = list.get(groupPosition).getChildContent().get(childPosition);
        // A null answer shows as an empty box instead of keeping the recycled row's old text.
        holder.answerEt.setText(child.getChildContent() == null ? "" : child.getChildContent());
        // Created after setText, so filling the box never triggers a report; only user edits do.
        holder.textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onCaseQuestionEditChangeListener != null) {
                    // Reports the whole text after each change, keyed by group; the child position
                    // is not passed on.
                    onCaseQuestionEditChangeListener.onEditTextChange(groupPosition, s.toString());
                }
            }
        };
        holder.answerEt.addTextChangedListener(holder.textWatcher);

        // Replaced on every bind so a recycled row reports its current group.
        holder.voiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCaseQuestionVoiceClickListener != null) {
                    onCaseQuestionVoiceClickListener.onVoickLayoutClick(groupPosition);
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children must be selectable for the list to deliver clicks on answer rows.
        return true;
    }

    /**
     * Caches the group row's views so scrolling does not repeat findViewById.
     */
    static class GroupHolder {
        TextView contentTv;
        ImageView arrowIv;

        GroupHolder(View view) {
            contentTv = (TextView) view.findViewById(R.id.item_case_question_answer_group_contentTv);
            arrowIv = (ImageView) view.findViewById(R.id.item_case_question_answer_group_arrowIv);
        }
    }

    static class ChildHolder {
        EditText answerEt;
        View voiceLayout;
        /**
         * The watcher last attached to answerEt, kept so the next bind can remove it.
         */
        TextWatcher textWatcher;

        ChildHolder(View view) {
            answerEt = (EditText) view.findViewById(R.id.item_case_question_answer_child_answerEt);
            voiceLayout = view.findViewById(R.id.item_case_question_answer_child_voiceLayout);
        }
    }
}
