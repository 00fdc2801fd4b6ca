/*
 * Feeds a list view with offline video records. Each row shows the record's name and its file size
 * in megabytes, and tapping the row opens a local playback screen. A row shows a check box only
 * when its record id is a key in isCheckMap. Ticking or clearing a box writes the new state into
 * isCheckMap under that id and posts "checkone" or "uncheckone" on the default EventBus. Code
 * holding the adapter can fill isCheckMap to turn on selection and read it back afterwards.
 */
package com.tortelin.czeducation.downtool;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.utils.VideoLocalPlayActivity;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 离线视频适配器
 */
public class AlreadyCachedVideoAdapter extends BaseAdapter {
	//离线视频数据集合
	List<OffLineSetBean> dataList;
	Context context;
	private LayoutInflater inflater;
	private SimpleDateFormat sdf;
	private SimpleDateFormat sdf2;
	private SimpleDateFormat sdf3;
	/**
	 * Maps record id to checked state. A key being present is what makes that row's check box
	 * visible, and its value is the ticked state that is shown.
	 */
	public Map<Integer,Boolean>  isCheckMap = new HashMap<Integer,Boolean>();

	/**
	 * 离线视频适配器  构造方法
	 * @param dataList 所有离线视频数据集合
	 * @param context
	 */
	public AlreadyCachedVideoAdapter(List<OffLineSetBean> dataList,
			Context context) {
		this.dataList = dataList;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		// 创建SimpleDateFormat，向SimpleDateFormat 指定时间格式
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder = null;

		if (convertView == null) {			
			holder = new Holder();
			convertView = inflater.inflate(R.layout.video_item, null);
			holder.img = (ImageView) convertView.findViewById(R.id.img);
			holder.txtSize = (TextView) convertView.findViewById(R.id.txt_size);
			holder.txtTitle = (TextView) convertView.findViewById(R.id.txt_title);
			holder.cb = (CheckBox) convertView.findViewById(R.id.cb);
			holder.item_rela = (RelativeLayout) convertView.findViewById(R.id.video_lin);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		final OffLineSetBean setBean = dataList.get(position);
		
		DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
		holder.txtTitle.setText(dataList.get(position).getName());
		// Bytes are divided by 1048576 (1024 × 1024) and rounded to two decimals with a dot
		// separator. For example, 5767168 bytes formats as "5.50", and parsing it back to a double
		// gives the label "5.5M".
		holder.txtSize.setText(Double.parseDouble(df.format(setBean.getFileSize()/1048576.0)) + "M");
		//item里的监听
		holder.item_rela.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//进入播放界面
				
				Intent intent = new Intent(context, VideoLocalPlayActivity.class);
				// The path is built from the row's name, so the file must sit at
				// downtool/fullvideo/<name>.mp4 under external storage.
				intent.putExtra("videoUrl", Environment.getExternalStorageDirectory().getPath()+"/downtool/fullvideo/"+dataList.get(position).getName()+".mp4");
				context.startActivity(intent);
			}
		});

		// The old listener is removed before setChecked. Otherwise restoring a recycled row's
		// state would fire the previous CheckChange and write a value into isCheckMap for the row
		// that view showed before.
		holder.cb.setOnCheckedChangeListener(null);
		if(isCheckMap!=null&&isCheckMap.containsKey(setBean.getId())){
			holder.cb.setVisibility(View.VISIBLE);
			holder.cb.setChecked(isCheckMap.get(setBean.getId()));
			
		}else{
			holder.cb.setVisibility(View.GONE);
			holder.cb.setChecked(false);
		}
		
		// Each bind installs a fresh listener tied to this row's current position.
		holder.cb.setOnCheckedChangeListener(new CheckChange(position,holder.cb));
		

		return convertView;
	}

	/**
	 * Keeps the position from bind time and looks up the record id in dataList when the box
	 * changes. The list therefore has to keep the same order between binding and the change.
	 */
	class CheckChange implements CompoundButton.OnCheckedChangeListener {
		private int position;
		private CheckBox cb;
		public CheckChange(int position,CheckBox cb) {
			this.position=position;
			this.cb=cb;
		}
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (isCheckMap != null) {
				isCheckMap.put(dataList.get(position).getId(), isChecked);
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
		TextView txtSize;
		TextView txtTitle;
		CheckBox cb;
		RelativeLayout item_rela;
	}
}
