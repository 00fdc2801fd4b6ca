/*
 * Shows the user's shopping cart as a selectable list with two modes, checkout and delete, that
 * share one set of selection flags. Cart pages are fetched by POST, decrypted with the user secret
 * and kept in two parallel lists: beanList holds the server rows and itemList wraps each row with
 * a selected flag for the adapter. Taps on rows, the select-all box and the edit toggle update
 * either the running count and price total or the delete count. The checkout and delete buttons
 * gather the selected ids into one comma-separated string, and network callbacks post to a Handler
 * that refreshes the adapter, hides the loading view or reloads after a delete.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.DeleteSuccessModel;
import com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.ShoppingCartItem;
import com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.ShoppingCartModel;
import com.tortelin.czeducation.com.pelvizo.coutomadapter.ShoppingCartAdapter;
import com.tortelin.czeducation.com.pelvizo.customgridview.ListViewForScrollView;
import com.tortelin.czeducation.com.pelvizo.customhttpservice.BaseStringRequest;
import com.tortelin.czeducation.downtool.Mapplication;
import com.tortelin.czeducation.ui.Bean.EncryptionBean;
import com.tortelin.czeducation.ui.activitys.VipPayActivity;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.AESTool;
import com.tortelin.czeducation.utils.AddStatusBarPadding;
import com.tortelin.czeducation.utils.MyUtil;
import com.tortelin.czeducation.utils.SP;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import wang.kaizen.pullrefreshload.SvSwipeRefreshHelper;
import wang.kaizen.pullrefreshload.VerticalSwipeRefreshLayout;

/**
 * 购物车页面
 */
public class ShoppingCartActivity extends BaseActivity implements SvSwipeRefreshHelper.OnSwipeRefreshListener , AdapterView.OnItemClickListener , CompoundButton.OnCheckedChangeListener , View.OnClickListener {


    /**
     * Each bound field is assigned by the generated ShoppingCartActivity$$ViewBinder during
     * ButterKnife.bind in onCreate and is null before that call.
     */
    @Bind(R.id.Dzw_Activity_ShoppingCart_backLayout)
    RelativeLayout backLayout ;

    @Bind(R.id.Dzw_Activity_ShoppingCart_edit)
    TextView editTv ;

