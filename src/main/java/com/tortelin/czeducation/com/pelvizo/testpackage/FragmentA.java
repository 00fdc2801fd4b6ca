/*
 * Shows one exercise question as a pager page, loads it from the server, lets the user answer it,
 * and reveals the analysis and the comment list when the answer is wrong. onCreateView inflates
 * the layout, InitViews binds the widgets, and GetSingleQuestionData fetches the question. Its
 * response fills model and dataListBean, getCorrectAnswer derives correctAnswer and questionType,
 * and the handler then calls setDatas to draw the options and any earlier answer. Taps go through
 * onClick to changeState (one-tap types) or changeState2 (multi-select submit), and both call
 * saveExerciserecord. Wrong answers and EventBus refresh events call getQuestionComment, and
 * scrolling to the bottom pages in more comments using homeMinId and canLoad.
 */
package com.tortelin.czeducation.com.pelvizo.testpackage;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.tortelin.czeducation.R;
import com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.EventBusAnswerRightModel;
import com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.EventBusCommentFlash;
import com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.ExerciseCommentsModel;
import com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.ExerciseSaveModel;
import com.tortelin.czeducation.com.pelvizo.com.pelvizo.bean_inner.SingleExerciseModel;
import com.tortelin.czeducation.com.pelvizo.coutomadapter.ExerciseCommentsAdapter;
import com.tortelin.czeducation.com.pelvizo.customgridview.ListViewForScrollView;
import com.tortelin.czeducation.customWidget.ObservableScrollView;
import com.tortelin.czeducation.com.pelvizo.customgridview.OnScrollToBottomListener;
import com.tortelin.czeducation.com.pelvizo.customgridview.ScrollViewListener;
import com.tortelin.czeducation.com.pelvizo.customhttpservice.BaseStringRequest;
import com.tortelin.czeducation.downtool.Mapplication;
import com.tortelin.czeducation.ui.Bean.EncryptionBean;
import com.tortelin.czeducation.utils.AESTool;
import com.tortelin.czeducation.utils.MyUtil;
import com.tortelin.czeducation.utils.SP;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventBusException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as a click listener for the option rows and the submit text, and as a listener for both
 * scroll-to-bottom and scroll-offset callbacks of the observable scroll view.
 */
public class FragmentA extends PagerFragment implements View.OnClickListener , OnScrollToBottomListener ,ScrollViewListener {

	private TextView ViewPagerItem_selectionTv, ViewPagerItem_questionTv,
			ViewPagerItem_answer_A_tv, ViewPagerItem_answer_B_tv,
			ViewPagerItem_answer_C_tv, ViewPagerItem_answer_D_tv,
			ViewPagerItem_answer_E_tv, ViewPagerItem_answerAnalysisTv,
			ViewPagerItem_moreAnswerTv;
	private ImageView ViewPagerItem_answer_A_iv, ViewPagerItem_answer_B_iv,
			ViewPagerItem_answer_C_iv, ViewPagerItem_answer_D_iv,
			ViewPagerItem_answer_E_iv;
	private RelativeLayout ViewPagerItem_answerLayout_A,
			ViewPagerItem_answerLayout_B, ViewPagerItem_answerLayout_C,
			ViewPagerItem_answerLayout_D, ViewPagerItem_answerLayout_E,
			ViewPagerItem_IfWrongLayout;
	private TextView ViewPagerItem_statisticsTv1, ViewPagerItem_statisticsTv2,
			ViewPagerItem_statisticsTv3, ViewPagerItem_statisticsTv4;

	private View rootView;

	/**
	 * Backing list of the comment adapter; callers replace it together with the adapter before
	 * calling getQuestionComment, which clears or appends to it in place.
	 */
	private List<ExerciseCommentsModel.ResultMapBean.DataListBean> commentList;
	private ListViewForScrollView commentListView;

	/**
	 * questionId and sortId come from the fragment arguments and go into every request;
	 * questionType is 0, 1 or 2 as set by getCorrectAnswer.
	 */
	private int questionId = 0, sortId = 0, questionType = 0,
			moreAnswerArray[];
	/**
	 * moreAnswerStr holds the correct option letters of a multi-select question (for example
	 * "AC"); personalMoreAnswerStr is built from the user's toggled letters on submit.
	 */
	private String moreAnswerStr = "", personalMoreAnswerStr = "";
	/**
	 * isSelected and moreSelected together form the tap state read by onClick: true/false allows a
	 * single tap answer, false/true allows multi-select toggling, and false/false ignores taps.
	 * analysisOpen makes changeState2 set up the comment list only once, and selectA to selectE
	 * are the multi-select toggles.
	 */
	private boolean isSelected = true, moreSelected = false,
			analysisOpen = false, selectA = false, selectB = false,
			selectC = false, selectD = false, selectE = false;

	private int correctAnswer;// 0:A,1:B,2:C,3:D,4:E

	/**
	 * Start as empty placeholders from InitViews and are replaced by the parsed server response.
	 */
	private SingleExerciseModel model;
	private SingleExerciseModel.ResultMapBean.DataListBean dataListBean;

	private String s = "456";

	/**
	 * Message codes for the handler: one draws the loaded question, the other announces a correct
	 * answer.
	 */
	public static final int GetExerciseSuccess = 4001, EnterRightAnswer = 4002;

	private ExerciseCommentsAdapter exerciseCommentsAdapter;

	private ObservableScrollView scrollView;

	/**
	 * Paging cursor taken from the last non-empty comment page and sent as minid for the next
	 * page.
	 */
	private int homeMinId = 0;
	
	/**
	 * Allows a next-page load only after a non-empty page arrived; cleared while a page request is
	 * in flight.
	 */
	private boolean canLoad = false;

