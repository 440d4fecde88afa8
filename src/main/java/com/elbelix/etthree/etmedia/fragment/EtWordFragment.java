/*
 * Displays a word-book page in a BridgeWebView and links it both to WordViewModle and to native
 * code. LiveData drives the page: a new URL reloads it, and hint, click-permission, event and
 * button-permission values are forwarded to JavaScript through callJsFunction. Enable and visible
 * flags control the two page-arrow ImageViews. In the other direction, bridge handlers send page
 * logs and events to EtMediajni, pass the page count once per URL to native setWordPageInfo, and
 * replay stored button permissions when the page reports it has finished. The arrows call native
 * prev and next, and a failed main-frame load swaps the web view for a retry layout.
 */
package com.elbelix.etthree.etmedia.fragment;

import android.annotation.TargetApi;
import android.arch.lifecycle.Observer;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.elbelix.etthree.R;
import com.elbelix.etthree.bean.web.HintInfo;
import com.elbelix.etthree.bean.web.WordPage;
import com.elbelix.etthree.etmedia.EtMediaRoom;
import com.elbelix.etthree.etmedia.WordViewModle;
import com.galdetec.welvitra.utils.log.EtLog;

import java.util.ArrayList;

public class EtWordFragment extends Fragment {

    private BridgeWebView bridgeWebView;

    public static EtWordFragment newInstance() {
        return new EtWordFragment();
    }

