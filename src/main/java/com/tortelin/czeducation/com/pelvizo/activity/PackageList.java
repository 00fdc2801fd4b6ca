/*
 * Shows a pull-to-refresh list of packages of one type, fetched page by page from an encrypted
 * POST service, and lets the user open a package's video, buy it or add it to a cart. onCreate
 * reads the type from the intent, builds the list, the adapter and one reusable detail dialog,
 * then starts the first fetch. Each response is decrypted, appended to the shared list and
 * reported to the main-thread handler, which redraws. The isFirst flag and the minId cursor are
 * shared by request and response: isFirst restarts from the top, and minId marks where the next
 * page begins.
 */
package com.tortelin.czeducation.com.pelvizo.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tortelin.czeducation.R;
import com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.PackageListModel;
import com.tortelin.czeducation.com.pelvizo.coutomadapter.PackageListAdapter;
import com.tortelin.czeducation.com.pelvizo.customgridview.ListViewForScrollView;
import com.tortelin.czeducation.com.pelvizo.customhttpservice.BaseStringRequest;
import com.tortelin.czeducation.downtool.Mapplication;
import com.tortelin.czeducation.ui.Bean.EncryptionBean;
import com.tortelin.czeducation.ui.activitys.VipPayActivity;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.AESTool;
import com.tortelin.czeducation.utils.AddStatusBarPadding;
import com.tortelin.czeducation.utils.GetDisplayImageOptions;
import com.tortelin.czeducation.utils.MyUtil;
import com.tortelin.czeducation.utils.SP;
import com.tortelin.czeducation.utils.VideoPlayActivity;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import wang.kaizen.pullrefreshload.SvSwipeRefreshHelper;
import wang.kaizen.pullrefreshload.VerticalSwipeRefreshLayout;

