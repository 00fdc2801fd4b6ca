/*
 * Collects the logged-in user's submitted exams by paging through getExercisesList, starting from
 * the constructor. Each page is requested on the io scheduler, its payload decrypted with the
 * user's secret and parsed by Gson, and the result delivered on the main thread. Submitted entries
 * are appended to rows and the list redrawn, and then the next page is requested with that page's
 * minId. Paging ends at the first empty page or at an error, and rows only ever grow.
 */
package com.tortelin.czeducation.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tortelin.czeducation.R;
import com.tortelin.czeducation.net.BaseModel;
import com.tortelin.czeducation.ui.Bean.EncryptionBean;
import com.tortelin.czeducation.ui.Bean.QuestListBean;
import com.tortelin.czeducation.utils.AESTool;
import com.tortelin.czeducation.utils.MyUtil;
import com.tortelin.czeducation.utils.SP;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 我的成绩：登录用户交过卷的考试和得分，取自“我的考试”同一接口（getExercisesList），逐页读完
 */
public class MyGradeAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts empty, so getCount is 0 until the first page arrives; entries are appended only in
     * onNext, which runs on the main thread.
     */
    private List<QuestListBean.ResultMapBean.DataListBean> rows = new ArrayList<>();
    private BaseModel baseModel = new BaseModel();

    public MyGradeAdapter(Context context) {
        this.context = context;
        // Loading starts as soon as the adapter is built; the caller makes no further call.
        load("");
    }

    /**
     * An empty minId means the first page, and no parameter is sent; otherwise "minId=" plus the
     * id is encrypted by MyUtil.encryptParams.
     */
    private void load(String minId) {
        // The token is read from SP again for every page request.
        baseModel.setToken(String.valueOf(SP.getToken(context)), context);
        baseModel.getAPi().getExercisesList(MyUtil.encryptParams(minId.equals("") ? "" : "minId=" + minId, context))
                .map(new Func1<EncryptionBean, QuestListBean>() {
                    @Override
                    public QuestListBean call(EncryptionBean encryptionBean) {
                        try {
                            // If decryption or parsing throws, the trace is printed and null is
                            // passed on in place of a page.
                            String s = AESTool.decrypt(encryptionBean.getAed(), SP.getUserSecret(context));
                            return new Gson().fromJson(s, QuestListBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return null;
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QuestListBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged: rows keep what was loaded so far, and nothing is
                        // retried.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(QuestListBean bean) {
                        List<QuestListBean.ResultMapBean.DataListBean> page = bean.getResultMap().getDataList();
                        // An empty page ends paging; the rows already gathered stay.
                        if (page.size() == 0) {
                            return;
                        }
                        for (QuestListBean.ResultMapBean.DataListBean exam : page) {
                            // Only entries with isSubmit 1 are kept. A page of 10 with 4 submitted
                            // adds 4 rows, and the next page is still requested because this page
                            // was not empty.
                            if (exam.getIsSubmit() == 1) {
                                rows.add(exam);
                            }
                        }
                        notifyDataSetChanged();
                        // Pages are requested one after another, each only after the previous
                        // page's rows have been added and shown.
                        load(bean.getResultMap().getMinId());
                    }
                });
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_static_info, parent, false);
        }
        ((TextView) view.findViewById(R.id.tv_info_title)).setText(rows.get(position).getQuestionName());
        ((TextView) view.findViewById(R.id.tv_info_content)).setText(rows.get(position).getScore() + "分");
        return view;
    }
}
