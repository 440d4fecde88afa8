package com.galdetec.welvitra.home.webactivity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.kevin.crop.UCrop;
import com.elbelix.etthree.utils.PermissionUtil;
import com.galdetec.welvitra.R;
import com.galdetec.welvitra.bases.fragmentation.BaseFragment;
import com.galdetec.welvitra.fragments.LoadDialog;
import com.galdetec.welvitra.home.webactivity.bean.ContactBean;
import com.galdetec.welvitra.home.webactivity.bean.ShareBean;
import com.galdetec.welvitra.interfaces.BridgeUtil;
import com.galdetec.welvitra.my.personal.CropActivity;
import com.galdetec.welvitra.rx.RxBus;
import com.galdetec.welvitra.rx.event.RxWx;
import com.galdetec.welvitra.utils.BitmapUtil;
import com.galdetec.welvitra.utils.log.EtLog;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

@SuppressLint("ValidFragment")
public class WebGuideActivityFragment extends BaseFragment {

    // the request code for take photo
    private static final int REQUEST_CODE_CAPTURE_CAMEIA = 2;
    // the request code for choose from album
    private static final int REQUEST_CODE_PICK_IMAGE = 3;
    public static final String JUMP_URL_F = "jump_url_f";
    private BridgeWebView bridgeWebView;
    private LinearLayout backViewlayout;
    private RelativeLayout nonetworkLayout;
    private LoadDialog eDialog;
    private Timer timer;
    private long timeout = 12 * 1000L;
    private BridgeUtil bridgeUtil;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            showLoadingIndicator(false);
            if (bridgeWebView == null || !isAdded()) {
                return;
            }
            if (msg.what == 1) {
                if (bridgeWebView.getProgress() < 100 && timer != null) {
                    Log.d("testTimeout", "timeout...........");
                    timer.cancel();
                    timer.purge();
                }
                bridgeWebView.setVisibility(View.GONE);
                nonetworkLayout.setVisibility(View.VISIBLE);
            }
        }
    };

    private static final String TAG = "WebGuide";

    private String mUrl;

    private Uri mDestinationUri;
    private String mTempPhotoPath;

    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    public static WebGuideActivityFragment newInstance(String url) {
        WebGuideActivityFragment mWebGuideActivityFragment = new WebGuideActivityFragment();
        Bundle b = new Bundle();
        b.putString(JUMP_URL_F, url);
        mWebGuideActivityFragment.setArguments(b);

        return mWebGuideActivityFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        if (b != null) {
            mUrl = b.getString(JUMP_URL_F);
        }

        mDestinationUri = Uri.fromFile(new File(getActivity().getCacheDir(), "web_cropImage.jpeg"));
        mTempPhotoPath = Environment.getExternalStorageDirectory() + File.separator + "web_photo.jpeg";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_friends, container, false);
        initViews(rootView);
        onbus();
        return rootView;
    }

    private void onbus() {
        Subscription subscription = RxBus.getInstance().tObservable(RxWx.class).subscribe(new Action1<RxWx>() {
            @Override
            public void call(RxWx wx) {
                EtLog.d("wx share== ", "------");
                try {
                    CallBackFunction wxshareCallbackFunction = bridgeUtil.getmWxshareCallbackFunction();
                    int code = wx.getCode();
                    ShareBean shareBean = new ShareBean();
                    shareBean.setState(String.valueOf(code));
                    wxshareCallbackFunction.onCallBack(new Gson().toJson(shareBean));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        compositeSubscription.add(subscription);
    }

    private void initViews(View rootView) {
        backViewlayout = (LinearLayout) rootView.findViewById(R.id.backLayout);
        backViewlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        });
        nonetworkLayout = (RelativeLayout) rootView.findViewById(R.id.noNetworkViewLayout);
        bridgeWebView = ((BridgeWebView) rootView.findViewById(R.id.friendWebView));

        WebSettings ws = bridgeWebView.getSettings();
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        ws.setDomStorageEnabled(true);
        ws.setJavaScriptEnabled(true);

        bridgeWebView.setWebViewClient(new BridgeWebViewClient(bridgeWebView) {

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                super.onReceivedError(view, errorCode, description, failingUrl);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return;
                }
                bridgeWebView.setVisibility(View.GONE);
                nonetworkLayout.setVisibility(View.VISIBLE);
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (request.isForMainFrame()) {
                    bridgeWebView.setVisibility(View.GONE);
                    nonetworkLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书错误时停止加载
                handler.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String url, @Nullable Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (null == timer) {
                    showLoadingIndicator(true);
                    timer = new Timer();
                    TimerTask timertask = new TimerTask() {
                        @Override
                        public void run() {
                            Message message = Message.obtain();
                            message.what = 1;
                            mHandler.sendMessage(message);
                        }
                    };
                    timer.schedule(timertask, timeout);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                showLoadingIndicator(false);
                if (null != timer) {
                    timer.cancel();
                    timer.purge();
                    timer = null;
                }
            }
        });

        bridgeWebView.setVisibility(View.VISIBLE);
        nonetworkLayout.setVisibility(View.GONE);
        EtLog.d("TAG", "url ==" + mUrl);
        bridgeWebView.loadUrl(mUrl);
        bridgeUtil = new BridgeUtil(getActivity(), WebGuideActivityFragment.this);
        bridgeUtil.registerHander(bridgeWebView);

        bridgeWebView.registerHandler("deleteWebView", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (getActivity() != null) {
                    Log.i("TestLog", "deleteWebView");
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }
            }
        });

        //微信分享
        bridgeUtil.wxshare(bridgeWebView, getActivity());
        bridgeUtil.setWebBridgeCallback(new BridgeUtil.WebBridgeCallback() {
            @Override
            public void handlerCamera(String data, CallBackFunction function) {
                //检查相机权限后打开相机
                if (PermissionUtil.checkCamera()) {
                    openCamera();
                } else {
                    Toast.makeText(getActivity(), "请手动开启照相机权限", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void handlerAlbum(String data, CallBackFunction function) {
                Intent intentFromAlbum = new Intent(Intent.ACTION_PICK);
                intentFromAlbum.setType("image/*");

                if (getActivity().getPackageManager().resolveActivity(intentFromAlbum, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    try {
                        startActivityForResult(intentFromAlbum, REQUEST_CODE_PICK_IMAGE);
                    } catch (Exception e) {
                        EtLog.e(TAG, "Intent.ACTION_PICK not found");
                    }
                }
            }

            @Override
            public void handlerSavePicResult(final String data) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (bridgeWebView != null) {
                            bridgeWebView.callHandler("savePictureMsg", data, null);
                        }
                    }
                });
            }

            @Override
            public void handlerUploadCallBack(final String msg, final CallBackFunction function) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        function.onCallBack(msg);
                    }
                });
            }
        });
    }

    private void openCamera() {

        deleteTempPhotoFile();
        PackageManager pm = getActivity().getPackageManager();
        if (pm.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (getActivity().getPackageManager().resolveActivity(intentFromCapture, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                try {
                    Uri origUri = Uri.fromFile(new File(mTempPhotoPath));
                    intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, origUri);
                    startActivityForResult(intentFromCapture, REQUEST_CODE_CAPTURE_CAMEIA);
                } catch (Exception e) {
                    EtLog.e(TAG, "android.media.action.IMAGE_CAPTURE not found");
                }
            }
        } else {
            Toast.makeText(getActivity(), "打开摄像头失败", Toast.LENGTH_SHORT).show();
        }
    }


    public void showLoadingIndicator(boolean action) {
        if (!isAdded()) {
            return;
        }

        if (action) {
            if (null == eDialog) {
                eDialog = LoadDialog.init();
                eDialog.show(getFragmentManager());
            }
        } else {
            if (null != eDialog) {
                //允许在onSaveInstanceState之后调用
                eDialog.dismissAllowingStateLoss();
                eDialog = null;
            }
        }
    }

    /**
     * call js handler method display the photo.
     *
     * @param base64Str base64Data
     */
    private void callPhotoHandler(String base64Str) {
        if (bridgeWebView != null) {
            base64Str = base64Str.replaceAll("\\s*|\\r|\\n", "");
            EtLog.d("web", "callPhotoHandler str==" + base64Str);
            bridgeWebView.callHandler("getPhotoMsg", base64Str, null);
        }
    }

    /**
     * start CropActivity
     *
     * @param source image uri of original
     */
    public void startCropActivity(@NonNull Uri source) {
        UCrop.of(source, mDestinationUri)
                .withAspectRatio(1, 1)
                .withMaxResultSize(512, 512)
                .withTargetActivity(CropActivity.class)
                .start(getActivity(), this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            //读取返回联系人
            case 1:
                if (data == null) {
                    return;
                }
                Uri uri = data.getData();
                String[] contacts = PhoneUtil.getPhoneContacts(uri, getActivity());
                String name = contacts[0];
                String number = contacts[1];

                ContactBean contactBean = new ContactBean();
                contactBean.setName(name);
                contactBean.setPhone(number);
                CallBackFunction callBackFunction = bridgeUtil.getCallBackFunction();
                if (callBackFunction != null) {
                    callBackFunction.onCallBack(new Gson().toJson(contactBean));
                }
                break;

            // take a photo
            case REQUEST_CODE_CAPTURE_CAMEIA:
                File temp = new File(mTempPhotoPath);
                if (temp.exists() && temp.isFile()) {
                    handlePhotoResult(Uri.fromFile(temp));
                }
                break;
            //choose from album
            case REQUEST_CODE_PICK_IMAGE:
                if (data != null && data.getData() != null) {
                    handlePhotoResult(data.getData());
                }
                break;
            case UCrop.RESULT_ERROR:
                if (data != null) {
                    handleCropError(data);
                }
                break;
            case UCrop.REQUEST_CROP:
                if (data != null) {
                    if (resultCode == UCrop.RESULT_ERROR) {
                        handleCropError(data);
                    } else {
                        handleCropResult(data);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * delete the temp photo file if the file exists.
     */
    private void deleteTempPhotoFile() {
        File tempFile = new File(mTempPhotoPath);
        if (tempFile.exists() && tempFile.isFile()) {
            tempFile.delete();
        }
    }

    /**
     * handle crop error.
     */
    private void handleCropError(@NonNull Intent result) {
        deleteTempPhotoFile();
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            EtLog.d(TAG, "handleCropError: " + cropError);
            Toast.makeText(getActivity(), cropError.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(getActivity(), "无法剪切选择图片", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * caling JavaScript methods.  display the picture of crop.
     * if cropped uri is null,return .
     */
    private void handleCropResult(@NonNull Intent result) {
        deleteTempPhotoFile();
        final Uri resultUri = UCrop.getOutput(result);
        if (resultUri == null) {
            return;
        }
        Bitmap bitmap;
        try {
            bitmap = BitmapUtil.getBitmapFromUri(getActivity(), resultUri, 300, 300);
            if (bitmap != null) {
                callPhotoHandler(BitmapUtil.bitmapToBase64(bitmap));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Load the picture on a background thread and pass it to the page as base64.
     *
     * @param source Picture source uri
     */
    private void handlePhotoResult(final Uri source) {
        new Thread() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    bitmap = BitmapUtil.getRawSizeBitmapFromUri(getActivity(), source);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (bitmap == null) {
                    return;
                }

                final String base64 = BitmapUtil.bitmapToBase64(bitmap);
                if (base64 == null) {
                    return;
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        callPhotoHandler(base64);
                    }
                });
            }
        }.start();
    }


    @Override
    public boolean onBackPressedSupport() {
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (compositeSubscription != null) {
            compositeSubscription.unsubscribe();
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
