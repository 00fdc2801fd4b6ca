/*
 * Shows a three-column category browser. The first column lists top-level types, the second lists
 * the children of the chosen first-level item, and the third lists the children of the chosen
 * second-level item. Each column's adapter holds one of firseList, secondList and thirdList, so
 * changes edit those lists in place and are followed by a handler message that redraws the
 * columns. Children already set on a bean are used directly; null children trigger a POST with
 * that bean's id as parentId, and a non-empty reply is stored on the bean for later clicks.
 * Picking a third-column row, or a type whose children come back empty, opens PackageList with
 * that type's id.
 */
package com.tortelin.czeducation.com.pelvizo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tortelin.czeducation.R;
import com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.ClassificationFirst;
import com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.ClassificationModel;
import com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.ClassificationSecond;
import com.tortelin.czeducation.com.pelvizo.coutomadapter.ClassificationAdapter1;
import com.tortelin.czeducation.com.pelvizo.coutomadapter.ClassificationAdapter2;
import com.tortelin.czeducation.com.pelvizo.customhttpservice.BaseStringRequest;
import com.tortelin.czeducation.downtool.Mapplication;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.AddStatusBarPadding;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DzwClassificationActivity extends BaseActivity {
    /**
     * Index in firseList of the row currently marked selected. The first-column click handler
     * clears that row's flag before setting the new one, so it must stay a valid index into
     * firseList.
     */
    private int firstPrePosition = 0;
    //一级目录 选择某个
    private int secondPrePosition = 0;
    //二级目录  选择某个

    private ClassificationModel model;
    private List<ClassificationModel.ResultMapBean.DataListBean> list;
    /**
     * Rows of the first column, each wrapping a bean and its selected flag. A bean's children,
     * once set, serve as the cache for the second column.
     */
    private List<ClassificationFirst> firseList;
    /**
     * Rows of the second column, rebuilt from the selected first-level bean's children; the entry
     * at index 0 starts selected.
     */
    private List<ClassificationSecond> secondList;
    /**
     * Rows of the third column; none of them is ever marked selected.
     */
    private List<ClassificationSecond> thirdList;
    /**
     * Each adapter keeps the list instance it was built with, so the three lists are only cleared
     * and refilled, never reassigned.
     */
    private ClassificationAdapter1 firstAdapter;
    private ClassificationAdapter2 secondAdapter;
    private ClassificationAdapter2 thirdAdapter;
    @Bind(R.id.Dzw_Activity_Classification_FirstListView_a)
    ListView firstListView;
    @Bind(R.id.Dzw_Activity_Classification_SecondListView_a)
    ListView secondListView;
    @Bind(R.id.Dzw_Activity_Classification_ThiredListView_a)
    ListView thirdListView;
    @Bind(R.id.Dzw_Activity_Classification_backLayout)
    RelativeLayout backLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null parent, then passed to AddStatusBarPadding.getViewGroup, whose
        // returned group becomes the content view.
        View v = LayoutInflater.from(getApplicationContext())
                .inflate(R.layout.dzw_activity_classification, null);

        setContentView(AddStatusBarPadding.getViewGroup(getApplicationContext(), v));

        // Binding must come before InitData, which sets adapters and listeners on the bound views.
        ButterKnife.bind(this);
        InitData();
        // Loading is shown before the request so that the reply's refresh message can hide it.
        showLoading();
        // parentId 0 requests the top-level types, the only id for which getTypeListFirst fills
        // the columns.
        getTypeListFirst(0, 0);
        // Fallback that hides loading after 5000 ms, because a failed first request only logs and
        // never hides it.
        handler.sendEmptyMessageDelayed(8988,5000);
    }

    /**
     * Must run before getTypeListFirst, whose reply appends into the lists created here, which are
     * the same instances the adapters display.
     */
    private void InitData() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DzwClassificationActivity.this.finish();
            }
        });
        model = new ClassificationModel();
        list = new ArrayList<>();
        firseList = new ArrayList<>();
        secondList = new ArrayList<>();
        thirdList = new ArrayList<>();

        firstAdapter = new ClassificationAdapter1(firseList, DzwClassificationActivity.this.getApplicationContext());
        secondAdapter = new ClassificationAdapter2(secondList, DzwClassificationActivity.this.getApplicationContext());
        thirdAdapter = new ClassificationAdapter2(thirdList, DzwClassificationActivity.this.getApplicationContext());

        firstListView.setAdapter(firstAdapter);
        secondListView.setAdapter(secondAdapter);
        thirdListView.setAdapter(thirdAdapter);

        // A first-column click moves the selection and resets the second column's remembered
        // index. It then either fetches that item's children or rebuilds the lower columns from
        // the cached ones.
        firstListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clearing the old flag before setting the new one keeps one first-level row
                // selected; clicking the already selected row clears and then sets the same flag,
                // so it ends selected.
                firseList.get(firstPrePosition).setSelected(false);
                firseList.get(position).setSelected(true);
                firstPrePosition = position;
                // The rebuilt second column marks index 0 selected, so the remembered index must
                // match it.
                secondPrePosition = 0;

                // Null children means this row was never fetched. getTypeListOtherOne fills both
                // lower columns when its reply arrives, and until then the columns keep their old
                // rows.
                if (firseList.get(position).getBean().getChildren() == null) {
                    //获取二级
                    getTypeListOtherOne(firseList.get(position).getBean().getId(), position);
                } else {
                    // Cached children: the second column is rebuilt with its first entry selected,
                    // e.g. three cached children give rows selected, unselected, unselected.
                    secondList.clear();
                    List<ClassificationModel.ResultMapBean.DataListBean.ChildrenBean> childList = firseList.get(position).getBean().getChildren();
                    int length2 = childList.size();
                    for (int i = 0; i < length2; i++) {
                        if (i == 0) {
                            secondList.add(new ClassificationSecond(childList.get(i), true));
                        } else {
                            secondList.add(new ClassificationSecond(childList.get(i), false));
                        }
                    }
                    // The third column is cleared, then refilled only when the first second-level
                    // item already carries children. An empty cached list opens the package list.
                    thirdList.clear();
                    // obtainMessage puts this type's id in arg1, which the 8981 case passes on to
                    // PackageList as typeId.
                    if (secondList.isEmpty()) {
                        handler.sendMessage(handler.obtainMessage(8981, firseList.get(position).getBean().getId(), 0));
                    }
                    if(!secondList.isEmpty() && secondList.get(0).getBean().getChildren()!=null){
                        List<ClassificationModel.ResultMapBean.DataListBean.ChildrenBean> grandChildList = secondList.get(0).getBean().getChildren();
                        int length3 = grandChildList.size();
                      for (int i=0;i<length3;i++){
                          thirdList.add(new ClassificationSecond(grandChildList.get(i),false));
                      }
                    }

                }
                // Sent in every branch, including the fetch branch, so the moved selection shows
                // at once, before any reply arrives.
                handler.sendEmptyMessage(8989);
            }
        });

        secondListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // secondPrePosition is reset to 0 whenever the second column is rebuilt, matching
                // the row the rebuild marks selected, so this deselects the right row.
                secondList.get(secondPrePosition).setSelected(false);
                secondList.get(position).setSelected(true);
                secondPrePosition = position;

                //查询三级目录
                if(secondList.get(position).getBean().getChildren()==null){
                    // Never fetched: getTypeListOtherTwo fills the third column, or opens
                    // PackageList if the reply is empty. It uses clickPosition to drop a reply for
                    // a row that has since been replaced.
                    getTypeListOtherTwo(secondList.get(position).getBean().getId(),position);
                }else{
                    // A non-empty cached list replaces the third column; an empty one marks this
                    // second-level type as a leaf.
                    if(secondList.get(position).getBean().getChildren().size()!=0){
                        thirdList.clear();
                        List<ClassificationModel.ResultMapBean.DataListBean.ChildrenBean> childList = secondList.get(position).getBean().getChildren();
                        int length2 = childList.size();
                        for(int i=0;i<length2;i++){
                            thirdList.add(new ClassificationSecond(childList.get(i),false));
                        }
                    }else{
                        // Leaf type: PackageList receives this entry's id under the key typeId,
                        // the same key every navigation on this screen uses.
                        Intent intent=new Intent(getApplicationContext(),PackageList.class);
                        Bundle bundle=new Bundle();
                        bundle.putInt("typeId",secondList.get(position).getBean().getId());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
                // Redraws all three columns to show the selection change; after a fetch, the third
                // column is redrawn again when the reply lands.
                handler.sendEmptyMessage(8989);
            }
        });

        thirdListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Third-column rows are treated as leaves: the click opens PackageList without
                // looking at the row's children.
                Intent intent=new Intent(getApplicationContext(),PackageList.class);
                Bundle bundle=new Bundle();
                bundle.putInt("typeId",thirdList.get(position).getBean().getId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * Loads the top-level types, acting only when parentId is 0. The reply becomes the
     * first-column rows; the first row's children, if present, seed the second column, and the
     * first second-level entry's children seed the third. The lists are appended to without
     * clearing, so this relies on running once, from onCreate, while they are empty.
     */
    private void getTypeListFirst(final int parentId, final int clickPosition) {
        BaseStringRequest baseStringRequest = new BaseStringRequest(getApplicationContext(), Request.Method.POST
                , "http://app.example:8080/api/restful/app/pub/type/getTypeList"
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Any exception while parsing or reading the reply is caught and only logged, and
                // the lists keep whatever was added before it.
                try {
                    Gson gson = new Gson();

                    // The parsed reply replaces the model field, which all three request methods
                    // write.
                    model = gson.fromJson(response, ClassificationModel.class);
                    if (parentId == 0) {

                        List<ClassificationModel.ResultMapBean.DataListBean> list = model.getResultMap().getDataList();
                        int length = list.size();
                        for (int i = 0; i < length; i++) {
                            ClassificationModel.ResultMapBean.DataListBean bean = list.get(i);
                            // Each top-level DataListBean is copied into a ChildrenBean, the bean
                            // type the row wrappers hold, keeping its children; only index 0
                            // starts selected.
                            if (i == 0) {
                                firseList.add(new ClassificationFirst(
                                        new ClassificationModel.ResultMapBean.DataListBean.ChildrenBean(
                                                bean.getId(),
                                                bean.getImgUrl(),
                                                bean.getParentId(),
                                                bean.getSort(),
                                                bean.getTag(),
                                                bean.getTypeName(),
                                                bean.getChildren()
                                        ), true));
                            } else {
                                firseList.add(new ClassificationFirst(
                                        new ClassificationModel.ResultMapBean.DataListBean.ChildrenBean(
                                                bean.getId(),
                                                bean.getImgUrl(),
                                                bean.getParentId(),
                                                bean.getSort(),
                                                bean.getTag(),
                                                bean.getTypeName(),
                                                bean.getChildren()
                                        ), false));
                            }
                        }

                        if (firseList.get(0) != null) {
                            List<ClassificationModel.ResultMapBean.DataListBean.ChildrenBean> childList = firseList.get(0).getBean().getChildren();
                            // If the reply carries no children for the first item, length2 is 0,
                            // and the second and third columns stay empty until that item is
                            // clicked.
                            int length2 = childList == null ? 0 : childList.size();

                            for (int i = 0; i < length2; i++) {
                                if (i == 0) {
                                    secondList.add(new ClassificationSecond(childList.get(i), true));
                                } else {
                                    secondList.add(new ClassificationSecond(childList.get(i), false));
                                }
                            }

                            // The third column is filled only from children already present on the
                            // first second-level entry; nothing is fetched here.
                            if(!secondList.isEmpty() && secondList.get(0).getBean().getChildren()!=null){
                                List<ClassificationModel.ResultMapBean.DataListBean.ChildrenBean> grandChildList = secondList.get(0).getBean().getChildren();
                                int length3 = grandChildList.size();
                                for(int i=0;i<length3;i++){
                                    thirdList.add(new ClassificationSecond(grandChildList.get(i),false));
                                }
                            }

                        }
                        // Handled on the main thread: hides loading and redraws the three columns.
                        handler.sendEmptyMessage(8989);
                    }

                } catch (Exception e) {
                    Log.e("firseList", "-----898989898  ");
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only logged; no column changes, and loading waits for the delayed
                // hide message.
                Log.i("getTypeListError", "----- " + error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<>();
                map.put("parentId", parentId + "");

                return map;
            }
        };
        // Queued on the app-wide Volley queue; the listeners run later on the main thread, after
        // this method has returned.
        Mapplication.getHttpQueue().add(baseStringRequest);
    }

    /**
     * Fetches the second level for the first-level item with id parentId. Results replace
     * secondList and thirdList, which is refilled only when the first entry has children. A reply
     * that arrives after another first-level item was clicked is ignored.
     */
    private void getTypeListOtherOne(final int parentId, final int clickPosition) {
        BaseStringRequest baseStringRequest = new BaseStringRequest(getApplicationContext(), Request.Method.POST
                , "http://app.example:8080/api/restful/app/pub/type/getTypeList"
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    Gson gson = new Gson();
                    Log.e("getTypeListOtherOne", "-----getTypeListOtherOne  " + response);
                    model = gson.fromJson(response, ClassificationModel.class);
                    // The check compares indexes, so clicking away and back to the same row before
                    // the reply arrives lets the reply through.
                    if (clickPosition != firstPrePosition) {//another first-level item is selected now
                        return;
                    }

                    // A null or empty data list means this first-level type has no sub-types. That
                    // branch opens PackageList without caching anything, so a later click on the
                    // same row asks again.
                    if(model.getResultMap().getDataList()!=null && model.getResultMap().getDataList().size()!=0){
                            List<ClassificationModel.ResultMapBean.DataListBean> list = model.getResultMap().getDataList();
                            int length = list.size();
                            // childList holds copies separate from the beans wrapped in
                            // secondList, so setChildren later called on a secondList entry does
                            // not reach this cache.
                            List<ClassificationModel.ResultMapBean.DataListBean.ChildrenBean> childList = new ArrayList<>();

                            // Cleared only after the stale check, so an ignored reply leaves the
                            // current columns untouched.
                            secondList.clear();
                            for (int i = 0; i < length; i++) {
                                ClassificationModel.ResultMapBean.DataListBean bean = list.get(i);

                                if (i == 0) {
                                    secondList.add(new ClassificationSecond(
                                            new ClassificationModel.ResultMapBean.DataListBean.ChildrenBean(
                                                    bean.getId(),
                                                    bean.getImgUrl(),
                                                    bean.getParentId(),
                                                    bean.getSort(),
                                                    bean.getTag(),
                                                    bean.getTypeName(),
                                                    bean.getChildren()
                                            ), true));
                                } else {
                                    secondList.add(new ClassificationSecond(
                                            new ClassificationModel.ResultMapBean.DataListBean.ChildrenBean(
                                                    bean.getId(),
                                                    bean.getImgUrl(),
                                                    bean.getParentId(),
                                                    bean.getSort(),
                                                    bean.getTag(),
                                                    bean.getTypeName(),
                                                    bean.getChildren()
                                            ), false));
                                }

                                childList.add(
                                        new ClassificationModel.ResultMapBean.DataListBean.ChildrenBean(
                                                bean.getId(),
                                                bean.getImgUrl(),
                                                bean.getParentId(),
                                                bean.getSort(),
                                                bean.getTag(),
                                                bean.getTypeName(),
                                                bean.getChildren()
                                        ));
                            }
                            // Storing the children on the clicked first-level bean lets the next
                            // click on that row rebuild the second column without a request.
                            firseList.get(clickPosition).getBean().setChildren(childList);

                            thirdList.clear();
                            // Index 0 exists here because the data list was checked non-empty
                            // above.
                            if(secondList.get(0).getBean().getChildren()!=null){
                              int secondIndex=  secondList.get(0).getBean().getChildren().size();
                                List<ClassificationModel.ResultMapBean.DataListBean.ChildrenBean> grandChildList = secondList.get(0).getBean().getChildren();
                                for(int i=0;i<secondIndex;i++){
                                    thirdList.add(new ClassificationSecond(grandChildList.get(i),false));
                                }
                            }
                            handler.sendEmptyMessage(8989);
                    }else{
                        // handleMessage is called directly rather than posted, so the lists are
                        // cleared and PackageList is opened inside this response callback; arg1
                        // carries the first-level id.
                        Message message=new Message();
                        message.what=8981;
                        message.arg1=parentId;
                        handler.handleMessage(message);
                    }

                } catch (Exception e) {
                    Log.e("TypeListOtherOneError", "-----898989898 ");
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("getTypeListError", "----- " + error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<>();
                map.put("parentId", parentId + "");

                return map;
            }
        };
        Mapplication.getHttpQueue().add(baseStringRequest);
    }

    /**
     * Fetches the third level for the second-level entry at clickPosition whose id is parentId. A
     * non-empty reply replaces thirdList and is cached on that entry's bean; an empty one opens
     * PackageList through message 8982.
     */
    private void getTypeListOtherTwo(final int parentId, final int clickPosition) {
        BaseStringRequest baseStringRequest = new BaseStringRequest(getApplicationContext(), Request.Method.POST
                , "http://app.example:8080/api/restful/app/pub/type/getTypeList"
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    Gson gson = new Gson();

                    Log.e("getTypeListOtherTwo", "-----getTypeListOtherTwo  " + response);
                    model = gson.fromJson(response, ClassificationModel.class);

                    if(model.getResultMap().getDataList()!=null && model.getResultMap().getDataList().size()!=0){
                            List<ClassificationModel.ResultMapBean.DataListBean> list = model.getResultMap().getDataList();
                            int length = list.size();
                            List<ClassificationModel.ResultMapBean.DataListBean.ChildrenBean> childList = new ArrayList<>();

                            // Drops the reply when secondList was rebuilt in the meantime and
                            // clickPosition no longer points at the entry with this id, e.g. after
                            // a different first-level item was picked. The check runs only for
                            // non-empty replies.
                            if (clickPosition >= secondList.size() || secondList.get(clickPosition).getBean().getId() != parentId) {
                                return;
                            }
                            thirdList.clear();
                            for (int i = 0; i < length; i++) {
                                ClassificationModel.ResultMapBean.DataListBean bean = list.get(i);
                                thirdList.add(new ClassificationSecond(
                                        new ClassificationModel.ResultMapBean.DataListBean.ChildrenBean(
                                                bean.getId(),
                                                bean.getImgUrl(),
                                                bean.getParentId(),
                                                bean.getSort(),
                                                bean.getTag(),
                                                bean.getTypeName(),
                                                bean.getChildren()
                                        ), false));

                                // Same copy as the third-column row, collected for the cache on
                                // the clicked second-level bean.
                                childList.add(
                                        new ClassificationModel.ResultMapBean.DataListBean.ChildrenBean(
                                                bean.getId(),
                                                bean.getImgUrl(),
                                                bean.getParentId(),
                                                bean.getSort(),
                                                bean.getTag(),
                                                bean.getTypeName(),
                                                bean.getChildren()
                                        ));
                            }
                            // Later clicks on this entry take the cached branch. Rebuilding the
                            // second column from the first-level cache wraps different bean
                            // objects, so this cache does not carry over then.
                            secondList.get(clickPosition).getBean().setChildren(childList);
                            handler.sendEmptyMessage(8989);
                    }else{
                        // Empty third level: the 8982 case empties only the third column and opens
                        // PackageList with this second-level id. Nothing is cached, so the next
                        // click requests again.
                        Message message=new Message();
                        message.what=8982;
                        message.arg1=parentId;
                        handler.handleMessage(message);
                    }
                } catch (Exception e) {
                    Log.e("getTypeListOther", "-----1111111  ");
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("getTypeListError", "----- " + error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<>();
                map.put("parentId", parentId + "");

                return map;
            }
        };
        Mapplication.getHttpQueue().add(baseStringRequest);
    }

    /**
     * Left empty; every listener is attached in InitData.
     */
    @Override
    protected void initEvent() {

    }

    /**
     * Created with the no-argument constructor while the activity is constructed, so it uses the
     * main thread's looper and its cases can touch the views and adapters.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                // The 5000 ms fallback from onCreate; it only hides loading, which does nothing
                // further if 8989 has already done so.
                case 8988:
                    hideLoading();
                    break;
                case 8981:
                    //若二级没有孩子节点 直接跳转商品列表
                    secondList.clear();
                    thirdList.clear();
                    firstAdapter.notifyDataSetChanged();
                    secondAdapter.notifyDataSetChanged();
                    thirdAdapter.notifyDataSetChanged();
                    // msg.arg1 is the id of the first-level type found to have no sub-types, set
                    // by the click listener or by getTypeListOtherOne.
                    Intent intent=new Intent(getApplicationContext(),PackageList.class);
                    Bundle bundle=new Bundle();
                    bundle.putInt("typeId",msg.arg1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                // The second column keeps its rows and selection; only the third is emptied before
                // PackageList opens.
                case 8982:
                    //三级没有孩子节点 直接跳转商品列表
                    thirdList.clear();
                    firstAdapter.notifyDataSetChanged();
                    secondAdapter.notifyDataSetChanged();
                    thirdAdapter.notifyDataSetChanged();
                    Intent intent8982=new Intent(getApplicationContext(),PackageList.class);
                    Bundle bundle8982=new Bundle();
                    bundle8982.putInt("typeId",msg.arg1);
                    intent8982.putExtras(bundle8982);
                    startActivity(intent8982);
                    break;
                // The common refresh after list changes. It also hides loading, which ends the
                // spinner shown in onCreate once the first reply is applied.
                case 8989:
                    hideLoading();
                    firstAdapter.notifyDataSetChanged();
                    secondAdapter.notifyDataSetChanged();
                    thirdAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };


}
