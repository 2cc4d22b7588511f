package com.joanzapata.pdfview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.joanzapata.pdfview.listener.OnDrawListener;
import com.joanzapata.pdfview.listener.OnLoadCompleteListener;
import com.joanzapata.pdfview.listener.OnPageChangeListener;
import com.joanzapata.pdfview.util.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for android-pdfview's PDFView (a PDF renderer, not served by any registry): loading an
 * asset counts its pages and keeps a current page, but nothing is rendered; each page is drawn as
 * a plain white page reading "page X / N".
 */
public class PDFView extends View {

    /** A page object: "/Type /Page" followed by a delimiter, so "/Pages" does not count. */
    private static final Pattern PAGE_OBJECT = Pattern.compile("/Type\\s*/Page(?=[\\s/<>\\[\\]()%{}]|$)");

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private boolean swipeVertical;
    private int currentPage;
    private int pageCount;
    private OnPageChangeListener onPageChangeListener;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
    }

    public void setSwipeVertical(boolean swipeVertical) {
        this.swipeVertical = swipeVertical;
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName);
    }

    /** Moves to a page; page is 1-based and is kept within 1..getPageCount(). */
    public void jumpTo(int page) {
        if (pageCount == 0) {
            return;
        }
        currentPage = Math.max(1, Math.min(page, pageCount)) - 1;
        invalidate();
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageChanged(currentPage + 1, pageCount);
        }
    }

    /** The current page, 0-based. */
    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageCount() {
        return pageCount;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        if (pageCount == 0) {
            return;
        }
        float y = getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2f;
        canvas.drawText("page " + (currentPage + 1) + " / " + pageCount, getWidth() / 2f, y, textPaint);
    }

    /**
     * The library gets the count from its PDF decoder; here it comes from scanning the file's text
     * for page objects.
     */
    private static int countPages(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, read);
            }
        } finally {
            in.close();
        }
        Matcher matcher = PAGE_OBJECT.matcher(new String(bytes.toByteArray(), "ISO-8859-1"));
        int count = 0;
        while (matcher.find()) {
            count++;
        }
        return count;
    }

    public class Configurator {

        private final String assetName;
        private int defaultPage;
        private boolean swipeVertical = PDFView.this.swipeVertical;
        private boolean showMinimap;
        private boolean enableSwipe = true;
        private OnDrawListener onDrawListener;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnPageChangeListener onPageChangeListener;

        private Configurator(String assetName) {
            this.assetName = assetName;
        }

        /** The page shown after loading, 0-based. */
        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator swipeVertical(boolean swipeVertical) {
            this.swipeVertical = swipeVertical;
            return this;
        }

        /**
         * showMinimap, enableSwipe and onDraw are only stored and have no effect here; in the
         * library they show a minimap, allow swiping and call the listener while drawing.
         */
        public Configurator showMinimap(boolean showMinimap) {
            this.showMinimap = showMinimap;
            return this;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        public Configurator onDraw(OnDrawListener onDrawListener) {
            this.onDrawListener = onDrawListener;
            return this;
        }

        /**
         * Kept but never called here; the library calls it with the page count when loading
         * finishes.
         */
        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            this.onLoadCompleteListener = onLoadCompleteListener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        /**
         * Copies the asset to a file and counts its pages; a missing asset throws, like the
         * library. A file with no page object found (e.g. pages packed in compressed object
         * streams) counts 0 pages and the listener is not told.
         */
        public void load() {
            // Copying and counting run on the calling thread before load returns; the library
            // decodes in a background task.
            int count;
            try {
                count = countPages(FileUtils.fileFromAsset(getContext(), assetName));
            } catch (IOException e) {
                throw new IllegalStateException(assetName + " does not exist.", e);
            }
            PDFView.this.swipeVertical = swipeVertical;
            PDFView.this.onPageChangeListener = onPageChangeListener;
            pageCount = count;
            currentPage = count == 0 ? 0 : Math.max(0, Math.min(defaultPage, count - 1));
            invalidate();
            if (onPageChangeListener != null && pageCount > 0) {
                onPageChangeListener.onPageChanged(currentPage + 1, pageCount);
            }
        }
    }
}