	/**
	 * Runs on the thread that created the fragment, which is the main thread for a fragment, so
	 * setDatas and the event post touch views from there.
	 */
	private Handler handle = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case GetExerciseSuccess:
				setDatas();
				break;
			// Sent with an 800 ms delay after a correct single tap, so the green mark shows before
			// the event with values 2 and true is posted.
			case EnterRightAnswer:
				EventBus.getDefault().post(
						new EventBusAnswerRightModel(2, true));
				break;
			}
		}
	};

	/**
	 * Arguments are stored in a Bundle so onCreate can read them back; onCreate needs this factory
	 * (or the same keys) because it reads getArguments() without a null check.
	 */
	public static final FragmentA newInstance(int questionId, int sortId) {
		FragmentA f = new FragmentA();
		Bundle bundle = new Bundle();
		bundle.putInt("questionId", questionId);
		bundle.putInt("sortId", sortId);
		f.setArguments(bundle);
		return f;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		questionId = getArguments().getInt("questionId");
		sortId = getArguments().getInt("sortId");
	}

	/**
	 * Draws the loaded question. For an already answered question it marks the chosen and the
	 * correct options, and it switches the tap state so the page stays read-only or enters
	 * multi-select mode. It needs getCorrectAnswer to have run first, because it reads
	 * questionType and correctAnswer.
	 */
	private void setDatas() {

		ViewPagerItem_selectionTv.setText(dataListBean.getType());
		// The leading spaces indent the first line of the question text; with sortId 3 it reads "
		// 3. " followed by the question.
		ViewPagerItem_questionTv.setText("               " + sortId + ". "
				+ dataListBean.getQuestion());
		ViewPagerItem_answer_A_tv.setText(dataListBean.getOptionsArry().getA());
		ViewPagerItem_answer_B_tv.setText(dataListBean.getOptionsArry().getB());
		ViewPagerItem_answer_C_tv.setText(dataListBean.getOptionsArry().getC());
		ViewPagerItem_answer_D_tv.setText(dataListBean.getOptionsArry().getD());

		// questionType：0为单选，1为多选，2为判断
		if (dataListBean.getOptionsArry().getE() != null
				&& !dataListBean.getOptionsArry().getE().equals("")) {
			ViewPagerItem_answerLayout_E.setVisibility(View.VISIBLE);
			ViewPagerItem_answer_E_tv.setText(dataListBean.getOptionsArry()
					.getE());
		}

		if (questionType == 0) {
			// A non-empty stored answer means the question was answered before, so taps are
			// disabled by setting isSelected false; an unanswered single-choice question keeps
			// isSelected true for one tap.
			if (!dataListBean.getAnswer().equals("")) {
				isSelected = false;

				// Whole-string comparison of letters: answer "B" with correct option "D" marks B
				// wrong and D right, and the comment list is loaded from its first page.
				if (!dataListBean.getAnswer().equals(
						dataListBean.getCorrectOption())) {
					// 若答案错误：显示解析

					String s1 = dataListBean.getAnswer();
					String s2 = dataListBean.getCorrectOption();

					ViewPagerItem_IfWrongLayout.setVisibility(View.VISIBLE);
					// A fresh list and adapter are created before getQuestionComment(0), because
					// its response handler writes into commentList and notifies
					// exerciseCommentsAdapter.
					commentList = new ArrayList<ExerciseCommentsModel.ResultMapBean.DataListBean>();
					exerciseCommentsAdapter = new ExerciseCommentsAdapter(
							getContext(), commentList);
					commentListView.setAdapter(exerciseCommentsAdapter);
					getQuestionComment(0);

					if (s1.equals("A")) {
						ViewPagerItem_answer_A_iv
								.setBackgroundResource(R.mipmap.pelvizo_answer_wrong);
					} else if (s1.equals("B")) {
						ViewPagerItem_answer_B_iv
								.setBackgroundResource(R.mipmap.pelvizo_answer_wrong);
					} else if (s1.equals("C")) {
						ViewPagerItem_answer_C_iv
								.setBackgroundResource(R.mipmap.pelvizo_answer_wrong);
					} else if (s1.equals("D")) {
						ViewPagerItem_answer_D_iv
								.setBackgroundResource(R.mipmap.pelvizo_answer_wrong);
					} else if (s1.equals("E")) {
						ViewPagerItem_answer_E_iv
								.setBackgroundResource(R.mipmap.pelvizo_answer_wrong);
					}

					if (s2.equals("A")) {
						ViewPagerItem_answer_A_iv
								.setBackgroundResource(R.mipmap.pelvizo_answer_right);
					} else if (s2.equals("B")) {
						ViewPagerItem_answer_B_iv
								.setBackgroundResource(R.mipmap.pelvizo_answer_right);
					} else if (s2.equals("C")) {
						ViewPagerItem_answer_C_iv
								.setBackgroundResource(R.mipmap.pelvizo_answer_right);
					} else if (s2.equals("D")) {
						ViewPagerItem_answer_D_iv
								.setBackgroundResource(R.mipmap.pelvizo_answer_right);
					} else if (s2.equals("E")) {
						ViewPagerItem_answer_E_iv
								.setBackgroundResource(R.mipmap.pelvizo_answer_right);
					}
				} else {
					// 若正确：显示正确答案形状
					if (correctAnswer == 0) {
						ViewPagerItem_answer_A_iv
								.setBackgroundResource(R.mipmap.pelvizo_answer_right);
					} else if (correctAnswer == 1) {
						ViewPagerItem_answer_B_iv
								.setBackgroundResource(R.mipmap.pelvizo_answer_right);
					} else if (correctAnswer == 2) {
						ViewPagerItem_answer_C_iv
								.setBackgroundResource(R.mipmap.pelvizo_answer_right);
					} else if (correctAnswer == 3) {
						ViewPagerItem_answer_D_iv
								.setBackgroundResource(R.mipmap.pelvizo_answer_right);
					} else if (correctAnswer == 4) {
						ViewPagerItem_answer_E_iv
								.setBackgroundResource(R.mipmap.pelvizo_answer_right);
					}
				}
			}

		} else if (questionType == 1) {

			// The submit text is shown only for multi-select questions; its click runs
			// changeState2.
			ViewPagerItem_moreAnswerTv.setVisibility(View.VISIBLE);

			moreAnswerStr = dataListBean.getCorrectOption();
			if (!dataListBean.getAnswer().equals("")) {
				isSelected = false;

				String s = dataListBean.getAnswer();

				// Exact string match, so the user's letters must equal the correct letters in the
				// same order for the answer to count as right.
				if (!moreAnswerStr.equals(s)) {

					ViewPagerItem_IfWrongLayout.setVisibility(View.VISIBLE);
					commentList = new ArrayList<ExerciseCommentsModel.ResultMapBean.DataListBean>();
					exerciseCommentsAdapter = new ExerciseCommentsAdapter(
							getContext(), commentList);
					commentListView.setAdapter(exerciseCommentsAdapter);
					getQuestionComment(0);

					// All correct letters are marked right first, and then only the user's letters
					// outside the correct set are marked wrong. For correct "AC" and answer "AB",
					// A and C show right and B shows wrong.
					if (moreAnswerStr.contains("A")) {
						ViewPagerItem_answer_A_iv
								.setBackgroundResource(R.mipmap.pelvizo_answer_right);
					}
					if (moreAnswerStr.contains("B")) {
						ViewPagerItem_answer_B_iv
								.setBackgroundResource(R.mipmap.pelvizo_answer_right);
					}
					if (moreAnswerStr.contains("C")) {
						ViewPagerItem_answer_C_iv
								.setBackgroundResource(R.mipmap.pelvizo_answer_right);
					}
					if (moreAnswerStr.contains("D")) {
						ViewPagerItem_answer_D_iv
								.setBackgroundResource(R.mipmap.pelvizo_answer_right);
					}
					if (moreAnswerStr.contains("E")) {
						ViewPagerItem_answer_E_iv
								.setBackgroundResource(R.mipmap.pelvizo_answer_right);
					}

					if (s.contains("A") && !moreAnswerStr.contains("A")) {
						ViewPagerItem_answer_A_iv
								.setBackgroundResource(R.mipmap.pelvizo_answer_wrong);
					}
					if (s.contains("B") && !moreAnswerStr.contains("B")) {
						ViewPagerItem_answer_B_iv
								.setBackgroundResource(R.mipmap.pelvizo_answer_wrong);
					}
					if (s.contains("C") && !moreAnswerStr.contains("C")) {
						ViewPagerItem_answer_C_iv
								.setBackgroundResource(R.mipmap.pelvizo_answer_wrong);
					}
					if (s.contains("D") && !moreAnswerStr.contains("D")) {
						ViewPagerItem_answer_D_iv
								.setBackgroundResource(R.mipmap.pelvizo_answer_wrong);
					}
					if (s.contains("E") && !moreAnswerStr.contains("E")) {
						ViewPagerItem_answer_E_iv
								.setBackgroundResource(R.mipmap.pelvizo_answer_wrong);
					}

				} else {
					// 正确的页面
					if (moreAnswerStr.contains("A")) {
						ViewPagerItem_answer_A_iv
								.setBackgroundResource(R.mipmap.pelvizo_answer_right);
					}
					if (moreAnswerStr.contains("B")) {
						ViewPagerItem_answer_B_iv
								.setBackgroundResource(R.mipmap.pelvizo_answer_right);
					}
					if (moreAnswerStr.contains("C")) {
						ViewPagerItem_answer_C_iv
								.setBackgroundResource(R.mipmap.pelvizo_answer_right);
					}
					if (moreAnswerStr.contains("D")) {
						ViewPagerItem_answer_D_iv
								.setBackgroundResource(R.mipmap.pelvizo_answer_right);
					}
					if (moreAnswerStr.contains("E")) {
						ViewPagerItem_answer_E_iv
								.setBackgroundResource(R.mipmap.pelvizo_answer_right);
					}

				}
			} else {
				// Unanswered multi-select question: the false/true tap state lets onClick toggle
				// options until the submit text is tapped.
				isSelected = false;
				moreSelected = true;
			}
		} else if (questionType == 2) {

			// A question of type 2 uses only rows A and B, so rows C and D are hidden; row E stays
			// hidden unless option E has text.
			ViewPagerItem_answerLayout_C.setVisibility(View.GONE);
			ViewPagerItem_answerLayout_D.setVisibility(View.GONE);

			if (!dataListBean.getAnswer().equals("")) {
				isSelected = false;

				if (!dataListBean.getAnswer().equals(
						dataListBean.getCorrectOption())) {
					// 若答案错误：显示解析

					String s1 = dataListBean.getAnswer();
					String s2 = dataListBean.getCorrectOption();

					ViewPagerItem_IfWrongLayout.setVisibility(View.VISIBLE);
					commentList = new ArrayList<ExerciseCommentsModel.ResultMapBean.DataListBean>();
					exerciseCommentsAdapter = new ExerciseCommentsAdapter(
							getContext(), commentList);
					commentListView.setAdapter(exerciseCommentsAdapter);
					getQuestionComment(0);
					
					// The wrong letter is drawn before the right one; the two differ here because
					// the answer did not equal the correct option.
					if (s1.contains("A")) {
						ViewPagerItem_answer_A_iv
								.setBackgroundResource(R.mipmap.pelvizo_answer_wrong);
					}
					if (s1.contains("B")) {
						ViewPagerItem_answer_B_iv
								.setBackgroundResource(R.mipmap.pelvizo_answer_wrong);
					}

					if (s2.contains("A")) {
						ViewPagerItem_answer_A_iv
								.setBackgroundResource(R.mipmap.pelvizo_answer_right);
					}
					if (s2.contains("B")) {
						ViewPagerItem_answer_B_iv
								.setBackgroundResource(R.mipmap.pelvizo_answer_right);
					}
				} else {
					// 显示正确答案形状
					if (dataListBean.getCorrectOption().contains("A")) {
						ViewPagerItem_answer_A_iv
								.setBackgroundResource(R.mipmap.pelvizo_answer_right);
					}
					if (dataListBean.getCorrectOption().contains("B")) {
						ViewPagerItem_answer_B_iv
								.setBackgroundResource(R.mipmap.pelvizo_answer_right);
					}
				}
			}

		}
		// The analysis text is set for every type; it sits in the layout that is made visible only
		// on a wrong answer.
		ViewPagerItem_answerAnalysisTv.setText("   "
				+ dataListBean.getAnalysis());

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The view is inflated only when there is no cached rootView; onDestroyView clears
		// rootView, so a recreated view inflates again and registers again with EventBus.
		if (inflater != null && rootView == null) {
			rootView = inflater.inflate(
					R.layout.dzw_activity_exercise_viewpager_item, null);

			// Any EventBusException from registration is swallowed so view creation continues;
			// registration is what delivers EventBusCommentFlash to onEventMainThread.
			try {
				EventBus.getDefault().register(this);
			} catch (EventBusException e) {
			}
		}
		// Widgets are bound and the question is requested on every onCreateView, so the page
		// always reloads its data when its view is rebuilt.
		InitViews();

		GetSingleQuestionData();

		return rootView;
	}

	/**
	 * Turns the correct option letter into an index from 0 to 4 and the first item's type label
	 * into questionType. A multi-letter option such as "AC" matches no letter branch, so
	 * correctAnswer keeps its earlier value; the multi-select paths read moreAnswerStr instead. A
	 * type label that matches none of the three strings leaves questionType at 0, so the question
	 * is handled as single choice.
	 */
	private void getCorrectAnswer() {

		if (dataListBean.getCorrectOption().equals("A")) {
			correctAnswer = 0;
		} else if (dataListBean.getCorrectOption().equals("B")) {
			correctAnswer = 1;
		} else if (dataListBean.getCorrectOption().equals("C")) {
			correctAnswer = 2;
		} else if (dataListBean.getCorrectOption().equals("D")) {
			correctAnswer = 3;
		} else if (dataListBean.getCorrectOption().equals("E")) {
			correctAnswer = 4;
		}

		if (model.getResultMap().getDataList().get(0).getType().equals("单选题")) {
			questionType = 0;
		} else if (model.getResultMap().getDataList().get(0).getType()
				.equals("多选题")) {
			questionType = 1;
		} else if (model.getResultMap().getDataList().get(0).getType()
				.equals("判断题")) {
			questionType = 2;
		}
	}

	/**
	 * Posts questionId and sortId with minid 0, encrypted into one "aed" form field, and expects a
	 * JSON body whose "aed" field is encrypted with the user's stored secret.
	 */
	private void GetSingleQuestionData() {

		BaseStringRequest baseStringRequest = new BaseStringRequest(
				getContext(),
				Request.Method.POST,
				"http://api.example:8080/api/restful/app/ecp/XcExercises/getExercise",
				new com.android.volley.Response.Listener<String>() {
					@Override
					public void onResponse(String response) {

						try {
							Gson gson = new Gson();
							// The decrypted text is parsed into SingleExerciseModel and its first
							// data item is used; a decrypt or parse failure, or an empty list,
							// lands in the catch, and the page keeps its empty placeholders.
							EncryptionBean bean = gson.fromJson(response,
									EncryptionBean.class);
							String result = AESTool.decrypt(
									bean.getAed(),
									SP.getUserSecret(getContext()));
							model = gson.fromJson(result,
									SingleExerciseModel.class);
							dataListBean = model.getResultMap().getDataList()
									.get(0);
							// getCorrectAnswer must run before the message is sent, because
							// setDatas relies on questionType and correctAnswer.
							getCorrectAnswer();
							handle.sendEmptyMessage(GetExerciseSuccess);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, new com.android.volley.Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Network errors are only logged, and the question stays empty.
						Log.i("hotRecommendInnerList", "----- "
								+ error.toString());
					}
				}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> paramsPost = new HashMap<>();

				// For questionId 12 and sortId 3 the plain parameters are
				// "questionId=12&sort=3&minid=0" before encryption.
				String params = "questionId=" + questionId + "&sort=" + sortId
						+ "&minid=0";

                String aed= MyUtil.encryptParams(params, getContext());

				paramsPost.put("aed", aed);
				return paramsPost;
			}
		};
		Mapplication.getHttpQueue().add(baseStringRequest);
	}

	/**
	 * Sends the user's answer letters, a single letter or a string such as "AC", for this question
	 * and sort position. The response is decrypted and parsed like the others, and nothing on
	 * screen depends on it.
	 */
	private void saveExerciserecord(final String answer) {

		BaseStringRequest baseStringRequest = new BaseStringRequest(
				getContext(),
				Request.Method.POST,
				"http://api.example:8080/api/restful/app/ecp/XcExercises/saveExerciserecord",
				new com.android.volley.Response.Listener<String>() {
					@Override
					public void onResponse(String response) {

						try {
							Gson gson = new Gson();

							EncryptionBean bean = gson.fromJson(response,
									EncryptionBean.class);
							String result = AESTool.decrypt(
									bean.getAed(),
									SP.getUserSecret(getContext()));

							ExerciseSaveModel model = gson.fromJson(result,
									ExerciseSaveModel.class);
							model.getResultCode();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, new com.android.volley.Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("hotRecommendInnerList", "----- "
								+ error.toString());
					}
				}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> paramsPost = new HashMap<>();

				String params = "questionId=" + questionId + "&sort=" + sortId
						+ "&answer=" + answer;

                String aed= MyUtil.encryptParams(params,getContext());

				paramsPost.put("aed", aed);
				return paramsPost;
			}
		};
		Mapplication.getHttpQueue().add(baseStringRequest);
	}

	/**
	 * Loads one page of comments plus the right and wrong totals. A minId of 0 asks for the first
	 * page and replaces the list; any other value asks for the page after that cursor and appends.
	 * commentList and exerciseCommentsAdapter must already exist; if they do not, the exception is
	 * caught and printed inside the response handler.
	 */
	private void getQuestionComment(final int minId) {
		BaseStringRequest baseStringRequest = new BaseStringRequest(
				getContext(), Request.Method.POST,
				"http://api.example:8080/api/restful/app/ecp/XcExercises/getExerciseComment",
				new com.android.volley.Response.Listener<String>() {
					@Override
					public void onResponse(String response) {

						try {
							Gson gson = new Gson();

							EncryptionBean bean = gson.fromJson(response,
									EncryptionBean.class);
							String result = AESTool.decrypt(
									bean.getAed(),
									SP.getUserSecret(getContext()));

							ExerciseCommentsModel exerciseCommentsModel = gson
									.fromJson(result,
											ExerciseCommentsModel.class);

							// An empty or missing page changes neither the list, homeMinId nor
							// canLoad, so after the last page canLoad stays false and scrolling
							// stops asking for more.
							if (exerciseCommentsModel.getResultMap()
									.getDataList() != null
									&& exerciseCommentsModel.getResultMap()
											.getDataList().size() > 0) {
								if(minId==0){
									commentList.clear();
								}
								commentList.addAll(exerciseCommentsModel
										.getResultMap().getDataList());
								homeMinId = exerciseCommentsModel
										.getResultMap().getMinId();
								canLoad=true;
							}
							
							// The adapter is notified even when the page was empty, so a
							// first-page refresh still redraws the list.
							exerciseCommentsAdapter.notifyDataSetChanged();

							// The total shown is right plus wrong count; with 7 right and 3 wrong
							// the first text reads "共做10次，正确", the second shows 7 and the fourth
							// shows 3.
							ViewPagerItem_statisticsTv1.setText("共做"
									+ (exerciseCommentsModel.getResultMap()
											.getRigthCount() + exerciseCommentsModel
											.getResultMap().getErrorCount())
									+ "次，正确");
							ViewPagerItem_statisticsTv2
									.setText(""
											+ exerciseCommentsModel
													.getResultMap()
													.getRigthCount());
							ViewPagerItem_statisticsTv4
									.setText(""
											+ exerciseCommentsModel
													.getResultMap()
													.getErrorCount());

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, new com.android.volley.Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("hotRecommendInnerList", "----- "
								+ error.toString());
					}
				}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> paramsPost = new HashMap<>();

				String params;

				// The minid parameter is left out for the first page and added only when paging,
				// for example "questionId=12&sort=3&minid=40".
				if (minId == 0) {
					params = "questionId=" + questionId + "&sort=" + sortId;
				} else {
					params = "questionId=" + questionId + "&sort=" + sortId
							+ "&minid=" + minId;
				}

				Log.i("params", "----------- " + params);
                String aed= MyUtil.encryptParams(params,getContext());

				paramsPost.put("aed",aed);
				return paramsPost;
			}
		};
		Mapplication.getHttpQueue().add(baseStringRequest);
	}

	/**
	 * Binds all widgets of the inflated rootView and registers this fragment as click and scroll
	 * listener. It also resets model and dataListBean to empty objects, so code that runs before
	 * the fetch returns reads placeholders instead of null.
	 */
	private void InitViews() {

		model = new SingleExerciseModel();
		dataListBean = new SingleExerciseModel.ResultMapBean.DataListBean();

		scrollView = (ObservableScrollView) rootView
				.findViewById(R.id.Dzw_ExerciseViewPagerItem_ScrollView);
		scrollView.setScrollViewListener(this);
		scrollView.setOnScrollToBottomListener(this);
		
		ViewPagerItem_selectionTv = (TextView) rootView
				.findViewById(R.id.Dzw_ExerciseViewPagerItem_SelectionTextView);
		ViewPagerItem_questionTv = (TextView) rootView
				.findViewById(R.id.Dzw_ExerciseViewPagerItem_QuestionTextView);
		ViewPagerItem_answer_A_tv = (TextView) rootView
				.findViewById(R.id.Dzw_ExerciseViewPagerItem_AnswerLayout1_tv);
		ViewPagerItem_answer_B_tv = (TextView) rootView
				.findViewById(R.id.Dzw_ExerciseViewPagerItem_AnswerLayout2_tv);
		ViewPagerItem_answer_C_tv = (TextView) rootView
				.findViewById(R.id.Dzw_ExerciseViewPagerItem_AnswerLayout3_tv);
		ViewPagerItem_answer_D_tv = (TextView) rootView
				.findViewById(R.id.Dzw_ExerciseViewPagerItem_AnswerLayout4_tv);
		ViewPagerItem_answer_E_tv = (TextView) rootView
				.findViewById(R.id.Dzw_ExerciseViewPagerItem_AnswerLayout5_tv);
		ViewPagerItem_answerAnalysisTv = (TextView) rootView
				.findViewById(R.id.Dzw_ExerciseViewPagerItem_AnswerAnalysis);
		ViewPagerItem_statisticsTv1 = (TextView) rootView
				.findViewById(R.id.Dzw_ExerciseViewPagerItem_statisticsDetailsLayout_tv1);
		ViewPagerItem_statisticsTv2 = (TextView) rootView
				.findViewById(R.id.Dzw_ExerciseViewPagerItem_statisticsDetailsLayout_tv2);
		ViewPagerItem_statisticsTv3 = (TextView) rootView
				.findViewById(R.id.Dzw_ExerciseViewPagerItem_statisticsDetailsLayout_tv3);
		ViewPagerItem_statisticsTv4 = (TextView) rootView
				.findViewById(R.id.Dzw_ExerciseViewPagerItem_statisticsDetailsLayout_tv4);

		ViewPagerItem_moreAnswerTv = (TextView) rootView
				.findViewById(R.id.Dzw_ExerciseViewPagerItem_moreAnswerTv);
		ViewPagerItem_moreAnswerTv.setOnClickListener(this);

		ViewPagerItem_answer_A_iv = (ImageView) rootView
				.findViewById(R.id.Dzw_ExerciseViewPagerItem_AnswerLayout1_iv);
		ViewPagerItem_answer_B_iv = (ImageView) rootView
				.findViewById(R.id.Dzw_ExerciseViewPagerItem_AnswerLayout2_iv);
		ViewPagerItem_answer_C_iv = (ImageView) rootView
				.findViewById(R.id.Dzw_ExerciseViewPagerItem_AnswerLayout3_iv);
		ViewPagerItem_answer_D_iv = (ImageView) rootView
				.findViewById(R.id.Dzw_ExerciseViewPagerItem_AnswerLayout4_iv);
		ViewPagerItem_answer_E_iv = (ImageView) rootView
				.findViewById(R.id.Dzw_ExerciseViewPagerItem_AnswerLayout5_iv);

		ViewPagerItem_answerLayout_A = (RelativeLayout) rootView
				.findViewById(R.id.Dzw_ExerciseViewPagerItem_AnswerLayout1);
		ViewPagerItem_answerLayout_A.setOnClickListener(this);
		ViewPagerItem_answerLayout_B = (RelativeLayout) rootView
				.findViewById(R.id.Dzw_ExerciseViewPagerItem_AnswerLayout2);
		ViewPagerItem_answerLayout_B.setOnClickListener(this);
		ViewPagerItem_answerLayout_C = (RelativeLayout) rootView
				.findViewById(R.id.Dzw_ExerciseViewPagerItem_AnswerLayout3);
		ViewPagerItem_answerLayout_C.setOnClickListener(this);
		ViewPagerItem_answerLayout_D = (RelativeLayout) rootView
				.findViewById(R.id.Dzw_ExerciseViewPagerItem_AnswerLayout4);
		ViewPagerItem_answerLayout_D.setOnClickListener(this);
		ViewPagerItem_answerLayout_E = (RelativeLayout) rootView
				.findViewById(R.id.Dzw_ExerciseViewPagerItem_AnswerLayout5);
		ViewPagerItem_answerLayout_E.setOnClickListener(this);

		ViewPagerItem_IfWrongLayout = (RelativeLayout) rootView
				.findViewById(R.id.Dzw_ExerciseViewPagerItem_IfWrongLayout);
		// The comment list view gets its adapter only when a wrong answer is shown.
		commentListView = (ListViewForScrollView) rootView
				.findViewById(R.id.Dzw_ExerciseViewPagerItem_CommentListView);

	}

	@Override
	public void getId(int questionId, int sortId) {

	}

	@Override
	public void onDestroyView() {
		// Unregistering here pairs with the registration in onCreateView; clearing rootView makes
		// the next onCreateView inflate and register again.
		EventBus.getDefault().unregister(this);
		rootView = null;
		super.onDestroyView();
	}

	/**
	 * Dispatches taps by view id using the isSelected/moreSelected state described on those
	 * fields. A single tap answers a one-tap question at once and disables further taps,
	 * multi-select rows toggle, and the submit text ends multi-select mode.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Dzw_ExerciseViewPagerItem_AnswerLayout1:
			if (isSelected && !moreSelected) {
				// 单选进入事件
				changeState(0);
				isSelected = false;
			} else if (!isSelected && moreSelected) {

				// Flips the toggle and shows the right mark as the selected look; tapping again
				// restores the plain letter image.
				if (selectA) {
					selectA = false;
				} else {
					selectA = true;
				}
				if (selectA) {
					ViewPagerItem_answer_A_iv
							.setBackgroundResource(R.mipmap.pelvizo_answer_right);
				} else {
					ViewPagerItem_answer_A_iv
							.setBackgroundResource(R.mipmap.pelvizo_answer_a);
				}
			}
			break;
		case R.id.Dzw_ExerciseViewPagerItem_AnswerLayout2:
			if (isSelected && !moreSelected) {
				changeState(1);
				isSelected = false;
			} else if (!isSelected && moreSelected) {

				if (selectB) {
					selectB = false;
				} else {
					selectB = true;
				}
				if (selectB) {
					ViewPagerItem_answer_B_iv
							.setBackgroundResource(R.mipmap.pelvizo_answer_right);
				} else {
					ViewPagerItem_answer_B_iv
							.setBackgroundResource(R.mipmap.pelvizo_answer_b);
				}

			}
			break;
		case R.id.Dzw_ExerciseViewPagerItem_AnswerLayout3:
			if (isSelected && !moreSelected) {
				changeState(2);
				isSelected = false;

			} else if (!isSelected && moreSelected) {

				if (selectC) {
					selectC = false;
				} else {
					selectC = true;
				}
				if (selectC) {
					ViewPagerItem_answer_C_iv
							.setBackgroundResource(R.mipmap.pelvizo_answer_right);
				} else {
					ViewPagerItem_answer_C_iv
							.setBackgroundResource(R.mipmap.pelvizo_answer_c);
				}

			}
			break;
		case R.id.Dzw_ExerciseViewPagerItem_AnswerLayout4:
			if (isSelected && !moreSelected) {
				changeState(3);
				isSelected = false;

			} else if (!isSelected && moreSelected) {

				if (selectD) {
					selectD = false;
				} else {
					selectD = true;
				}
				if (selectD) {
					ViewPagerItem_answer_D_iv
							.setBackgroundResource(R.mipmap.pelvizo_answer_right);
				} else {
					ViewPagerItem_answer_D_iv
							.setBackgroundResource(R.mipmap.pelvizo_answer_d);
				}
			}
			break;
		case R.id.Dzw_ExerciseViewPagerItem_AnswerLayout5:
			if (isSelected && !moreSelected) {
				changeState(4);
				isSelected = false;

			} else if (!isSelected && moreSelected) {

				if (selectE) {
					selectE = false;
				} else {
					selectE = true;
				}
				if (selectE) {
					ViewPagerItem_answer_E_iv
							.setBackgroundResource(R.mipmap.pelvizo_answer_right);
				} else {
					ViewPagerItem_answer_E_iv
							.setBackgroundResource(R.mipmap.pelvizo_answer_e);
				}

			}
			break;
		case R.id.Dzw_ExerciseViewPagerItem_moreAnswerTv:
			// 提交多选答案
			if (moreSelected) {
				moreSelected = false;
				changeState2();
			}
			break;
		}
	}

	/**
	 * Grades a multi-select submission. It builds personalMoreAnswerStr in A to E order from the
	 * toggles, marks each selected letter that is not correct as wrong, and opens the analysis on
	 * the first such letter. Assigning "A" instead of appending resets any earlier string, so for
	 * selections A and C the result is "AC".
	 */
	private void changeState2() {

		if (selectA) {
			personalMoreAnswerStr = "A";
			if (!moreAnswerStr.contains("A")) {
				ViewPagerItem_answer_A_iv
						.setBackgroundResource(R.mipmap.pelvizo_answer_wrong);
				// analysisOpen keeps the list, adapter and first comment request from being
				// created again for a second wrong letter.
				if (!analysisOpen) {
					commentList = new ArrayList<ExerciseCommentsModel.ResultMapBean.DataListBean>();
					exerciseCommentsAdapter = new ExerciseCommentsAdapter(
							getContext(), commentList);
					commentListView.setAdapter(exerciseCommentsAdapter);
					getQuestionComment(0);
					ViewPagerItem_IfWrongLayout.setVisibility(View.VISIBLE);
					analysisOpen = true;
				}
			}
		}
		if (selectB) {
			personalMoreAnswerStr += "B";
			if (!moreAnswerStr.contains("B")) {
				ViewPagerItem_answer_B_iv
						.setBackgroundResource(R.mipmap.pelvizo_answer_wrong);
				if (!analysisOpen) {
					commentList = new ArrayList<ExerciseCommentsModel.ResultMapBean.DataListBean>();
					exerciseCommentsAdapter = new ExerciseCommentsAdapter(
							getContext(), commentList);
					commentListView.setAdapter(exerciseCommentsAdapter);
					getQuestionComment(0);
					ViewPagerItem_IfWrongLayout.setVisibility(View.VISIBLE);
					analysisOpen = true;
				}
			}
		}
		if (selectC) {
			personalMoreAnswerStr += "C";
			if (!moreAnswerStr.contains("C")) {
				ViewPagerItem_answer_C_iv
						.setBackgroundResource(R.mipmap.pelvizo_answer_wrong);
				if (!analysisOpen) {
					commentList = new ArrayList<ExerciseCommentsModel.ResultMapBean.DataListBean>();
					exerciseCommentsAdapter = new ExerciseCommentsAdapter(
							getContext(), commentList);
					commentListView.setAdapter(exerciseCommentsAdapter);
					getQuestionComment(0);
					ViewPagerItem_IfWrongLayout.setVisibility(View.VISIBLE);
					analysisOpen = true;
				}
			}
		}
		if (selectD) {
			personalMoreAnswerStr += "D";
			if (!moreAnswerStr.contains("D")) {
				ViewPagerItem_answer_D_iv
						.setBackgroundResource(R.mipmap.pelvizo_answer_wrong);
				if (!analysisOpen) {
					commentList = new ArrayList<ExerciseCommentsModel.ResultMapBean.DataListBean>();
					exerciseCommentsAdapter = new ExerciseCommentsAdapter(
							getContext(), commentList);
					commentListView.setAdapter(exerciseCommentsAdapter);
					getQuestionComment(0);
					ViewPagerItem_IfWrongLayout.setVisibility(View.VISIBLE);
					analysisOpen = true;
				}
			}
		}
		if (selectE) {
			personalMoreAnswerStr += "E";
			if (!moreAnswerStr.contains("E")) {
				ViewPagerItem_answer_E_iv
						.setBackgroundResource(R.mipmap.pelvizo_answer_wrong);
				if (!analysisOpen) {
					commentList = new ArrayList<ExerciseCommentsModel.ResultMapBean.DataListBean>();
					exerciseCommentsAdapter = new ExerciseCommentsAdapter(
							getContext(), commentList);
					commentListView.setAdapter(exerciseCommentsAdapter);
					getQuestionComment(0);
					ViewPagerItem_IfWrongLayout.setVisibility(View.VISIBLE);
					analysisOpen = true;
				}
			}
		}

		// Having fewer letters than the correct set also counts as wrong even when none was marked
		// wrong; correct "ABD" with picks A and B gives "AB", length 2 < 3, so the analysis opens.
		if (personalMoreAnswerStr.length() < moreAnswerStr.length()) {
			if (!analysisOpen) {
				commentList = new ArrayList<ExerciseCommentsModel.ResultMapBean.DataListBean>();
				exerciseCommentsAdapter = new ExerciseCommentsAdapter(
						getContext(), commentList);
				commentListView.setAdapter(exerciseCommentsAdapter);
				getQuestionComment(0);
				ViewPagerItem_IfWrongLayout.setVisibility(View.VISIBLE);
				analysisOpen = true;
			}
		}

		// The record is saved before the correct letters are drawn, and every correct letter ends
		// with the right mark whether or not it was picked.
		saveExerciserecord(personalMoreAnswerStr);

		if (moreAnswerStr.contains("A")) {
			ViewPagerItem_answer_A_iv
					.setBackgroundResource(R.mipmap.pelvizo_answer_right);
		}
		if (moreAnswerStr.contains("B")) {
			ViewPagerItem_answer_B_iv
					.setBackgroundResource(R.mipmap.pelvizo_answer_right);
		}
		if (moreAnswerStr.contains("C")) {
			ViewPagerItem_answer_C_iv
					.setBackgroundResource(R.mipmap.pelvizo_answer_right);
		}
		if (moreAnswerStr.contains("D")) {
			ViewPagerItem_answer_D_iv
					.setBackgroundResource(R.mipmap.pelvizo_answer_right);
		}
		if (moreAnswerStr.contains("E")) {
			ViewPagerItem_answer_E_iv
					.setBackgroundResource(R.mipmap.pelvizo_answer_right);
		}
	}

	/**
	 * Grades a single tap on option 0 to 4 (A to E) against correctAnswer. The choice is saved
	 * first. A match marks the row right and schedules EnterRightAnswer after 800 ms; a miss sets
	 * up the comment list, shows the analysis, marks the tapped row wrong and the correct row
	 * right.
	 */
	private void changeState(int enterPosition) {

		if (enterPosition == 0) {
			saveExerciserecord("A");
			if (correctAnswer == 0) {
				ViewPagerItem_answer_A_iv
						.setBackgroundResource(R.mipmap.pelvizo_answer_right);
				handle.sendEmptyMessageDelayed(EnterRightAnswer, 800);
			} else {

				commentList = new ArrayList<ExerciseCommentsModel.ResultMapBean.DataListBean>();
				exerciseCommentsAdapter = new ExerciseCommentsAdapter(
						getContext(), commentList);
				commentListView.setAdapter(exerciseCommentsAdapter);
				getQuestionComment(0);
				ViewPagerItem_IfWrongLayout.setVisibility(View.VISIBLE);

				ViewPagerItem_answer_A_iv
						.setBackgroundResource(R.mipmap.pelvizo_answer_wrong);
				if (correctAnswer == 1) {
					ViewPagerItem_answer_B_iv
							.setBackgroundResource(R.mipmap.pelvizo_answer_right);
				} else if (correctAnswer == 2) {
					ViewPagerItem_answer_C_iv
							.setBackgroundResource(R.mipmap.pelvizo_answer_right);
				} else if (correctAnswer == 3) {
					ViewPagerItem_answer_D_iv
							.setBackgroundResource(R.mipmap.pelvizo_answer_right);
				} else if (correctAnswer == 4) {
					ViewPagerItem_answer_E_iv
							.setBackgroundResource(R.mipmap.pelvizo_answer_right);
				}
			}
		} else if (enterPosition == 1) {
			saveExerciserecord("B");
			if (correctAnswer == 1) {
				ViewPagerItem_answer_B_iv
						.setBackgroundResource(R.mipmap.pelvizo_answer_right);
				handle.sendEmptyMessageDelayed(EnterRightAnswer, 800);
			} else {

				commentList = new ArrayList<ExerciseCommentsModel.ResultMapBean.DataListBean>();
				exerciseCommentsAdapter = new ExerciseCommentsAdapter(
						getContext(), commentList);
				commentListView.setAdapter(exerciseCommentsAdapter);
				getQuestionComment(0);
				ViewPagerItem_IfWrongLayout.setVisibility(View.VISIBLE);

				ViewPagerItem_answer_B_iv
						.setBackgroundResource(R.mipmap.pelvizo_answer_wrong);
				if (correctAnswer == 0) {
					ViewPagerItem_answer_A_iv
							.setBackgroundResource(R.mipmap.pelvizo_answer_right);
				} else if (correctAnswer == 2) {
					ViewPagerItem_answer_C_iv
							.setBackgroundResource(R.mipmap.pelvizo_answer_right);
				} else if (correctAnswer == 3) {
					ViewPagerItem_answer_D_iv
							.setBackgroundResource(R.mipmap.pelvizo_answer_right);
				} else if (correctAnswer == 4) {
					ViewPagerItem_answer_E_iv
							.setBackgroundResource(R.mipmap.pelvizo_answer_right);
				}
			}
		} else if (enterPosition == 2) {
			saveExerciserecord("C");
			if (correctAnswer == 2) {
				ViewPagerItem_answer_C_iv
						.setBackgroundResource(R.mipmap.pelvizo_answer_right);
				handle.sendEmptyMessageDelayed(EnterRightAnswer, 800);
			} else {

				commentList = new ArrayList<ExerciseCommentsModel.ResultMapBean.DataListBean>();
				exerciseCommentsAdapter = new ExerciseCommentsAdapter(
						getContext(), commentList);
				commentListView.setAdapter(exerciseCommentsAdapter);
				getQuestionComment(0);
				ViewPagerItem_IfWrongLayout.setVisibility(View.VISIBLE);

				ViewPagerItem_answer_C_iv
						.setBackgroundResource(R.mipmap.pelvizo_answer_wrong);
				if (correctAnswer == 0) {
					ViewPagerItem_answer_A_iv
							.setBackgroundResource(R.mipmap.pelvizo_answer_right);
				} else if (correctAnswer == 1) {
					ViewPagerItem_answer_B_iv
							.setBackgroundResource(R.mipmap.pelvizo_answer_right);
				} else if (correctAnswer == 3) {
					ViewPagerItem_answer_D_iv
							.setBackgroundResource(R.mipmap.pelvizo_answer_right);
				} else if (correctAnswer == 4) {
					ViewPagerItem_answer_E_iv
							.setBackgroundResource(R.mipmap.pelvizo_answer_right);
				}
			}
		} else if (enterPosition == 3) {
			saveExerciserecord("D");
			if (correctAnswer == 3) {
				ViewPagerItem_answer_D_iv
						.setBackgroundResource(R.mipmap.pelvizo_answer_right);
				handle.sendEmptyMessageDelayed(EnterRightAnswer, 800);
			} else {

				commentList = new ArrayList<ExerciseCommentsModel.ResultMapBean.DataListBean>();
				exerciseCommentsAdapter = new ExerciseCommentsAdapter(
						getContext(), commentList);
				commentListView.setAdapter(exerciseCommentsAdapter);
				getQuestionComment(0);
				ViewPagerItem_IfWrongLayout.setVisibility(View.VISIBLE);

				ViewPagerItem_answer_D_iv
						.setBackgroundResource(R.mipmap.pelvizo_answer_wrong);
				if (correctAnswer == 0) {
					ViewPagerItem_answer_A_iv
							.setBackgroundResource(R.mipmap.pelvizo_answer_right);
				} else if (correctAnswer == 1) {
					ViewPagerItem_answer_B_iv
							.setBackgroundResource(R.mipmap.pelvizo_answer_right);
				} else if (correctAnswer == 2) {
					ViewPagerItem_answer_C_iv
							.setBackgroundResource(R.mipmap.pelvizo_answer_right);
				} else if (correctAnswer == 4) {
					ViewPagerItem_answer_E_iv
							.setBackgroundResource(R.mipmap.pelvizo_answer_right);
				}
			}
		} else if (enterPosition == 4) {
			saveExerciserecord("E");
			if (correctAnswer == 4) {
				ViewPagerItem_answer_E_iv
						.setBackgroundResource(R.mipmap.pelvizo_answer_right);
				handle.sendEmptyMessageDelayed(EnterRightAnswer, 800);
			} else {

				commentList = new ArrayList<ExerciseCommentsModel.ResultMapBean.DataListBean>();
				exerciseCommentsAdapter = new ExerciseCommentsAdapter(
						getContext(), commentList);
				commentListView.setAdapter(exerciseCommentsAdapter);
				getQuestionComment(0);
				ViewPagerItem_IfWrongLayout.setVisibility(View.VISIBLE);

				ViewPagerItem_answer_E_iv
						.setBackgroundResource(R.mipmap.pelvizo_answer_wrong);
				if (correctAnswer == 0) {
					ViewPagerItem_answer_A_iv
							.setBackgroundResource(R.mipmap.pelvizo_answer_right);
				} else if (correctAnswer == 1) {
					ViewPagerItem_answer_B_iv
							.setBackgroundResource(R.mipmap.pelvizo_answer_right);
				} else if (correctAnswer == 2) {
					ViewPagerItem_answer_C_iv
							.setBackgroundResource(R.mipmap.pelvizo_answer_right);
				} else if (correctAnswer == 3) {
					ViewPagerItem_answer_D_iv
							.setBackgroundResource(R.mipmap.pelvizo_answer_right);
				}
			}
		}
	}

	/**
	 * Runs on the main thread for EventBusCommentFlash events. When the event's getA() equals this
	 * page's sortId and its getB() is 1, the first comment page is reloaded, using the list and
	 * adapter created earlier.
	 */
	public void onEventMainThread(EventBusCommentFlash model) {

		if (model.getA() == sortId) {
			if (model.getB() == 1) {
				getQuestionComment(0);
			}
		}

	}

	@Override
	public void onScrollBottomListener(final boolean isBottom) {

		// canLoad is cleared before the request so repeated bottom callbacks do not start
		// duplicate page loads; the response sets it true again only if that page had comments.
		if (isBottom&&canLoad) {
			canLoad=false;
			getQuestionComment(homeMinId);
		}
	
	}

	@Override
	public void onScrollChanged(ObservableScrollView scrollView, int x, int y,
			int oldx, int oldy) {

		// Posts an EventBusAnswerRightModel with 1 once the page is scrolled more than 50 pixels
		// down and with 0 otherwise, on every scroll change; y = 51 posts 1 and y = 50 posts 0.
		if (y>50) {
			EventBus.getDefault().post(
					new EventBusAnswerRightModel(1, false));
		} else {
			EventBus.getDefault().post(
					new EventBusAnswerRightModel(0, false));
		}

	}
}
