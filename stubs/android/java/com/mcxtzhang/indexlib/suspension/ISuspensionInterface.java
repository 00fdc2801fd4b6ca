/* Stand-in for mcxtzhang indexlib (not served by Maven Central): only the members this app calls.
   An item of a list whose sections get a title band (see SuspensionDecoration). */
package com.mcxtzhang.indexlib.suspension;

public interface ISuspensionInterface {
    /** Whether this item belongs to a titled section at all. */
    boolean isShowSuspension();

    /** The section title (an index letter); items with equal tags form one section. */
    String getSuspensionTag();
}
