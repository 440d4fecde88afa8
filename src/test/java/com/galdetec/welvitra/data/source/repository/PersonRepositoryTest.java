package com.galdetec.welvitra.data.source.repository;

import static com.galdetec.welvitra.StandInAccount.finalValue;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galdetec.welvitra.Injection;
import com.galdetec.welvitra.data.bean.Person;
import com.galdetec.welvitra.data.model.Resource;
import com.galdetec.welvitra.data.model.Status;
import com.galdetec.welvitra.data.source.httpremote.PersonRemoteDataSource;
import com.galdetec.welvitra.data.source.local.PersonLocalDataSource;
import com.galdetec.welvitra.presenter.service.PersonService;
import com.galdetec.welvitra.rx.RxUtil;

import java.lang.reflect.Field;
import java.time.Duration;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The person-info path: PersonRepository -> NetworkBoundResource (database first, RateLimiter)
 * -> PersonRemoteDataSource -> Retrofit PersonService, answered by a MockWebServer.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonRepositoryTest {

    private MockWebServer server;
    private Object appService;
    private PersonRepository repository;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        // The remote source builds its services for the app's host; point the RxJava 2 one at
        // the mock server through RxUtil's base URL parameter.
        Field field = PersonRemoteDataSource.class.getDeclaredField("personService2");
        field.setAccessible(true);
        appService = field.get(PersonRemoteDataSource.getInstance());
        field.set(PersonRemoteDataSource.getInstance(),
                RxUtil.getApiService2(PersonService.class, server.url("/").toString()));
        PersonRepository.destroyInstance();
        PersonLocalDataSource.destroyInstance();
        repository = Injection.providePersonRepository(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        // the remote source is one per process: give it back its own service for later tests
        Field field = PersonRemoteDataSource.class.getDeclaredField("personService2");
        field.setAccessible(true);
        field.set(PersonRemoteDataSource.getInstance(), appService);
        PersonRepository.destroyInstance();
        PersonLocalDataSource.destroyInstance();
        server.shutdown();
    }

    @Test
    public void storedPersonIsRefreshedThenServedFromTheDatabaseUntilTheLimitRunsOut() throws Exception {
        storePerson(7L, "tok", "Old");
        server.enqueue(new MockResponse().setBody(
                "{\"status\":1,\"data\":{\"personid\":7,\"nikeName\":\"Lin\",\"tokenString\":\"tok\"}}"));
        server.enqueue(new MockResponse().setBody(
                "{\"status\":1,\"data\":{\"personid\":7,\"nikeName\":\"Lin 2\",\"tokenString\":\"tok\"}}"));

        // first call for the token: fetched, and the answer is stored
        Resource<Person> first = finalValue(repository.getPersonInfo2(7L, "tok"));
        assertEquals(Status.SUCCESS, first.status);
        assertEquals("Lin", first.data.getNikeName());
        RecordedRequest request = server.takeRequest();
        assertEquals("/interface/app_getUserInfo.action?tokenString=tok", request.getPath());
        assertEquals("Lin", localDataSource().getPersonInfo2(7L).blockingFirst().getNikeName());

        // inside the 10 minutes: the stored person, no request
        Resource<Person> second = finalValue(repository.getPersonInfo2(7L, "tok"));
        assertEquals(Status.SUCCESS, second.status);
        assertEquals("Lin", second.data.getNikeName());
        assertEquals(1, server.getRequestCount());

        // after them: fetched again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(11));
        Resource<Person> third = finalValue(repository.getPersonInfo2(7L, "tok"));
        assertEquals(Status.SUCCESS, third.status);
        assertEquals("Lin 2", third.data.getNikeName());
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void failedFetchIsAnErrorWithTheServerCodeAndLiftsTheLimit() throws Exception {
        storePerson(9L, "t9", "Mo");
        server.enqueue(new MockResponse().setBody("{\"status\":0,\"error_code\":\"1001\"}"));
        server.enqueue(new MockResponse().setBody(
                "{\"status\":1,\"data\":{\"personid\":9,\"nikeName\":\"Mo 2\",\"tokenString\":\"t9\"}}"));

        Resource<Person> failed = finalValue(repository.getPersonInfo2(9L, "t9"));
        assertEquals(Status.ERROR, failed.status);
        assertEquals("1001", failed.message);

        // the failure cleared the limit, so the next call asks the server again at once
        Resource<Person> retried = finalValue(repository.getPersonInfo2(9L, "t9"));
        assertEquals(Status.SUCCESS, retried.status);
        assertEquals("Mo 2", retried.data.getNikeName());
        assertEquals(2, server.getRequestCount());
    }

    /** As after a login: the person is in the database. */
    private static void storePerson(long id, String token, String nikeName) {
        Person person = new Person();
        person.setPersonid(id);
        person.setTokenString(token);
        person.setNikeName(nikeName);
        localDataSource().save(person);
    }

    private static PersonLocalDataSource localDataSource() {
        return PersonLocalDataSource.getInstance(RuntimeEnvironment.getApplication());
    }
}
