/*
 * Downloads one video file from a URL into the downtool/fullvideo folder on external storage,
 * resuming from a saved byte offset when the server answers a Range request with 206.
 * setOffLineSetBean must run before execute: it seeds range, fileSize and progress from the bean.
 * doInBackground then writes range, size and percent back into that bean as bytes arrive. Progress
 * goes through publishProgress to onProgressUpdate and the listener, and the returned string goes
 * to onPostExecute, which marks the bean "2" only when range has reached the stored size; a
 * cancelled task ends in onCancelled instead.
 */
package com.tortelin.czeducation.downtool;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 下载文件的任务
 */
public class FullVideoDownTask extends AsyncTask<String, Integer, String>
{
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	/**
	 * Last percentage forwarded to the listener; it starts at 0 for every task, so a progress of 0
	 * is never forwarded.
	 */
	private int lastProgress = 0;
	URL url = null;
	HttpURLConnection urlConn = null;
	InputStream inputStream = null;
	OutputStream output = null;
	private TaskExecuteListener taskExecListener;
	private OffLineSetBean offLineSetBean;
	public long fileSize;
	/**
	 * Bytes already in the file: the offset sent in the Range header and, while reading, the
	 * running total written.
	 */
	public long range;
	public int progress;
	RandomAccessFile oSavedFile = null;

	/**
	 * Must be called before execute, since doInBackground reads the bean without a null check; the
	 * stored percent is truncated to int.
	 */
	public void setOffLineSetBean(OffLineSetBean offLineSetBean)
	{
		this.offLineSetBean = offLineSetBean;
		range = offLineSetBean.getRange();
		fileSize = offLineSetBean.getFileSize();
		progress = (int) offLineSetBean.getPercent();
	}

	public int getProgress()
	{
		return this.progress;
	}