    @Bind(R.id.Dzw_Activity_ShoppingCart_swipeRefreshLayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout ;

    @Bind(R.id.Dzw_Activity_ShoppingCart_ScrollView)
    ScrollView scrollView ;

    @Bind(R.id.Dzw_Activity_ShoppingCart_ListView)
    ListViewForScrollView listView ;



    /**
     * Taps on it are handled in onClick, where its checked state is set explicitly to mirror
     * homeSelect.
     */
    @Bind(R.id.Dzw_Activity_ShoppingCart_checkBodx)
    CheckBox selectAll ;

    /**
     * Both labels show the same formatted totalMoney, written in setTextViewContent, and are
     * hidden while delete mode is on.
     */
    @Bind(R.id.Dzw_Activity_ShoppingCart_heji)
    TextView HeJiTv ;
    @Bind(R.id.Dzw_Activity_ShoppingCart_zonge)
    TextView ZongETv ;

    /**
     * Shows totalCount in parentheses for checkout mode.
     */
    @Bind(R.id.Dzw_Activity_ShoppingCart_settleAccount_settleNum)
    TextView settleNum ;

    /**
     * Shows deleteCount in parentheses for delete mode.
     */
    @Bind(R.id.Dzw_Activity_ShoppingCart_deleteAccount_tv2)
    TextView deleteCountTv ;

    /**
     * Only one of deleteAccount and settleAccount is visible at a time; the edit toggle in onClick
     * swaps them.
     */
    @Bind(R.id.Dzw_Activity_ShoppingCart_deleteAccount)
    RelativeLayout deleteAccount ;
    @Bind(R.id.Dzw_Activity_ShoppingCart_settleAccount)
    RelativeLayout settleAccount ;

    /**
     * Created in initEvent to drive pull-to-refresh and loading on swipeRefreshLayout around
     * scrollView, calling back into onRefresh and onLoad.
     */
    private SvSwipeRefreshHelper helper ;

    //初始化ShoppingCartModel

    private ShoppingCartModel shoppingCartModel ;

    //初始化ListView数据集合

    private List<ShoppingCartModel.ResultMapBean.DataListBean> beanList ;

    //用于放标记boolean值的实体类集合

    private List<ShoppingCartItem> itemList ;

    //ListView的Adapter

    private ShoppingCartAdapter adapter ;

    //设置标志位，用于判断全局选择

    private boolean homeSelect = false ;

    /**
     * Scratch result of needAll: set true only when its scan finds no unselected item.
     */
    private boolean allTure = false ;

    //为合计 以及总额赋值

    private double totalMoney = 0 ;
    /**
     * Count of items selected in checkout mode; onItemClick and the select-all branch keep it in
     * step with totalMoney, and refresh and the edit toggle reset it to 0.
     */
    private int totalCount = 0 ;
    /**
     * Count of items selected in delete mode; the delete button refuses to act while it is 0.
     */
    private int deleteCount = 0 ;

    /**
     * Order matters: the layout is set and bound before initEvent touches the views, and initEvent
     * creates the lists and adapter before any response can arrive. homeMinId is still 0 here, so
     * the first request loads the cart from the start, and the delayed message hides the loading
     * view after 5000 ms whether or not data came back.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The inflated layout is wrapped by AddStatusBarPadding before it becomes the content
        // view.
        setContentView(AddStatusBarPadding.getViewGroup(getApplicationContext(),
                LayoutInflater.from(getApplicationContext()).inflate(R.layout.dzw_activity_shoppingcart,null)));
        ButterKnife.bind(this);
        initEvent();
        //切换时的Loading
        showLoading();
        //通过网络获取数据
        getShoppingCartData(homeMinId);
        //超时后隐藏Loading
        handler.sendEmptyMessageDelayed(5779,5000);
    }

    @Override
    protected void initEvent() {
        // create registers this activity as the listener, so a pull calls onRefresh and a load
        // calls onLoad.
        helper = new SvSwipeRefreshHelper() ;
        helper.create(swipeRefreshLayout , scrollView , this , R.color.blue);
        listView.setOnItemClickListener(this);
        // These four controls share onClick, which dispatches on the view id.
        selectAll.setOnClickListener(this);
        editTv.setOnClickListener(this);
        deleteAccount.setOnClickListener(this);
        settleAccount.setOnClickListener(this);
        shoppingCartModel = new ShoppingCartModel() ;
        beanList = new ArrayList<>() ;
        itemList = new ArrayList<>() ;

        // After being handed to the adapter here, itemList is only ever cleared and appended in
        // this class, never replaced.
        adapter = new ShoppingCartAdapter(getApplicationContext() , itemList) ;
        listView.setAdapter(adapter);

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Clears both counters and the select-all state, redraws the zeroed figures of the current
     * mode, then reloads from minId 0, which replaces both lists and rebuilds every item as
     * unselected.
     */
    @Override
    public void onRefresh() {
        totalCount = 0 ;
        totalMoney = 0.0 ;
        deleteCount= 0  ;
        selectAll.setChecked(false);
        homeSelect = false ;
        if (settleVisiable){
            setTextViewContent();
        }else{
            deleteCountTv.setText("("+deleteCount+")");
        }
        getShoppingCartData(0);
    }

    /**
     * homeMinId is 0 only before any page has loaded or after onActivityResult resets it; in that
     * case this call reloads from the start.
     */
    @Override
    public void onLoad() {
        // Loads the next page starting from the minId returned by the last loaded page.
        getShoppingCartData(homeMinId);
    }



    //下载数据的方法

    private int homeMinId = 0 ;
    /**
     * minId 0 requests the first page and replaces both lists; any other value requests the page
     * after that id and appends to them. The response JSON carries AES ciphertext in its aed
     * field, which is decrypted with the user secret from SP into ShoppingCartModel JSON before
     * parsing.
     */
    private void getShoppingCartData(final int minId){


        BaseStringRequest baseStringRequest = new BaseStringRequest(this, Request.Method.POST, "http://api.example:8080/service/restful/app/ecp/user/getShopCart", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    Gson gson = new Gson() ;
                    EncryptionBean encryptionBean = gson.fromJson(response, EncryptionBean.class);
                    String s = encryptionBean.getAed();
                    String s1 = AESTool.decrypt(s, SP.getUserSecret(ShoppingCartActivity.this));
                    // If parsing or decryption throws, the lists stay unchanged and the indicator
                    // is stopped in the catch block.
                    swipeRefreshLayout.setRefreshing(false);
                    // Both lists are rebuilt in the same order so that itemList index i wraps
                    // beanList.get(i), which onItemClick and getAllIds rely on.
                    if (minId == 0){
                        beanList.clear();
                        itemList.clear() ;
                        shoppingCartModel = gson.fromJson(s1, ShoppingCartModel.class);
                        beanList.addAll(shoppingCartModel.getResultMap().getDataList());
                        int size = beanList.size();
                        for (int i = 0; i < size ; i++){
                            itemList.add(new ShoppingCartItem(beanList.get(i) , false));
                        }
                        homeMinId = shoppingCartModel.getResultMap().getMinId() ;
                        handler.sendEmptyMessage(GETDATASUCCESS);
                    }else{
                        // Appended rows arrive unselected, so select-all is cleared; the running
                        // totals are left as they were.
                        selectAll.setChecked(false);
                        homeSelect = false ;
                        shoppingCartModel = gson.fromJson(s1, ShoppingCartModel.class);
                        beanList.addAll(shoppingCartModel.getResultMap().getDataList());
                        homeMinId = shoppingCartModel.getResultMap().getMinId() ;
                        // Only the new rows are wrapped: with 10 items already wrapped and 5 new
                        // rows, size1 is 10, size2 is 15, and indexes 10 to 14 are added.
                        int size1 = itemList.size() ;
                        int size2 = beanList.size() ;
                        for (int i = size1 ; i < size2 ; i++){
                            itemList.add(new ShoppingCartItem(beanList.get(i), false));
                        }
                        handler.sendEmptyMessage(GETDATASUCCESS);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("AddToShopCart" , "----- "+error.toString());
                swipeRefreshLayout.setRefreshing(false);
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // For minId 0 no body parameters are sent; otherwise the single parameter minid is
                // encrypted by MyUtil.encryptParams and sent under the key aed.
                if (minId != 0 ){
                    Map <String , String> map = new HashMap<>() ;
                    String s = "minid=" + minId;
                    String encryptParams = MyUtil.encryptParams(s, getApplicationContext());
                    map.put("aed", encryptParams);
                    return map ;
                }
                return null ;
            }
        };
        Mapplication.getHttpQueue().add(baseStringRequest);

    }

    /**
     * Message code posted after each page has been merged into the lists.
     */
    public static final int GETDATASUCCESS = 5010 ;

    /**
     * Handles three codes: GETDATASUCCESS after a load, 25 after a successful delete, and 5779 for
     * the loading timeout posted in onCreate.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case GETDATASUCCESS:
                    hideLoading();
                    adapter.notifyDataSetChanged();
                    break;
                // The expression evaluates to 25 (5010 minus 4985); it resets the delete selection
                // and reloads the cart from the first page.
                case GETDATASUCCESS - (GETDATASUCCESS - 25):
                    selectAll.setChecked(false);
                    deleteCount = 0 ;
                    deleteCountTv.setText("("+deleteCount+")");
                    getShoppingCartData(0);
                    break;
                // Hides loading whether or not data arrived, so hideLoading can run both here and
                // after a successful load.
                case 5779:
                    hideLoading();
                    break;
            }
        }
    };

    /**
     * ids is the comma-separated string from getAllIds, sent encrypted as cartids. Only a
     * decrypted result code of 1 shows the refresh indicator and triggers the reload through
     * message 25; other codes, network errors and parse failures leave the list as it is.
     */
    private void deleteItem(final String ids){
            BaseStringRequest baseStringRequest = new BaseStringRequest(this, Request.Method.POST, "http://api.example:8080/service/restful/app/ecp/shop/deleteShopCart", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        Gson gson = new Gson() ;
                        EncryptionBean encryptionBean = gson.fromJson(response, EncryptionBean.class);
                        String s = encryptionBean.getAed();
                        String s1 = AESTool.decrypt(s , SP.getUserSecret(ShoppingCartActivity.this));
                        DeleteSuccessModel deleteSuccessModel = gson.fromJson(s1, DeleteSuccessModel.class);
                        if (deleteSuccessModel.getResultCode() == 1){
                            swipeRefreshLayout.setRefreshing(true);
                            handler.sendEmptyMessage(GETDATASUCCESS - (GETDATASUCCESS - 25));
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.i("AddToShopCart" , "----- "+error.toString());
                }
            }){
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map <String , String> map = new HashMap<>() ;
                    String s = "cartids=" + ids;
                    String encryptParams = MyUtil.encryptParams(s , getApplicationContext());
                    map.put("aed" , encryptParams);
                    return map ;
                }
            };
            Mapplication.getHttpQueue().add(baseStringRequest);
        }


    /**
     * Toggles the tapped item and moves the counter of the current mode: in checkout mode
     * totalCount by one and totalMoney by the item's price, in delete mode deleteCount by one.
     * Deselecting any item clears select-all, while selecting one checks it only if needAll finds
     * every item selected.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        boolean select = itemList.get(position).isSelect();
        if (select){
            itemList.get(position).setSelect(false);
            //////////////取消全选/////////////////////
            selectAll.setChecked(false);
            ////标志位也为false//////
            homeSelect = false ;
            if (settleVisiable){
                totalCount-- ;
                // Example: with a total of 30.0 over two items, deselecting a 12.5 item leaves
                // 17.5 and a count of 1.
                totalMoney = totalMoney - itemList.get(position).getDataListBean().getPrice() ;
                setTextViewContent();
            }else{
                deleteCount-- ;
                deleteCountTv.setText("("+deleteCount+")");
            }

        }else{
            itemList.get(position).setSelect(true);
            if (settleVisiable){
                totalCount++ ;
                totalMoney = totalMoney + itemList.get(position).getDataListBean().getPrice() ;
                needAll();
                setTextViewContent();
            }else{
                deleteCount++ ;
                deleteCountTv.setText("("+deleteCount+")");
                needAll();
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Writes the checkout totals to the labels, so callers update totalCount and totalMoney before
     * calling it.
     */
    private void setTextViewContent(){
        HeJiTv.setText("合计：￥ "+saveDoubleCount(totalMoney));
        ZongETv.setText("总额：￥ "+saveDoubleCount(totalMoney));
        settleNum.setText("("+totalCount+")");
    }

    ///////////////保存double类型的两位小数////////////

    private double saveDoubleCount(double d){
        // Rounds to two decimals with a dot separator, then parses back to a double: 19.987
        // becomes "19.99" and then 19.99, and 0 formats as ".00", which parses to 0.0.
        DecimalFormat format = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
        return Double.valueOf(format.format(d));
    }


    //用于判断是否需要全选////

    private void needAll(){
        // With three items of which the last is unselected, the loop stops at index 2 with allTure
        // false and select-all is left as it was; this method only ever checks the box, never
        // unchecks it.
        int size = itemList.size();
        for (int i = 0; i < size ; i++){
            boolean select = itemList.get(i).isSelect();
            if (!select){
                allTure = false ;
                break;
            }
            allTure = true ;
        }
        if (allTure){
            selectAll.setChecked(true);
            homeSelect = true ;
        }
    }


    /**
     * Delegates to changeAll, which sets only the item flags and leaves the counters untouched.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        changeAll(isChecked);
    }

    /**
     * Sets every item's flag to isChecked and redraws; updating the counters is left to the
     * caller.
     */
    private void changeAll(boolean isChecked){
        int size = itemList.size();
        if (isChecked){
            for (int i = 0; i < size ; i++){
                itemList.get(i).setSelect(true);
            }
        }else {
            for (int i = 0; i < size ; i++) {
                itemList.get(i).setSelect(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    //用于存放所有选中的ids
    private String allGoodsIds = "" ;
    /**
     * Builds allGoodsIds from scratch, taking selected items in list order with a comma after each
     * id: selecting ids 3 and 7 gives "3,7," with a trailing comma, and with nothing selected it
     * stays empty.
     */
    private void getAllIds(){
        allGoodsIds = "" ;
        int size = itemList.size();
        for (int i = 0 ; i < size ; i++){
            if (itemList.get(i).isSelect()){
                allGoodsIds += itemList.get(i).getDataListBean().getId() + "," ;
            }
        }


    }
    /**
     * true is checkout mode with the settle button and totals shown, false is delete mode; it
     * decides which counter taps and select-all update.
     */
    private boolean settleVisiable = true ;
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Switching mode discards every selection and zeroes both counters, so neither mode
            // inherits the other's picks.
            case R.id.Dzw_Activity_ShoppingCart_edit :
                totalCount = 0 ;
                totalMoney = 0.0 ;
                deleteCount = 0 ;
                deleteCountTv.setText("("+deleteCount+")");
                setTextViewContent();
                changeAll(false);
                selectAll.setChecked(false);
                if (settleVisiable){
                    settleAccount.setVisibility(View.INVISIBLE);
                    HeJiTv.setVisibility(View.INVISIBLE);
                    ZongETv.setVisibility(View.INVISIBLE);
                    deleteAccount.setVisibility(View.VISIBLE);
                    settleVisiable = false ;
                }else{
                    settleAccount.setVisibility(View.VISIBLE);
                    HeJiTv.setVisibility(View.VISIBLE);
                    ZongETv.setVisibility(View.VISIBLE);
                    deleteAccount.setVisibility(View.INVISIBLE);
                    settleVisiable = true ;
                }
                break;
            // homeSelect, not the box's own toggled state, decides the outcome, and the box is
            // then set explicitly to match. Selecting all in checkout mode recomputes totalMoney
            // as the sum of every item's price.
            case R.id.Dzw_Activity_ShoppingCart_checkBodx :
                if (settleVisiable){

                    if (homeSelect){
                        selectAll.setChecked(false);
                        homeSelect = false ;
                        changeAll(homeSelect);
                        totalCount = 0 ;
                        totalMoney = 0.0 ;
                        setTextViewContent();

                    }else{
                        selectAll.setChecked(true);
                        homeSelect = true ;
                        changeAll(homeSelect);
                        // Example: prices 10.0, 20.0 and 5.5 give totalCount 3 and totalMoney
                        // 35.5.
                        totalCount = itemList.size() ;
                        totalMoney = 0.0 ;
                        for (int i = 0 ; i < totalCount ; i++){
                            totalMoney += itemList.get(i).getDataListBean().getPrice();
                        }
                        setTextViewContent();
                    }
                }else{
                    if (homeSelect){
                        selectAll.setChecked(false);
                        homeSelect = false ;
                        changeAll(homeSelect);
                        deleteCount = 0 ;
                        deleteCountTv.setText("("+deleteCount+")");

                    }else{
                        selectAll.setChecked(true);
                        homeSelect = true ;
                        changeAll(homeSelect);
                        deleteCount = itemList.size() ;
                        deleteCountTv.setText("("+deleteCount+")");
                    }

                }
                break;
            case R.id.Dzw_Activity_ShoppingCart_settleAccount://**************去结算的事件************

                // The request code 7778 is matched in onActivityResult when the checkout screen
                // returns.
                if (totalCount == 0){
                    Toast.makeText(getApplicationContext() , "请选择要购买的套餐" , 0).show();
                }else{
                    getAllIds();
                    startActivityForResult(new Intent(getApplicationContext() , VipPayActivity.class)
                    .putExtra("goodsId" , allGoodsIds) , 7778) ;
                }

                break;
            // Sends the ids of all selected items; the list is reloaded only once the server
            // reports success.
            case R.id.Dzw_Activity_ShoppingCart_deleteAccount:
                ///////////////删除操作///////////////////
                if (deleteCount == 0){
                    Toast.makeText(getApplicationContext() , "请选择要删除的套餐" , 0).show();
                }else{

                    getAllIds();
                    //执行删除工具方法
                    deleteItem(allGoodsIds);
                }
                break;
        }
    }

    /////////////////////用于从套餐返回 需要刷新页面/////////////////////////////////////
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a return from the checkout screen with result 20007 reloads: homeMinId is reset,
        // and onRefresh fetches from the first page with every selection cleared.
        if (requestCode == 7778 && resultCode == 20007 ){
            homeMinId = 0 ;
            onRefresh();
        }
    }
}
