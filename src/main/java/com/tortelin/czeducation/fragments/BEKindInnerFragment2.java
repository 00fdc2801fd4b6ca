/*
 * Shows a two-column grid of area entries above three "recent" slots, and opens BEBooksActivity
 * with searchType 1 plus areaAll/areaCity extras when a grid item, a recent slot or a city from
 * the BEBottomFragment picker is chosen. The recent slots live in BrowsingHistory as province/city
 * pairs. Grid and picker choices push a new pair onto them through changeHistory, which shifts the
 * entries down and redraws the labels. Every launch uses request code 101, and a 102 result
 * refreshes the labels. The picker's last province and city positions are kept so it reopens at
 * the previous choice.
 */
package com.tortelin.czeducation.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.activities.BEBooksActivity;
import com.tortelin.czeducation.adapters.recyclerviewAdapters.BEKindInner2Adapter;
import com.tortelin.czeducation.customWidget.NoScrollGridLayoutManager;
import com.tortelin.czeducation.interfaceSet.BECitySelectedListener;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.baseUiManage.BaseFragment;
import com.pelvizo.mainlibrary.dataModelSet.BEKindModel;
import com.pelvizo.mainlibrary.utils.BrowsingHistory;

import java.util.ArrayList;
import java.util.List;

public class BEKindInnerFragment2 extends BaseFragment implements OnRecyclerViewItemClickListener, BECitySelectedListener{

    @BindView(R.id.BEInner2_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.BEInner2_centerLayout_bh1)
    TextView bHTv1;
    @BindView(R.id.BEInner2_centerLayout_bh2)
    TextView bHTv2;
    @BindView(R.id.BEInner2_centerLayout_bh3)
    TextView bHTv3;
    /**
     * Same list instance the adapter was built with; setList changes it in place so the adapter
     * keeps seeing the current data.
     */
    private List<BEKindModel.ChildrenBean> dataList;
    private BEKindInner2Adapter adapter;

