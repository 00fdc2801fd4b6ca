/*
 * Shows the user's own questions in a refreshable vertical list with pinned headers that group
 * neighbouring rows by update time, plus a category filter panel. initEvent wires the adapter and
 * refresh listener, shows loading, then asks the presenter for the category tree and for page one
 * with screenType 0. Presenter callbacks fill dataList: a refresh replaces it and load-more
 * appends to it. The callbacks also switch the StatefulLayout between content, empty and error.
 * Picking a category in the panel sets screenType and reloads page one through doScreen.
 * Pull-to-refresh, load-more and error retry all send the same screenType, so they follow the
 * current filter.
 */
package com.tortelin.czeducation.activities;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.itemDecorations.PinnedSectionDecoration;
import com.tortelin.czeducation.adapters.recyclerviewAdapters.MyQuestionAdapter;
import com.tortelin.czeducation.customWidget.CourseCenterScreen1View;
import com.tortelin.czeducation.interfaceSet.DecorationCallback;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.tortelin.czeducation.models.CourseCenterScreen1Rv1Model;
import com.tortelin.czeducation.netServiceManage.implManage.ICommonCallbackWithCategory;
import com.tortelin.czeducation.netServiceManage.presenterManage.MyQuestionActivityPresenter;
import com.tortelin.czeducation.utils.UIManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.pelvizo.mainlibrary.baseUiManage.BaseActivity;
import com.pelvizo.mainlibrary.customWidget.statefullayout.StatefulLayout;
import com.pelvizo.mainlibrary.dataModelSet.CourseCenterTypeModel;
import com.pelvizo.mainlibrary.dataModelSet.QuestionListModel;

import java.util.ArrayList;
import java.util.List;

public class MyQuestionActivity extends BaseActivity implements ICommonCallbackWithCategory<List<QuestionListModel>>, OnRecyclerViewItemClickListener, OnRefreshLoadmoreListener {
	@BindView(R.id.activity_my_question_category_text)
	TextView categoryText;
	@BindView(R.id.activity_my_question_category_image)
	ImageView categoryImage;
	@BindView(R.id.activity_my_question_screenview)
	CourseCenterScreen1View screenview;
	@BindView(R.id.activity_my_question_recycler_view)
	RecyclerView recyclerView;
	@BindView(R.id.activity_my_question_stateful_layout)
	StatefulLayout statefulLayout;
	@BindView(R.id.activity_my_question_smart_refresh_layout)
	SmartRefreshLayout smartRefreshLayout;

	/**
	 * Category id sent with every list request; it starts at 0 and goes back to 0 when the first
	 * entry of the first-level list is picked.
	 */
	private int screenType = 0;
	/**
	 * When true, a first-level pick reloads at once instead of filling the second level; it starts
	 * false and no code in this class assigns it.
	 */
	private boolean isChildType = false;

