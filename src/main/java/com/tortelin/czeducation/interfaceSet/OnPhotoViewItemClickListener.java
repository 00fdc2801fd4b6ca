/*
 * Click callback that passes the clicked view, its position and an Info object for that item.
 */
package com.tortelin.czeducation.interfaceSet;

import android.view.View;

import com.pelvizo.mainlibrary.customWidget.bigview.Info;

public interface OnPhotoViewItemClickListener {
	void onClick(View view, int position, Info info);
}
