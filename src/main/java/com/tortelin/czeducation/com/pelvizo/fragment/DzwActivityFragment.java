/*
 * Shows a paged list of discount activities with pull-to-refresh and load-more. onCreateView binds
 * views, wires the list through initEvent and requests the first page. getData fetches a page by
 * minId off the main thread. It then replaces the list on a first-page load or appends to it
 * otherwise, and keeps the server's next minId in homeMinId. Tapping an item with orderId 0 offers
 * a purchase through VipPayActivity, and a matching result reloads from the first page. Other
 * items open PackageList.
 */
package com.tortelin.czeducation.com.pelvizo.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.com.pelvizo.activity.PackageList;
import com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.ActivityDiscountModel;
import com.tortelin.czeducation.com.pelvizo.coutomadapter.ActicityFragmentAdapter;
import com.tortelin.czeducation.com.pelvizo.customgridview.ListViewForScrollView;
import com.tortelin.czeducation.net.BaseModel;
import com.tortelin.czeducation.ui.activitys.VipPayActivity;
import com.tortelin.czeducation.ui.common.BaseFragment;
import com.tortelin.czeducation.utils.SP;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import wang.kaizen.pullrefreshload.SvSwipeRefreshHelper;
import wang.kaizen.pullrefreshload.VerticalSwipeRefreshLayout;

public class DzwActivityFragment extends BaseFragment implements SvSwipeRefreshHelper.OnSwipeRefreshListener {

    private View rootView;
    @Bind(R.id.Dzw_ActivityFragmen_swipeRefreshLayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.Dzw_ActivityFragmen_scrollView)
    ScrollView scrollView;
    @Bind(R.id.Dzw_ActivityFragmen_listview)
    ListViewForScrollView listView;
    @Bind(R.id.Dzw_ActivityFragmen_noDataIv)
    ImageView noDataIv;
    private BaseModel baseModel;
    private ActicityFragmentAdapter adapter;
    private SvSwipeRefreshHelper helper;
    private List<ActivityDiscountModel.ResultMapBean.DataListBean> list;
    /**
     * 分页用的minId，0表示从第一页开始
     */
    private int homeMinId = 0;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dzw_fragment_activity, null);
        // Binding must come before initEvent, which uses swipeRefreshLayout, scrollView and
        // listView.
        ButterKnife.bind(this, rootView);
        // initEvent creates baseModel, list and adapter, which getData needs, so it has to run
        // first.
        initEvent();
        getData(homeMinId);
        return rootView;

    }

    private void getData(final int minId) {
        String minId1;
        // A minId of 0 is sent as an empty string for the first page; other values are sent as
        // decimal text, for example 57 becomes "57".
        if (minId == 0) {
            minId1 = "";
        } else {
            minId1 = minId + "";
        }
        // The stored token is set on baseModel before every request.
        baseModel.setToken(String.valueOf(SP.getToken(getContext())),getContext());
        baseModel.getAPi()
                .getDiscount(minId1)
                .compose(this.<ActivityDiscountModel>bindToLifecycle())//绑定生命周期
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ActivityDiscountModel>() {
                    @Override
                    public void call(ActivityDiscountModel model) {
                        swipeRefreshLayout.setRefreshing(false);
                        // This uses the minId passed in, not the current homeMinId. Refresh (0)
                        // replaces the list, while load-more appends. Example: a refresh clears
                        // the list and adds 10 items, then onLoad with cursor 35 appends the next
                        // page.
                        if (minId == 0) {
                            list.clear();
                        }
                        // The cursor for the next onLoad comes from this response.
                        homeMinId = model.getResultMap().getMinId();
                        list.addAll(model.getResultMap().getDataList());
                        adapter.notifyDataSetChanged();
                        // The placeholder image shows only when the combined list is empty, not
                        // just when one page is empty.
                        if (list.size()==0){
                            noDataIv.setVisibility(View.VISIBLE);
                        } else {
                            noDataIv.setVisibility(View.GONE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the list and homeMinId are left as they were, so the next
                        // onLoad asks for the same page again.
                        swipeRefreshLayout.setRefreshing(false);
                        showToast(getContext(), "网络错误", 3000);
                    }
                });
    }

    @Override
    public void initEvent() {
        baseModel = new BaseModel();
        helper = new SvSwipeRefreshHelper();
        // Registers this fragment as the refresh listener, whose onRefresh and onLoad drive
        // getData.
        helper.create(swipeRefreshLayout, scrollView, this, R.color.pelvizo_blue);
        list = new ArrayList<>();
        // The adapter shares this list object, so getData's changes appear after
        // notifyDataSetChanged.
        adapter = new ActicityFragmentAdapter(getContext(), list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // orderId 0 leads to the purchase dialog. Otherwise PackageList opens with the
                // item id as typeId and combotype "2".
                if (list.get(position).getOrderId() == 0) {
                    showDialog(list.get(position));
                } else {
                    Intent intent = new Intent(getContext(), PackageList.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("typeId", list.get(position).getId());
                    bundle.putString("combotype", "2");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            }
        });
    }

    private void showDialog(final ActivityDiscountModel.ResultMapBean.DataListBean bean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("使用前请先购买！");
        builder.setMessage(bean.getDiscountName() + " (" + bean.getNowPrice() + "元)");
        builder.setIcon(R.mipmap.icon);
        builder.setPositiveButton("立即购买", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(getContext(), VipPayActivity.class);
                intent.putExtra("goodsId", bean.getId() + "");
                intent.putExtra("goodsType", "2");
                // Request code 7087 is the one onActivityResult checks.
                startActivityForResult(intent, 7087);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();
    }

    @Override
    public void onRefresh() {

        // Resetting the cursor to 0 makes getData clear the list before adding the first page.
        homeMinId = 0;
        getData(homeMinId);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The list reloads from the first page only when the pay screen returns result 20007 for
        // request 7087.
        if (requestCode == 7087 && resultCode == 20007) {
            homeMinId = 0;
            getData(homeMinId);
        }
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoad() {
        // Continues from the cursor left by the last successful response.
        getData(homeMinId);
    }
}
