/*
 * Callback pair for the positive and the negative choice of a confirmation dialog.
 */
package com.tortelin.czeducation.interfaceSet;

public interface OnConfirmDialogClickListener {
	void onPositive();

	void onNegative();
}