	@Override
	protected String doInBackground(String... params)
	{
		String DownloadIP = null;
		try
		{
			// params[0] is a JSON object whose DownloadIP field holds the URL; if parsing fails
			// DownloadIP stays null, new URL throws below and the task ends through the catch with
			// null.
			JSONObject js = new JSONObject(params[0]);
			DownloadIP = js.getString("DownloadIP");
		} catch (JSONException e1)
		{
			e1.printStackTrace();
		}

		File path = new File(
				Environment.getExternalStorageDirectory().getPath() + "/"
						+ "downtool/fullvideo/".replaceAll("/", File.separator));// 创建全景视频下载对应的文件夹
		if (!path.exists())
		{
			path.mkdirs();// 创建目录，如果上级目录不存在，一并创建
		}
		try
		{
			String time = sdf.format(sdf.parse(offLineSetBean.getAddTime().replace("/", "-")));
			time = time.replace(":", " ");
		} catch (Exception expp)
		{

		}
		String filePath = Environment.getExternalStorageDirectory().getPath() + "/"
				+ "downtool/fullvideo/".replaceAll("/", File.separator) + offLineSetBean.getName() + ".mp4";
		File file = new File(filePath);
		// A bean name such as "../x" resolves outside the fullvideo folder, so the task returns
		// "-1" before any network access and onPostExecute then applies its length checks.
		if (!isInsideFolder(path, file))
		{
			return "-1";
		}

		try
		{
			url = new URL(DownloadIP);
			int resCode = 0;
			// 请求直到服务器返回206（部分内容）或200（整个文件），403、204、其他4xx/5xx或取消时结束
			while (true)
			{
				if (resCode == 206 || resCode == 200)
				{
					break;
				}
				if (isCancelled())
				{
					return "-1";
				}
				if (urlConn != null)
				{
					urlConn.disconnect();
				}
				urlConn = (HttpURLConnection) url.openConnection();
				urlConn.setConnectTimeout(6 * 1000);
				urlConn.setRequestMethod("GET");
				urlConn.setDoInput(true);
				urlConn.setUseCaches(false);
				urlConn.setRequestProperty("Connection", "Keep-Alive");// 维持长连接
				urlConn.setRequestProperty("Charset", "UTF-8");
				// Requests everything from byte range onward; with range 0 this is the whole file.
				urlConn.setRequestProperty("RANGE", "bytes=" + range + "-");
				urlConn.connect();
				resCode = urlConn.getResponseCode();
				System.out.println("resCode:" + resCode);
				if (resCode != 206 && resCode != 200)
				{
					if (urlConn != null)
					{
						urlConn.disconnect();
					}
					if (resCode >= 400)// 403及其他4xx/5xx：该视频无法下载
					{
						return "403";
					} else if (resCode == 204)
					{
						return "204";
					}
					// Any other code below 400 except 200, 204 and 206, such as 301, waits 2
					// seconds and retries until cancelled.
					try
					{
						Thread.sleep(2000);
					} catch (InterruptedException e)
					{
					}
				}
			}
			if (resCode == 200)
			{
				range = 0;// 服务器不支持断点续传，从头下载整个文件
			}
			// The value is -1 when unknown, and on a 206 it counts only the remaining bytes, which
			// is why it becomes fileSize only when range is 0.
			long filelength = urlConn.getContentLength();
			System.out.println("filelength" + filelength);

			if (range == 0)
			{
				fileSize = filelength;
				long sdCardLong = CommonFun.getSDAvailableSize();
				// Only posts a warning; the download still proceeds.
				if (fileSize >= sdCardLong)
				{
					Mapplication.mHandler.obtainMessage(10, "sd卡容量不够,请核查!").sendToTarget();
				}
				offLineSetBean.setFileSize(filelength);
			}
			inputStream = urlConn.getInputStream();
			if (range == 0)
			{
				if (inputStream != null)
				{
					if (file.exists())
					{
						file.delete();
					}
					file.createNewFile();
					byte[] buffer = new byte[1024 * 1024];
					output = new FileOutputStream(file);

					int count = 0;
					int len;
					while ((len = inputStream.read(buffer)) != -1)
					{
						if (isCancelled())
						{
							return "-1";
						}
						output.write(buffer, 0, len);
						count += len;
						range = count;
						offLineSetBean.setRange(count);
						if (count % 4096 == 0)
						{
							output.flush();
						}
						if (filelength == 0)
						{
							this.progress = 0;
							offLineSetBean.setPercent(0);
						} else
						{
							// Float division then truncation: 524288 of 2097152 bytes gives 25.
							this.progress = (int) ((float) count / filelength * 100f);
							offLineSetBean.setPercent((int) ((float) count / filelength * 100f));// 记录下载进度
						}
						System.out.println("down task update progress" + progress);
						publishProgress(progress, (int) range, (int) fileSize);

					}
					output.flush();
					output.close();
				}
			} else
			{
				// 断点续传，从已下载的位置继续写入
				if (inputStream != null)
				{
					// Opens the partial file without truncating and seeks to range, so new bytes
					// continue from the saved offset.
					oSavedFile = new RandomAccessFile(filePath, "rw");
					long nPos = range;
					oSavedFile.seek(nPos);
					byte[] b = new byte[1024 * 1024];
					int nRead;
					int count = 0;
					long temp = range;
					while ((nRead = inputStream.read(b, 0, 1024 * 1024)) > 0)
					{
						if (isCancelled())
						{
							return "-1";
						}

						oSavedFile.write(b, 0, nRead);
						count += nRead;
						range = count + temp;
						offLineSetBean.setRange(count + temp);
						if (fileSize == 0)
						{
							this.progress = 0;
							offLineSetBean.setPercent(0);
						} else
						{
							// Percent of the stored total: starting at 3145728 of 10485760 bytes
							// and reading 1048576 more gives 4194304 bytes, which is 40.
							this.progress = (int) ((float) (count + temp) / fileSize * 100f);
							offLineSetBean.setPercent((int) ((float) (count + temp) / fileSize * 100f));// 记录下载进度
						}
						publishProgress(progress, (int) range, (int) fileSize);

					}
					oSavedFile.close();
				}
			}

		} catch (Exception e)
		{
			System.out.println("task 的下载 exp");
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			e.printStackTrace(pw);
			System.out.println(sw.toString());
		} finally
		{
			try
			{
				if (inputStream != null)
				{
					inputStream.close();
				}
				if (output != null)
				{
					output.flush();
					output.close();
				}
				if (oSavedFile != null)
				{
					oSavedFile.close();
				}
			} catch (Exception expp)
			{
				System.out.println("-1");
			}
			if (urlConn != null)
			{
				urlConn.disconnect();
			}
		}
		return null;
	}

