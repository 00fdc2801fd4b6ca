/*
 * Single callback that passes the position an operation applies to.
 */
package com.tortelin.czeducation.interfaceSet;

public interface OnLiveCatalagueOpt {
	void doOpt(int position);

}
