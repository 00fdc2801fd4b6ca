/*
 * Shows two exercise lists for one combo. One list comes from the lately-record endpoint, and the
 * other is a paged list from the combo-content endpoint with pull-to-refresh and load-more through
 * SvSwipeRefreshHelper. initEvent reads the intent extras, wires the toolbar, the swipe helper and
 * two ExerciseGvAdapters over reList and allList, then starts both requests. Each request encrypts
 * its query with MyUtil, sends it with the stored token, then decrypts and parses the reply with
 * Gson. The minId of the last page is kept in id and sent by onLoad as the paging cursor.
 * onRefresh clears and reloads the first list and asks for the first page again.
 */
package com.tortelin.czeducation.ui.NetWork;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.module.Submitevent;
import com.tortelin.czeducation.net.BaseModel;
import com.tortelin.czeducation.ui.Bean.EncryptionBean;
import com.tortelin.czeducation.ui.Bean.QuestListBean;
import com.tortelin.czeducation.ui.adapter.ExerciseGvAdapter;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.ui.diy.NoScrollListView;
import com.tortelin.czeducation.utils.AESTool;
import com.tortelin.czeducation.utils.MyUtil;
import com.tortelin.czeducation.utils.SP;
import com.tortelin.czeducation.utils.ToolbarHelper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import wang.kaizen.pullrefreshload.SvSwipeRefreshHelper;

