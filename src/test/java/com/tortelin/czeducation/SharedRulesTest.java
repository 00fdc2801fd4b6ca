package com.tortelin.czeducation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.pelvizo.mainlibrary.utils.NoDoubleClickUtils;
import com.pelvizo.mainlibrary.utils.fileDownloadUtil.DownLoadObserver;
import com.pelvizo.mainlibrary.utils.fileDownloadUtil.DownloadInfo;
import com.pelvizo.mainlibrary.utils.fileDownloadUtil.DownloadManager;

import org.junit.Test;

import java.io.File;

/** Rules the screens rest on whose faults a job's test would not show: the click guard and the download manager. */
public class SharedRulesTest extends TestSupport {

    @Test
    public void clickGuardSwallowsASecondClickWithinItsInterval() throws InterruptedException {
        assertFalse(NoDoubleClickUtils.isDoubleClick());
        assertTrue(NoDoubleClickUtils.isDoubleClick());
        Thread.sleep(550);
        assertFalse(NoDoubleClickUtils.isDoubleClick());
    }

    @Test
    public void downloadReportsProgressThenCompletesWithTheWholeFile() {
        Recorder recorder = new Recorder();
        DownloadManager.getInstance().download(server.baseUrl() + "file/pdf/rules.pdf", "rules.pdf", recorder);
        waitFor("the download", () -> recorder.done || recorder.error != null);
        assertTrue(recorder.done);
        assertTrue(recorder.updates >= 2);
        DownloadInfo info = recorder.last;
        assertNotNull(info);
        assertEquals(info.getTotal(), info.getProgress());
        File file = new File(new File(Environment.getExternalStorageDirectory(), "PelviZoCache"), "rules.pdf");
        assertEquals(info.getTotal(), file.length());
    }

    @Test
    public void failedDownloadReportsTheErrorAndLeavesNoFile() {
        Recorder recorder = new Recorder();
        DownloadManager.getInstance().download(server.baseUrl() + "file/none/missing.bin", "missing.bin", recorder);
        waitFor("the failure", () -> recorder.done || recorder.error != null);
        assertFalse(recorder.done);
        assertFalse(new File(new File(Environment.getExternalStorageDirectory(), "PelviZoCache"), "missing.bin").exists());
    }

    private static class Recorder extends DownLoadObserver {
        int updates;
        DownloadInfo last;
        boolean done;
        Throwable error;

        @Override
        public void onNext(DownloadInfo info) {
            super.onNext(info);
            updates++;
            last = info;
        }

        @Override
        public void onError(Throwable e) {
            error = e;
        }

        @Override
        public void onComplete() {
            done = true;
        }
    }
}
