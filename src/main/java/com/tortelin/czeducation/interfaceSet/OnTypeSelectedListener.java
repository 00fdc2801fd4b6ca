/*
 * Callback that reports a two-level type choice with indexes, names, a select value and a screen
 * flag.
 */
package com.tortelin.czeducation.interfaceSet;

public interface OnTypeSelectedListener {
	public void onTypeSelected(boolean isScreen, int select,int firstPosition,int secondPosition,String firstTypeName,String secondTypeName);

}