public class CodeTestActivity extends BaseActivity implements SvSwipeRefreshHelper.OnSwipeRefreshListener{
    @Bind(R.id.tv_recent)
    TextView tvRecent;
    @Bind(R.id.gv_recent_exam)
    NoScrollListView gvRecentExam;
    @Bind(R.id.tv_all)
    TextView tvAll;
    @Bind(R.id.gv_all_quest)
    NoScrollListView gvAllQuest;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.sr)
    SwipeRefreshLayout sr;

    /**
     * name titles the toolbar. comboId, isbuy and parentId come from the intent extras and feed
     * the request parameters and the adapters' tags.
     */
    String name;
    int comboId,isbuy,parentId;
    ExerciseGvAdapter adapter1,adapter2;
    /**
     * reList backs adapter1 and is only ever appended to, so it must be cleared before reloading.
     * allList backs adapter2 and is indexed by the positions that Submitevent carries.
     */
    List<QuestListBean.ResultMapBean.DataListBean> reList=new ArrayList<>();
    List<QuestListBean.ResultMapBean.DataListBean> allList=new ArrayList<>();
    BaseModel baseModel;

    /**
     * Paging cursor holding the minId of the last page loaded, sent by onLoad. It starts empty, so
     * a load-more before any page arrives asks for the first page.
     */
    String id = "";
    SvSwipeRefreshHelper svSwipeRefreshHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_test);
        // Binding has to come before initEvent, which uses sr, scrollView and both list views
        // straight away.
        ButterKnife.bind(this);
        initEvent();
    }

    @Override
    protected void initEvent() {
        name = getIntent().getStringExtra("name");
        // Bundle.getInt yields 0 for a missing key, so an absent comboId, isBuy or parentId is
        // sent as 0.
        comboId = getIntent().getExtras().getInt("comboId");
        isbuy = getIntent().getExtras().getInt("isBuy");
        parentId = getIntent().getExtras().getInt("parentId");

        ToolbarHelper.setup(this, name, R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 onBackPressed();
            }
        });

        svSwipeRefreshHelper = new SvSwipeRefreshHelper();
        // Passing this makes the activity's onRefresh and onLoad the helper's listener for the
        // swipe layout and scroll view.
        svSwipeRefreshHelper.create(sr, scrollView, this, R.color.blue);

        baseModel=new BaseModel();
        adapter1=new ExerciseGvAdapter(mcontext,reList,1);
        adapter2=new ExerciseGvAdapter(mcontext,allList,2);
        adapter1.setTag(parentId,isbuy,"mnks");
        adapter2.setTag(parentId,isbuy,"mnks");
        adapter2.setLogin(1);
        gvRecentExam.setAdapter(adapter1);
        gvAllQuest.setAdapter(adapter2);

        initData("");
        initLatly();
        // showLoading can follow the two requests because their results are delivered on the main
        // thread after this method returns, so hideLoading cannot run first.
        showLoading();

    }
    public void onEventMainThread(Submitevent event){
        // Only type 1 events are handled. The event's position must be a valid index into allList,
        // or get throws.
        if(event.getType()==1){
            allList.get(event.getPos()).setIsSubmit(1);
            adapter2.notifyDataSetChanged();
        }
    }


    private void initLatly() {
        // With comboId 5 and parentId 3, the plain query is comboId=5&typeId=3, which is then
        // encrypted into the single aed argument.
        String params="comboId="+comboId+"&typeId="+parentId;
        String aed= MyUtil.encryptParams(params,mcontext);
        // Both requests share one BaseModel, and the token is set on it before each call.
        baseModel.setToken(String.valueOf(SP.getToken(mcontext)),this);
        baseModel.getAPi().getxcExercisesLatelyRecordList(aed)
                .compose(this.<EncryptionBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<EncryptionBean, QuestListBean>() {
                    @Override
                    public QuestListBean call(EncryptionBean encryptionBean) {
                        // A failure in decryption or parsing is passed on to onError.
                        QuestListBean questListBean = null;
                        try {
                            // Because observeOn comes before map, decryption and Gson parsing run
                            // on the main thread. The reply's aed field is decrypted with the
                            // user's stored secret.
                            String content =   AESTool.decrypt(encryptionBean.getAed(), SP.getUserSecret(mcontext));
                            Gson gson=new Gson();
                            Log.e("tag", "1222" + content);
                            questListBean=gson.fromJson(content,QuestListBean.class);
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                        return questListBean;
                    }
                })
                .subscribe(new Observer<QuestListBean>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        showToast(mcontext,"网络错误",3000);
                        hideLoading();
                    }
                    @Override
                    public void onNext(QuestListBean courseBean) {
                        // A non-empty reply is appended rather than swapped in, which is why
                        // onRefresh clears reList first.
                        if (courseBean.getResultMap().getDataList().size()!= 0) {
                            reList.addAll(courseBean.getResultMap().getDataList());
                            adapter1.notifyDataSetChanged();
                        } else {
                            if (reList.size() != 0) {
                                tvRecent.setVisibility(View.VISIBLE);
                            }
                        }
                        hideLoading();
                    }
                });
    }

    void initData(final String minid)  {
        // minid is empty for the first page and holds the saved cursor when loading more; type is
        // fixed at 2.
        String params=formatParams(comboId, 2, parentId,minid);
        Log.i("params", "----- " + params);
        String aed=MyUtil.encryptParams(params,mcontext);
        baseModel.setToken(String.valueOf(SP.getToken(mcontext)),this);
        baseModel.getAPi().getComboContentList(aed)
                .compose(this.<EncryptionBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<EncryptionBean, QuestListBean>() {
                    @Override
                    public QuestListBean call(EncryptionBean encryptionBean) {
                        QuestListBean questListBean = null;
                        try {
                            String content =   AESTool.decrypt(encryptionBean.getAed(), SP.getUserSecret(mcontext));
                            Gson gson=new Gson();
                            Log.e("tag", content);
                            questListBean=gson.fromJson(content,QuestListBean.class);
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                        return questListBean;
                    }
                })
                .subscribe(new Observer<QuestListBean>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        showToast(mcontext,"网络错误",3000);
                        hideLoading();
                        sr.setRefreshing(false);
                    }
                    @Override
                    public void onNext(QuestListBean questListBean) {
                        // A non-null message is shown to the user, and the list, cursor and helper
                        // status are left as they were.
                        if (questListBean.getMessage()!=null) {
                            showToast(mcontext,questListBean.getMessage(),3000);
                            hideLoading();
                            sr.setRefreshing(false);
                        } else {
                            if (questListBean.getResultMap().getDataList().size() != 0) {
                                tvAll.setVisibility(View.VISIBLE);
                                // The server's end, now and start times go to adapter2 with each
                                // non-empty page.
                                long endOf=questListBean.getResultMap().getEndOf();
                                long now=questListBean.getResultMap().getNow();
                                long startOf=questListBean.getResultMap().getStartOf();
                                adapter2.setTime(endOf,now,startOf);
                                // The new page reaches allList and adapter2 only through the
                                // helper; nothing here writes to allList directly.
                                svSwipeRefreshHelper.notifyRefresh(adapter2,allList,questListBean.getResultMap().getDataList());
                                // A page without a minId sets helper status 2. Otherwise its minId
                                // becomes the cursor for the next onLoad.
                                if (questListBean.getResultMap().getMinId() == null) {
                                   svSwipeRefreshHelper.setStatus(2);
                                    }else {
                                    id=questListBean.getResultMap().getMinId();
                                     }
                            } else {
                                // An empty page also sets status 2. When nothing is loaded at all
                                // the header is hidden; otherwise a toast reports that everything
                                // is loaded.
                                svSwipeRefreshHelper.setStatus(2);
                                if(allList.size()==0){
                                    tvAll.setVisibility(View.GONE);
                                }else {
                                    showToast(mcontext,"数据已加载完毕",3000);
                                }
                           }
                        // Every success path, like onError, stops both the loading view and the
                        // swipe spinner.
                        hideLoading();
                        sr.setRefreshing(false);
                        }
                    }
                });
    }
    @Override
    public void onRefresh() {
        adapter2.stopRun();
        // Only reList is cleared here. allList changes only through notifyRefresh when the first
        // page comes back.
        reList.clear();
        adapter1.notifyDataSetChanged();
        initLatly();
        initData("");
    }

    @Override
    public void onLoad() {
        adapter2.stopRun();
        // Requests the page after the saved cursor. An empty id falls back to the first-page query
        // in formatParams.
        initData(id);
    }

    public String formatParams(int comboId, int type, int typeId, String minId) {
        String questionType = "2";
        String params = "";
        // Null and empty minId are treated alike. For comboId 5, type 2, typeId 3 and no minId,
        // the result is comboId=5&type=2&typeId=3&questionType=2. With minId 88, &minId=88 is
        // inserted before questionType.
        if (minId == null || minId.equals("")) {
            params = "comboId=" + comboId + "&type=" + type + "&typeId=" + typeId + "&questionType=" + questionType;
        } else {
            params = "comboId=" + comboId + "&type=" + type + "&typeId=" + typeId + "&minId=" + minId + "&questionType=" + questionType;
        }
        return params;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // adapter2.stopRun runs on destroy as well as before each reload.
        adapter2.stopRun();
    }


}
