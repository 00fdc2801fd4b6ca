/*
 * Support-library Fragment with an added getId overload taking two ints.
 */
package com.tortelin.czeducation.com.pelvizo.customgridview;

import android.support.v4.app.Fragment;

public class PagerFragment extends Fragment {


    public void getId(int questionId, int sortId) {
    }
}
