/*
 * Callback that reports new text content for the child at a given position.
 */
package com.tortelin.czeducation.interfaceSet;

public interface OnCaseQuestionEditChangeListener {
    void onEditTextChange(int childPosition, String content);
}
