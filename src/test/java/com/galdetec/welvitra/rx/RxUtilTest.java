package com.galdetec.welvitra.rx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.galdetec.welvitra.presenter.service.PersonService;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Observable;

@RunWith(RobolectricTestRunner.class)
public class RxUtilTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void serviceCallWithFailedStatusEndsInApiExceptionWithTheErrorCode() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":0,\"error_code\":\"1043\"}"));
        server.enqueue(new MockResponse().setBody("{\"status\":2,\"errorCode\":\"1052\"}"));
        PersonService service = RxUtil.getApiService(PersonService.class, server.url("/").toString());
        Map<String, String> map = new HashMap<>();
        map.put("phone", "13800000000");

        assertEquals("1043", errorOf(RxUtil.getObserveableData(service.getVerificationCode(map))));
        // error_code missing: the code comes from errorCode
        assertEquals("1052", errorOf(RxUtil.getObserveableData(service.getVerificationCode(map))));

        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/interface/app_showVerificationCode.action?phone=13800000000", request.getPath());
    }

    @Test
    public void successReturnsIsSuccessBeforeData() {
        DataBean<String> withFlag = new DataBean<>("data", 1, null, null, "flag");
        DataBean<String> plain = new DataBean<>("data", 1, null, null, null);

        assertEquals("flag", RxUtil.getObserveableData(Observable.just(withFlag)).toBlocking().single());
        assertEquals("data", RxUtil.getObserveableData(Observable.just(plain)).toBlocking().single());
    }

    @Test
    public void liveDataTurnsErrorsIntoFailedBeansAndFillsErrorCode() {
        DataBean<String> failed = RxUtil.getObserveableLiveData(
                Flowable.<DataBean<String>>error(new IllegalStateException("Failed to connect"))).blockingSingle();
        assertEquals(0, failed.status);
        assertEquals("Failed to connect", failed.error_code);

        DataBean<String> answered = RxUtil.getObserveableLiveData(
                Flowable.just(new DataBean<String>(null, 0, null, "1000", null))).blockingSingle();
        assertEquals("1000", answered.error_code);
    }

    private static String errorOf(Observable<?> observable) {
        try {
            observable.toBlocking().single();
        } catch (ApiException e) {
            return e.getMessage();
        }
        fail("expected an ApiException");
        return null;
    }
}
