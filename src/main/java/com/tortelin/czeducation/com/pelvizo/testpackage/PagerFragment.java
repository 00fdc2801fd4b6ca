/*
 * Base page fragment whose getId hook receives a question id and a one-based sort.
 */
package com.tortelin.czeducation.com.pelvizo.testpackage;

import android.support.v4.app.Fragment;

public class PagerFragment extends Fragment {
    public PagerFragment() {
        super();
    }

    public void getId(int questionId, int sort) {

    }
}
