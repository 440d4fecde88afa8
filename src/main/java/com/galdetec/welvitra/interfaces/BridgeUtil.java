/*
 * Lets page script call native code through a JS bridge web view. Each handler registered by name
 * reads the JSON or plain string the page sends, does device or app work, and answers through the
 * CallBackFunction it was given. Some handlers answer at once, such as version, screen size, user
 * data and web view geometry. Others pass the request to a BridgeHandlerCallback or
 * WebBridgeCallback that the host sets; if none is set, the request is dropped with no reply.
 * getAddress and wxshare store their callback so the host can answer later through the getters,
 * and registerHander, getWebViewParams, deleteWebView and wxshare must each be called before the
 * page uses their handlers.
 */
package com.galdetec.welvitra.interfaces;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.galdetec.welvitra.R;
import com.galdetec.welvitra.data.bean.Order;
import com.galdetec.welvitra.data.bean.Person;
import com.galdetec.welvitra.home.course.OrderClassActivity;
import com.galdetec.welvitra.home.webactivity.WebGuideActivity;
import com.galdetec.welvitra.home.webactivity.bean.ScreenSize;
import com.galdetec.welvitra.home.webactivity.bean.ShareBean;
import com.galdetec.welvitra.home.webactivity.bean.WebUrl;
import com.galdetec.welvitra.home.webactivity.bean.WebViewPos;
import com.galdetec.welvitra.home.webactivity.bean.WebViewSize;
import com.galdetec.welvitra.utils.BitmapUtil;
import com.galdetec.welvitra.utils.PackageUtil;
import com.galdetec.welvitra.utils.PreferenceHelper;
import com.galdetec.welvitra.utils.ScreenUtil;
import com.galdetec.welvitra.utils.log.EtLog;
import com.galdetec.welvitra.wxapi.WXUtil;

import java.io.IOException;
import java.util.Iterator;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本地webh5 claoud交互
 */
public class BridgeUtil {

    /**
     * Used to start activities, read preferences and get system services. reservationToNative
     * casts it to Activity, so the host is expected to pass an Activity here.
     */
    private Context mContext = null;
    /**
     * Only getAddress uses it, so the contact pick result arrives in this fragment's
     * onActivityResult. If it is null, no picker opens and the stored address callback is never
     * answered.
     */
    private Fragment mFragment = null;

    /**
     * Overwritten on every getAddress call, so only the latest pending request can be answered.
     * The host reads it through getCallBackFunction after the pick returns.
     */
    private CallBackFunction mAddressCallBackFunction;
    /**
     * Holds the callback of the latest wxshare request so the host can reply after the share
     * finishes; each call replaces the one before.
     */
    private CallBackFunction mWxshareCallbackFunction;

    /**
     * The fragment may be null; then only the address picker is affected.
     */
    public BridgeUtil(Context context,Fragment fragment){
        this.mContext = context;
        this.mFragment = fragment;
    }