    /**
     * Picker positions passed to BEBottomFragment when it opens; they start at 1 and are
     * overwritten on every onSelected call.
     */
    private int provinceLocation = 1;
    private int cityLocation = 1;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_be_inner2;
    }

    @Override
    protected void initEvent(Bundle savedInstanceState) {

        dataList = new ArrayList<>();
        // Passing this makes grid taps arrive at onItemClick with the tapped position into
        // dataList.
        adapter = new BEKindInner2Adapter(getContext(), dataList, this);
        recyclerView.setLayoutManager(new NoScrollGridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        setHistoryTv();
    }

    /**
     * 设置浏览记录
     */
    private void setHistoryTv() {
        // Each slot shows its city, except when the stored city is "省厅", where the province is
        // shown instead; e.g. a slot holding ("X", "省厅") displays "X", while ("X", "Y") displays
        // "Y".
        if (BrowsingHistory.getBH1C(getContext()).equals("省厅")) {
            bHTv1.setText( BrowsingHistory.getBH1P(getContext()));
        } else {
            bHTv1.setText( BrowsingHistory.getBH1C(getContext()));
        }
        if (BrowsingHistory.getBH2C(getContext()).equals("省厅")) {
            bHTv2.setText( BrowsingHistory.getBH2P(getContext()));
        } else {
            bHTv2.setText( BrowsingHistory.getBH2C(getContext()));
        }
        if (BrowsingHistory.getBH3C(getContext()).equals("省厅")) {
            bHTv3.setText(BrowsingHistory.getBH3P(getContext()));
        } else {
            bHTv3.setText( BrowsingHistory.getBH3C(getContext()));
        }
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * History slots reopen the province/city stored in that slot without touching the history
     * order; the head layout opens the picker instead.
     */
    @OnClick({R.id.BEInner2_centerLayout_bh1, R.id.BEInner2_centerLayout_bh2, R.id.BEInner2_centerLayout_bh3,R.id.BEInner2_headLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.BEInner2_centerLayout_bh1:
                // The stored province and city are sent unchanged as areaAll and areaCity, so the
                // books page searches the same area the slot was saved with.
                Intent intent = new Intent(getActivity(), BEBooksActivity.class);
                String province = BrowsingHistory.getBH1P(getContext());
                String city = BrowsingHistory.getBH1C(getContext());
                intent.putExtra("searchType", 1);
                intent.putExtra("areaAll", province);
                intent.putExtra("areaCity", city);
                startActivityForResult(intent, 101);
                break;
            case R.id.BEInner2_centerLayout_bh2:
                Intent intent2 = new Intent(getActivity(), BEBooksActivity.class);
                String province2 = BrowsingHistory.getBH2P(getContext());
                String city2 = BrowsingHistory.getBH2C(getContext());
                intent2.putExtra("searchType", 1);
                intent2.putExtra("areaAll", province2);
                intent2.putExtra("areaCity", city2);
                startActivityForResult(intent2, 101);
                break;
            case R.id.BEInner2_centerLayout_bh3:
                Intent intent3 = new Intent(getActivity(), BEBooksActivity.class);
                String province3 = BrowsingHistory.getBH3P(getContext());
                String city3 = BrowsingHistory.getBH3C(getContext());
                intent3.putExtra("searchType", 1);
                intent3.putExtra("areaAll", province3);
                intent3.putExtra("areaCity", city3);
                startActivityForResult(intent3, 101);
                break;
            case R.id.BEInner2_headLayout:
                BEBottomFragment beBottomFragment = new BEBottomFragment();
                // The listener and start positions are set before show, so the user's choice comes
                // back through onSelected with the new positions.
                beBottomFragment.setBeCitySelectedListener(this);
                beBottomFragment.setShowLocation(provinceLocation, cityLocation);
                beBottomFragment.show(getChildFragmentManager(),"null");
                break;
        }
    }

    /**
     * RecyclerViewItem点击跳转
     * @param itemView
     * @param position
     */
    @Override
    public void onItemClick(View itemView, int position) {
        // For a "省厅" entry both area extras carry the entry's tag; for any other entry areaAll is
        // the tag and areaCity the type name. The background image URL is passed along as bg_url.
        Intent intent = new Intent(getActivity(), BEBooksActivity.class);
        intent.putExtra("bg_url", notNull(dataList.get(position).getImgUrl()));
        intent.putExtra("searchType", 1);
        if (notNull(dataList.get(position).getTypeName()).equals("省厅")){
            intent.putExtra("areaAll", notNull(dataList.get(position).getTag()));
            intent.putExtra("areaCity", notNull(dataList.get(position).getTag()));
        }else {
            intent.putExtra("areaAll", notNull(dataList.get(position).getTag()));
            intent.putExtra("areaCity", notNull(dataList.get(position).getTypeName()));
        }
        startActivityForResult(intent,101);
        // Recorded as (tag, type name), so a "省厅" entry is later displayed by its tag in
        // setHistoryTv.
        changeHistory(notNull(dataList.get(position).getTag()),notNull(dataList.get(position).getTypeName()));
    }

    /**
     * Clears and refills the shared list, then redraws the whole grid.
     */
    public void setList(List<BEKindModel.ChildrenBean> list){
        dataList.clear();
        dataList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSelected(String province, String city, int provinceLocation, int cityLocation, boolean doSearch, String cityCode) {
        // Positions are saved even when doSearch is false, so closing the picker without searching
        // still reopens it at that choice.
        this.provinceLocation = provinceLocation;
        this.cityLocation = cityLocation;
        if (doSearch){
            Intent intent = new Intent(getActivity(), BEBooksActivity.class);
            intent.putExtra("searchType", 1);
            // When city and province are the same string the name is used alone; otherwise areaAll
            // is the plain concatenation, e.g. province "A" and city "B" give areaAll "AB", and
            // "AB" also becomes the history tag.
            if (city.equals(province)) {
                intent.putExtra("areaAll", city);
                intent.putExtra("areaCity", city);
                changeHistory(city,city);
            } else {
                intent.putExtra("areaAll", province + city);
                intent.putExtra("areaCity", city);
                changeHistory(province + city,city);
            }
            startActivityForResult(intent,101);
        }
    }

    /**
     * 历史记录更改
     */
    private void changeHistory(String tag, String name) {
        // A new entry is added only if its tag matches none of the three stored provinces; a
        // repeat leaves the order unchanged. Example: slots (P1,P2,P3) and new tag T become
        // (T,P1,P2) and P3 is dropped. Slot 3 is written first so slot 2 is copied before it is
        // overwritten.
        if (!tag.equals(BrowsingHistory.getBH1P(getContext()))
                && !tag.equals(BrowsingHistory.getBH2P(getContext()))
                && !tag.equals(BrowsingHistory.getBH3P(getContext()))) {
            BrowsingHistory.setBH3(getContext(),
                    BrowsingHistory.getBH2P(getContext()),
                    BrowsingHistory.getBH2C(getContext()));
            BrowsingHistory.setBH2(getContext(),
                    BrowsingHistory.getBH1P(getContext()),
                    BrowsingHistory.getBH1C(getContext()));
            BrowsingHistory.setBH1(getContext(), tag, name);
            setHistoryTv();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code of every launch here, and 102 is the books page's result that
        // asks for the recent labels to be reloaded.
        if (requestCode == 101&&resultCode==102){//接收页面返回，刷新历史记录
            setHistoryTv();
        }
    }
}
