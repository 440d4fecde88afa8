package com.galdetec.welvitra.home.webactivity;

import static com.galdetec.welvitra.StandInAccount.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.galdetec.welvitra.R;
import com.galdetec.welvitra.StandInAccount;
import com.galdetec.welvitra.activities.start.WebActivity;
import com.galdetec.welvitra.home.webserviceclient.WebServiceActivity;
import com.galdetec.welvitra.main.MainActivity;
import com.galdetec.welvitra.utils.PreferenceHelper;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import java.lang.reflect.Method;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/**
 * Web pages with the JS bridge: a page's call to a native handler is answered to the page; the
 * splash-ad page goes on to the home screen when closed.
 */
@RunWith(RobolectricTestRunner.class)
public class WebGuideActivityTest {

    @Test
    public void pageAsksForTheUserAndGetsTheSignedInPerson() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        StandInAccount account = StandInAccount.signIn();

        // as ClassMessageFragment starts it for a message's link
        Intent intent = new Intent(app, WebGuideActivity.class);
        intent.putExtra("jump_url_f", "https://growth.example/e/#/growup");
        WebGuideActivity activity = Robolectric.buildActivity(WebGuideActivity.class, intent).setup().get();

        BridgeWebView web = activity.findViewById(R.id.friendWebView);
        assertEquals("https://growth.example/e/#/growup", shadowOf(web).getLastLoadedUrl());
        JSONObject person = ask(web, "getUserMsg");
        assertEquals(account.phone, person.getString("loginName"));
        assertEquals(account.token, person.getString("tokenString"));
        assertEquals(account.personId, person.getLong("personid"));
    }

    @Test
    public void customerServicePageGetsTheStudentsNames() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        StandInAccount account = StandInAccount.signIn();

        // as FirstFragment starts it from R.id.service
        Intent intent = new Intent(app, WebServiceActivity.class);
        intent.putExtra("jump_url_f", "https://m.service.example/customService/hybridApp.html");
        intent.putExtra("cn_name", "小林");
        intent.putExtra("en_name", "Lin");
        WebServiceActivity activity = Robolectric.buildActivity(WebServiceActivity.class, intent).setup().get();

        JSONObject names = ask(activity.findViewById(R.id.friendWebView), "customerServiceUserInfo");
        assertEquals(account.phone, names.getString("loginName"));
        assertEquals("小林", names.getString("cnName"));
        assertEquals("Lin", names.getString("enName"));
    }

    @Test
    public void splashAdPageGoesOnToTheHomeScreenWhenClosed() {
        Context app = RuntimeEnvironment.getApplication();
        StandInAccount.signIn();
        PreferenceHelper.saveValue(app, "guide_done", "1");

        // as WebPageFragment starts it when the ad is tapped
        Intent intent = new Intent(app, WebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("jump_url_f", "https://m.service.example/e/#/actionad?typeId=1");
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("https://m.service.example/e/#/actionad?typeId=1",
                shadowOf((BridgeWebView) activity.findViewById(R.id.friendWebView)).getLastLoadedUrl());

        activity.onBackPressed();
        nextStarted(MainActivity.class);
        assertTrue(activity.isFinishing());
    }

    /**
     * The loaded page calls the handler through the bridge's JavaScript interface, as the page's
     * WebViewJavascriptBridge.callHandler does; returns what is answered to the page.
     */
    private static JSONObject ask(BridgeWebView web, String handler) throws Exception {
        ShadowWebView shadow = shadowOf(web);
        shadow.getWebViewClient().onPageFinished(web, shadow.getLastLoadedUrl());
        Object endpoint = shadow.getJavascriptInterface("__JsBridgeNative");
        Method send = endpoint.getClass().getDeclaredMethod("send", String.class);
        send.setAccessible(true);
        send.invoke(endpoint, "{\"handlerName\":\"" + handler + "\",\"data\":\"\",\"callbackId\":\"js_cb_1\"}");
        shadowOf(Looper.getMainLooper()).idle();

        String script = shadow.getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith("WebViewJavascriptBridge._handleMessageFromNative("));
        String literal = script.substring(script.indexOf('(') + 1, script.lastIndexOf(')'));
        JSONObject answer = new JSONObject(new JSONObject("{\"m\":" + literal + "}").getString("m"));
        assertEquals("js_cb_1", answer.getString("responseId"));
        return new JSONObject(answer.getString("responseData"));
    }
}
