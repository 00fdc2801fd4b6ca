/*
 * Lets the user pick a category from a grouped grid and returns the choice to the caller. The
 * presenter loads the groups, and loadDataSucceed builds one tab per group, fills the grid, and
 * scrolls to the child whose id came in the starting intent. The tabs and the list steer each
 * other: choosing a tab scrolls to that group, scrolling selects the tab of the first fully
 * visible item, and isTabClick and isRecyclerViewScrolling decide which side leads. Picking a
 * child sets RESULT_OK with its name, id and group name, then finishes half a second later.
 */
package com.tortelin.czeducation.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.adapters.recyclerviewAdapters.CategoryAdapter;
import com.tortelin.czeducation.interfaceSet.OnRecyclerViewItemClickListener;
import com.tortelin.czeducation.netServiceManage.implManage.ICommonCallback;
import com.tortelin.czeducation.netServiceManage.presenterManage.CategoryActivityPresenter;
import com.pelvizo.mainlibrary.baseUiManage.BaseActivity;
import com.pelvizo.mainlibrary.customWidget.statefullayout.StatefulLayout;
import com.pelvizo.mainlibrary.dataModelSet.QuestionBankTypeModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CategoryActivity extends BaseActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener, ICommonCallback<List<QuestionBankTypeModel>>, OnRecyclerViewItemClickListener {
  @BindView(R.id.activity_category_recycler_view)
  RecyclerView recyclerView;
  @BindView(R.id.activity_category_tab_layout)
  TabLayout tabLayout;
  @BindView(R.id.activity_category_quit_button)
  ImageView activityCategoryQuitButton;
  @BindView(R.id.activity_category_stateful_layout)
  StatefulLayout statefulLayout;

  private List<QuestionBankTypeModel> dataList;
  /**
   * These keys serve both ways: CATEGORY_ID is read from the starting intent, and all three carry
   * the choice back in the result.
   */
  public static final String CATEGORY_NAME = "category_name";//题目顺序名称
  public static final String CATEGORY_ID = "category_id";//题目顺序ID
  public static final String CATEGORY_TYPE_NAME = "category_type_name";//所属试题
  /**
   * Written by onScrolled; onTabSelected and onTabReselected use their own local of the same name.
   */
  private int itemPosition = 0;
  /**
   * True from the first non-idle scroll state until the list is idle again.
   */
  private boolean isRecyclerViewScrolling = false;
  /**
   * Set by a tap on a tab's view and cleared when the list next scrolls or goes idle; a tapped tab
   * scrolls the list even mid-scroll.
   */
  private boolean isTabClick = false;
  private CategoryAdapter adapter;
  private CategoryActivityPresenter presenter;
  /**
   * Id of the previous choice; null when the intent has none, which skips the restore step.
   */
  private String categoryID = null;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_category);
    bindbutterknife();
    initEvent();
  }

  @Override
  public void initEvent() { //初始化事件
    super.initEvent();
    categoryID = getIntent().getStringExtra(CATEGORY_ID);
    dataList = new ArrayList<>();
    adapter = new CategoryAdapter(dataList, this);
    presenter = new CategoryActivityPresenter(CategoryActivity.this, this);
    recyclerView.setAdapter(adapter);
    GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
    gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override
      public int getSpanSize(int position) {// 返回跨列数
        // Items of view type 0 take all three columns; every other item takes one cell.
        return adapter.getItemViewType(position) == 0 ? 3 : 1;
      }
    });
    recyclerView.setLayoutManager(gridLayoutManager);
    recyclerView.addOnScrollListener(scrollListener);
    tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
    tabLayout.setTabTextColors(getResources().getColor(R.color.c333333), getResources().getColor(R.color.pelvizo_green));
    tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.pelvizo_green));
    tabLayout.addOnTabSelectedListener(this);
    statefulLayout.showLoading();
    presenter.getAllCategory();
  }

  @Override
  public void onClick(View v) {
    isTabClick = true;
  }

  /**
   * Tab index maps to an adapter position by adding, for each earlier group, its children plus
   * one: with groups of 4 and 2 children, tab 2 lands at 5 + 3 = 8. A null group or one without
   * children counts as 1.
   */
  @Override
  public void onTabSelected(TabLayout.Tab tab) {
    ((TextView) tab.getCustomView()).setTextColor(getResources().getColor(R.color.pelvizo_green));
    // Skipped when onScrolled selected the tab during a scroll, so the list isn't pulled to the
    // group's start.
    if (!isRecyclerViewScrolling || isTabClick) {
      int itemPosition = 0;
      for (int i = 0; i < tab.getPosition(); i++) {
        if (dataList != null) {
          if (dataList.get(i) != null && dataList.get(i).getChildren() != null) {
            itemPosition += dataList.get(i).getChildren().size();
          }
        }
        itemPosition++;
      }
      ((GridLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(itemPosition, 0);
    }
  }

  @Override
  public void onTabUnselected(TabLayout.Tab tab) {
    ((TextView) tab.getCustomView()).setTextColor(Color.BLACK);
  }

  /**
   * Reselecting a tab repeats the same scroll, bringing the list back to that group.
   */
  @Override
  public void onTabReselected(TabLayout.Tab tab) {
    ((TextView) tab.getCustomView()).setTextColor(getResources().getColor(R.color.pelvizo_green));
    if (!isRecyclerViewScrolling || isTabClick) {
      int itemPosition = 0;
      for (int i = 0; i < tab.getPosition(); i++) {
        if (dataList != null) {
          if (dataList.get(i) != null && dataList.get(i).getChildren() != null) {
            itemPosition += dataList.get(i).getChildren().size();
          }
        }
        itemPosition++;
      }
      ((GridLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(itemPosition, 0);
    }
  }

  @Override
  public void loadDataSucceed(List<QuestionBankTypeModel> data) {
    // Tabs and items are rebuilt from scratch so a reload doesn't duplicate them.
    dataList.clear();
    tabLayout.removeAllTabs();
    statefulLayout.showContent();
    for (int i = 0; i < data.size(); i++) {
      TabLayout.Tab tab = tabLayout.newTab().setTag(i);
      TextView textView = new TextView(this);
      textView.setText(data.get(i).getTypeName());
      textView.setTextColor(getResources().getColor(R.color.c333333));
      textView.setTypeface(Typeface.DEFAULT);
      tab.setCustomView(textView);
      if (tab.getCustomView() != null) {
        // After setCustomView the text view sits inside the tab's own view, so this listener
        // catches taps anywhere on the tab and sets isTabClick.
        View tabView = (View) tab.getCustomView().getParent();
        tabView.setTag(i);
        tabView.setOnClickListener(this);
      }
      // The first tab added becomes selected and fires onTabSelected with index 0, whose loop
      // reads nothing from dataList, still empty here.
      tabLayout.addTab(tab);
    }
    dataList.addAll(data);
    adapter.notifyDataSetChanged();
    if (categoryID != null) {//记录上一次的选取
      // position counts one per child and one per group, so it stays one below the checked child's
      // adapter index: after a first group of 3 children, the next group's second child is met at
      // 5 while its row is 6. The scroll brings item 5 to the top, and position + 1 redraws the
      // match.
      int position = 0;
      for (QuestionBankTypeModel model : dataList) {
        for (QuestionBankTypeModel.ChildrenBean childrenBean : model.getChildren() != null
            ? model.getChildren() : Collections.<QuestionBankTypeModel.ChildrenBean>emptyList()) {
          if (categoryID.equals(String.valueOf(childrenBean.getId()))) {
            ((GridLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
            childrenBean.setSelected(true);
            adapter.notifyItemChanged(position + 1);
            // break leaves only this group's loop; later groups are still walked.
            break;
          }
          position++;
        }
        position++;
      }
    }
  }

  @Override
  public void loadDataFailed(String msg) {
    // Any failure replaces the grid with an error view whose retry reloads everything.
    statefulLayout.showError(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        statefulLayout.showLoading();
        presenter.getAllCategory();
      }
    });
  }

  @Override
  public void onItemClick(View itemView, int position) {
    // The adapter turns the grid position into a group index and an index among that group's
    // children.
    QuestionBankTypeModel model = dataList.get(adapter.getRealGroupPosition(position, 0));
    if (model == null || model.getChildren() == null) {
      return;
    }
    QuestionBankTypeModel.ChildrenBean bean = model.getChildren().get(adapter.getRealContentPosition(position));
    Intent intent = new Intent();
    intent.putExtra(CATEGORY_NAME, bean.getTypeName());
    intent.putExtra(CATEGORY_ID, bean.getId());
    intent.putExtra(CATEGORY_TYPE_NAME, model.getTypeName());
    setResult(RESULT_OK, intent);
    // The result is set now and the activity finishes 500 ms later through quitHandler, which
    // calls finish directly, so onBackPressed's RESULT_CANCELED doesn't replace it.
    quitHandler.sendMessageDelayed(Message.obtain(), 500);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (presenter != null) presenter.dispose();
  }

  @OnClick(R.id.activity_category_quit_button)
  public void onViewClicked() {
    onBackPressed();
  }

  private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      super.onScrollStateChanged(recyclerView, newState);
      // Going idle ends both the user scroll and any tap-led scroll.
      if (newState == RecyclerView.SCROLL_STATE_IDLE) {
        isRecyclerViewScrolling = false;
        isTabClick = false;
      } else {
        isRecyclerViewScrolling = true;
      }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      super.onScrolled(recyclerView, dx, dy);
      // The scroll that a tab tap drives leaves the tapped tab selected, even where its header
      // can't reach the top. Otherwise the selected tab follows the group of the first fully
      // visible item.
      if (!isTabClick) {
        itemPosition = ((GridLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        int tabPostion = adapter.getRealGroupPosition(itemPosition, 0);
        tabLayout.setScrollPosition(tabPostion, 0, false);
        // select() re-enters onTabSelected, which doesn't move the list while it is scrolling and
        // no tab was tapped.
        tabLayout.getTabAt(tabPostion).select();
      } else {
        // The scroll that a tab tap started has landed; later scrolls move the tabs again.
        isTabClick = false;
      }
    }
  };

  /**
   * Uses the looper of the thread that builds the activity; any message it receives finishes the
   * activity.
   */
  private Handler quitHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      CategoryActivity.this.finish();
    }
  };

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    setResult(RESULT_CANCELED);
  }
}
