/*
 * Runs a paged exercise screen for one question set. On create it posts an encrypted request for
 * the user's answer records, then decrypts and parses the reply. It then builds one pager fragment
 * per question and jumps to the page derived from the reply's minId. The shared field lable holds
 * the current zero-based page and is read by the counters, the note request and the neighbour
 * loader fondre. EventBus messages switch the bottom bar between its two layouts and, after a
 * right answer, advance the page and reload the records, while a popup grid lets the user jump to
 * any question.
 */
package com.tortelin.czeducation.com.pelvizo.testpackage;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tortelin.czeducation.R;
import com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.EventBusAnswerRightModel;
import com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.EventBusCommentFlash;
import com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.ExerciseRecordListBean;
import com.tortelin.czeducation.com.pelvizo.coutomadapter.ExerciseGridViewItemAdapter;
import com.tortelin.czeducation.com.pelvizo.customgridview.CanotSlidingViewpager;
import com.tortelin.czeducation.com.pelvizo.customhttpservice.BaseStringRequest;
import com.tortelin.czeducation.downtool.Mapplication;
import com.tortelin.czeducation.ui.Bean.EncryptionBean;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.AESTool;
import com.tortelin.czeducation.utils.MyUtil;
import com.tortelin.czeducation.utils.SP;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity2 extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, TextView.OnEditorActionListener {

    @Bind(R.id.Dzw_Activity_Exercise_ViewPager)
    CanotSlidingViewpager viewPager;
    @Bind(R.id.Dzw_Exercise_bottomLayout_innerLayout1)
    RelativeLayout innerLayout1;
    @Bind(R.id.Dzw_Exercise_bottomLayout_innerLayout2)
    RelativeLayout innerLayout2;
    @Bind(R.id.Dzw_Exercise_bottomLayout_innerLayout2_Collect)
    RelativeLayout collectLayout;
    @Bind(R.id.Dzw_Exercise_bottomLayout_innerLayout2_right_tv)
    TextView rightAnswerCount;
    @Bind(R.id.Dzw_Exercise_bottomLayout_innerLayout2_wrong_tv)
    TextView wrongAnswerCount;
    @Bind(R.id.Dzw_Exercise_bottomLayout_innerLayout2_reference_tv)
    TextView referenceTv;
    @Bind(R.id.Dzw_Exercise_bottomLayout_innerLayout2_answers)
    RelativeLayout showPopuLayout;
    @Bind(R.id.Dzw_Exercise_bottomLayout_innerLayout1_commentEditText)
    EditText commentEditText;

    /**
     * Holds one fragment per question, in page order. It is built only in initDate, so it stays
     * null until the first record reply arrives.
     */
    private List<PagerFragment> mFragments;
    /**
     * Current zero-based page index. Requests and the position label send or show it as lable + 1.
     */
    private int lable = 0;
    /**
     * Question-set id sent with every request and passed to each fragment.
     */
    private int questionId = 62;
    /**
     * Total page count. It is 200 until the first reply overwrites it with the server's rowcount,
     * which has to happen before initDate sizes the fragment list.
     */
    private int rowCount = 200;
    private int rightCount = 0;
    private int wrongCount = 0;
    private MyAdapter adapter;
    private PopupWindow popupWindow;
    private InputMethodManager inputMethodManager;
    /**
     * Answer records from the server. The first fetch appends to this list and later fetches
     * replace it wholesale; setRightWrong then counts it.
     */
    private List<ExerciseRecordListBean.ResultMapBean.DataListBean> recordList;
    private ExerciseRecordListBean exerciseRecordListBean;

    /**
     * Message 0 is sent only after the first record reply is parsed. Building the pages, selecting
     * the start page and loading neighbours therefore happen here, once rowCount and lable hold
     * server values.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    initDate();
                    viewPager.setCurrentItem(lable);
                    // The first page has no previous page, so only the current and next fragments
                    // load. For example, lable 3 loads fragments 2, 3 and 4 with sorts 3, 4 and 5.
                    if (lable == 0) {
                        fondre(false, true, true);
                    } else {
                        fondre(true, true, true);
                    }
                    hideLoading();
                    break;
            }
        }
    };

    @Override
    protected void initEvent() {
        showPopuLayout.setOnClickListener(this);
        // Used to hide the soft keyboard after a note is sent or the bar switches layouts.
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        commentEditText.setOnEditorActionListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        // Binding has to follow setContentView so the ids resolve. It also has to precede
        // initEvent, which attaches listeners to the bound views.
        ButterKnife.bind(this);
        showLoading();
        initEvent();
        // Created before the request goes out, because the response handler appends to it.
        recordList = new ArrayList<>();
        exerciseRecordListBean = new ExerciseRecordListBean();
        GetQuestionData(0);
    }

    /**
     * 获取练习答题记录
     */
    private void GetQuestionData(final int type) {
        // Type 0 is the first load: it also sets rowCount and lable and builds the pages through
        // the handler. Any other type only refreshes recordList and the right and wrong counts.
        // Both paths decode the reply the same way, AES-decrypting the JSON wrapper's aed field
        // with the user secret from SP and parsing the result as ExerciseRecordListBean.
        BaseStringRequest baseStringRequest = new BaseStringRequest(getApplicationContext(), Request.Method.POST, "http://app.example:8080/edu/restful/app/ecp/XcExercises/getExerciseAllResult", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    Gson gson = new Gson();
                    EncryptionBean encryptionBean = gson.fromJson(response, EncryptionBean.class);
                    String encryptionDataaes = encryptionBean.getAed();
                    String result = AESTool.decrypt(encryptionDataaes, SP.getUserSecret(getApplicationContext()));
                    Log.i("result", "----- " + result);
                    if (type == 0) {
                        exerciseRecordListBean = gson.fromJson(result, ExerciseRecordListBean.class);
                        recordList.addAll(exerciseRecordListBean.getResultMap().getDataList());
                        rowCount = exerciseRecordListBean.getResultMap().getRowcount();
                        // minId is one-based, so subtracting 1 gives the pager index. For example,
                        // minId 5 selects page 4, and the label shows 5/rowCount.
                        lable = exerciseRecordListBean.getResultMap().getMinId() - 1;
                        setRightWrong(type);
                        // setRightWrong can run before the pages exist, because it only touches
                        // the bottom-bar text views.
                        handler.sendEmptyMessage(0);
                    } else {
                        ExerciseRecordListBean bean = gson.fromJson(result, ExerciseRecordListBean.class);
                        recordList.clear();
                        recordList.addAll(bean.getResultMap().getDataList());
                        setRightWrong(type);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Decode or parse failures are only logged. On the first load the loading
                    // indicator is still hidden, so the screen does not stay blocked.
                    if (type == 0) hideLoading();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("hotRecommendInnerList", "----- " + error.toString());
                // Network errors on a refresh are ignored; only the first load needs to clear the
                // loading indicator.
                if (type == 0) hideLoading();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The plain query string, for example questionId=62, is encrypted by
                // MyUtil.encryptParams and sent as the single form field aed.
                Map<String, String> map = new HashMap<>();
                String params = ("questionId=" + questionId);
                Log.i("params", "----- " + params);
                String aed = MyUtil.encryptParams(params, getApplicationContext());
                map.put("aed", aed);
                return map;
            }
        };
        Mapplication.getHttpQueue().add(baseStringRequest);
    }

    /**
     * Counts records whose answerRight is 0 as wrong and the rest as right; for example, 10
     * records with 3 zeros give right 7 and wrong 3. wrongCount is reset first because it
     * accumulates. Only the first load also rewrites the position label, since refetches follow a
     * page change that onPageSelected has already labelled.
     */
    private void setRightWrong(int type) {
        wrongCount = 0;
        if (type == 0) {
            for (int i = 0; i < recordList.size(); i++) {
                if (recordList.get(i).getAnswerRight() == 0)
                    wrongCount++;
            }
            rightCount = recordList.size() - wrongCount;
            rightAnswerCount.setText("" + rightCount);
            wrongAnswerCount.setText("" + wrongCount);
            referenceTv.setText((lable + 1) + "/" + rowCount);
        } else {
            for (int i = 0; i < recordList.size(); i++) {
                if (recordList.get(i).getAnswerRight() == 0)
                    wrongCount++;
            }
            rightCount = recordList.size() - wrongCount;
            rightAnswerCount.setText("" + rightCount);
            wrongAnswerCount.setText("" + wrongCount);
        }
    }

    /**
     * Asks up to three fragments around lable to load their question through getId, each with a
     * one-based sort of its index plus 1. The previous fragment is skipped at page 0, and the next
     * is skipped when lable is rowCount - 1 or later. This keeps indexes inside the rowCount
     * entries of mFragments. It must run after initDate, because mFragments is null before it.
     */
    private void fondre(boolean lastBool, boolean nowBool, boolean nextBool) {
        Log.i("lable", "---- " + lable);
        if (lastBool) {
            if (lable != 0)
                mFragments.get(lable - 1).getId(questionId, lable);
        }
        if (nowBool) {
            mFragments.get(lable).getId(questionId, lable + 1);
        }
        if (nextBool) {
            if (lable <= rowCount - 2)
                mFragments.get(lable + 1).getId(questionId, lable + 2);
        }
    }

    /**
     * 初始化题目页面
     */
    private void initDate() {
        // Every page's fragment is created up front, one per row, with sort i + 1. For example,
        // rowCount 3 yields sorts 1, 2 and 3.
        mFragments = new ArrayList<>();
        for (int i = 0; i < rowCount; i++) {
            mFragments.add(FragmentA.newInstance(questionId, i + 1));
        }
        adapter = new MyAdapter(getSupportFragmentManager(), mFragments, rowCount);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(this);
    }

    /**
     * Tag 0 shows the counters bar and clears and closes the note editor, and tag 1 shows the note
     * editor bar. Tag 2 with a right answer moves to the next page, staying on the last one, and
     * refetches the records so the counts include the new answer. Other tags are ignored.
     */
    public void onEventMainThread(EventBusAnswerRightModel model) {
        if (model.getTag() == 0) {
            innerLayout2.setVisibility(View.VISIBLE);
            innerLayout1.setVisibility(View.INVISIBLE);
            commentEditText.setText("");
            inputMethodManager.hideSoftInputFromWindow(commentEditText.getWindowToken(), 0);
        } else if (model.getTag() == 1) {
            innerLayout1.setVisibility(View.VISIBLE);
            innerLayout2.setVisibility(View.INVISIBLE);
        } else if (model.getTag() == 2) {
            if (model.isRight() == true) {
                if (lable < rowCount - 1) lable++;
                // When the page actually changes, this also triggers onPageSelected, which stores
                // the same index back in lable and updates the position label.
                viewPager.setCurrentItem(lable);
                GetQuestionData(1);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Dzw_Exercise_bottomLayout_innerLayout2_answers:
                showPopu();
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only editor action id 4 sends the note. The text is cleared and the keyboard hidden
        // right away, without waiting for the server reply. Returning false lets the editor's
        // default handling run as well.
        if (actionId == 4) {
            Log.i("-----", "----- " + commentEditText.getText().toString() + "  label:" + (lable + 1));
            addExerciseComment(commentEditText.getText().toString());
            commentEditText.setText("");
            inputMethodManager.hideSoftInputFromWindow(commentEditText.getWindowToken(), 0);
        }
        return false;
    }

    /**
     * 添加笔记
     *
     * @param content 笔记内容
     */
    private void addExerciseComment(final String content) {
        // The sort sent and the refresh event both use lable + 1, the one-based position of the
        // current page. On success, EventBusCommentFlash is posted so the page can reload its
        // notes; failures are only logged.
        BaseStringRequest baseStringRequest = new BaseStringRequest(getApplicationContext(), Request.Method.POST, "http://app.example:8080/edu/restful/app/ecp/XcExercises/addExerciseComment", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    Gson gson = new Gson();
                    EncryptionBean encryptionBean = gson.fromJson(response, EncryptionBean.class);
                    String encryptionDataaes = encryptionBean.getAed();
                    String result = AESTool.decrypt(encryptionDataaes, SP.getUserSecret(getApplicationContext()));
                    Log.i("result", "-------- " + result);
                    // 通知fragment笔记刷新
                    EventBus.getDefault().post(new EventBusCommentFlash(lable + 1, 1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("hotRecommendInnerList", "----- " + error.toString());

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                // For example, lable 4 with the content note produces
                // questionId=62&sort=5&pic=0&content=note before encryption.
                String params = ("questionId=" + questionId + "&sort=" + (lable + 1) + "&pic=0&content=" + content);
                Log.i("params", "----- " + params);
                String aed = MyUtil.encryptParams(params, getApplicationContext());
                map.put("aed", aed);
                return map;
            }
        };
        Mapplication.getHttpQueue().add(baseStringRequest);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps lable in step with swipes, grid jumps and programmatic moves. For example,
        // position 9 of 200 shows 10/200.
        lable = position;
        referenceTv.setText((lable + 1) + "/" + rowCount);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds a fresh full-width, focusable popup on each call and shows it at the bottom of the
     * window, 50 pixels up. The grid receives rowCount and recordList, and the counters and
     * position come from the current fields rather than from a new request. Choosing a cell moves
     * the pager to that index, which updates lable through onPageSelected, and then closes the
     * popup.
     */
    private void showPopu() {
        Log.e("adf", "------ dakailo");
        View popuView = LayoutInflater.from(this).inflate(R.layout.popupwindow_all_exercises, null);
        popupWindow = new PopupWindow(popuView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);

        LayoutInflater.from(this).inflate(R.layout.activity_main2, null);
        popupWindow.showAtLocation(rightAnswerCount, Gravity.BOTTOM, 0, 50);
        popupWindow.setAnimationStyle(R.style.contextMenuAnim);
        popupWindow.setOnDismissListener(new poponDismissListener());

        GridView gridView = (GridView) popuView.findViewById(R.id.ExercisePopu_bottomLayout_innerLayout2_reference_gridview);
        ExerciseGridViewItemAdapter adapter = new ExerciseGridViewItemAdapter(rowCount, getApplicationContext(), 0, recordList);
        gridView.setAdapter(adapter);
        TextView popu_rightCount = (TextView) popuView.findViewById(R.id.ExercisePopu_bottomLayout_innerLayout2_right_tv);
        popu_rightCount.setText("" + rightCount);
        TextView popu_wrongCount = (TextView) popuView.findViewById(R.id.ExercisePopu_bottomLayout_innerLayout2_wrong_tv);
        popu_wrongCount.setText("" + wrongCount);
        TextView popu_position = (TextView) popuView.findViewById(R.id.ExercisePopu_bottomLayout_innerLayout2_reference_tv);
        popu_position.setText((lable + 1) + "/" + rowCount);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                viewPager.setCurrentItem(position);
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Sets the alpha of the whole window. In the shown code only the popup's dismiss listener
     * calls it, passing 1f to restore full opacity.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * Serves fragments straight from the list built in initDate, so the page count equals the list
     * size.
     */
    class MyAdapter extends FragmentStatePagerAdapter {

        private List<PagerFragment> mFragments;
        private int rowCount;

        public MyAdapter(FragmentManager fm, List<PagerFragment> Fragments, int rowCount) {
            super(fm);
            this.mFragments = Fragments;
            this.rowCount = rowCount;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

    }

}
