/*
 * Click callback that passes the dislike view and its item position.
 */
package com.tortelin.czeducation.interfaceSet;

import android.view.View;

public interface OnRecommendDislikeClickListener {
    void onDislikeClick(View view, int position);
}