	private MyQuestionActivityPresenter presenter;
	private List<QuestionListModel> dataList;
	private MyQuestionAdapter myQuestionAdapter;
	/**
	 * Backing lists for the panel's three levels, rebuilt by iniScreen1View; the first list has an
	 * extra leading entry, so its position p matches typeModelList index p - 1.
	 */
	private List<CourseCenterScreen1Rv1Model> screen1List1;
	private List<CourseCenterScreen1Rv1Model> screen1List2;
	private List<CourseCenterScreen1Rv1Model> screen1List3;
	private List<CourseCenterTypeModel> typeModelList;
	/**
	 * Second-level clicks use it to find their parent as typeModelList.get(screen1Rv1Position -
	 * 1).
	 */
	private int screen1Rv1Position = 0;//记录一级分类下标位置的

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_question);
		bindbutterknife();
		initEvent();
	}

	@Override
	public void initEvent() {
		super.initEvent();
		smartRefreshLayout.setOnRefreshLoadmoreListener(this);
		// dataList is handed to the adapter and afterwards only changed in place, never
		// reassigned.
		dataList = new ArrayList<>();
		myQuestionAdapter = new MyQuestionAdapter(this, dataList, this);
		recyclerView.setAdapter(myQuestionAdapter);
		recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

		//按更新时间分组
		recyclerView.addItemDecoration(new PinnedSectionDecoration(this, new DecorationCallback() {
			// Group counter kept across calls: it starts at 0 and goes up by one each time a call
			// finds a row whose update time differs from the row before, e.g. times A, A, B give
			// 0, 0, 1.
			long groupId = 0;

			@Override
			public long getGroupId(int position) {
				if (position == 0) {
					return groupId;
				}
				// Position is at least 1 here because row 0 returned above, so position - 1 is a
				// valid index; the comparison ignores case.
				if (!dataList.get(position).getUpdateTime().equalsIgnoreCase(dataList.get(position - 1).getUpdateTime())) {
					groupId++;
				}
				return groupId;
			}

			@Override
			public String getGroupFirstLine(int position) {
				// Header text is the fixed prefix followed by the first row's update time.
				return "最近学习：" + dataList.get(position).getUpdateTime();
			}
		}));

		// Loading stays until a list callback switches to content, empty or error.
		statefulLayout.showLoading();
		typeModelList = new ArrayList<>();
		presenter = new MyQuestionActivityPresenter(this, this);
		// The category tree arrives in loadTypesSuccess, which builds the panel lists.
		presenter.getAllType(null);
		presenter.getMyQuestionList(true, screenType);
	}

	@OnClick({R.id.activity_my_question_back, R.id.activity_my_question_category_layout})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.activity_my_question_back:
				onBackPressed();
				break;
			case R.id.activity_my_question_category_layout:
				// Tapping the category bar toggles the panel; hiding it also resets the bar's
				// colour and arrow.
				if (screenview.getVisibility() == View.VISIBLE) {
					screenview.setVisibility(View.GONE);
					closeAllIcon();
				} else {
					changeIcon();
					// The panel is shown in both branches; only before the panel reports itself
					// initialised are its lists also built.
					if (screenview.isHasInited()) {
						screenview.setVisibility(View.VISIBLE);
					} else {
						screenview.setVisibility(View.VISIBLE);
						iniScreen1View();
					}
				}
				break;
		}
	}

	@Override
	public void loadDataFailed(String errorMsg) {
		hideLoadingRefresh(smartRefreshLayout);
		// Retry shows loading again and reloads page one with the current screenType.
		statefulLayout.showError(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				statefulLayout.showLoading();
				presenter.getMyQuestionList(true, screenType);
			}
		});
	}

	@Override
	public void loadTypesSuccess(List<CourseCenterTypeModel> data) {
		// A null list keeps the previous categories; an empty one clears them, and iniScreen1View
		// then only toasts.
		if (data != null) {
			typeModelList.clear();
			typeModelList.addAll(data);
			iniScreen1View();
		}
	}

	@Override
	public void loadDataSuccess(List<QuestionListModel> data) {
		hideLoadingRefresh(smartRefreshLayout);
		// Rows are replaced only on a non-empty result; a null or empty page shows the empty view
		// but leaves the old rows in dataList.
		if (data != null && data.size() != 0) {
			statefulLayout.showContent();
			dataList.clear();
			dataList.addAll(data);
			myQuestionAdapter.notifyDataSetChanged();
		} else {
			statefulLayout.showEmpty();
		}
	}

	@Override
	public void loadMoreDataSuccess(List<QuestionListModel> data) {
		hideLoadingRefresh(smartRefreshLayout);
		if (data != null && data.size() != 0) {
			dataList.addAll(data);
			// Passes the index where the new block starts and its size: 10 old rows plus 5 new
			// gives size 15, index 10, count 5.
			myQuestionAdapter.notifyItemRangeInserted(dataList.size() - data.size(), data.size());
		} else {
			toastNormal(NOMOREDATA);
		}
	}

	@Override
	public void loadMoreDataFailed(String error) {
		hideLoadingRefresh(smartRefreshLayout);
		toastNormal(error);
	}

	/**
	 * Builds the panel from typeModelList: entry 0 is a fixed entry with a local icon, then one
	 * entry per type in the same order. The second and third lists start empty and are filled by
	 * the click handlers. The last listener hides the panel and resets the bar.
	 */
	private void iniScreen1View() {
		if (typeModelList.size() == 0) {
			toastNormal("暂无分类数据");
		} else {
			screen1List1 = new ArrayList<>();
			screen1List1.add(new CourseCenterScreen1Rv1Model(false, R.mipmap.course_all, "全部"));
			screen1List2 = new ArrayList<>();
			screen1List3 = new ArrayList<>();
			for (CourseCenterTypeModel courseCenterTypeModel : typeModelList) {
				screen1List1.add(new CourseCenterScreen1Rv1Model(false, 0, notNull(courseCenterTypeModel.getTypeName()), notNull(courseCenterTypeModel.getImgUrl())));
			}

			screenview.initRv1(screen1List1, screen1List2, screen1List3, screen1List1clickListener, screen1List2clickListener, null, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					screenview.setVisibility(View.GONE);
					closeAllIcon();
				}
			});
		}
	}

	//一级分类被监听
	private OnRecyclerViewItemClickListener screen1List1clickListener = new OnRecyclerViewItemClickListener() {
		// Position 0 clears the second level and reloads unfiltered. While isChildType is false,
		// any other position fills the second level with a leading entry plus that type's children
		// but does not reload. In every branch the third level is cleared, only the clicked entry
		// is marked selected, and its position is stored.
		@Override
		public void onItemClick(View itemView, int position) {
			if (position == 0) {//点击了全部
				screen1List2.clear();
				screenview.notifyRv2();
				screenType = 0;
				categoryText.setText("全部");
				doScreen(false);
			} else {
				if (isChildType) {//只有一级分类情况，点击了一级分类刷新数据
					// Clicking position 3 reads typeModelList index 2, because of the leading
					// entry.
					screenType = typeModelList.get(position - 1).getId();
					doScreen(false);
					categoryText.setText(notNull(typeModelList.get(position - 1).getTypeName()));
				} else {//有二级分类，刷新二级分类数据
					screen1List2.clear();
					screen1List2.add(new CourseCenterScreen1Rv1Model(false, 0, "全部"));
					if (typeModelList.get(position - 1).getChildren() != null) {
						for (CourseCenterTypeModel.ChildrenBeanXX bean : typeModelList.get(position - 1).getChildren()) {
							CourseCenterScreen1Rv1Model mo = new CourseCenterScreen1Rv1Model(false, 0, notNull(bean.getTypeName()));
							screen1List2.add(mo);
						}
					}
					screenview.notifyRv2();
				}
			}

			screen1List3.clear();
			for (CourseCenterScreen1Rv1Model model : screen1List1) {
				model.setSelected(false);
			}
			screen1List1.get(position).setSelected(true);
			screenview.notifyRv1();
			screen1Rv1Position = position;
		}
	};

	//二级分类被点击
	private OnRecyclerViewItemClickListener screen1List2clickListener = new OnRecyclerViewItemClickListener() {
		// Position 0 filters on the parent first-level type itself; position p filters on that
		// type's child p - 1. Both find the parent through screen1Rv1Position, so a first-level
		// entry other than 0 must be picked first.
		@Override
		public void onItemClick(View itemView, int position) {
			if (position == 0) {//点击了二级分类第一个全部，三级分类清空，刷新数据
				screenType = typeModelList.get(screen1Rv1Position - 1).getId();
				screen1List3.clear();
				screenview.notifyRv3();
				doScreen(false);
				categoryText.setText(notNull(typeModelList.get(screen1Rv1Position - 1).getTypeName()));
			} else {
				screen1List3.clear();
				screenType = typeModelList.get(screen1Rv1Position - 1).getChildren().get(position - 1).getId();
				doScreen(false);
				categoryText.setText(notNull(typeModelList.get(screen1Rv1Position - 1).getChildren().get(position - 1).getTypeName()));

			}

			for (CourseCenterScreen1Rv1Model model : screen1List2) {
				model.setSelected(false);
			}
			screen1List2.get(position).setSelected(true);
			screenview.notifyRv2();
		}
	};

	//对id分类搜索
	private void doScreen(boolean isLoadMore) {
		// Loading is shown and the panel closed only if it is open; in both cases page one is
		// requested with screenType, and loadDataSuccess replaces the rows.
		if (screenview.getVisibility() == View.VISIBLE) {
			closeAllIcon();
			screenview.setVisibility(View.GONE);
			statefulLayout.showLoading();
		}
		presenter.getMyQuestionList(true, screenType);
	}

	private void closeAllIcon() {
		// Restores the closed look of the category bar: grey text and a down arrow.
		categoryText.setTextColor(ContextCompat.getColor(this, R.color.c666666));
		categoryImage.setImageResource(R.mipmap.icon_screen_down);
	}

	private void changeIcon() {
		// Resets first, then sets the open look of green text and an up arrow.
		closeAllIcon();
		categoryText.setTextColor(ContextCompat.getColor(this, R.color.pelvizo_green));
		categoryImage.setImageResource(R.mipmap.icon_screen_up);
	}

	@Override
	public void onItemClick(View itemView, int position) {
		// Opens the exercise screen with the tapped row's question id and a fixed second argument
		// of "1".
		UIManager.jump2Exercise(this, dataList.get(position).getQuestionId(), String.valueOf(1));
	}

	@Override
	public void onLoadmore(RefreshLayout refreshlayout) {
		// false asks for the next page, which loadMoreDataSuccess appends.
		presenter.getMyQuestionList(false, screenType);
	}

	@Override
	public void onRefresh(RefreshLayout refreshlayout) {
		// true asks for page one again, which loadDataSuccess uses to replace all rows.
		presenter.getMyQuestionList(true, screenType);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// presenter is null only when the activity is destroyed before initEvent assigned it.
		if (presenter != null) {
			presenter.dispose();
		}
	}
}
