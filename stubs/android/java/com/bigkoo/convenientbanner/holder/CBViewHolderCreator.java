/* Stand-in for ConvenientBanner (not served by Maven Central): only the members this app calls. */
package com.bigkoo.convenientbanner.holder;

/** Makes one Holder per banner page. */
public interface CBViewHolderCreator<H> {
    H createHolder();
}
