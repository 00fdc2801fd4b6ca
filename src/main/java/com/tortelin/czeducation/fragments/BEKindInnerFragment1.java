/*
 * Lists child categories in a vertical list with a white divider between rows, and opens a book
 * list for the tapped category. initEvent creates the backing list and an adapter over it. The
 * owner then pushes data in through setList. setList uses the list and adapter made in initEvent,
 * so it must not be called before initEvent has run.
 */
package com.tortelin.czeducation.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.activities.BEBooksActivity;
import com.tortelin.czeducation.adapters.recyclerviewAdapters.BEKindInnerAdapter;
import com.tortelin.czeducation.customWidget.RecycleViewDivider;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.pelvizo.mainlibrary.baseUiManage.BaseFragment;
import com.pelvizo.mainlibrary.dataModelSet.BEKindModel;

import java.util.ArrayList;
import java.util.List;

public class BEKindInnerFragment1 extends BaseFragment implements OnRecyclerViewItemClickListener {
    @BindView(R.id.fragment_beinner1_recycler)
    RecyclerView recyclerView;
    /**
     * The same instance stays shared with the adapter for the fragment's life; setList changes its
     * contents in place.
     */
    private List<BEKindModel.ChildrenBean> dataList;
    private BEKindInnerAdapter adapter;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_be_inner1;
    }

    @Override
    protected void initEvent(Bundle savedInstanceState) {
        dataList = new ArrayList<>();
        adapter = new BEKindInnerAdapter(getContext(), dataList, this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, 10, ContextCompat.getColor(getContext(), R.color.white)));
        recyclerView.setAdapter(adapter);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    protected void lazyLoad() {

    }

    public void setList(List<BEKindModel.ChildrenBean> dataList) {
        this.dataList.clear();
        // Clearing and refilling, rather than assigning a new list, keeps the adapter pointed at
        // the list it was given.
        this.dataList.addAll(dataList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(getActivity(), BEBooksActivity.class);
        // The intent carries the image URL, a fixed searchType of 0, the id as a string and the
        // type name for BEBooksActivity.
        intent.putExtra("bg_url", notNull(dataList.get(position).getImgUrl()));
        intent.putExtra("searchType", 0);
        // Concatenating with an empty string turns the id into text; for example, id 7 becomes
        // "7".
        intent.putExtra("typeid", dataList.get(position).getId() + "");
        intent.putExtra("title", notNull(dataList.get(position).getTypeName()));
        startActivity(intent);
    }
}
