/* Stand-in for MZBannerView (not served by Maven Central): only the members this app calls. */
package com.zhouwei.mzbanner.holder;

/** Makes one MZViewHolder per banner page. */
public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
