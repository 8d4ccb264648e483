/*
 * Walks the account request form that the login screen opens: the company spinner fills from the
 * server, choosing a company reloads the development spinner, and submit checks company,
 * development, the required fields and the email format in turn before sending. The first test
 * ends with a sent request that toasts and finishes the screen; the second covers a company
 * without developments and a server that refuses the company list.
 */
package tech.gartafen.androidapp.android.fragment.requestaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import tech.gartafen.androidapp.R;
import tech.gartafen.androidapp.TestSupport;
import tech.gartafen.androidapp.android.activity.LandingActivity;
import tech.gartafen.androidapp.android.activity.RequestAccountActivity;
import tech.gartafen.androidapp.android.fragment.landing.LoginFragment;
import tech.gartafen.androidapp.model.Group;

@RunWith(RobolectricTestRunner.class)
public class RequestAccountTest extends TestSupport {
    /**
     * The development spinner holds Group items; this returns the name of the one at the given
     * position.
     */
    private static String development(Spinner developments, int position) {
        return ((Group) developments.getItemAtPosition(position)).name;
    }

    @Test
    public void requestAccountChecksFieldsThenSendsIt() {
        LandingActivity landing = launch(LandingActivity.class, null);
        click(awaitTop(landing, LoginFragment.class).getView(), R.id.requestAccountBTN);
        RequestAccountActivity activity = follow(RequestAccountActivity.class);
        View form = awaitTop(activity, RequestAccountFragment.class).getView();
        Spinner companies = form.findViewById(R.id.companySPR);
        Spinner developments = form.findViewById(R.id.developmentSPR);
        waitUntil("companies", () -> companies.getCount() == 3);

        // Submitting untouched stops at the company check with a toast, before any field is looked
        // at, although email and contact are empty too.
        click(form, R.id.submitBTN);
        awaitToast("Company is Required!");

        // each company lists its own developments
        companies.setSelection(2);
        // Waiting on the first name instead of the count tells when the new company's developments
        // have replaced the old ones.
        waitUntil("developments of company 2", () -> "Northpoint Villas".equals(development(developments, 0)));
        assertEquals("Harbor View Towers", development(developments, 1));
        companies.setSelection(1);
        waitUntil("developments of company 1", () -> "Palm Grove Residences".equals(development(developments, 0)));
        // Picking position 1 chooses the development that the final toast names.
        developments.setSelection(1);
        assertEquals("Cedar Heights", development(developments, 1));

        click(form, R.id.submitBTN);
        // Required-field errors are set on the fields at the click, so they are read at once.
        assertEquals("Field is required!", error(form, R.id.emailAddressET));
        assertEquals("Field is required!", error(form, R.id.contactET));

        type(form, R.id.emailAddressET, "new.resident");
        type(form, R.id.contactET, "+639171112233");
        click(form, R.id.submitBTN);
        // The format message is waited for rather than read at once, as it reaches the field later
        // than the click.
        awaitError(form, R.id.emailAddressET, "The email address must be a valid email address.");

        type(form, R.id.emailAddressET, "new.resident@example.com");
        click(form, R.id.submitBTN);
        awaitToast("Your request was sent to the office of Cedar Heights.");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void submitWithNoDevelopmentOrNoCompaniesAsksForThem() throws Exception {
        // a company with no developments yet: its development list is empty
        server.db().getAsJsonArray("companies").add(json("{id: 3, name: 'Eastgate Holdings'}"));
        click(awaitTop(launch(LandingActivity.class, null), LoginFragment.class).getView(), R.id.requestAccountBTN);
        View form = awaitTop(follow(RequestAccountActivity.class), RequestAccountFragment.class).getView();
        Spinner companies = form.findViewById(R.id.companySPR);
        Spinner developments = form.findViewById(R.id.developmentSPR);
        waitUntil("companies", () -> companies.getCount() == 4);
        companies.setSelection(3);
        // The added company, at position 3, has no developments, so the second spinner is left
        // empty and submit stops at the development check.
        waitUntil("no developments", () -> developments.getCount() == 0);
        type(form, R.id.emailAddressET, "new.resident@example.com");
        type(form, R.id.contactET, "+639171112233");
        click(form, R.id.submitBTN);
        awaitToast("Development is Required!");

        // the company list is refused: the form has nothing to choose from
        MockWebServer down = new MockWebServer();
        // One queued 503 with a JSON error body is all this server will answer.
        down.enqueue(new MockResponse().setResponseCode(503)
                .setBody("{\"status\":false,\"status_code\":\"SERVICE_UNAVAILABLE\",\"msg\":\"Please try again later.\"}"));
        down.start();
        try {
            LandingActivity landing = launch(LandingActivity.class, null);
            View login = awaitTop(landing, LoginFragment.class).getView();
            // The address is switched only after the login screen is up, so the queued 503 is left
            // for the form's company request.
            pointAt(down.url("/").toString());
            click(login, R.id.requestAccountBTN);
            View empty = awaitTop(follow(RequestAccountActivity.class), RequestAccountFragment.class).getView();
            // Submit becoming enabled marks that the company request has been answered, even
            // though it failed and left the spinner empty.
            waitUntil("company list answered", () -> empty.findViewById(R.id.submitBTN).isEnabled());
            assertEquals(0, ((Spinner) empty.findViewById(R.id.companySPR)).getCount());
            type(empty, R.id.emailAddressET, "new.resident@example.com");
            type(empty, R.id.contactET, "+639171112233");
            click(empty, R.id.submitBTN);
            awaitToast("Company is Required!");
        } finally {
            // Shutting down in finally frees the server even when an assertion fails.
            down.shutdown();
        }
    }
}
