/*
 * Pairs a group id and group text with a list of CaseQuestionChildModel entries, forming the two
 * levels of a grouped question list.
 */
package com.pelvizo.mainlibrary.dataModelSet;

import java.util.List;

public class CaseQuestionGroupModel {
    private int groupId;
    private String groupContent;
    private List<CaseQuestionChildModel> childContent;

    public CaseQuestionGroupModel(int groupId, String groupContent, List<CaseQuestionChildModel> childContent) {
        this.groupId = groupId;
        this.groupContent = groupContent;
        // The list reference is stored as given, not copied, so later changes made through the
        // caller's list show up here, and a null list stays null.
        this.childContent = childContent;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroupContent() {
        return groupContent;
    }

    public void setGroupContent(String groupContent) {
        this.groupContent = groupContent;
    }

    public List<CaseQuestionChildModel> getChildContent() {
        return childContent;
    }

    public void setChildContent(List<CaseQuestionChildModel> childContent) {
        this.childContent = childContent;
    }


}
