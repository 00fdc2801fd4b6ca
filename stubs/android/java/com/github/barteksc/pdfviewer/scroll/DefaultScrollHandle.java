/* Stand-in for barteksc android-pdf-viewer (its served fork needs native pdfium): only the members this app calls; counts pages, renders nothing. */
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;
import android.view.View;

/** The page scroll handle; kept by the PDFView, never shown (nothing is rendered). */
public class DefaultScrollHandle extends View {

    public DefaultScrollHandle(Context context) {
        super(context);
    }
}
