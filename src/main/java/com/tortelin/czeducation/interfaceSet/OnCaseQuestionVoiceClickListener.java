/*
 * Callback that receives the position of a clicked voice layout.
 */
package com.tortelin.czeducation.interfaceSet;

public interface OnCaseQuestionVoiceClickListener {
    void onVoickLayoutClick(int position);
}
