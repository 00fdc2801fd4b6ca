/*
 * Sets up process-wide services when the app starts and hands them out through static getters: a
 * Volley request queue, the Universal Image Loader, JPush, the chat UI helper, Bugly crash
 * reporting and an xUtils database on external storage. attachBaseContext installs MultiDex first,
 * then onCreate fills the static fields, so the getters return null until onCreate has run.
 * getDbUtils creates the database handle lazily, and WriteDb sends saves and updates of
 * OffLineSetBean rows through it. A static map shared by the whole process holds download tasks
 * keyed by string.
 */
package com.tortelin.czeducation.downtool;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.support.multidex.MultiDex;
import android.support.v4.content.ContextCompat;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.tortelin.chatui.ChatUIHelper;
import com.lidroid.xutils.DbUtils;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class Mapplication extends Application {
	private static Mapplication instance;
	//获得SD卡的路径 
    private static String SDPATH;  
    //xUtils数据库操作对象
    private static DbUtils dbUtil ; 
    
	private static ImageLoader imageLoader;
	public static final String FULLVIDEO_PATH = "downtool/fullvideo/"; 
	public static final String DATABASE_PATH = "downtool/database/";
	public static String currentUserNick = "";
	private static Context mContext; 
	private static RequestQueue queue;
	/**
	 * This is a plain HashMap, so code that reads and writes it from more than one thread needs
	 * its own locking.
	 */
	public static Map<String, FullVideoDownTask> downLoadList=new HashMap<String,FullVideoDownTask>();
	
	public static Handler mHandler = new Handler(){

		@Override
		public void handleMessage(Message mes) {
			switch (mes.what) {
			case 10:
				String text=mes.obj.toString();
				break;

			default:
				break;
			}
		
		}
	};
	
	@Override
	public void onCreate() {
		super.onCreate();
		// The queue is created first, so getHttpQueue returns a usable queue for any code that
		// runs after startup.
		queue = Volley.newRequestQueue(getApplicationContext());
		// The loader singleton must be initialised with this configuration before any image is
		// displayed. The shared imageLoader field is the same singleton that getInstance returns.
		ImageLoaderConfiguration config = getImageLoaderConfiguration();  
		ImageLoader.getInstance().init(config); 
		imageLoader = ImageLoader.getInstance();  
		JPushInterface.setDebugMode(true); 	//设置开启日志,发布时请关闭日志
        JPushInterface.init(this);     		// 初始化 JPush
        // getContext() returns null before this line. ChatUIHelper and the permission check below
        // read it, so they must stay after it.
        mContext=getApplicationContext();
        instance = this;
        ChatUIHelper.getInstance().init(mContext);
       
        //检查读取手机状态的权限
        if(ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_PHONE_STATE)== PackageManager.PERMISSION_GRANTED){
        }
       
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        
		// The folder is only created when external storage is mounted. mkdir creates just the last
		// directory, directly under the storage root.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File saveDir = new File(Environment.getExternalStorageDirectory().getPath() + "/polyvdownload");
			if (!saveDir.exists()) {
				saveDir.mkdir();
			}
		}
        
	}
	
	//获取请求队列
	public static RequestQueue getHttpQueue() {
		return queue;
	}
	
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// The secondary dex files must be installed here, before onCreate runs, so that classes
		// stored in them can be loaded during startup.
		MultiDex.install(this); 
	}
	
	public static Context getContext() {  
        return mContext;  
  
    } 
	
	/**
	 * 获取Application对象
	 */
	public static Mapplication getInstance() {
		return instance;
	}
	
	/**
	 * 获取imageLoader
	 */
	public static ImageLoader getImageLoader() {
		return imageLoader;
	}
	
	//获取xUtils数据库操作对象  
    public static DbUtils getDbUtils(){  
        // On the first call the database is placed at the external storage root plus DATABASE_PATH
        // and named "test", giving <root>/downtool/database/test. The directories are created if
        // they are missing.
        if(dbUtil==null){  
            DbUtils.DaoConfig daoConfig = new DbUtils.DaoConfig(getContext());  
            if(SDPATH==null){  
               SDPATH = Environment.getExternalStorageDirectory().getPath()+"/";  
            }    
            //创建路径  
            File dir = new File(SDPATH+DATABASE_PATH);  
            if(!dir.exists()){  
               dir.mkdirs();   
            }  
            daoConfig.setDbDir(SDPATH+DATABASE_PATH);
            daoConfig.setDbName("test");
      
            try { 
               // If create throws, dbUtil stays null, this call returns null, and the next call
               // tries again.
               dbUtil = DbUtils.create(daoConfig);  
            } catch (Exception e) {  
            }  
        }else{
        	// When a handle already exists, SDPATH was set by the branch above. If the database
        	// file has been deleted, a fresh handle is built so that later writes recreate the
        	// file.
        	String databaseFilename = SDPATH+DATABASE_PATH+"test";   
            File  dbFile = new File(databaseFilename);
            if(!dbFile.exists()){
            	 DbUtils.DaoConfig daoConfig = new DbUtils.DaoConfig(getContext());  
                 if(SDPATH==null){  
                    SDPATH = Environment.getExternalStorageDirectory().getPath()+"/";  
                 }    
                 //创建路径  
                 File dir = new File(SDPATH+DATABASE_PATH);  
                 if(!dir.exists()){  
                    dir.mkdirs();   
                 }  
                 daoConfig.setDbDir(SDPATH+DATABASE_PATH);
                 daoConfig.setDbName("test");
           
                 try { 
                    dbUtil = DbUtils.create(daoConfig);  
                 } catch (Exception e) {  
                 }  
            }
        }
        return dbUtil;  
    }  
    
  //xUtils插入更新一条数据 0插入1更新   更新列用逗号间隔，全部更新用""
    public static synchronized  void WriteDb(OffLineSetBean db,int insertUpdata,String updataRow){
    	try {
    		if(insertUpdata==0){
        		getDbUtils().save(db);
        	}else if(insertUpdata==1){
    			if(updataRow==null||updataRow.equals("")){
    				getDbUtils().update(db);
    			}else{
    				getDbUtils().update(db,updataRow);
    			}
        	}
			// The method is synchronized, so this pause holds the class lock and keeps successive
			// writes at least 100 ms apart. It is skipped when the write throws.
			Thread.sleep(100);
		} catch (Exception e) {
			Log.e("Mapplication", "WriteDb failed", e);
		}
    	
    }
    
	
	/**
	 * Images are cached in a 2 MB memory cache that drops the least frequently used entries, and
	 * on disc up to 50 MB or 20 files. Loading runs on 5 lowered-priority threads, LIFO, so the
	 * most recently requested image loads first.
	 */
	private ImageLoaderConfiguration getImageLoaderConfiguration() {
		DisplayImageOptions defaultOptions = DisplayImageOptions.createSimple();
		return new ImageLoaderConfiguration.Builder(this)
		.memoryCacheExtraOptions(480, 800) // 即保存的每个缓存文件的最大长宽
		.threadPoolSize(5) // 线程池内加载的数量
		.threadPriority(Thread.NORM_PRIORITY - 2) // 降低线程的优先级保证主UI线程不受太大影响
		.denyCacheImageMultipleSizesInMemory()
		.memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024)) // You can pass your own memory cache
																		// 实现
		.memoryCacheSize(2 * 1024 * 1024) // 整个程序运行时的内存缓存数据总量
		.discCacheSize(50 * 1024 * 1024) 
		.tasksProcessingOrder(QueueProcessingType.LIFO) // 设置图片加载或解码过程的执行顺序
		.discCacheFileCount(20) // 缓存的文件数量
		.defaultDisplayImageOptions(defaultOptions) // 显示图片的参数，这边使用默认
		.imageDownloader(new BaseImageDownloader(this, 5 * 1000, 30 * 1000)) // connectTimeout 5秒timeout 30秒
		.writeDebugLogs() // Remove for release app
		.build();
	}

}
