/* Stand-in for ConvenientBanner (not served by Maven Central): only the members this app calls. */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    /** position indexes the list given to setPages. */
    void onItemClick(int position);
}
