/*
 * Holds one row of the offline video download table: the name, the download and display URLs, the
 * status, the total and downloaded sizes, the percentage and the time added. Mapplication.WriteDb
 * saves or updates these rows through xUtils.
 */
package com.tortelin.czeducation.downtool;

import com.lidroid.xutils.db.annotation.Id;

import java.io.Serializable;

/**
 * 离线缓存设置表的实体对象
 */

 
public class OffLineSetBean implements Serializable {
	/**视频名称
	 * */
	private String name;
	public void setName(String name){
		this.name = name;
	}
	public String getName(){
		return name;
	}

	/**
	 * 视频地址(下载地址)
	 * */
	private String dlUrl;
	public void setDlUrl(String dlUrl){
		this.dlUrl = dlUrl;
	}
	public String getDlUrl(){
		return dlUrl;
	}
	
	@Id
	int id;
	public void setId(int id) {
		this.id = id;
	}
	public int getId() {
		return id;
	}
	/**视频显示的地址
	 * */
	private String url;
	public void setUrl(String url){
		this.url = url;
	}
	public String getUrl(){
		return url;
	}
	/**下载状态
	 * */
	private String status;
	public void setStatus(String status){
		this.status = status;
	}
	public String getStatus(){
		return status;
	}
	/**文件总大小
	 * */
	private long fileSize = 0l; 
	public void setFileSize(long fileSize){
		this.fileSize = fileSize;
	}
	public long getFileSize(){
		return fileSize;
	}
	/**已下载大小
	 * */
	private long range = 0l;
	public void setRange(long range){
		this.range = range;
	}
	public long getRange(){
		return range;
	}
	/**已下载大小百分比
	 * */
	private double percent = 0.0;
	public double getPercent() {
		return percent;
	}
	public void setPercent(double percent) {
		this.percent = percent;
	}
	
	/** 加入时间*/
	
	private String addTime;

	public String getAddTime() {
		return addTime;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}
}
