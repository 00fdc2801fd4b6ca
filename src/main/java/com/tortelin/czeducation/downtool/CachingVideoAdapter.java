/*
 * Feeds a list view with downloads in progress. Each row shows the name, the downloaded and total
 * size in megabytes, a percent, a progress bar and a start or pause icon chosen from the record's
 * status string. Rows whose id is a key in isCheckMap replace the icon with a check box. Changing
 * the box updates isCheckMap and posts "checkone" or "uncheckone" on the default EventBus, the
 * same events AlreadyCachedVideoAdapter posts.
 */
package com.tortelin.czeducation.downtool;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortelin.czeducation.R;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 正在下载的视频适配器
 */
public class CachingVideoAdapter extends BaseAdapter {

	/**
	 * Maps record id to checked state. A present key hides the start/pause icon and shows the
	 * check box in its place.
	 */
	public Map<Integer, Boolean> isCheckMap = new HashMap<Integer, Boolean>();
	List<OffLineSetBean> dataList;
	Context context;
	private LayoutInflater inflater;
	private SimpleDateFormat sdf;
	private SimpleDateFormat sdf2;
	private SimpleDateFormat sdf3;

	/**
	 * 正在下载的视频适配器  构造方法
	 * @param dataList 所有正在下载的视频列表
	 * @param context
	 */
	public CachingVideoAdapter(List<OffLineSetBean> dataList, Context context) {
		this.dataList = dataList;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		sdf = new SimpleDateFormat("HH:mm");
		sdf2 = new SimpleDateFormat("yyyy-MM-dd");
		sdf3 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;

		if (convertView == null) {
			holder = new Holder();
			convertView = inflater.inflate(R.layout.down_item, null);
			holder.img = (ImageView) convertView.findViewById(R.id.img);
			holder.time_text = (TextView) convertView.findViewById(R.id.time_text);
			holder.day_text = (TextView) convertView.findViewById(R.id.day_text);
			holder.index_text = (TextView) convertView.findViewById(R.id.set_text);
			holder.dled_text = (TextView) convertView.findViewById(R.id.dled_length);
			holder.dl_text = (TextView) convertView.findViewById(R.id.dl_length);
			holder.dl_percent = (TextView) convertView.findViewById(R.id.dl_percent);
			holder.item_rela = (RelativeLayout) convertView.findViewById(R.id.video_lin);
			holder.dl_oper_img = (ImageView) convertView.findViewById(R.id.dl_oper_img);
			holder.cb = (CheckBox) convertView.findViewById(R.id.cb);
			holder.pb = (ProgressBar) convertView.findViewById(R.id.dl_pbar);
			// Determinate mode, so the setProgress call below draws an actual level.
			holder.pb.setIndeterminate(false);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		holder.day_text.setText(dataList.get(position).getName());

		OffLineSetBean setBean = dataList.get(position);
		DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
		// Range is shown as the downloaded amount. Both byte counts use the 1048576 divisor with
		// two-decimal rounding, so 1572864 bytes shows as "1.5M".
		holder.dled_text.setText(Double.parseDouble(df.format(setBean
				.getRange() / 1048576.0))
				+ "M");
		holder.dl_text.setText(Double.parseDouble(df.format(setBean
				.getFileSize() / 1048576.0))
				+ "M");		
		
		
		//设置下载状态
		if (setBean.getStatus().equals("1")) {
			holder.dl_oper_img
					.setImageResource(R.drawable.pause_dl);
			holder.dl_percent.setText(setBean.getPercent() + "%");
		} else if (setBean.getStatus().equals("3")||setBean.getStatus().equals("0")) {
			holder.dl_oper_img
					.setImageResource(R.drawable.start_dl);
			holder.dl_percent.setText(R.string.waittodl);
		}
		

		// Set on every bind, waiting rows included, so a recycled bar does not keep another row's
		// level.
		holder.pb.setProgress((int) setBean.getPercent());

		// Detached first, so restoring the checked state below neither posts events nor overwrites
		// the map.
		holder.cb.setOnCheckedChangeListener(null);
		// The id is kept on the box itself, so CheckChange finds the record through the tag rather
		// than through a position.
		holder.cb.setTag(setBean.getId());
		if (isCheckMap != null && isCheckMap.containsKey(setBean.getId())) {
			holder.cb.setVisibility(View.VISIBLE);
			holder.dl_oper_img.setVisibility(View.GONE);
			holder.cb.setChecked(isCheckMap.get(setBean.getId()));

		} else {
			holder.cb.setVisibility(View.GONE);
			holder.dl_oper_img.setVisibility(View.VISIBLE);
			holder.cb.setChecked(false);
		}

		holder.cb.setOnCheckedChangeListener(new CheckChange() );

		return convertView;
	}

	/**
	 * Every row gets its own instance of this listener. When the tag is not an Integer, the map
	 * update is skipped but the event is still posted.
	 */
	class CheckChange implements CompoundButton.OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (isCheckMap != null && buttonView.getTag() instanceof Integer) {
				isCheckMap.put((Integer) buttonView.getTag(), isChecked);
			}
			if (isChecked) {
				EventBus.getDefault().post("checkone");
			} else {
				EventBus.getDefault().post("uncheckone");
			}

		}
	}

	class Holder {
		ImageView img;
		TextView time_text;
		TextView day_text;
		TextView index_text;
		TextView dled_text;
		TextView dl_text;
		TextView dl_percent;
		ImageView dl_oper_img;
		RelativeLayout item_rela;
		CheckBox cb;
		ProgressBar pb;
	}
}
