/*
 * Single callback that passes a position and an int operation type to doOpt.
 */
package com.tortelin.czeducation.interfaceSet;

public interface LiveDetailsDialogOpt {
	void doOpt(int position,int type);
}
