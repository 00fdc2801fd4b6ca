/*
 * Shows a three-column category picker: the top column is loaded once from the type-list endpoint,
 * and picking an item fills the next column either from children already stored on its bean or,
 * when those are null, from a new request keyed by its id. The three columns are backed by
 * firseList, secondList and thirdList, each handed to an adapter that is refreshed through handler
 * messages after the lists change. A selection whose children turn out empty opens PackageList
 * with that category id as "typeId". Non-empty children loaded from the server are written back
 * onto the parent bean, so revisiting that category needs no request.
 */
package com.tortelin.czeducation.com.pelvizo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tortelin.czeducation.R;
import com.tortelin.czeducation.com.pelvizo.activity.PackageList;
import com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.ClassificationFirst;
import com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.ClassificationModel;
import com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.ClassificationSecond;
import com.tortelin.czeducation.com.pelvizo.coutomadapter.ClassificationAdapter1;
import com.tortelin.czeducation.com.pelvizo.coutomadapter.ClassificationAdapter2;
import com.tortelin.czeducation.com.pelvizo.customhttpservice.BaseStringRequest;
import com.tortelin.czeducation.downtool.Mapplication;
import com.tortelin.czeducation.ui.common.BaseFragment;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//分类fragment
public class DzwClassification extends BaseFragment {
    private View rootView;
    /**
     * Holds the most recently parsed reply; each request callback overwrites it and reads it only
     * within that same callback.
     */
    private ClassificationModel model;
    private List<ClassificationModel.ResultMapBean.DataListBean> list;
    /**
     * Top-level entries, each wrapping a ChildrenBean copy of a top-level DataListBean plus a
     * selected flag; only getTypeListFirst adds to it and nothing here clears it.
     */
    private List<ClassificationFirst> firseList;
    /**
     * Second-level entries for the currently selected top-level item; rebuilt on each top-level
     * tap or reply, with the first entry marked selected.
     */
    private List<ClassificationSecond> secondList;
    /**
     * Third-level entries; they are always added unselected and nothing here marks one selected,
     * since tapping one only opens PackageList.
     */
    private List<ClassificationSecond> thirdList;
    /**
     * The adapters get these exact list objects in InitData, and the code only clears and refills
     * those lists without ever reassigning them, so notifyDataSetChanged is enough to show new
     * contents.
     */
    private ClassificationAdapter1 firstAdapter;
    private ClassificationAdapter2 secondAdapter;
    private ClassificationAdapter2 thirdAdapter;
    /**
     * Filled when ButterKnife.bind runs in onCreateView; must be non-null before InitData attaches
     * adapters and listeners.
     */
    @Bind(R.id.Dzw_Activity_Classification_FirstListView)
    ListView firstListView;
    @Bind(R.id.Dzw_Activity_Classification_SecondListView)
    ListView secondListView;
    @Bind(R.id.Dzw_Activity_Classification_ThiredListView)
    ListView thirdListView;
    //记录上一个点击的item的position
    private int firstPrePosition = 0;
    /**
     * Index into secondList of the highlighted entry; reset to 0 on every top-level tap because
     * the rebuilt secondList marks entry 0 selected, which keeps the deselect in the second
     * listener aimed at the entry that is really highlighted.
     */
    private int secondPrePosition = 0;

