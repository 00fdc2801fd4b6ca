/*
 * Inflates the page layout for a single exercise question and keeps its root view. A private setup
 * routine looks up the question and selection text, four answer rows (text, icon and container
 * each), the analysis text, four statistics labels and a comment list from that root, then fills
 * the list through an ArrayAdapter. getId, an override from PagerFragment, records the question
 * and sort ids it is handed. The root is cleared in onDestroyView, so every lookup relies on
 * onCreateView having run and the view not yet being destroyed.
 */
package com.tortelin.czeducation.com.pelvizo.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.com.pelvizo.customgridview.ListViewForScrollView;
import com.tortelin.czeducation.com.pelvizo.testpackage.PagerFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 习题练习ViewPager的fragmnet  每一题的fragment
 */
public class ExerciseFragment extends PagerFragment {
    /**
     * Root of the inflated page; every lookup in InitViews goes through it, so it is non-null only
     * between onCreateView and onDestroyView.
     */
    private View rootView;
    private TextView ViewPagerItem_selectionTv, ViewPagerItem_questionTv, ViewPagerItem_answer_A_tv, ViewPagerItem_answer_B_tv,
                     ViewPagerItem_answer_C_tv, ViewPagerItem_answer_D_tv, ViewPagerItem_answerAnalysisTv, ViewPagerItem_statisticsTv1,
                     ViewPagerItem_statisticsTv2, ViewPagerItem_statisticsTv3, ViewPagerItem_statisticsTv4;

    private ImageView ViewPagerItem_answer_A_iv, ViewPagerItem_answer_B_iv, ViewPagerItem_answer_C_iv, ViewPagerItem_answer_D_iv;

    private RelativeLayout ViewPagerItem_answerLayout_A, ViewPagerItem_answerLayout_B, ViewPagerItem_answerLayout_C,
                            ViewPagerItem_answerLayout_D;

    /**
     * Written only by getId; storing them touches no view, so that call does not depend on where
     * the fragment is in its view lifecycle.
     */
    private int questionId, sortId;

    private ListViewForScrollView commentListView;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout root's parameters are not resolved against
        // container; the fragment framework attaches the returned view itself.
        rootView = inflater.inflate(R.layout.dzw_activity_exercise_viewpager_item, null);
        return rootView;
    }

    /**
     * #################       init all view about selection  question  answer 等       ##################
     */
    private void InitViews() {
        // These lookups need rootView from onCreateView; each cast assumes the layout declares
        // that id with the matching widget type, otherwise the field ends up null or the cast
        // throws ClassCastException.
        ViewPagerItem_selectionTv = (TextView) rootView.findViewById(R.id.Dzw_ExerciseViewPagerItem_SelectionTextView);
        ViewPagerItem_questionTv = (TextView) rootView.findViewById(R.id.Dzw_ExerciseViewPagerItem_QuestionTextView);
        ViewPagerItem_answer_A_tv = (TextView) rootView.findViewById(R.id.Dzw_ExerciseViewPagerItem_AnswerLayout1_tv);
        ViewPagerItem_answer_B_tv = (TextView) rootView.findViewById(R.id.Dzw_ExerciseViewPagerItem_AnswerLayout2_tv);
        ViewPagerItem_answer_C_tv = (TextView) rootView.findViewById(R.id.Dzw_ExerciseViewPagerItem_AnswerLayout3_tv);
        ViewPagerItem_answer_D_tv = (TextView) rootView.findViewById(R.id.Dzw_ExerciseViewPagerItem_AnswerLayout4_tv);

        ViewPagerItem_answerAnalysisTv = (TextView) rootView.findViewById(R.id.Dzw_ExerciseViewPagerItem_AnswerAnalysis);

        ViewPagerItem_statisticsTv1 = (TextView)
                rootView.findViewById(R.id.Dzw_ExerciseViewPagerItem_statisticsDetailsLayout_tv1);
        ViewPagerItem_statisticsTv2 = (TextView)
                rootView.findViewById(R.id.Dzw_ExerciseViewPagerItem_statisticsDetailsLayout_tv2);
        ViewPagerItem_statisticsTv3 = (TextView)
                rootView.findViewById(R.id.Dzw_ExerciseViewPagerItem_statisticsDetailsLayout_tv3);
        ViewPagerItem_statisticsTv4 = (TextView)
                rootView.findViewById(R.id.Dzw_ExerciseViewPagerItem_statisticsDetailsLayout_tv4);

        // Answer rows A to D map to the layout ids ending 1 to 4, in the same order for text, icon
        // and container.
        ViewPagerItem_answer_A_iv = (ImageView) rootView.findViewById(R.id.Dzw_ExerciseViewPagerItem_AnswerLayout1_iv);
        ViewPagerItem_answer_B_iv = (ImageView) rootView.findViewById(R.id.Dzw_ExerciseViewPagerItem_AnswerLayout2_iv);
        ViewPagerItem_answer_C_iv = (ImageView) rootView.findViewById(R.id.Dzw_ExerciseViewPagerItem_AnswerLayout3_iv);
        ViewPagerItem_answer_D_iv = (ImageView) rootView.findViewById(R.id.Dzw_ExerciseViewPagerItem_AnswerLayout4_iv);

        ViewPagerItem_answerLayout_A = (RelativeLayout) rootView.findViewById(R.id.Dzw_ExerciseViewPagerItem_AnswerLayout1);
        ViewPagerItem_answerLayout_B = (RelativeLayout) rootView.findViewById(R.id.Dzw_ExerciseViewPagerItem_AnswerLayout2);
        ViewPagerItem_answerLayout_C = (RelativeLayout) rootView.findViewById(R.id.Dzw_ExerciseViewPagerItem_AnswerLayout3);
        ViewPagerItem_answerLayout_D = (RelativeLayout) rootView.findViewById(R.id.Dzw_ExerciseViewPagerItem_AnswerLayout4);

        commentListView = (ListViewForScrollView) rootView.findViewById(R.id.Dzw_ExerciseViewPagerItem_CommentListView);
        List<String> commentList = new ArrayList<>();
        for (int k = 0; k < 30; k++) {
            commentList.add("这是第 " + k + " 条评论");
        }
        // Raw ArrayAdapter with the platform single-text row layout: each item's toString is
        // placed in that row's TextView.
        ArrayAdapter mAdapter = new ArrayAdapter(this.getContext(),
                android.R.layout.simple_list_item_1, commentList);
        commentListView.setAdapter(mAdapter);
    }

    /**
     * Only records the two ids; nothing on screen changes when they are set.
     */
    @Override
    public void getId(int questionId, int sortId) {
        this.questionId = questionId;
        this.sortId = sortId;
    }

    @Override
    public void onDestroyView() {
        // Dropping the reference lets the old view hierarchy be collected while the fragment
        // instance lives on; a new root is inflated on the next onCreateView.
        rootView = null;
        super.onDestroyView();
    }
}
