/*
 * Shows two grids: the user's groups, backed by a list of strings, and a popular-groups grid whose
 * adapter gets no data here. The list always ends with the marker string "100". Tapping the marker
 * appends a new numbered entry before it and refreshes the grid, and tapping any other entry opens
 * DiscussGroupActivity. The counter i numbers every added entry, so new names carry on from where
 * the initial entries stopped.
 */
package com.tortelin.czeducation.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.adapter.MyGroupAdapter;
import com.tortelin.czeducation.ui.adapter.PopularGroupAdapter;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.ui.diy.NoScrollGridView;
import com.tortelin.czeducation.utils.ToolbarHelper;

import java.util.ArrayList;
import java.util.List;

public class ShareSoapActivity extends BaseActivity{

    @Bind(R.id.gv_my_group)
    NoScrollGridView gvMyGroup;
    @Bind(R.id.gv_popular_group)
    NoScrollGridView gvPopularGroup;

    List<String> group = new ArrayList<String>();
    /**
     * Next number for an entry name; the post-increments give the four initial entries 0 to 3 and
     * leave it at 4.
     */
    int i=0;
    MyGroupAdapter myGroupAdapter ;
    PopularGroupAdapter pGroupAdapter ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_soap);
        ButterKnife.bind(this);
        initView();
        initEvent();

    }


    private void initView() {
        ToolbarHelper.setup(this, "分享交流", R.mipmap.icon_back_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        group.add("讨论组"+i++);
        group.add("讨论组"+i++);
        group.add("讨论组"+i++);
        group.add("讨论组"+i++);
        group.add("100");
        myGroupAdapter = new MyGroupAdapter(this,group);
        pGroupAdapter = new PopularGroupAdapter(this);
        gvMyGroup.setAdapter(myGroupAdapter);
        gvPopularGroup.setAdapter(pGroupAdapter);
    }

    @Override
    protected void initEvent() {
        gvMyGroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the trailing "100" entry adds a new item in front of itself
                if (group.get(position).equals("100")){
                    // Example: with four entries plus the marker at position 4, a click removes
                    // the marker, adds an entry numbered 4, re-adds the marker at position 5 and
                    // leaves i at 5.
                    group.remove(position);
                    group.add("学生"+i++);
                    group.add("100");
                    myGroupAdapter.notifyDataSetChanged();
                }else {
                    startActivity(new Intent(ShareSoapActivity.this,DiscussGroupActivity.class));
                }

            }
        });
    }
}
