/*
 * Click callback that passes the clicked view and its item position.
 */
package com.tortelin.czeducation.interfaceSet;

import android.view.View;

public interface OnRecyclerViewItemClickListener {
	void onItemClick(View view,int position);
}
