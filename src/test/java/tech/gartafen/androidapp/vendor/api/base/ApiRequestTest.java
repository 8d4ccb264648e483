/*
 * Tests the request base class through LoginApi against an OkHttp MockWebServer. It checks the
 * call that is sent and what is posted on the EventBus for a success, a validation error, an
 * expired token, server errors with and without JSON, and an error body read twice. setUp starts
 * the server and points the app at its URL before any request is built, then registers this test.
 * The subscribers add parsed replies and session events to the events list, which each test waits
 * on through TestSupport.await. Each test queues the server's reply before calling login(), since
 * MockWebServer answers requests with its queued responses in order.
 */
package tech.gartafen.androidapp.vendor.api.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import retrofit2.Response;
import tech.gartafen.androidapp.TestSupport;
import tech.gartafen.androidapp.api.auth.LoginApi;
import tech.gartafen.androidapp.model.response.account.AccountResponse;
import tech.gartafen.androidapp.vendor.api.util.SessionExpiredEvent;

@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {
    private final MockWebServer server = new MockWebServer();
    private final List<Object> events = new ArrayList<>();
    private Context context;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshEventBus();
        server.start();
        // server.url("/") is the server's base address with the port it chose.
        TestSupport.pointAt(server.url("/").toString());
        context = RuntimeEnvironment.getApplication();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
        server.shutdown();
    }

    @Subscribe
    public void onLogin(LoginApi.Result result) {
        synchronized (events) {
            events.add(result.parseAs(AccountResponse.class));
        }
    }

    @Subscribe
    public void onSession(SessionExpiredEvent event) {
        synchronized (events) {
            events.add(event);
        }
    }

    private LoginApi login() {
        LoginApi request = new LoginApi(context);
        // The caller's parameters go in with putQuery; the first test finds them in the JSON body.
        request.putQuery("username", "ann").putQuery("password", "secret");
        request.reload();
        return request;
    }

    @Test
    public void sendsParamsAndPostsParsedReply() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"status\":true,\"msg\":\"Welcome\",\"token\":\"t1\",\"data\":{\"id\":7,\"email\":\"ann@x.ph\"}}"));
        login();

        // takeRequest returns null if nothing arrives within 5 seconds, which then fails the test
        // on the next line.
        RecordedRequest sent = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", sent.getMethod());
        assertEquals("/api/auth/login.json", sent.getPath());
        assertTrue(sent.getHeader("Content-Type").startsWith("application/json"));
        String body = sent.getBody().readUtf8();
        assertTrue(body, body.contains("\"username\":\"ann\"") && body.contains("\"password\":\"secret\""));
        // The body must also carry fields the caller never put: an api_token, and per_page as the
        // string 5.
        assertTrue(body, body.contains("\"api_token\":\"stub-api-token\"") && body.contains("\"per_page\":\"5\""));

        AccountResponse reply = TestSupport.await(events, AccountResponse.class);
        assertTrue(reply.status);
        assertEquals("Welcome", reply.message);
        assertEquals("t1", reply.token);
    }

    @Test
    public void parsesErrorBodyAndPostsSessionEventOnExpiredToken() throws Exception {
        // A 422 reply's JSON is still parsed into AccountResponse, down to the per-field error
        // list.
        server.enqueue(new MockResponse().setResponseCode(422).setBody(
                "{\"status\":false,\"msg\":\"Invalid\",\"errors\":{\"password\":[\"Wrong password.\"]}}"));
        login();
        AccountResponse reply = TestSupport.await(events, AccountResponse.class);
        assertFalse(reply.status);
        assertEquals("Wrong password.", reply.errors.password.get(0));
        // A validation error must not be taken for an ended session.
        assertTrue(events.stream().noneMatch(e -> e instanceof SessionExpiredEvent));

        // Cleared so the second await cannot match anything from the first reply.
        events.clear();
        server.enqueue(new MockResponse().setResponseCode(401).setBody(
                "{\"status\":false,\"status_code\":\"TOKEN_EXPIRED\"}"));
        login();
        TestSupport.await(events, SessionExpiredEvent.class);
    }

    @Test
    public void serverErrorReachesTheCallerAsAFailure() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody(
                "{\"status\":false,\"msg\":\"Something went wrong.\",\"status_code\":\"SERVER_ERROR\"}"));
        login();
        AccountResponse reply = TestSupport.await(events, AccountResponse.class);
        assertFalse(reply.status);
        assertEquals("Something went wrong.", reply.message);

        // an error page that is no JSON: still a failed reply of the type the caller reads
        events.clear();
        // A plain-text 500 body cannot be parsed, yet the subscriber must still get an
        // AccountResponse with status false.
        server.enqueue(new MockResponse().setResponseCode(500).setBody("Internal Server Error"));
        login();
        assertFalse(TestSupport.await(events, AccountResponse.class).status);
    }

    @Test
    public void eachSubscriberOfAnErrorReplyReadsItsMessage() {
        // Result is an inner class, so it is created on a LoginApi instance; Response.error gives
        // a failed Retrofit response carrying the 403 JSON body.
        LoginApi.Result reply = new LoginApi(context).new Result(Response.error(403,
                ResponseBody.create(MediaType.parse("application/json"), "{\"status\":false,\"msg\":\"Not yours.\"}")));
        assertEquals("Not yours.", reply.parseAs(AccountResponse.class).message);
        // An OkHttp ResponseBody can be read only once, so this second parse checks that a later
        // subscriber still gets the message.
        assertEquals("Not yours.", reply.parseAs(AccountResponse.class).message);
    }
}
