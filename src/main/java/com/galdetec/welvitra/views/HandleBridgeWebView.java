/*
 * Provides a JS-bridge WebView that loads without the HTTP cache, keeps DOM storage on, and hides
 * itself when the main page fails to load. Load errors are reported through a HandleClient
 * callback: handle(false) when a client is set while the view is visible, handle(true) after an
 * error has hidden it. SSL certificate errors cancel the request. Touch handling decides, move by
 * move, whether the grandparent view may intercept the gesture, using whether the last overscroll
 * was clamped horizontally.
 */
package com.galdetec.welvitra.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;

@SuppressWarnings("deprecation")
public class HandleBridgeWebView extends BridgeWebView {

    public HandleBridgeWebView(Context context) {
        super(context);
        init();
    }

    public HandleBridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    public HandleBridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    /**
     * Holds the clampedX value from the latest onOverScrolled; it is true once horizontal
     * scrolling has reached the content's left or right edge.
     */
    private boolean isScrollX = false;
    /**
     * Receives handle(false) when the view is showing and handle(true) after a main-frame load
     * error has set the view to GONE.
     */
    public interface HandleClient {
        void handle(boolean isError);
    }

    private HandleClient handleClient;

    @SuppressWarnings("unused")
    public void setHandleClient(HandleClient handleClient) {
        this.handleClient = handleClient;

        // Reports the current state at once, so a client attached to a visible view is told
        // straight away that there is no error.
        if (handleClient != null && getVisibility() == View.VISIBLE) {
            handleClient.handle(false);
        }
    }

    private void init() {

        // LOAD_NO_CACHE makes every load go to the network instead of using cached responses.
        getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        getSettings().setDomStorageEnabled(true);
        // Each override calls super first, so the bridge handling in BridgeWebViewClient still
        // runs before the error and visibility logic added here.
        setWebViewClient(new BridgeWebViewClient(this) {

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

                // Android 6.0 以上由另一个重载处理
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) return;

                // On older platforms this overload gives no frame information, so any error hides
                // the view.
                setVisibility(View.GONE);

                if (handleClient != null) {
                    handleClient.handle(true);
                }

            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);

                // Only a failure of the top-level page hides the view; a failed subresource such
                // as an image leaves the page visible.
                if (request.isForMainFrame()) {
                    setVisibility(View.GONE);

                    if (handleClient != null) {
                        handleClient.handle(true);
                    }
                }
            }

            /**
             * 处理https证书错误,取消请求
             */
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                // cancel() stops the request instead of proceeding past the certificate error.
                handler.cancel();
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        setVisibility(View.VISIBLE);

        if (handleClient != null) {
            handleClient.handle(false);
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With one finger, DOWN stops the ancestors from intercepting and MOVE keeps blocking them
        // until a horizontal overscroll is clamped, after which they may take the swipe. UP and
        // CANCEL release the block, and a multi-finger touch always keeps it.
        if (MotionEventCompat.getPointerCount(event) == 1) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    isScrollX = false;
                    getParent().getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    getParent().getParent().requestDisallowInterceptTouchEvent(!isScrollX);
                    break;
                default:
                    getParent().getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
        } else {
            getParent().getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // Records the clamp so the next ACTION_MOVE in onTouchEvent can pass the gesture to the
        // ancestors.
        isScrollX = clampedX;
    }
}
