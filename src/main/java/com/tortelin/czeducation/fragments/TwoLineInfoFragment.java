/*
 * Shows two text lines, each with a type label, and opens NewsListActivity when tapped.
 * newInstance packs the texts and types into the arguments bundle, and onCreate reads them into
 * fields. onCreateView inflates the layout once, binds the views through ButterKnife and fills
 * them, while onDestroyView releases the binding so the next onCreateView binds afresh. A type of
 * 1 or 2 sets one of two fixed label strings; any other value leaves the label as the layout has
 * it, and an empty second text hides the second row.
 */
package com.tortelin.czeducation.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.activities.NewsListActivity;
import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;

public class TwoLineInfoFragment extends Fragment{
	/**
	 * Kept across view destruction, so the layout is inflated only once per fragment instance and
	 * later calls reuse it.
	 */
	private View rootView;
	Unbinder unbinder;
	@BindView(R.id.fragment_vertical_viewpager_info1_iv)
	TextView info1Iv;
	@BindView(R.id.fragment_vertical_viewpager_info1_tv)
	TextView info1Tv;
	@BindView(R.id.fragment_vertical_viewpager_info2_iv)
	TextView info2Iv;
	@BindView(R.id.fragment_vertical_viewpager_info2_tv)
	TextView info2Tv;
	@BindView(R.id.fragment_vertical_viewpager_info2_Layout)
	RelativeLayout info2Layout;

	private String info1 = "";
	private String info2 = "";
	private int info1Type = 0;
	private int info2Type = 0;

	/**
	 * Values go into the arguments bundle under the same keys onCreate reads, so they come back
	 * when the framework recreates the fragment.
	 */
	public static final TwoLineInfoFragment newInstance(String info1,int info1Type,String info2,int info2Type) {
		TwoLineInfoFragment fragment = new TwoLineInfoFragment();
		Bundle bundle = new Bundle();
		bundle.putString("info1", info1);
		bundle.putString("info2", info2);
		bundle.putInt("info1Type", info1Type);
		bundle.putInt("info2Type", info2Type);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Expects the fragment to have been built through newInstance, which is what fills these
		// argument keys.
		info1 = getArguments().getString("info1");
		info2 = getArguments().getString("info2");
		info1Type = getArguments().getInt("info1Type");
		info2Type = getArguments().getInt("info2Type");
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
		// The inflated view is kept. After onDestroyView the fields are cleared, so the view is
		// bound again here.
		if(rootView == null){
			rootView = inflater.inflate(R.layout.fragment_vertical_viewpager,null);
		}
		if(unbinder == null){
			// Binding fills the @BindView fields and attaches the click handler; the returned
			// Unbinder is what onDestroyView releases.
			unbinder = ButterKnife.bind(this,rootView);
		}
		// If any of the four text views is unset, the layout is returned with no text filled in.
		if(info1Iv == null || info1Tv == null || info2Iv == null || info2Tv == null){
			return rootView;
		}
		info1Tv.setText(info1);
		if(info1Type == 1){
			info1Iv.setText("公告");
		}else if(info1Type == 2){
			info1Iv.setText("资讯");
		}
		// Example: info2 "" with any info2Type makes info2Layout GONE, so only the first line
		// shows.
		if(info2.equals("")){
			info2Layout.setVisibility(View.GONE);
		}else{
			info2Tv.setText(info2);
			if(info2Type == 1){
				info2Iv.setText("公告");
			}else if(info2Type == 2){
				info2Iv.setText("资讯");
			}
		}
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Reset to null so onCreateView binds again; a second unbind on the same binding throws
		// IllegalStateException.
		if(unbinder != null){
			unbinder.unbind();
			unbinder = null;
		}
	}

	@OnClick(R.id.fragment_vertical_viewpager_main_layout)
	public void onViewClicked() {
		// Skips the launch when NoDoubleClickUtils reports a repeated tap.
		if(!NoDoubleClickUtils.isDoubleClick()){
			startActivity(new Intent(getActivity(), NewsListActivity.class));
		}
	}
}
