/* Stand-in for ConvenientBanner (not served by Maven Central): only the members this app calls.
   One page of the banner: builds its view once, then shows the item for a position. */
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
