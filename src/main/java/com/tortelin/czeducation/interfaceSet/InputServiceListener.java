/*
 * Callback that hands back a width, a result text and the EditText they concern.
 */
package com.tortelin.czeducation.interfaceSet;

import android.widget.EditText;

public interface InputServiceListener {
	void setResultContent(int width, String text, EditText editText);
}
