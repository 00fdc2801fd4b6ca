/*
 * Shows a download list with two tab-like headers that switch what the list adapter displays.
 * onCreate inflates the layout, binds the views with ButterKnife and sets up the toolbar, whose
 * navigation click goes back. It then attaches a HuancunListAdapter to the list and wires both
 * headers to onClick. Each header click passes a type number to the adapter, redraws the list and
 * swaps the two headers' colours so the chosen one is highlighted.
 */
package com.tortelin.czeducation.ui.activitys;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.ui.adapter.HuancunListAdapter;
import com.tortelin.czeducation.ui.common.BaseActivity;
import com.tortelin.czeducation.utils.ToolbarHelper;

public class MyPlayerDownActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.txt_news)
    TextView txtNews;
    @Bind(R.id.rel_had)
    RelativeLayout relHad;
    @Bind(R.id.txt_notification)
    TextView txtNotification;
    @Bind(R.id.rel_now)
    RelativeLayout relNow;
    @Bind(R.id.lv)
    ListView lv;
    HuancunListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_player_down);
        // Binding has to follow setContentView, because the view lookups search the layout that
        // setContentView inflates.
        ButterKnife.bind(this);
        ToolbarHelper.setup(this, "我的下载", R.mipmap.left_slide, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        adapter =new HuancunListAdapter(this);
        lv.setAdapter(adapter);
        // initEvent runs last, so the click handlers, which use adapter, cannot fire before the
        // adapter exists.
        initEvent();
    }

    @Override
    protected void initEvent() {
        relHad.setOnClickListener(this);
        relNow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // rel_had selects type 1 and gets a red background with white text, while rel_now goes
            // back to white with txt_color text. The rel_now case mirrors this with type 2.
            case R.id.rel_had:
                adapter.setType(1);
                // notifyDataSetChanged makes the list query the adapter again, so the rows reflect
                // the new type.
                adapter.notifyDataSetChanged();
                txtNews.setTextColor(getResources().getColor(R.color.white));
                txtNotification.setTextColor(getResources().getColor(R.color.txt_color));
                relHad.setBackgroundColor(getResources().getColor(R.color.red));
                relNow.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case R.id.rel_now:
                adapter.setType(2);
                adapter.notifyDataSetChanged();
                txtNews.setTextColor(getResources().getColor(R.color.txt_color));
                txtNotification.setTextColor(getResources().getColor(R.color.white));
                relHad.setBackgroundColor(getResources().getColor(R.color.white));
                relNow.setBackgroundColor(getResources().getColor(R.color.red));
                break;
        }
    }
}