    /**
     * Created without a Looper argument, so messages are handled on the thread that constructs the
     * fragment; for the two navigation cases msg.arg1 carries the category id to open.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Sent with a 5 s delay from onCreateView, so the loading indicator goes away even
                // if the first request fails and 8989 never arrives.
                case 5779://隐藏加载框
                    hideLoading();
                    break;
                // General refresh after any list change; it also hides the loading indicator, so
                // the first successful load clears it before the 5 s fallback fires.
                case 8989:
                    hideLoading();//更新完成
                    firstAdapter.notifyDataSetChanged();
                    secondAdapter.notifyDataSetChanged();
                    thirdAdapter.notifyDataSetChanged();
                    break;
                // Clears both lower columns so they stop showing the previous top-level item's
                // children, then opens PackageList with msg.arg1 as typeId; it is reached both
                // queued from the top-level listener and called directly from getTypeListOtherOne.
                case 8981://一级分类没有子分类，跳转到套餐列表
                    secondList.clear();
                    thirdList.clear();
                    firstAdapter.notifyDataSetChanged();
                    secondAdapter.notifyDataSetChanged();
                    thirdAdapter.notifyDataSetChanged();
                    Intent intent1 = new Intent(getContext(), PackageList.class);
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("typeId", msg.arg1);
                    intent1.putExtras(bundle1);
                    startActivity(intent1);
                    break;
                // Keeps secondList, so the tapped second-level item stays highlighted, and clears
                // only the third column before opening PackageList with msg.arg1.
                case 8982://二级分类没有子分类，跳转到套餐列表
                    thirdList.clear();
                    firstAdapter.notifyDataSetChanged();
                    secondAdapter.notifyDataSetChanged();
                    thirdAdapter.notifyDataSetChanged();
                    Intent intent2 = new Intent(getContext(), PackageList.class);
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("typeId", msg.arg1);
                    intent2.putExtras(bundle2);
                    startActivity(intent2);
                    break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dzw_fragment_classification, null);
        // Binding has to happen before InitData, which dereferences the three ListViews.
        ButterKnife.bind(this, rootView);
        ButterKnife.bind(this, rootView);
        // The indicator is hidden by whichever comes first: the 8989 refresh after the top list
        // loads, or the delayed 5779 message below.
        showLoading();
        // Creates the lists and adapters that the first reply fills, so it has to run before that
        // request is sent.
        InitData();//初始化
        // parentId 0 asks the server for the top-level categories.
        getTypeListFirst(0, 0);//获取第一页列表
        handler.sendEmptyMessageDelayed(5779, 5000L);
        return rootView;
    }


    //初始化
    private void InitData() {
        /**
         * 初始化数据、适配器和监听事件
         */
        model = new ClassificationModel();
        list = new ArrayList<>();
        firseList = new ArrayList<>();
        secondList = new ArrayList<>();
        thirdList = new ArrayList<>();
        firstAdapter = new ClassificationAdapter1(firseList, getContext());
        secondAdapter = new ClassificationAdapter2(secondList, getContext());
        thirdAdapter = new ClassificationAdapter2(thirdList, getContext());
        firstListView.setAdapter(firstAdapter);
        secondListView.setAdapter(secondAdapter);
        thirdListView.setAdapter(thirdAdapter);
        // Top-level tap: moves the highlight, then either requests the item's children or rebuilds
        // the lower columns from the cached ones. Example: cached children [A(children [x, y]), B]
        // give secondList A (selected), B and thirdList x, y.
        firstListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                firseList.get(firstPrePosition).setSelected(false);//点击了之后将上次选中的背为flase
                firseList.get(position).setSelected(true);//将这个点击的背为true
                firstPrePosition = position;//将这次点击的记录下来，作为上一次的记录
                secondPrePosition = 0;//二级列表的点击的position清零