	/**
	 * Compares canonical paths, so ".." segments are resolved first; the trailing separator keeps
	 * a sibling folder with the same name prefix from matching, and an IOException counts as
	 * outside.
	 */
	private static boolean isInsideFolder(File folder, File file)
	{
		try
		{
			String base = folder.getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e)
		{
			return false;
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values)
	{
		int progress = values[0];
		int range = values[1];
		int fileSize = values[2];
		// Forwards only when the percentage has risen, so the listener gets at most one call per
		// whole percent.
		if (progress - lastProgress > 0)
		{
			lastProgress = progress;
			if (taskExecListener != null)
			{
				taskExecListener.onTaskExecuting(range, fileSize, values[0], offLineSetBean.getId());
			}
		}
	}

	@Override
	protected void onPostExecute(String result)
	{
		// null is what doInBackground returns after the transfer ends or fails, and it is treated
		// as "ok".
		if (result == null)
		{
			result = "ok";
		}
		if (result.equals("403") || result.equals("204"))
		{
			Mapplication.mHandler.obtainMessage(10, "该视频无法下载").sendToTarget();
		} else
		{
			if (offLineSetBean != null)
			{
				// A zero size, or a range short of the size, is saved without the finished status
				// and dropped from downLoadList, and the listener is not called.
				if (offLineSetBean.getFileSize() == 0)
				{
					Mapplication.WriteDb(offLineSetBean, 1, "");
					Mapplication.downLoadList.remove("" + offLineSetBean.getId());
					return;
				} else if (offLineSetBean.getRange() < offLineSetBean.getFileSize())
				{
					Mapplication.WriteDb(offLineSetBean, 1, "");
					System.out.println("task post executed status" + offLineSetBean.getStatus());
					System.out.println("task post executed 长度验证不对,删除task");
					Mapplication.downLoadList.remove("" + offLineSetBean.getId());
					return;
				}
			}
			// Reached only when range has reached the stored size: marks "2", saves and broadcasts
			// the id on the refreshdownload action.
			offLineSetBean.setStatus("2");
			Mapplication.WriteDb(offLineSetBean, 1, "");
			Intent filterIntent = new Intent();
			filterIntent.setAction("com.example.fullvideo.refreshdownload");
			filterIntent.putExtra("id", offLineSetBean.getId());
			Mapplication.getContext().sendBroadcast(filterIntent);
			System.out.println("文件下载完成，发送广播");
		}
		if (taskExecListener != null)
		{
			taskExecListener.onTaskExecuted(result, offLineSetBean.getId());
		}
	}

	@Override
	protected void onCancelled()
	{
		offLineSetBean.setStatus("3");
		Mapplication.WriteDb(offLineSetBean, 1, "");
		if (taskExecListener != null)
		{
			taskExecListener.onTaskCanceled(offLineSetBean.getId());
		}
	}

	public void setOnTaskExecuteListener(TaskExecuteListener listener)
	{
		taskExecListener = listener;
	}

	public static interface TaskExecuteListener
	{
		public void onTaskExecuting(long range, long fileSize, int whatProgress, int id);

		public void onTaskExecuted(String result, int id);

		public void onTaskCanceled(int id);
	}
}
