/*
 * Runs the login and family-list requests against a backend and checks the replies they post on
 * the EventBus. Each step clears the shared events list, starts a request with reload() and then
 * waits in await for an item of the expected type. The subscriber methods parse each posted result
 * into its response type and add it under the list's lock, since the posting thread and the
 * waiting test thread both use it. Registering in setUp and unregistering in tearDown tie delivery
 * to a single test.
 */
package tech.gartafen.androidapp.api;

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

import tech.gartafen.androidapp.TestSupport;
import tech.gartafen.androidapp.api.auth.LoginApi;
import tech.gartafen.androidapp.api.family.FamilyListRequest;
import tech.gartafen.androidapp.model.User;
import tech.gartafen.androidapp.model.response.account.AccountListResponse;
import tech.gartafen.androidapp.model.response.account.AccountResponse;
import tech.gartafen.androidapp.vendor.api.util.SessionExpiredEvent;

/** The app's request classes against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class BackendRequestsTest extends TestSupport {
    /**
     * Replies and session events in arrival order, handed to await together with the type each
     * step waits for.
     */
    private final List<Object> events = new ArrayList<>();
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Registered before any request starts, so no reply can be posted while this test is not
        // yet a subscriber.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onLogin(LoginApi.Result result) {
        synchronized (events) {
            events.add(result.parseAs(AccountResponse.class));
        }
    }

    @Subscribe
    public void onFamily(FamilyListRequest.FamilyListCallback result) {
        synchronized (events) {
            // The family list is read as an AccountListResponse, whose accounts the first test
            // collects by name.
            events.add(result.parseAs(AccountListResponse.class));
        }
    }

    @Subscribe
    public void onSession(SessionExpiredEvent event) {
        synchronized (events) {
            events.add(event);
        }
    }

    private AccountResponse signIn(String username, String password) {
        // Clearing first keeps await from returning a reply left over from an earlier request.
        events.clear();
        new LoginApi(context).putQuery("username", username).putQuery("password", password).reload();
        return await(events, AccountResponse.class);
    }

    private void listFamily(String token) {
        events.clear();
        // Does not wait: the caller awaits the list, and for a refused token also the
        // SessionExpiredEvent.
        new FamilyListRequest(context).setAuthToken(token).putQuery("unit_id", 1).reload();
    }

    @Test
    public void loginGivesTokenThatOpensTheUnitsLists() {
        AccountResponse login = signIn("maria", "owner123");
        assertTrue(login.status);
        assertEquals("Maria Santos", login.account.name);

        listFamily(login.token);
        AccountListResponse family = await(events, AccountListResponse.class);
        assertTrue(family.status);
        List<String> names = new ArrayList<>();
        for (User user : family.accounts) {
            names.add(user.name);
        }
        // The names are the failure message; the list must hold at least two members and not the
        // signed-in user herself.
        assertTrue(names.toString(), names.size() >= 2 && !names.contains("Maria Santos"));
    }

    @Test
    public void refusesWrongPasswordAndUnknownToken() {
        AccountResponse refused = signIn("maria", "wrong");
        assertFalse(refused.status);
        assertFalse(refused.message.isEmpty());

        listFamily("not-a-token");
        AccountListResponse list = await(events, AccountListResponse.class);
        assertFalse(list.status);
        assertEquals("TOKEN_INVALID", list.statusCode);
        // The same refused request must also post a SessionExpiredEvent, found in the list that
        // was not cleared after the reply.
        await(events, SessionExpiredEvent.class);
    }
}
