/*
 * Shows one page of a three-page guide. The page index that newInstance stores in the arguments
 * picks a background image, and tapping the last page opens the login screen.
 */
package com.tortelin.czeducation.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.activitys.LoginActivity;

public class GuideFragment extends Fragment {
    /**
     * Backgrounds indexed by page position 0 to 2.
     */
    private static final int[] pics = {
            R.mipmap.pelvizo_guide_01, R.mipmap.pelvizo_guide_02, R.mipmap.pelvizo_guide_03
    };
    @Bind(R.id.root)
    RelativeLayout root;
    private int mPosition;
    private static final String POSITION = "position";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment must be created through newInstance, because the position is read back from
        // its arguments here.
        mPosition = (int) getArguments().get(POSITION);

        View view = inflater.inflate(R.layout.fragment_guide, container, false);
        ButterKnife.bind(this, view);
        // Positions 0 to 2 pick the matching image; any other value keeps the layout's own
        // background and adds no click handler.
        switch (mPosition) {
            case 0:
                root.setBackgroundResource(pics[0]);
                break;
            case 1:
                root.setBackgroundResource(pics[1]);
                break;
            case 2:
                root.setBackgroundResource(pics[2]);
                root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(getActivity(), LoginActivity.class);
                        startActivity(i);
                        // Finishing the host activity after starting login removes the guide, so
                        // pressing back does not return to it.
                        getActivity().finish();
                    }
                });
                break;
            default:
                break;
        }
        return view;
    }

    public static GuideFragment newInstance(int position) {
        GuideFragment fragment = new GuideFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(POSITION, position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
