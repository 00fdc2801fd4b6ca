/*
 * Shows the user's question list of one type in a vertical list, with rows grouped under pinned
 * headers by update time. The type comes in through the constructor and is read back from the
 * arguments in onCreate. initEvent then builds the list, its adapter and the header decoration,
 * and all three share one dataList. lazyLoad asks the presenter for the list only while that list
 * is empty, and the presenter answers through loadDataSucceed or loadDataFailed. onDestroyView
 * clears the list and disposes the presenter, so a later lazyLoad fetches again.
 */
package com.tortelin.czeducation.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.itemDecorations.PinnedSectionDecoration;
import com.tortelin.czeducation.adapters.recyclerviewAdapters.MyQuestionAdapter;
import com.tortelin.czeducation.interfaceSet.DecorationCallback;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.tortelin.czeducation.netServiceManage.implManage.ICommonCallback;
import com.tortelin.czeducation.netServiceManage.presenterManage.MyQuestionFragmentPresenter;
import com.tortelin.czeducation.utils.UIManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelvizo.mainlibrary.baseUiManage.BaseFragment;
import com.pelvizo.mainlibrary.dataModelSet.QuestionListModel;
import com.pelvizo.mainlibrary.utils.ShowLog;

import java.util.ArrayList;
import java.util.List;

public class MyQuestionFragment extends BaseFragment implements ICommonCallback<List<QuestionListModel>>,OnRecyclerViewItemClickListener {
    @BindView(R.id.fragment_my_question_smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.fragment_my_question_recyclerview)
    RecyclerView recyclerview;
    private List<QuestionListModel> dataList;
    private int type;
    private MyQuestionAdapter myQuestionAdapter;
    private  MyQuestionFragmentPresenter presenter;
    private final String TAG=getClass().getSimpleName();
    /**
     * The type is sent with the list request and passed on, as a string, when a row opens the
     * exercise screen. It is also kept in the arguments bundle, which the system hands to the
     * fragment that it rebuilds through the no-argument constructor.
     */
    public MyQuestionFragment(int type){
        this.type=type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    /**
     * Uses type 0. A fragment the system restores still gets its saved type, because onCreate
     * reads it back from the arguments.
     */
    public MyQuestionFragment() {
        this(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the type from the bundle rather than the field, since only the bundle survives a
        // rebuild. getArguments() is set here because both constructors end in setArguments.
        type = getArguments().getInt("type");
    }
    @Override
    public int getContentViewId() {
        return R.layout.fragment_my_question;
    }
    @Override
    protected void initEvent(Bundle savedInstanceState) {
        // The adapter and the decoration both hold this same list instance, so later updates must
        // change it in place rather than replace it.
        dataList=new ArrayList<>();
        myQuestionAdapter=new MyQuestionAdapter(getActivity(),dataList,this);
        recyclerview.setLayoutManager( new LinearLayoutManager( getActivity(), LinearLayoutManager.VERTICAL, false ) );
        recyclerview.setAdapter(myQuestionAdapter);
        recyclerview.addItemDecoration(new PinnedSectionDecoration( getActivity(), new DecorationCallback() {
            // Counter kept across calls; it only ever grows and is never reset, not even at
            // position 0.
            long groupId = 0;

            @Override
            public long getGroupId(int position) {
                //position表示子item的当前位置
                if (position == 0) {
                    return groupId;
                }else{
                       // Compares this row's update time with the row above, ignoring case. Called
                       // once each, in order, from a fresh counter, times A, A, B at positions 0,
                       // 1, 2 return 0, 0, 1.
                       if(!dataList.get( position ).getUpdateTime().equalsIgnoreCase(
                               dataList.get( position - 1 ).getUpdateTime() ) ) {
                           groupId++;
                       }
                    return groupId;
                }
            }
            @Override
            public String getGroupFirstLine(int position) {
                // Header text is the fixed prefix followed by that row's update time.
                return "最近学习："+dataList.get( position ).getUpdateTime();
            }} ));
    }
    @Override
    protected void lazyLoad() {
        // Fetches only when nothing is loaded, so revisiting the page keeps the rows already
        // shown; a new presenter is made for each fetch.
        if(dataList == null || dataList.size() == 0){
             presenter=new MyQuestionFragmentPresenter( getContext() , this );
             presenter.getMyQuestionList( type );
        }
    }
    @Override
    public void loadDataSucceed(List<QuestionListModel> data ) {
        // A null or empty response only shows a toast and leaves the rows as they are.
        if(data == null || data.size() == 0){
            toastNormal( getString( R.string.no_data ) );
        }else{
            // Appends rather than replaces, which fits lazyLoad asking only while the list is
            // empty.
            dataList.addAll( data );
            myQuestionAdapter.notifyDataSetChanged();
        }
    }
    @Override
    public void loadDataFailed(String message ) {
       toastError(message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the list makes the next lazyLoad fetch again; the presenter is still null if no
        // fetch was ever started.
        dataList.clear();
        if(presenter!=null){
            presenter.dispose();
        }
    }
    @Override
    public void onItemClick(View itemView, int position ) {
        ShowLog.I(TAG, "onItemClick.." + position  );
        // Opens the exercise screen for the tapped row's question id and passes the type as text,
        // so type 2 becomes "2".
        UIManager.jump2Exercise( getActivity(), dataList.get( position ).getQuestionId(), String.valueOf( type ) );
    }
}
