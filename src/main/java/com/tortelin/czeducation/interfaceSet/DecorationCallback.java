/*
 * Supplies, for a given position, a group id and that group's first-line string.
 */
package com.tortelin.czeducation.interfaceSet;

public interface DecorationCallback {
    long getGroupId(int position);
    String getGroupFirstLine(int position);
}
