/* Stand-in for MZBannerView (not served by Maven Central): only the members this app calls.
   One banner page: builds its view once, then binds the item for a position. */
package com.zhouwei.mzbanner.holder;

import android.content.Context;
import android.view.View;

public interface MZViewHolder<T> {
    View createView(Context context);

    void onBind(Context context, int position, T data);
}
