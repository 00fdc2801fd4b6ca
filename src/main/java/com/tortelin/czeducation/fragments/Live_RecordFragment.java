/*
 * Empty class with no members and no superclass beyond Object.
 */
package com.tortelin.czeducation.fragments;

public class Live_RecordFragment {
}
