package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for AndroidPdfViewer (not served by any registry): shows a PDF as a list of its pages,
 * each rendered at the view's width by the platform's PdfRenderer as it scrolls into sight. The
 * stream is copied to a cache file off the main thread first. A double tap zooms to 2x and back.
 * A document PdfRenderer cannot open (a missing stream, a broken or password-protected file)
 * goes to the OnErrorListener.
 */
public class PDFView extends FrameLayout {
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final RecyclerView mPages;
    private final PageLayoutManager mLayoutManager;
    private PdfRenderer mRenderer;
    private ParcelFileDescriptor mFileDescriptor;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
        mPages = new RecyclerView(context);
        mLayoutManager = new PageLayoutManager(context);
        mPages.setLayoutManager(mLayoutManager);
        addView(mPages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(stream);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        recycle();
    }

    private void recycle() {
        mPages.setAdapter(null);
        try {
            if (mRenderer != null) {
                mRenderer.close();
            }
            if (mFileDescriptor != null) {
                mFileDescriptor.close();
            }
        } catch (IOException | IllegalStateException ignored) {
            // Already closed.
        }
        mRenderer = null;
        mFileDescriptor = null;
    }

    /** The settings of one document, applied by load(). */
    public class Configurator {
        private final InputStream mStream;
        private boolean mEnableSwipe = true;
        private boolean mSwipeHorizontal;
        private boolean mEnableDoubletap = true;
        private int mDefaultPage;
        private OnPageScrollListener mOnPageScrollListener;
        private OnErrorListener mOnErrorListener;
        private String mPassword;
        private View mScrollHandle;

        Configurator(InputStream stream) {
            mStream = stream;
        }

        /** false keeps the pages from being scrolled by hand. */
        public Configurator enableSwipe(boolean enable) {
            mEnableSwipe = enable;
            return this;
        }

        public Configurator swipeHorizontal(boolean horizontal) {
            mSwipeHorizontal = horizontal;
            return this;
        }

        public Configurator enableDoubletap(boolean enable) {
            mEnableDoubletap = enable;
            return this;
        }

        public Configurator defaultPage(int page) {
            mDefaultPage = page;
            return this;
        }

        public Configurator onPageScroll(OnPageScrollListener listener) {
            mOnPageScrollListener = listener;
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            mOnErrorListener = listener;
            return this;
        }

        /** PdfRenderer draws annotations as part of each page, so there is nothing to switch. */
        public Configurator enableAnnotationRendering(boolean enable) {
            // The flag is ignored here; AndroidPdfViewer leaves annotations out unless this is set
            // to true.
            return this;
        }

        /** PdfRenderer opens no protected files: with a password the document is refused. */
        public Configurator password(String password) {
            mPassword = password;
            return this;
        }

        /** A view shown over the pages (e.g. a page indicator), or null. */
        public Configurator scrollHandle(View handle) {
            mScrollHandle = handle;
            return this;
        }

        public void load() {
            recycle();
            // The handle is only laid over the pages and never told the scroll position, unlike
            // AndroidPdfViewer, whose ScrollHandle is attached to the view and moved as the
            // document scrolls.
            if (mScrollHandle != null && mScrollHandle.getParent() == null) {
                addView(mScrollHandle);
            }
            final File cache = new File(getContext().getCacheDir(), "pdfview-" + System.identityHashCode(PDFView.this) + ".pdf");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mStream == null) {
                            throw new IOException("no PDF stream");
                        }
                        // Any non-null password ends in onError, even for an unprotected file,
                        // unlike AndroidPdfViewer, which hands the password to its PDF engine to
                        // open encrypted documents.
                        if (mPassword != null) {
                            throw new SecurityException("password-protected PDF files are not supported");
                        }
                        copy(mStream, cache);
                        final ParcelFileDescriptor fd = ParcelFileDescriptor.open(cache, ParcelFileDescriptor.MODE_READ_ONLY);
                        final PdfRenderer renderer = new PdfRenderer(fd);
                        mMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                show(fd, renderer);
                            }
                        });
                    } catch (final Throwable t) {
                        mMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mOnErrorListener != null) {
                                    mOnErrorListener.onError(t);
                                }
                            }
                        });
                    }
                }
            }).start();
        }

        private void show(ParcelFileDescriptor fd, PdfRenderer renderer) {
            mFileDescriptor = fd;
            mRenderer = renderer;
            mLayoutManager.setOrientation(mSwipeHorizontal ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL);
            mLayoutManager.mScrollEnabled = mEnableSwipe;
            mPages.setAdapter(new PageAdapter());
            mPages.clearOnScrollListeners();
            if (mOnPageScrollListener != null) {
                mPages.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        boolean h = mSwipeHorizontal;
                        int range = (h ? recyclerView.computeHorizontalScrollRange() : recyclerView.computeVerticalScrollRange())
                                - (h ? recyclerView.computeHorizontalScrollExtent() : recyclerView.computeVerticalScrollExtent());
                        int offset = h ? recyclerView.computeHorizontalScrollOffset() : recyclerView.computeVerticalScrollOffset();
                        mOnPageScrollListener.onPageScrolled(Math.max(0, mLayoutManager.findFirstVisibleItemPosition()),
                                range > 0 ? Math.min(1f, offset / (float) range) : 0f);
                    }
                });
            }
            final GestureDetector doubleTap = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    // Toggles a single 2x view scale, while AndroidPdfViewer steps through its mid
                    // and max zoom levels before resetting.
                    float scale = mPages.getScaleX() > 1f ? 1f : 2f;
                    mPages.setPivotX(e.getX());
                    mPages.setPivotY(e.getY());
                    mPages.setScaleX(scale);
                    mPages.setScaleY(scale);
                    return true;
                }
            });
            mPages.setOnTouchListener(mEnableDoubletap ? new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    doubleTap.onTouchEvent(event);
                    return false;
                }
            } : null);
            if (mDefaultPage > 0 && mDefaultPage < renderer.getPageCount()) {
                mLayoutManager.scrollToPositionWithOffset(mDefaultPage, 0);
            }
        }
    }

    private static void copy(InputStream in, File file) throws IOException {
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[16 * 1024];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }

    private static class PageLayoutManager extends LinearLayoutManager {
        boolean mScrollEnabled = true;

        PageLayoutManager(Context context) {
            super(context);
        }

        @Override
        public boolean canScrollVertically() {
            return mScrollEnabled && super.canScrollVertically();
        }

        @Override
        public boolean canScrollHorizontally() {
            return mScrollEnabled && super.canScrollHorizontally();
        }
    }

    private static class PageHolder extends RecyclerView.ViewHolder {
        PageHolder(ImageView view) {
            super(view);
        }
    }

    /** One ImageView a page, drawn when it is bound. */
    private class PageAdapter extends RecyclerView.Adapter<PageHolder> {
        @Override
        public PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView view = new ImageView(parent.getContext());
            view.setAdjustViewBounds(true);
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT);
            lp.bottomMargin = (int) getResources().getDisplayMetrics().density * 4;
            view.setLayoutParams(lp);
            return new PageHolder(view);
        }

        @Override
        public void onBindViewHolder(PageHolder holder, int position) {
            if (mRenderer == null) {
                return;
            }
            PdfRenderer.Page page = mRenderer.openPage(position);
            int width = Math.max(1, getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels);
            int height = Math.max(1, (int) ((long) width * page.getHeight() / Math.max(1, page.getWidth())));
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            page.close();
            ((ImageView) holder.itemView).setImageBitmap(bitmap);
        }

        @Override
        public int getItemCount() {
            return mRenderer == null ? 0 : mRenderer.getPageCount();
        }
    }
}
