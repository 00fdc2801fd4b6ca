/*
 * Shows the user's question orders in a vertical list and opens the exercise screen for an order
 * the user taps. initEvent builds the list and its adapter around one dataList. lazyLoad asks the
 * presenter for orders only while that list is empty, and the presenter answers through
 * loadDataSucceed or loadDataFailed.
 */
package com.tortelin.czeducation.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.recyclerviewAdapters.MyQuestionOrderAdapter;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.tortelin.czeducation.netServiceManage.implManage.ICommonCallback;
import com.tortelin.czeducation.netServiceManage.presenterManage.MyQuestionOrderFragmentPresenter;
import com.tortelin.czeducation.utils.UIManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelvizo.mainlibrary.baseUiManage.BaseFragment;
import com.pelvizo.mainlibrary.dataModelSet.QuestionOrderModel;
import com.pelvizo.mainlibrary.utils.ShowLog;

import java.util.ArrayList;
import java.util.List;

//订单
public class MyQuestionOrderFragment extends BaseFragment implements ICommonCallback<List<QuestionOrderModel>>,OnRecyclerViewItemClickListener {
    @BindView(R.id.fragment_my_question_order_smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    @BindView(R.id.fragment_my_question_order_recyclerview)
    RecyclerView recyclerview;
    private MyQuestionOrderAdapter myQuestionOrderAdapter;
    private List<QuestionOrderModel> dataList;
    private MyQuestionOrderFragmentPresenter presenter;
    private final String TAG=getClass().getSimpleName();
    @Override
    public int getContentViewId() {
        return R.layout.fragment_my_question_order;
    }

    @Override
    protected void initEvent(Bundle savedInstanceState) {
        // The adapter keeps this list instance, so results are added to it in place.
        dataList=new ArrayList<>();
        myQuestionOrderAdapter=new MyQuestionOrderAdapter( getActivity() , dataList ,this);
        recyclerview.setAdapter(myQuestionOrderAdapter);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
    }

    @Override
    protected void lazyLoad() {
        // Skips the request once rows are loaded, so returning to the page neither fetches again
        // nor duplicates orders.
        if(dataList == null || dataList.size() == 0){
           presenter=new MyQuestionOrderFragmentPresenter( getContext() , this );
           presenter.getMyQuestionOrder();
        }
     }

    @Override
    public void loadDataSucceed(List<QuestionOrderModel> data ) {
     // A null or empty result only shows a no-data toast; otherwise the rows are appended and the
     // whole list is redrawn.
     if(data == null || data.size() == 0){
         toastNormal( getString( R.string.no_data ) );
     }else{
         dataList.addAll( data );
         myQuestionOrderAdapter.notifyDataSetChanged();
     }
    }

    @Override
    public void loadDataFailed(String message ) {
        // Logs the message before showing it as an error toast.
        ShowLog.I(TAG,"loadDataFailed..."+message);
        toastError(message);
    }

    @Override
    public void onItemClick(View itemView, int position ) {
        // Passes the order's goods id as the exercise id with the fixed type "1", for every order.
        UIManager.jump2Exercise( getActivity(), dataList.get( position ).getGoodsId(), "1" );
    }
}
