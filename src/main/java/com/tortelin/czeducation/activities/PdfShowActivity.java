/*
 * Shows a PDF chapter whose name, URL and file name arrive as intent extras, caching the file in a
 * PelviZoCache folder on external storage. initEvent asks PdfInfoDao whether the file name is
 * recorded. If it is recorded and the file is on disk, the file loads at once; if it is recorded
 * but missing, it is downloaded again. Otherwise a new record is inserted, and the content length
 * and the download each run on their own background thread. Download callbacks store progress and
 * total in fields and post message 101 (complete) or 102 (error) to the handler. The handler loads
 * the view and updates the record on the main thread.
 */
package com.tortelin.czeducation.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import butterknife.BindView;

import com.tortelin.czeducation.R;
import com.tortelin.czeducation.customWidget.DefaultHeaderLayout;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.pelvizo.mainlibrary.baseUiManage.BaseActivity;
import com.pelvizo.mainlibrary.dataModelSet.BookDirectoryModel;
import com.pelvizo.mainlibrary.utils.ShowLog;
import com.pelvizo.mainlibrary.utils.fileDownloadUtil.DownLoadObserver;
import com.pelvizo.mainlibrary.utils.fileDownloadUtil.DownloadInfo;
import com.pelvizo.mainlibrary.utils.fileDownloadUtil.DownloadManager;
import com.pelvizo.mainlibrary.utils.pdfCache.PdfInfoDao;

import java.io.File;

public class PdfShowActivity extends BaseActivity {
  @BindView(R.id.Activity_pdfShow_headerLayout)
  DefaultHeaderLayout headerLayout;

  @BindView(R.id.Activity_pdfShow_pdfView)
  PDFView pdfView;


  /**
   * These defaults are replaced in initEvent by the intent extras, which are null if the caller
   * left them out.
   */
  private String directoryName = "";
  private String directoryUrl = "";
  private String fileName = "";
  /**
   * fileSize and fileProgress are written by the download callbacks and read in the handler,
   * carrying values from the worker thread to the main thread.
   */
  private long fileSize = 0;
  private long fileProgress = 0;

  private PdfInfoDao pdfInfoDao;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_pdf_show);
    bindbutterknife();

    // The loading indicator stays up until initEvent or the handler calls hideLoading.
    showLoading("文件下载中，请稍后", false);

    // Made here so the cache folder exists before any lookup; mkdirs also creates missing parents.
    File fileParentPath = new File(Environment.getExternalStorageDirectory() + "/PelviZoCache");
    ShowLog.I("Cache", "-----is " + fileParentPath.exists());
    if (!fileParentPath.exists()) {
      fileParentPath.mkdirs();
    }

    initHeaderLayout();
    initEvent();
  }

  @Override
  public void initHeaderLayout() {
    super.initHeaderLayout();
    // Back in the header acts like the system back key.
    headerLayout.setOnBackClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });
    headerLayout.setTitle("文章阅读");
  }

  @Override
  public void initEvent() {
    // onDestroy uses pdfInfoDao without a null check, so this assignment has to happen during
    // onCreate.
    pdfInfoDao = new PdfInfoDao(this);
    Intent intent = getIntent();
    directoryName = intent.getStringExtra("directoryName");
    directoryUrl = intent.getStringExtra("directoryUrl");
    fileName = intent.getStringExtra("fileName");

    ShowLog.D("adf", "----- " + directoryName + "   " + directoryUrl + "  " + fileName);

    ShowLog.D("adf", "-----isExist " + pdfInfoDao.isExist(fileName));

    // For example, a name already recorded whose file was deleted from storage goes to download()
    // without a new insert.
    if (pdfInfoDao.isExist(fileName)) {

      File file = new File(Environment.getExternalStorageDirectory() + "/PelviZoCache", fileName);
      if (file.exists()) {

        // The cached copy opens at page 0 with vertical swiping, double-tap zoom and a scroll
        // handle.
        pdfView.fromFile(file)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .scrollHandle(new DefaultScrollHandle(this))
                .enableDoubletap(true)
                .defaultPage(0)
                .load();
        hideLoading();
      } else {
        download();
      }
    } else {


      // The new record gets isTemporary 0; onDestroy removes only records the DAO reports as
      // temporary.
      BookDirectoryModel bean = new BookDirectoryModel();
      bean.setDirectoryName(directoryName);
      bean.setDirectoryUrl(directoryUrl);
      bean.setIsTemporary(0);

      ShowLog.E("insert", "-----" + pdfInfoDao.insert(bean));

      // The size lookup and the download start separate threads, so they run at the same time.
      getContentLength();
      download();
    }

  }

  private void getContentLength() {
    new Thread(new Runnable() {
      @Override
      public void run() {
        long length = DownloadManager.getInstance().getContentLength(directoryUrl);
        ShowLog.I("filesize", "-----size " + length);
        // A result of -1 is skipped, leaving the stored size unchanged.
        if (length != -1) {
          pdfInfoDao.upDataFileSize(fileName, length);
        }
      }
    }).start();
  }

  private void download() {
    new Thread(new Runnable() {
      @Override
      public void run() {
        // This runs on its own thread; the callbacks pass view work to the handler.
        DownloadManager.getInstance().download(directoryUrl, "", new DownLoadObserver() {
          @Override
          public void onNext(DownloadInfo downloadInfo) {
            super.onNext(downloadInfo);

            ShowLog.D("filesize", "-----Progress " + downloadInfo.getProgress());
            // The latest progress is kept so that an error (message 102) can save how far the
            // download got.
            fileProgress = downloadInfo.getProgress();
          }

          @Override
          public void onComplete() {
            if (downloadInfo != null) {
              // The total is stored before posting 101 so the handler can record it as the file
              // size.
              fileSize = downloadInfo.getTotal();
              handler.sendEmptyMessage(101);
            }
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
            ShowLog.I("error", "----- downloadError   " + e.getMessage());

            toastError("网络异常，请检查网络后重试");
            // After the toast, message 102 saves the progress and hides the loading indicator.
            handler.sendEmptyMessage(102);
          }
        });
      }
    }).start();
  }

  /**
   * Created along with the activity, so it handles on the main thread the messages posted by
   * worker threads.
   */
  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case 101:
          File file = new File(Environment.getExternalStorageDirectory() + "/PelviZoCache", fileName);
          // If the file is not at the cache path, nothing is shown, but the record is still
          // updated and the loading indicator hidden.
          if (file.exists()) {
            pdfView.fromFile(file)
                    .enableSwipe(true)
                    .swipeHorizontal(false)
                    .enableDoubletap(true)
                    .defaultPage(0)
                    .load();
          }
          pdfInfoDao.updateCompelete(fileName, fileSize, 1);
          hideLoading();
          break;

        case 102:
          pdfInfoDao.updateFileProgress(fileName, fileProgress);
          hideLoading();
          break;
      }
    }
  };


  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Records created by this activity have isTemporary 0, so only records flagged temporary
    // elsewhere are removed here.
    if (pdfInfoDao.isTemporary(fileName)) {
      pdfInfoDao.delete(fileName);
      // The file is deleted only when the record is really gone, so a failed record delete leaves
      // the cached file in place.
      if (!pdfInfoDao.isExist(fileName)) {
        File file = new File(Environment.getExternalStorageDirectory() + "/PelviZoCache", fileName);
        if (file.exists()) {
          ShowLog.I("delete", "-----delete " + file.delete());

          file.delete();
        }
      }

      pdfInfoDao.close();
    }
  }
}