public class PackageList extends BaseActivity implements SvSwipeRefreshHelper.OnSwipeRefreshListener{
    private SvSwipeRefreshHelper helper;
    private PackageListAdapter adapter;
    private List<PackageListModel.ResultMapBean.DataListBean> list;
    /**
     * When true, the next fetch starts over: its request omits minId and its response clears the
     * list first. It starts true and is set again by refresh and after a successful payment.
     */
    private boolean isFirst = true;
    /**
     * Cursor taken from the last response and sent as minId when loading further pages.
     */
    private int minId;
    private int typeId;
    private String combotype = "1";
    /**
     * One dialog is built in initSource and reused for every package, with alertView as its
     * content.
     */
    private AlertDialog.Builder builder;
    private AlertDialog dialog;
    private View alertView;
    private Window window;
    /**
     * Messages are handled on the main thread. 5779 follows a response, parsed or not: it hides
     * the loader, redraws the list and shows the empty view when the list is empty, hiding it
     * otherwise. 5880 only hides the loader.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 5779:
                    hideLoading();
                    adapter.notifyDataSetChanged();
                    if(list.size()==0){
                        noDataLayout.setVisibility(View.VISIBLE);
                        // bringToFront raises the empty view above its siblings so the list does
                        // not cover it.
                        noDataLayout.bringToFront();
                    }else {
                        noDataLayout.setVisibility(View.GONE);
                    }
                    break;
                case 5880:hideLoading();
                    break;
                default:break;
            }
        }
    };
    @Bind(R.id.Dzw_Activity_PackageList_swipeRefreshLayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.Dzw_Activity_PackageList_scrollView)
    ScrollView scrollView;
    @Bind(R.id.Dzw_Activity_PackageList_backLayout)
    RelativeLayout backLayout;
    @Bind(R.id.Dzw_Activity_PackageList_noDataLayout)
    RelativeLayout noDataLayout;
    @Bind(R.id.Dzw_Activity_PackageList_listview)
    ListViewForScrollView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AddStatusBarPadding.getViewGroup(getApplicationContext(),
                LayoutInflater.from(getApplicationContext()).inflate(R.layout.dzw_acvitity_packagelist,null)));
        // bind must follow setContentView, and initSource and initEvent use the bound views, so
        // this order is required.
        ButterKnife.bind(this);
        // Bundle.getInt gives 0 when typeId is absent.
        typeId = getIntent().getExtras().getInt("typeId");
        if(getIntent().getExtras().getString("combotype")==null){
            combotype = "1";
        }else {
            combotype = getIntent().getExtras().getString("combotype");
        }
        showLoading();
        // initSource must run before getDatas because the response writes into list and notifies
        // adapter.
        initSource();
        initEvent();
        getDatas();
        // Hides the loader after 5000 ms even if no response has arrived. A later response still
        // updates the list.
        handler.sendEmptyMessageDelayed(5880,5000);
    }
    /**
     * onActivityResult reloads the list only when the screen started with this request code
     * returns the second code.
     */
    public static final int Dzw_packageListActivity_PayApply = 20006;
    public static final int Dzw_PackageListActivity_PaySuccess = 20007;
    //获取网络数据
    private void getDatas(){
        // Volley calls both listeners on the main thread, so they touch the list and views
        // directly.
        final BaseStringRequest stringRequest = new BaseStringRequest(this,
                Request.Method.POST,
                "http://app.example:8080/service/restful/app/ecp/combo/getAllComboByType",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            // Clearing here rather than when sending keeps the old rows visible
                            // until new data arrives. For example, a refresh of a 20-row list
                            // shows those 20 rows until the response replaces them.
                            if(isFirst){
                                isFirst = false;
                                list.clear();
                            }

                            Gson gson = new Gson();
                            EncryptionBean encryptionBean = gson.fromJson(s,EncryptionBean.class);
                            // The body holds an encrypted aed field, which is decrypted with the
                            // user secret read through SP before being parsed into the page model.
                            String data = AESTool.decrypt(encryptionBean.getAed(), SP.getUserSecret(PackageList.this));
                            PackageListModel model = gson.fromJson(data,PackageListModel.class);
                            list.addAll(model.getResultMap().getDataList());
                            // This page's minId becomes the cursor for the next onLoad.
                            minId = model.getResultMap().getMinId();

                            swipeRefreshLayout.setRefreshing(false);
                            handler.sendEmptyMessage(5779);
                        } catch (Exception e) {
                            e.printStackTrace();
                            swipeRefreshLayout.setRefreshing(false);
                            handler.sendEmptyMessage(5779);
                        }
                    }
                },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.i("hotRecommendInnerList","----- "+volleyError.toString());
                swipeRefreshLayout.setRefreshing(false);
                hideLoading();
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> map = new HashMap<>();
                String query="";
                if(isFirst){
                   query = "typeId="+typeId+"&combotype="+combotype;
                }else {
                    query = "typeId="+typeId+"&combotype="+combotype+"&minId="+minId;
                }
                Log.e("params","------params "+query);
                String aed = MyUtil.encryptParams(query,getApplicationContext());
                map.put("aed",aed);
                return map;
            }
        };
        // Adding the request to the application-wide queue sends it asynchronously, so getDatas
        // returns at once.
        Mapplication.getHttpQueue().add(stringRequest);
    }
    //初始化套餐详情弹窗
    private void InitAlertContent(final PackageListModel.ResultMapBean.DataListBean bean){
        // Fills the shared dialog view for one package. The listeners set here replace those of
        // the previously shown package, so each button acts on the bean shown last.
        ImageView Alert_image = (ImageView) alertView.findViewById(R.id.Dzw_Activity_PackageList_Dialog_Icon);
        TextView Alert_title = (TextView) alertView.findViewById(R.id.Dzw_Activity_PackageList_Dialog_title);
        TextView Alert_price = (TextView) alertView.findViewById(R.id.Dzw_Activity_PackageList_Dialog_price);
        TextView Alert_content = (TextView) alertView.findViewById(R.id.Dzw_Activity_PackageList_Dialog_content);
        RelativeLayout Alert_shoppingCart = (RelativeLayout) alertView.findViewById(R.id.Dzw_Activity_PackageList_Dialog_ShoppingCart);
        RelativeLayout Alert_buy = (RelativeLayout) alertView.findViewById(R.id.Dzw_Activity_PackageList_Dialog_buy);
        ImageView Alert_close = (ImageView) alertView.findViewById(R.id.Dzw_Activity_PackageList_Dialog_Close);
        Alert_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        ImageLoader.getInstance().displayImage(bean.getImg_url(),Alert_image,GetDisplayImageOptions.getOption());
        Alert_title.setText(bean.getCombo_name());
        // Concatenating with an empty string turns the numeric price into text.
        Alert_price.setText(""+bean.getPrice());
        Alert_content.setText(bean.getDescribed());
        Alert_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the payment screen for a result, passing this package's id as a string and
                // goodsType 1, then closes the dialog.
                startActivityForResult(new Intent(getApplicationContext(), VipPayActivity.class)
                        .putExtra("goodsId",""+bean.getId()).putExtra("goodsType","1"),Dzw_packageListActivity_PayApply);
                dialog.cancel();
            }
        });
        Alert_shoppingCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding to the cart leaves the dialog open, and the outcome is reported by toast.
                addToShopCart(bean);
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A reload happens only when the payment screen returns with the success code. The dialog
        // is then closed, the spinner shown, and the list fetched again from the first page.
        if(requestCode==Dzw_packageListActivity_PayApply&&resultCode==Dzw_PackageListActivity_PaySuccess){
            dialog.cancel();
            swipeRefreshLayout.setRefreshing(true);
            isFirst = true;
            getDatas();
        }
    }

    private void initSource() {
        helper = new SvSwipeRefreshHelper();
        // The helper ties pull-to-refresh and load-more on the scroll view to this activity's
        // onRefresh and onLoad.
        helper.create(swipeRefreshLayout,scrollView,this,R.color.blue);
        list = new ArrayList<>();
        // The adapter holds this same list object, so the fetch callbacks change its contents in
        // place and never replace it.
        adapter = new PackageListAdapter(this,list);
        listView.setAdapter(adapter);
        alertView = LayoutInflater.from(this).inflate(R.layout.dzw_packagelist_dialog,null);
        builder = new AlertDialog.Builder(this,AlertDialog.THEME_DEVICE_DEFAULT_DARK);
        dialog = builder.create();
        dialog.setView(alertView);
        window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // An alpha of 0.9 makes the dialog window slightly see-through.
        params.alpha = 0.9f;
        window.setAttributes(params);
    }

    @Override
    protected void initEvent() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An orderId of 0 opens the detail dialog with buy and cart options. Any other
                // value opens VideoPlayActivity with the package id and its description.
                if(list.get(position).getOrderId()==0){
                    InitAlertContent(list.get(position));
                    dialog.show();
                }else {
                    Intent intent = new Intent(getApplicationContext(), VideoPlayActivity.class);
                    intent.putExtra("combid",list.get(position).getId());
                    intent.putExtra("teachingMaterial",list.get(position).getDescribed());
                    startActivity(intent);
                }
            }
        });
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onRefresh() {
        // A refresh restarts from the top, so its response replaces the list.
        isFirst = true;
        getDatas();

    }

    @Override
    public void onLoad() {
        // isFirst is left as it is, so this request sends minId and its response is appended after
        // the current rows.
        getDatas();

    }

    private void addToShopCart(final PackageListModel.ResultMapBean.DataListBean bean){
        final BaseStringRequest stringRequest = new BaseStringRequest(this,
                Request.Method.POST,
                "http://app.example:8080/service/restful/app/ecp/shop/addshopcart",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            Gson gson = new Gson();
                            EncryptionBean encryptionBean = gson.fromJson(s, EncryptionBean.class);
                            String data = AESTool.decrypt(encryptionBean.getAed(), SP.getUserSecret(PackageList.this));
                            JSONObject object = new JSONObject(data);
                            // A resultCode of 1 means the package was added. Otherwise the
                            // server's message is shown. Parse errors and network errors are only
                            // logged, with no toast.
                            if (object.getInt("resultCode") == 1) {
                                Toast.makeText(getApplicationContext(), "添加至购物车成功", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getApplicationContext(), object.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Log.i("AddToShopCart","----- "+volleyError.toString());
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String,String> map = new HashMap<>();
                // Sends the package id as goodid, encrypted into aed in the same way as the list
                // request.
                String params = "goodid="+bean.getId();
                String aed = MyUtil.encryptParams(params,getApplicationContext());
                map.put("aed",aed);
                return map;
            }
        };
        Mapplication.getHttpQueue().add(stringRequest);
    }

}