    private WordViewModle wordViewModle;
    private View mRootView;
    private ImageView prevPageView;
    private ImageView nextPageView;
    /**
     * Names of JavaScript-side handlers that callJsFunction invokes through callHandler.
     */
    private static final String METHOD_EVENT_BRIDGE_TO_JS = "eventBridgeToJs";
    private static final String METHOD_CONTROL_STU_CLICK = "controlStuClick";
    private static final String METHOD_HINT_FROM_APP = "callHintFromApp";
    private static final String METHOD_SET_FUNC_BTN_PERMISSION = "setFunctionButtonPermission";
    /**
     * Last URL from the view model, kept so the retry button can load it again.
     */
    private String mCurrentUrl;
    private Button retryView;
    private RelativeLayout nonetworkLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wordViewModle = EtMediaRoom.obtainWordViewModle(getActivity());

    }


    private boolean initDone = false;
    private WordPage wordPage;
    private boolean finishLoad = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The root view is inflated and wired only with the first call and reused afterwards, so
        // the page and its observers survive view recreation. The observers use the fragment as
        // owner, so they are registered only once. The view is detached from any old parent first
        // because a view can have only one parent.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.etthree_activity_web_word, container, false);
            initView();
            initETView();
        }
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        return mRootView;
    }

    private void initView() {

        bridgeWebView = (BridgeWebView) mRootView.findViewById(R.id.webService);
        nonetworkLayout = (RelativeLayout) mRootView.findViewById(R.id.noNetworkViewLayout);
        retryView= (Button) mRootView.findViewById(R.id.refresh);
        retryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the web view again before reloading; if the load fails again, the error
                // callbacks hide it.
                bridgeWebView.setVisibility(View.VISIBLE);
                nonetworkLayout.setVisibility(View.GONE);
                loadUrl(mCurrentUrl);

            }
        });
        bridgeWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // DOM storage is enabled so the page can use localStorage and sessionStorage.
        bridgeWebView.getSettings().setDomStorageEnabled(true);
        bridgeWebView.setWebViewClient(new BridgeWebViewClient(bridgeWebView) {
            @Override
            public void onReceivedError(WebView webView, int errorCode, String s, String s1) {
                super.onReceivedError(webView, errorCode, s, s1);
                // From API 23 the request-based overload below handles errors, so this one acts
                // only on older devices, where any reported error shows the retry layout.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    return;
                }
                bridgeWebView.setVisibility(View.GONE);
                nonetworkLayout.setVisibility(View.VISIBLE);
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                // Only a failed main-frame load switches to the retry layout; failed images or
                // scripts leave the page showing.
                if (webResourceRequest.isForMainFrame()){
                    bridgeWebView.setVisibility(View.GONE);
                    nonetworkLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any SSL error cancels the load, as in the web fragment.
                sslErrorHandler.cancel();
            }
        });

        bridgeWebView.registerHandler("pageFinish", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // When the page reports it has finished, each stored permission string is sent to
                // it in a separate call; a null list sends nothing, and the data from the page is
                // not used.
                ArrayList<String> list = wordViewModle.getKnowledgeFuncBtnPermissionList();
                Log.i("WrongWordInterface", "onProgressChanged list = " + list);

                if (list == null) {
                    return;
                }
                for (String s : list) {
                    Log.i("WrongWordInterface", "onProgressChanged data = " + s);
                    callJsFunction(METHOD_SET_FUNC_BTN_PERMISSION, s);
                }
            }
        });

        bridgeWebView.registerHandler("deleteWebView", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Hides rather than removes the fragment, so the cached root view and page remain
                // for the next time it is shown.
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.hide(EtWordFragment.this);
                transaction.commit();
            }
        });

        /**
         * 错词本，盲打本，总共有几页
         */
        bridgeWebView.registerHandler("misspeltWordPageMaxSize", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                EtMediajni.getInstance().EtLog("EtWordFragment misspeltWordPageMaxSize");
                // Ignored when the fragment is detached or the data is empty or null. Otherwise
                // the data is parsed as WordPage JSON and its current and max page go to native
                // setWordPageInfo. After that, isSetWordInfo blocks repeats until the URL observer
                // clears it.
                if(!isAdded()){
                    return;
                }
                if ("".equals(data) || data == null) {
                    return;
                }
                EtMediajni.getInstance().EtLog("EtWordFragment misspeltWordPageMaxSize isSetWordInfo=" + isSetWordInfo);
                if (isSetWordInfo) {
                    return;
                }
                if (!isSetWordInfo) {
                    Gson gson = new Gson();
                    wordPage = gson.fromJson(data, WordPage.class);
                    isSetWordInfo = true;
                    setWordPageInfo(wordPage.getCurrentPage(), wordPage.getMaxPage());
                }
            }
        });

        // Both names are mapped to the same logging handler, so a call under either name from the
        // page reaches the EtMediajni log.
        registerJsLog(bridgeWebView, "JSLog");
        registerJsLog(bridgeWebView, "JsLogToNative");
        bridgeWebView.registerHandler("eventBridgeToNative", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i("WrongWordInterface", "eventBridgeToNative data=" + data);
                // Null data is dropped; anything else is passed to EtMediajni unchanged.
                if (data == null) {
                    return;
                }
                EtMediajni.getInstance().eventBridgeToNative(data);
            }
        });

        prevPageView = (ImageView) mRootView.findViewById(R.id.arrowLeft);
        prevPageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                prevPage();
            }
        });
        nextPageView = (ImageView) mRootView.findViewById(R.id.arrowRight);
        nextPageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextPage();
            }
        });
    }

    /**
     * Registers a handler under the given name that writes the page's data string to the
     * EtMediajni log.
     */
    private void registerJsLog(BridgeWebView bridgeWebView, String name) {
        bridgeWebView.registerHandler(name, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                String logContent = data;
                EtMediajni.getInstance().EtLog(logContent);
            }
        });
    }

    private void initETView() {
        wordViewModle.getDisplayWrongWordInfo().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String url) {
                // A new URL clears isSetWordInfo so that the page count from the new page reaches
                // native code again, and is kept for retry before loading.
                mCurrentUrl = url;
                isSetWordInfo = false;
                loadUrl(url);
            }
        });

        wordViewModle.getItemInfo().observe(this, new Observer<HintInfo>() {
            @Override
            public void onChanged(@Nullable HintInfo hintInfo) {
                // A null hintInfo is serialized by Gson as the JSON literal null, so the page
                // still receives a call.
                String data = new Gson().toJson(hintInfo);
                callJsFunction(METHOD_HINT_FROM_APP, data);

            }
        });

        wordViewModle.getItemEnableData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Maps the Boolean to "1" or "0" for the page; for example, true sends "1".
                int stuClick = 0;
                if (aBoolean) {
                    stuClick = 1;
                }
                callJsFunction(METHOD_CONTROL_STU_CLICK, String.valueOf(stuClick));
            }
        });

        wordViewModle.getNextPageEnableData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // The arrow views' enabled and visible state follow the view model directly, with
                // false turning visibility to GONE.
                nextPageView.setEnabled(aBoolean);
            }
        });
        wordViewModle.getNextPageVisibleData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                System.out.println("word next page visible=== " + aBoolean);
                int visibility = nextPageView.getVisibility();
                nextPageView.setVisibility(aBoolean ? View.VISIBLE : View.GONE);
            }
        });
        wordViewModle.getPrevPageEnableData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                prevPageView.setEnabled(aBoolean);
            }
        });
        wordViewModle.getPrevPageVisibleData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                prevPageView.setVisibility(aBoolean ? View.VISIBLE : View.GONE);
            }
        });
        wordViewModle.getKnowledgeEventData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String data) {
                callJsFunction(METHOD_EVENT_BRIDGE_TO_JS, data);

            }
        });
        wordViewModle.getKnowledgeFuncBtnPermission().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String data) {
                Log.i("WrongWordInterface", "getKnowledgeFuncBtnPermission data = " + data);
                callJsFunction(METHOD_SET_FUNC_BTN_PERMISSION, data);
            }
        });
    }

    /**
     * 上一页
     */
    private void prevPage() {
        prev();
    }

    /**
     * 下一页
     */
    private void nextPage() {
        next();
    }

    /**
     * Reads back the state that the arrow observers set, returning false before initView has found
     * the views.
     */
    private boolean ET_GetNextPageEnable() {
        if (nextPageView != null) {
            return nextPageView.isEnabled();
        }
        return false;
    }

    private boolean ET_GetNextPageVisible() {
        System.out.println("getNextPageEnable=============");

        if (nextPageView != null) {
            return nextPageView.getVisibility() == View.VISIBLE;
        }
        return false;
    }

    private boolean ET_GetPrevPageEnable() {

        if (prevPageView != null) {
            return prevPageView.isEnabled();
        }
        return false;
    }

    private boolean ET_GetPrevPageVisible() {

        if (prevPageView != null) {
            return prevPageView.getVisibility() == View.VISIBLE;
        }
        return false;
    }

    private void callJsFunction(String method, String data) {
        if (bridgeWebView != null) {
            // The null third argument means no response callback is requested from the page; calls
            // made before the web view exists are dropped.
            bridgeWebView.callHandler(method, data, null);
        }
    }

    private void loadUrl(String url) {
        if (!url.contains("https")) {
            url = url.replaceFirst("^http", "https");
        }
        if (bridgeWebView != null) {
            EtLog.d("EtWordFragment", "url ==" + url);
            bridgeWebView.loadUrl(url);
        }
    }


    /**
     * True once the page count for the current URL has been sent to native code.
     */
    private boolean isSetWordInfo;

    /**
     * Implemented in native code: setWordPageInfo receives the page position parsed from the page,
     * and the arrow buttons call next and prev.
     */
    public native void setWordPageInfo(int currentPage, int maxPage);

    public native void next();

    public native void prev();
}
