/*
 * Shows a course package's name, price, buyer count, validity window and description in bound
 * TextViews. initEvent and lazyLoad do nothing, so the host supplies all content through setData
 * after the views are bound.
 */
package com.tortelin.czeducation.fragments;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.tortelin.czeducation.R;
import com.pelvizo.mainlibrary.baseUiManage.BaseFragment;

public class LiveDetailsDesFragment extends BaseFragment {
    @BindView(R.id.Fragment_LD_combName)
    TextView combName;
    @BindView(R.id.Fragment_LD_combPrice)
    TextView combPrice;
    @BindView(R.id.Fragment_LD_combSellCount)
    TextView combSellCount;
    @BindView(R.id.Fragment_LD_hintTv)
    TextView hintTv;
    @BindView(R.id.Fragment_LD_combDetailsTv)
    TextView combDetailsTv;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_livedetails_des;
    }

    @Override
    protected void initEvent(Bundle savedInstanceState) {

    }

    @Override
    protected void lazyLoad() {

    }

    public void setData(String combname,
                        String combprice,
                        String combsellcount,
                        String starttime,
                        String endtime,
                        String combdes) {
        combName.setText(combname);
        combPrice.setText("￥" + combprice);
        combSellCount.setText("购买人数 " + combsellcount + "人");
        try {
            // Only the first ten characters of each bound are kept, so a 19-character value is cut
            // to its first 10.
            hintTv.setText("课程包含直播和回放，有效期 " + starttime.substring(0, 10) + " - " + endtime.substring(0, 10));
        } catch (Exception e) {
            // A bound shorter than ten characters, or null, makes substring throw, and this branch
            // prints both raw values joined by "-".
            hintTv.setText("课程包含直播和回放，有效期 " + starttime + "-" + endtime);
        }
        combDetailsTv.setText(combdes);
    }
}
