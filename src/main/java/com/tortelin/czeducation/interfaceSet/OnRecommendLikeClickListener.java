/*
 * Click callback that passes the like view and its item position.
 */
package com.tortelin.czeducation.interfaceSet;

import android.view.View;

public interface OnRecommendLikeClickListener {
    void onLikeClick(View view, int position);
}