    /**
     * Registers the handler set shared by every host page; the page can only call these names
     * after this has run.
     */
    public void registerHander(BridgeWebView webView){

        // Catches messages the page sends without naming a handler.
        webView.setDefaultHandler(new DefaultHandler());

        webView.registerHandler("getAppVersionName", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // If building the JSON fails, the page still gets a reply, an empty string, so its
                // callback still runs.
                String callbackString = "";
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("os_type","android");
                    // Concatenating with an empty string turns the result into a String, so a null
                    // version name becomes the text "null" rather than a missing field.
                    jsonObject.put("version",PackageUtil.getVersionName(mContext)+"");
                    callbackString = jsonObject.toString();
                }catch (JSONException e){
                    e.printStackTrace();
                }
                function.onCallBack(callbackString);
            }
        });

        // 从h5跳转到原生的下订单页
        webView.registerHandler("reservationToNative", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Any failure is caught and the page gets no reply in any case. Failures include
                // malformed JSON, a null Order from empty data (Gson returns null, so getOrderId
                // throws), or a context that is not an Activity. The order activity is started
                // before the cast, so it can still open even when the cast fails.
                try {
                    Gson gson = new Gson();
                    Order order = gson.fromJson(data,Order.class);
                    Intent intent = new Intent(mContext,OrderClassActivity.class);
                    intent.putExtra("extra_orderId",order.getOrderId());
                    intent.putExtra("extra_order",order);
                    mContext.startActivity(intent);
                    ((Activity)mContext).overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        /**
         * 保存图片到相册，图片base64编码
         */
        webView.registerHandler("savePicture", new BridgeHandler() {
            @Override
            public void handler(final String data, CallBackFunction function) {
                // Decoding and writing the image run on a new thread off the UI thread. The result
                // goes to bridgePhotoCallback.handlerSavePicResult, not to function, so the host
                // must pass it on to the page.
                new Thread(){
                    @Override
                    public void run() {
                        String imgPath = null;
                        try{
                            JSONObject jsonObject = new JSONObject(data);
                            String imaString = jsonObject.getString("imgUrl");
                            // Expects a data URL such as "data:image/png;base64,<payload>":
                            // splitting on commas puts the base64 payload in the second element. A
                            // string with no comma gives one element, and nothing is saved.
                            String[] list = imaString.split(",");
                            if(list!=null && list.length>=2){
                                Bitmap bitmap = BitmapUtil.base64ToBitmap(list[1]);
                                Log.i("web","base64ToBitmap bitmap = "+bitmap);
                                if(bitmap!=null){
                                    imgPath = BitmapUtil.saveImageToGallery(mContext,bitmap);
                                    Log.i("web","saveImageToGallery result = "+imgPath);
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        // imgPath is still null after any earlier failure, such as a missing
                        // imgUrl key, no comma, bad base64 or a failed save, so the message
                        // reports failure. A non-null path reports success.
                        JSONObject jsonObject = new JSONObject();
                        String jsonresult = "";
                        try {
                            jsonObject.put("message", imgPath != null ? "保存成功" : "保存失败");
                            jsonresult = jsonObject.toString();
                            Log.i("web","savePicture jsonresult="+jsonresult);
                        }catch (JSONException e){
                            e.printStackTrace();
                        }
                        // Runs on the worker thread, so an implementation that touches the web
                        // view has to switch to the UI thread itself.
                        if(bridgePhotoCallback!=null) {
                            bridgePhotoCallback.handlerSavePicResult(jsonresult);
                        }
                    }
                }.start();
            }
        });

        // 震动提示
        webView.registerHandler("vibrator", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The page sends a plain number of milliseconds; empty or non-numeric data keeps
                // the 2000 ms default.
                long duration = 2000L;
                try{
                    duration = Long.parseLong(data);
                }catch (Exception e){
                }
                Vibrator vibrator = (Vibrator)mContext.getSystemService(Context.VIBRATOR_SERVICE);
                if(vibrator!=null){
                    // The pattern waits 200 ms and then vibrates for duration; repeat index -1
                    // plays it once. Example: data "500" gives a 200 ms pause and then a 500 ms
                    // vibration.
                    long[] pattern = {200, duration};
                    vibrator.vibrate(pattern, -1);
                }
            }
        });

        // 获取相机
        webView.registerHandler("getCamera", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The host implements the camera flow and replies through function; without a
                // callback the page never gets an answer.
                if(bridgePhotoCallback!=null) {
                    bridgePhotoCallback.handlerCamera(data, function);
                }
            }
        });

        // 获取相册
        webView.registerHandler("getLibrary", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if(bridgePhotoCallback!=null) {
                    bridgePhotoCallback.handlerAlbum(data, function);
                }
            }
        });

        webView.registerHandler("getDeviceSerialNo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i("getDeviceSerialNo","getDeviceSerialNo");
                // The reply is the raw serial string, not JSON.
                String SerialNo = Build.SERIAL;
                Log.i("getDeviceSerialNo","getDeviceSerialNo SerialNo="+SerialNo);
                function.onCallBack(SerialNo);
            }
        });

        // 获取系统通讯录
        webView.registerHandler("getAddress", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The callback is stored before the picker opens because the result only arrives
                // later, through the fragment.
                mAddressCallBackFunction = function;

                Uri addressUri = Uri.parse("content://contacts/people");
                Intent intent = new Intent(Intent.ACTION_PICK, addressUri);
                if(mFragment!=null){
                    // Request code 1 is what the fragment's onActivityResult must match to route
                    // the picked contact back to the stored callback.
                    mFragment.startActivityForResult(intent,1);
                }
            }
        });

        // 新创建一个webviewActivity
        webView.registerHandler("createNewWebView", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i("TestLog","createNewWebView data:"+data);
                Gson gson = new Gson();
                WebUrl webUrl;
                try {
                    // Gson returns null for empty data, which the check below handles.
                    webUrl = gson.fromJson(data,WebUrl.class);
                }catch (JsonSyntaxException e){
                    e.printStackTrace();
                    return;
                }
                if(webUrl==null){
                    return;
                }
                String url = webUrl.getLinkHref();
                Intent intent = new Intent(mContext,WebGuideActivity.class);
                // NEW_TASK lets the activity start even when mContext is not an Activity. The page
                // gets no reply.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("jump_url_f",url);
                mContext.startActivity(intent);
            }
        });

        // 获取屏幕尺寸
        webView.registerHandler("getScreenSize", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                int widthPx = ScreenUtil.getScreenWidth(mContext);
                int heightPx = ScreenUtil.getScreenHeight(mContext);
                // ScreenSize takes height first, then width; swapping the arguments swaps the JSON
                // fields the page reads.
                ScreenSize size = new ScreenSize(heightPx,widthPx);
                Gson gson = new Gson();
                String result = gson.toJson(size);
                function.onCallBack(result);
            }
        });

        // 获取user信息(loginName token userId phone)
        webView.registerHandler("getUserMsg", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Reads the saved login values and sends them as one Person JSON object.
                String tokenString = PreferenceHelper.getPersonToken(mContext);//读取登录的token
                String loginName = PreferenceHelper.getLoginName(mContext);
                long userId = PreferenceHelper.getPersonId(mContext);
                String phone = PreferenceHelper.getValue(mContext,"person.phone");
                Person person = new Person();
                person.setLoginName(loginName);
                person.setTokenString(tokenString);
                person.setPersonid(userId);
                person.setPhone(phone);
                Gson gson = new Gson();
                String result = gson.toJson(person);
                function.onCallBack(result);
            }
        });

        // 设置webView尺寸
        webView.registerHandler("setWebViewSize", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The handlers for layout changes all delegate to the host. With no host callback
                // set, they do nothing and send no reply.
                if(bridgeHandlerCallback!=null){
                    bridgeHandlerCallback.handler(data,function);
                }
            }
        });

        // 设置webView位置
        webView.registerHandler("setWebViewPosition", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if(bridgeHandlerCallback!=null){
                    bridgeHandlerCallback.handlerPosition(data,function);
                }
            }
        });

        webView.registerHandler("getPageSize", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if(bridgeHandlerCallback!=null){
                    bridgeHandlerCallback.handleActivityRange(data,function);
                }
            }
        });

        // 显示和隐藏webView
        webView.registerHandler("showWebView", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if(bridgeHandlerCallback!=null){
                    bridgeHandlerCallback.showAndHideActivityWebView(data,function);
                }
            }
        });

        webView.registerHandler("showWebViewCallBack", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if(bridgeHandlerCallback!=null){
                    bridgeHandlerCallback.showAndHideActivityWebViewCallback(data,function);
                }
            }
        });

        // 上传海报

        // method, contentType, url, params

        webView.registerHandler("uploadPoster", new BridgeHandler() {
            @Override
            public void handler(String data, final CallBackFunction function) {
                // Expects {"method","contentType","url","params":{...}}. getString and
                // getJSONObject throw JSONException when any key is missing, and the catch below
                // swallows it with no reply.
                Log.i("uploadPoster","data :"+data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String methodString = jsonObject.getString("method");
                    String contentType = jsonObject.getString("contentType");
                    String urlString = jsonObject.getString("url");
                    JSONObject paramObject = jsonObject.getJSONObject("params");
                    Iterator<String> it = paramObject.keys();
                    OkHttpClient mOkHttpClient = new OkHttpClient();
                    Request request = null;
                    if(methodString!=null){
                        // For POST, each params entry becomes a form field, with its value read as
                        // a string by optString. GET sends no params. Any other method builds no
                        // request and returns below with no reply.
                        if(methodString.equalsIgnoreCase("POST")){
                            FormBody.Builder formBuilder = new FormBody.Builder();
                            while (it.hasNext()) {// 遍历添加
                                String key = it.next();
                                String value = paramObject.optString(key);
                                formBuilder.add(key,value);
                                Log.i("uploadPoster","key :"+key+",value :"+value);
                            }
                            // OkHttp's url() throws IllegalArgumentException for a malformed URL,
                            // which is caught below.
                            request = new Request.Builder()
                                    .url(urlString)
                                    .post(formBuilder.build())
                                    .build();
                        }else if(methodString.equalsIgnoreCase("GET")){
                            request = new Request.Builder()
                                    .url(urlString)
                                    .get()
                                    .build();
                        }
                    }
                    if(request==null){
                        return;
                    }
                    // enqueue runs the call asynchronously on OkHttp's thread. Both outcomes go to
                    // handlerUploadCallBack, with either the error message or the raw response
                    // body.
                    mOkHttpClient.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            Log.i("uploadPoster", "onFailure e" + e.getMessage());
                            if(bridgePhotoCallback!=null) {
                                bridgePhotoCallback.handlerUploadCallBack(e.getMessage(), function);
                            }
                        }

                        @Override
                        public void onResponse(Call call, final Response response) throws IOException {
                            Log.i("uploadPoster", "onResponse :" + response.code());
                            if(bridgePhotoCallback!=null) {
                                // string() reads the whole body in one go, and it can only be read
                                // once.
                                bridgePhotoCallback.handlerUploadCallBack(response.body().string(), function);
                            }
                        }
                    });
                }catch (JSONException e){
                    e.printStackTrace();
                }catch (IllegalArgumentException e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取webView的位置和尺寸
     * @param webView
     */
    public void getWebViewParams(final BridgeWebView webView){
        // The web view is captured as final, so each call reports the layout at call time, not at
        // registration. The values are pixel edges relative to the parent view.
        webView.registerHandler("getWebViewPosition", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                int l = webView.getLeft();
                int t = webView.getTop();
                int r = webView.getRight();
                int b = webView.getBottom();
                WebViewPos pos = new WebViewPos(l,t,r,b);
                Gson gson = new Gson();
                String result = gson.toJson(pos);
                function.onCallBack(result);
            }
        });

        // 获取webView尺寸
        webView.registerHandler("getWebViewSize", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // These are 0 until the view has been laid out.
                int w = webView.getWidth();
                int h = webView.getHeight();
                WebViewSize size = new WebViewSize(w,h);
                Gson gson = new Gson();
                String result = gson.toJson(size);
                function.onCallBack(result);
            }
        });
    }


    /**
     * 关闭webView
     * @param webView
     * @param mActivity
     */
    public void deleteWebView(BridgeWebView webView, final FragmentActivity mActivity){
        // Finishing the host activity closes the page; the page gets no reply.
        webView.registerHandler("deleteWebView", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if(mActivity!=null){
                    mActivity.finish();
                }
            }
        });
    }

    /**
     * 微信分享
     * @param webView
     * @param mActivity
     */
    public void wxshare(BridgeWebView webView, final FragmentActivity mActivity){
        webView.registerHandler("wxshare", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {

                // Stored first, so even a request that fails to parse below leaves its callback
                // for the host to answer.
                mWxshareCallbackFunction = function;

                Gson gson = new Gson();
                try {
                    // Gson returns null for empty data, and then nothing is shared.
                    ShareBean shareBean = gson.fromJson(data,ShareBean.class);
                    if(shareBean==null){
                        return;
                    }
                    EtLog.d("WX Share bean : ", shareBean.toString());
                    String shareType = shareBean.getShareType();
                    String imgData = shareBean.getImgData();
                    String textData = shareBean.getTextData();
                    String linkData = shareBean.getLinkData();
                    String audioData = shareBean.getAudioData();
                    String videoData = shareBean.getVideoData();


                    // base64 -> bitmap -> png
                    if (imgData != null) {
                        // Decodes the base64 image, saves it to the gallery, and shares both the
                        // saved path and the bitmap.
                        Bitmap bitmap = BitmapUtil.stringtoBitmap(imgData);
                        if(bitmap!=null){
                            String imgPath = BitmapUtil.saveImageToGallery(mContext, bitmap);
                            // Integer.valueOf throws NumberFormatException when shareType is null
                            // or not numeric, and that ends every share below. Each non-null field
                            // starts its own share, so a bean with both text and a link sends two.
                            WXUtil.getInstance(mActivity).sendPic(imgPath, bitmap, Integer.valueOf(shareType));

                        }
                    }
                    // text
                    if (textData != null) {
                        WXUtil.getInstance(mActivity).sendText(textData, Integer.valueOf(shareType));
                    }
                    // link
                    if(linkData != null){
                        WXUtil.getInstance(mActivity).sendWeburl(mActivity,linkData,"","",0,Integer.valueOf(shareType));
                    }
                    // music
                    if(audioData != null){
                        WXUtil.getInstance(mActivity).sendMusic(mActivity,audioData,"","",0,Integer.valueOf(shareType));
                    }
                    //video
                    if(videoData != null){
                        WXUtil.getInstance(mActivity).sendVideo(mActivity,videoData,"","",0,Integer.valueOf(shareType));
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Returns the latest getAddress callback, or null if the page has not called getAddress yet.
     */
    public CallBackFunction getCallBackFunction(){
        return mAddressCallBackFunction;
    }

    public CallBackFunction getmWxshareCallbackFunction(){
        return mWxshareCallbackFunction;
    }

    /**
     * The host implements these to resize, move, measure or show and hide its web view. Each
     * method gets the page's raw data and must reply through function itself.
     */
    public interface BridgeHandlerCallback{

        void handler(String data, CallBackFunction function);

        void handlerPosition(String data, CallBackFunction function);

        void handleActivityRange(String data, CallBackFunction function);

        void showAndHideActivityWebView(String data, CallBackFunction function);

        void showAndHideActivityWebViewCallback(String data, CallBackFunction function);

    }

    /**
     * Until the setter is called, the five delegating handlers do nothing.
     */
    private BridgeHandlerCallback bridgeHandlerCallback;

    public void setBridgeHandlerCallback(BridgeHandlerCallback callback){
        this.bridgeHandlerCallback = callback;
    }


    /**
     * Camera, album and upload get function to reply with, while savePicture passes only its
     * result JSON, from a worker thread.
     */
    public interface WebBridgeCallback{
        void handlerUploadCallBack(String data, CallBackFunction function);

        void handlerAlbum(String data, CallBackFunction function);

        void handlerCamera(String data, CallBackFunction function);

        void handlerSavePicResult(String data);
    }

    /**
     * A public field, so it can be assigned directly as well as through setWebBridgeCallback.
     */
    public WebBridgeCallback bridgePhotoCallback;

    public void setWebBridgeCallback(WebBridgeCallback callback){
        this.bridgePhotoCallback = callback;
    }

}
