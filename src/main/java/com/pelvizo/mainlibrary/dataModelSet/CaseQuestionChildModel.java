/*
 * Holds one child text string that is set in the constructor and can be replaced through its
 * setter; CaseQuestionGroupModel keeps lists of these.
 */
package com.pelvizo.mainlibrary.dataModelSet;

public class CaseQuestionChildModel {
    private String childContent;

    public CaseQuestionChildModel(String childContent) {
        this.childContent = childContent;
    }

    public String getChildContent() {
        return childContent;
    }

    public void setChildContent(String childContent) {
        this.childContent = childContent;
    }

}
