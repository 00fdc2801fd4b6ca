/*
 * Shows one page of a three-page guide. newInstance puts the page index into the arguments, and
 * initEvent uses it to choose a background from pics. Only the last page reacts to a tap: it opens
 * MainActivity when SP reports a login and LoginActivity otherwise, and then it finishes the host
 * activity.
 */
package com.tortelin.czeducation.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.tortelin.czeducation.MainActivity;
import com.tortelin.czeducation.R;
import com.tortelin.czeducation.activities.LoginActivity;
import com.pelvizo.mainlibrary.baseUiManage.BaseFragment;
import com.pelvizo.mainlibrary.utils.SP;

public class GuideFragment extends BaseFragment {
    private static final String POSITION = "position";
    private int mPosition;

    /**
     * Indexed by page position, so the valid positions are 0 to 2.
     */
    private static final int[] pics = new int[]{R.mipmap.pelvizo_guide_01, R.mipmap.pelvizo_guide_02, R.mipmap.pelvizo_guide_03};

    @BindView(R.id.fragment_guide_background)
    RelativeLayout bgLayout;

    public static GuideFragment newInstance(int position) {
        GuideFragment view_1_Fragment = new GuideFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(POSITION, position);
        view_1_Fragment.setArguments(bundle);
        return view_1_Fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_guide;
    }

    @Override
    protected void lazyLoad() {
    }


    @Override
    protected void initEvent(Bundle savedInstanceState) {
        // An absent position gives null, and unboxing that into int throws. Values outside 0 to 2
        // match no case, so the page keeps the layout's own background and gets no click handling.
        mPosition = (Integer) getArguments().get(POSITION);
        switch (mPosition) {
            case 0:
                bgLayout.setBackgroundResource(pics[0]);
                break;
            case 1:
                bgLayout.setBackgroundResource(pics[1]);
                break;
            case 2:
                bgLayout.setBackgroundResource(pics[2]);
                // Only the last page is tappable. The first two pages have no click listener here.
                bgLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //登录过：进入主界面 ；
                        if (SP.getLogin(getContext())) {
                            Intent i = new Intent(getActivity(), MainActivity.class);
                            startActivity(i);
                            // Finishing the host keeps Back from returning to the guide after it
                            // has been left, on either branch.
                            getActivity().finish();
                        } else {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                            getActivity().finish();
                        }
                    }
                });
                break;
        }
    }
}
