/* Stand-in for barteksc android-pdf-viewer (its served fork needs native pdfium): only the members this app calls; counts pages, renders nothing. */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A PDF view without a renderer. load() checks that the file is a PDF (starts with "%PDF") and
 * counts its page objects ("/Type /Page", a plain text count: pages inside compressed object
 * streams are not seen); the view then draws the placeholder text "PDF".
 */
public class PDFView extends View {
    private static final String TAG = "PDFView";
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private File file;
    private boolean loaded;
    private int pageCount;
    private int currentPage;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(24 * context.getResources().getDisplayMetrics().density);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Pages counted by the last successful load (0 before or after a failed one). */
    public int getPageCount() {
        return pageCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    private void load(Configurator config) {
        file = config.file;
        loaded = false;
        pageCount = 0;
        currentPage = 0;
        try {
            byte[] bytes = Files.readAllBytes(file.toPath());
            String text = new String(bytes, StandardCharsets.ISO_8859_1);
            if (!text.startsWith("%PDF")) {
                throw new IOException("not a PDF file: " + file);
            }
            Matcher matcher = PAGE.matcher(text);
            while (matcher.find()) {
                pageCount++;
            }
            currentPage = Math.max(0, Math.min(config.defaultPage, pageCount - 1));
            loaded = true;
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "cannot load " + file, e);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (loaded) {
            canvas.drawText("PDF", getWidth() / 2f, getHeight() / 2f, paint);
        }
    }

    /** Load settings; only the page to open on affects this stand-in. */
    public class Configurator {
        private final File file;
        private int defaultPage;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator enableSwipe(boolean enable) {
            return this;
        }

        public Configurator swipeHorizontal(boolean horizontal) {
            return this;
        }

        public Configurator scrollHandle(DefaultScrollHandle handle) {
            return this;
        }

        public Configurator enableDoubletap(boolean enable) {
            return this;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }
}