                // Children stay null until a fetch stores a non-empty list, so an item whose reply
                // was empty is requested again on every tap.
                if (firseList.get(position).getBean().getChildren() == null) {//还没有子分类数据，从服务器获取
                    // The position goes along so the reply can be dropped if another top-level
                    // item is selected by the time it arrives.
                    getTypeListOtherOne(firseList.get(position).getBean().getId(), position);
                } else {//有下级菜单
                    // If the cached children list is empty, both lower lists end up empty and the
                    // package list opens.
                    secondList.clear();
                    List<ClassificationModel.ResultMapBean.DataListBean.ChildrenBean> list = firseList.get(position).getBean().getChildren();
                    // Entry 0 is marked selected to match secondPrePosition having just been reset
                    // to 0.
                    for (int i = 0; i < list.size(); i++) {
                        if (i == 0) {
                            secondList.add(new ClassificationSecond(list.get(i), true));
                        } else {
                            secondList.add(new ClassificationSecond(list.get(i), false));
                        }
                    }
                    // The third list is cleared, then only refilled when the first second-level
                    // item has children.
                    thirdList.clear();
                    // Queued rather than handled directly, so 8981 runs after this listener
                    // returns, and the 8989 sent at the end of the listener is queued behind it.
                    if (secondList.isEmpty()) {
                        handler.sendMessage(handler.obtainMessage(8981, firseList.get(position).getBean().getId(), 0));
                    }
                    // Only the first second-level entry's children are shown, matching its
                    // highlight; if they are null, the third column stays empty until that entry
                    // is tapped and fetched.
                    if (!secondList.isEmpty() && secondList.get(0).getBean().getChildren() != null) {
                        List<ClassificationModel.ResultMapBean.DataListBean.ChildrenBean> list1 = secondList.get(0).getBean().getChildren();//拿出第一个标题的list数据给第三级列表
                        for (int i = 0; i < list1.size(); i++) {
                            thirdList.add(new ClassificationSecond(list1.get(i), false));
                        }
                    }
                }
                // Sent on every path, including the fetch path where the lists are not yet
                // changed, so the moved highlight is redrawn at once.
                handler.sendEmptyMessage(8989);
            }
        });
        // Second-level tap: the same pattern one level down, with getTypeListOtherTwo for children
        // that were never loaded.
        secondListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Relies on secondPrePosition having been reset to 0 by the top-level listener
                // before secondList was last rebuilt, so it indexes the entry that is actually
                // highlighted.
                secondList.get(secondPrePosition).setSelected(false);//点击了之后将上次选中的背为flase
                secondList.get(position).setSelected(true);//将这个点击的背为true
                secondPrePosition = position;//将这次点击的记录下来，作为上一次的记录
                if (secondList.get(position).getBean().getChildren() == null) {//还没有子分类数据，从服务器获取
                    getTypeListOtherTwo(secondList.get(position).getBean().getId(), position);
                } else {//有下级菜单
                    // A cached empty list marks a leaf: PackageList opens directly instead of
                    // through 8982, and thirdList keeps whatever it showed before.
                    if (secondList.get(position).getBean().getChildren().size() != 0) {//不等于0.说明有子分类
                        thirdList.clear();
                        List<ClassificationModel.ResultMapBean.DataListBean.ChildrenBean> list = secondList.get(position).getBean().getChildren();
                        for (int i = 0; i < list.size(); i++) {
                            thirdList.add(new ClassificationSecond(list.get(i), false));
                        }
                    } else {
                        Intent intent = new Intent(getContext(), PackageList.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("typeId", secondList.get(position).getBean().getId());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
                handler.sendEmptyMessage(8989);
            }
        });
        // No children lookup happens for third-level entries; every tap goes straight to
        // PackageList.
        thirdListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), PackageList.class);
                Bundle bundle = new Bundle();
                bundle.putInt("typeId", thirdList.get(position).getBean().getId());//将第三级ID传递出去
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /*
获取父分类列表
 */
    private void getTypeListFirst(final int parentId, int clickPosition) {
        // POSTs parentId as a form field and, when parentId is 0, appends each returned category
        // to firseList and fills the lower columns from the first one. Example: a reply with
        // P(children [Q(children [r])]) and S gives firseList P (selected), S; secondList Q
        // (selected); thirdList r.
        BaseStringRequest request = new BaseStringRequest(getContext(),
                Request.Method.POST,
                "http://app.example:8080/portal/restful/app/pub/type/getTypeList",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Gson gson = new Gson();
                            // A reply that fails to parse, or has no resultMap, throws inside this
                            // try; it is only logged, and the lists stay as they were.
                            model = gson.fromJson(response, ClassificationModel.class);
                            // Any other parentId leaves the lists and adapters untouched.
                            if (parentId == 0) {//刚进来加载总分类列表，将第一个列表赋值
                                List<ClassificationModel.ResultMapBean.DataListBean> list = model.getResultMap().getDataList();
                                int n = list.size();
                                for (int i = 0; i < n; i++) {
                                    ClassificationModel.ResultMapBean.DataListBean dataListBean = list.get(i);
                                    if (i == 0) {
                                        // Each DataListBean is copied into a ChildrenBean so all
                                        // three columns hold one bean type; its children are
                                        // carried over as they are, possibly null, and null later
                                        // tells the click listener to fetch.
                                        firseList.add(new ClassificationFirst(
                                                new ClassificationModel.ResultMapBean.DataListBean.ChildrenBean(
                                                        dataListBean.getId(),
                                                        dataListBean.getImgUrl(),
                                                        dataListBean.getParentId(),
                                                        dataListBean.getSort(),
                                                        dataListBean.getTag(),
                                                        dataListBean.getTypeName(),
                                                        dataListBean.getChildren()), true));
                                    } else {
                                        firseList.add(new ClassificationFirst(
                                                new ClassificationModel.ResultMapBean.DataListBean.ChildrenBean(
                                                        dataListBean.getId(),
                                                        dataListBean.getImgUrl(),
                                                        dataListBean.getParentId(),
                                                        dataListBean.getSort(),
                                                        dataListBean.getTag(),
                                                        dataListBean.getTypeName(),
                                                        dataListBean.getChildren()), false));
                                    }
                                }
                                //处理第一条数据，分解到第二级和第三级三级各自列表中
                                if (!firseList.isEmpty() && firseList.get(0).getBean().getChildren() != null) {
                                    List<ClassificationModel.ResultMapBean.DataListBean.ChildrenBean> list1 = firseList.get(0).getBean().getChildren();
                                    for (int i = 0; i < list1.size(); i++) {
                                        if (i == 0) {
                                            secondList.add(new ClassificationSecond(list1.get(i), true));
                                        } else {
                                            secondList.add(new ClassificationSecond(list1.get(i), false));
                                        }
                                    }
                                    // The third list is filled only if the first top-level item
                                    // has at least one child and that child has children.
                                    if (!secondList.isEmpty() && secondList.get(0).getBean().getChildren() != null) {
                                        List<ClassificationModel.ResultMapBean.DataListBean.ChildrenBean> list2 = secondList.get(0).getBean().getChildren();//拿出第一个标题的list数据给第三级列表
                                        for (int i = 0; i < list2.size(); i++) {
                                            thirdList.add(new ClassificationSecond(list2.get(i), false));
                                        }
                                    }
                                }
                                // Sent only in the parentId 0 branch; it hides the loading
                                // indicator and refreshes all three adapters.
                                handler.sendEmptyMessage(8989);
                            }
                        } catch (Exception e) {
                            Log.e("getTypeListFirstError", "-----getTypeListFirstError  ");
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures are only logged; the delayed 5779 message still hides the
                // loading indicator.
                Log.i("FirstNetError", "----- " + error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley sends these as form fields of the POST; parentId is written as its
                // decimal string, so 0 becomes "0".
                Map<String, String> params = new HashMap<>();
                params.put("parentId", parentId + "");
                return params;
            }
        };
        // The request runs asynchronously and the listeners run later, so callers cannot assume
        // the lists have changed when this returns.
        Mapplication.getHttpQueue().add(request);
    }

    /**
     * 点击某一个分类，加载其子分类
     */
    private void getTypeListOtherOne(final int parentId, final int clickPosition) {
        // Fetches the children of one top-level category. A non-empty reply replaces secondList,
        // caches the children on the tapped top-level bean and refills thirdList from the first
        // child; an empty or missing dataList goes through 8981 to PackageList.
        BaseStringRequest request = new BaseStringRequest(getContext(),
                Request.Method.POST,
                "http://app.example:8080/portal/restful/app/pub/type/getTypeList",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Gson gson = new Gson();
                            Log.e("getTypeListOtherOne", "-----getTypeListOtherOne  " + response);
                            model = gson.fromJson(response, ClassificationModel.class);
                            // The check runs before any list is touched, so a late reply leaves
                            // the current columns as they are.
                            if (clickPosition != firstPrePosition) {//another first-level item is selected now
                                return;
                            }
                            if (model.getResultMap().getDataList() != null && model.getResultMap().getDataList().size() != 0) {
                                List<ClassificationModel.ResultMapBean.DataListBean> list = model.getResultMap().getDataList();
                                int n = list.size();
                                // Separate ChildrenBean copies are built for the cache, distinct
                                // from the ones wrapped in secondList.
                                List<ClassificationModel.ResultMapBean.DataListBean.ChildrenBean> newList = new ArrayList<>();
                                // Cleared only after the stale check and the non-empty check, so
                                // an empty reply does not clear it here; 8981 clears it instead.
                                secondList.clear();
                                for (int i = 0; i < n; i++) {//从第一级列表第position个下面的子分类数据刷新第二级列表的数据
                                    ClassificationModel.ResultMapBean.DataListBean dataListBean = list.get(i);
                                    if (i == 0) {
                                        secondList.add(new ClassificationSecond(
                                                new ClassificationModel.ResultMapBean.DataListBean.ChildrenBean(
                                                        dataListBean.getId(),
                                                        dataListBean.getImgUrl(),
                                                        dataListBean.getParentId(),
                                                        dataListBean.getSort(),
                                                        dataListBean.getTag(),
                                                        dataListBean.getTypeName(),
                                                        dataListBean.getChildren()), true));
                                    } else {
                                        secondList.add(new ClassificationSecond(
                                                new ClassificationModel.ResultMapBean.DataListBean.ChildrenBean(
                                                        dataListBean.getId(),
                                                        dataListBean.getImgUrl(),
                                                        dataListBean.getParentId(),
                                                        dataListBean.getSort(),
                                                        dataListBean.getTag(),
                                                        dataListBean.getTypeName(),
                                                        dataListBean.getChildren()), false));
                                    }
                                    newList.add(new ClassificationModel.ResultMapBean.DataListBean.ChildrenBean(
                                            dataListBean.getId(),
                                            dataListBean.getImgUrl(),
                                            dataListBean.getParentId(),
                                            dataListBean.getSort(),
                                            dataListBean.getTag(),
                                            dataListBean.getTypeName(),
                                            dataListBean.getChildren()));
                                }
                                // After this, the next tap on this item takes the listener's
                                // cached branch with no request; an empty reply never reaches this
                                // line, so such items stay uncached.
                                firseList.get(clickPosition).getBean().setChildren(newList);//将updata的数据用服务器返回的数据传递给第一级列表
                                //判断第二级列表的第一项有没有三级列表
                                thirdList.clear();
                                // secondList has at least one entry here because dataList was
                                // non-empty, so index 0 exists.
                                if (secondList.get(0).getBean().getChildren() != null) {//说明有第三级分类
                                    int m = secondList.get(0).getBean().getChildren().size();
                                    List<ClassificationModel.ResultMapBean.DataListBean.ChildrenBean> list1 = secondList.get(0).getBean().getChildren();
                                    for (int i = 0; i < m; i++) {
                                        thirdList.add(new ClassificationSecond(list1.get(i), false));
                                    }
                                }
                                handler.sendEmptyMessage(8989);
                            } else {
                                //该级分类没有子集了
                                Message msg = new Message();
                                msg.what = 8981;//数据请求完成，并且没有第二级列表
                                msg.arg1 = parentId;//将该分类ID传出去
                                // Handled synchronously through handleMessage rather than queued,
                                // so the columns clear and PackageList opens before this callback
                                // returns.
                                handler.handleMessage(msg);
                            }

                        } catch (Exception e) {
                            Log.e("OtherOneError", "-----OtherOneError  ");
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("OtherOneNetError", "----- " + error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("parentId", parentId + "");
                return params;
            }
        };
        Mapplication.getHttpQueue().add(request);
    }

    /**
     * 加载第三级分类的数据
     */
    private void getTypeListOtherTwo(final int parentId, final int clickPosition) {
        // Fetches the children of one second-level category into thirdList and caches them on that
        // second-level bean; an empty or missing dataList goes through 8982 to PackageList.
        BaseStringRequest request = new BaseStringRequest(getContext(),
                Request.Method.POST,
                "http://app.example:8080/portal/restful/app/pub/type/getTypeList",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Gson gson = new Gson();
                            Log.e("Othertwo", "-----Othertwo  " + response);
                            model = gson.fromJson(response, ClassificationModel.class);
                            // Drops the reply if the column changed in the meantime. Example: tap
                            // second-level position 2 (id 40), then switch the top-level item; if
                            // secondList now has fewer than 3 entries, or entry 2 has another id,
                            // the reply is ignored, and the size test keeps get from throwing.
                            if (clickPosition >= secondList.size() || secondList.get(clickPosition).getBean().getId() != parentId) {
                                return;
                            }
                            if (model.getResultMap().getDataList() != null && model.getResultMap().getDataList().size() != 0) {
                                List<ClassificationModel.ResultMapBean.DataListBean> list = model.getResultMap().getDataList();
                                int n = list.size();
                                List<ClassificationModel.ResultMapBean.DataListBean.ChildrenBean> newList = new ArrayList<>();
                                // Cleared after both checks; with an empty reply, thirdList is
                                // cleared by 8982 instead.
                                thirdList.clear();
                                for (int i = 0; i < n; i++) {//从第二级列表第position个下面的子分类数据刷新第三级列表的数据
                                    ClassificationModel.ResultMapBean.DataListBean dataListBean = list.get(i);
                                    thirdList.add(new ClassificationSecond(
                                            new ClassificationModel.ResultMapBean.DataListBean.ChildrenBean(
                                                    dataListBean.getId(),
                                                    dataListBean.getImgUrl(),
                                                    dataListBean.getParentId(),
                                                    dataListBean.getSort(),
                                                    dataListBean.getTag(),
                                                    dataListBean.getTypeName(),
                                                    dataListBean.getChildren()), false));
                                    newList.add(new ClassificationModel.ResultMapBean.DataListBean.ChildrenBean(
                                            dataListBean.getId(),
                                            dataListBean.getImgUrl(),
                                            dataListBean.getParentId(),
                                            dataListBean.getSort(),
                                            dataListBean.getTag(),
                                            dataListBean.getTypeName(),
                                            dataListBean.getChildren()));
                                }
                                // Caches on the bean at clickPosition, which the check above
                                // confirmed still has id parentId.
                                secondList.get(clickPosition).getBean().setChildren(newList);//将updata的数据用服务器返回的数据传递给第二级列表
                                handler.sendEmptyMessage(8989);
                            } else {
                                //该级分类没有子集了
                                Message msg = new Message();
                                msg.what = 8982;
                                msg.arg1 = parentId;//将该分类ID传出去
                                // Called directly like the 8981 case, so the third column clears
                                // and PackageList opens before the callback returns.
                                handler.handleMessage(msg);
                            }
                        } catch (Exception e) {
                            Log.e("OthertwoError", "-----OthertwoError  ");
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("OthertwoNetError", "----- " + error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("parentId", parentId + "");
                return params;
            }
        };
        // All three methods add to the same queue, and replies can arrive in any order, so both
        // child fetches check that the selection still matches before changing the columns.
        Mapplication.getHttpQueue().add(request);
    }
}
