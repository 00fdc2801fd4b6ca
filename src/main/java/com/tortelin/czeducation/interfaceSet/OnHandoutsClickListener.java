/*
 * Click callback that passes the clicked view, its position and the handout id.
 */
package com.tortelin.czeducation.interfaceSet;

import android.view.View;

public interface OnHandoutsClickListener {
	void onHandoutsClick(View v, int position, int handoutId);
}
