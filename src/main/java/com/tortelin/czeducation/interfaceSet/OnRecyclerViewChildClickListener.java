/*
 * Click callback that passes the clicked view plus its group and child positions.
 */
package com.tortelin.czeducation.interfaceSet;

import android.view.View;

public interface OnRecyclerViewChildClickListener{
	void onChildClick(View view,int groupPosition,int childPosition);
}
