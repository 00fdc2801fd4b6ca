/*
 * Callback that receives the reason text once an error report is confirmed.
 */
package com.tortelin.czeducation.interfaceSet;

public interface OnReportErrorEnsureListener {
    void onReportErrorEnsure(String reason);
}
