/*
 * Robolectric tests of the sign-in path: the domain, login and two-step PIN screens, and how the
 * domain screen resumes a stored session. Each test types into fields, taps buttons, waits for
 * server replies with idleUntil, then checks what AuthPrefs holds and which screen was started
 * next. logIn chains a real login into the two-step screen, so later steps start with a real
 * token.
 */
package com.bravelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import android.app.ProgressDialog;

import com.bravelix.client.AuthPrefs;
import com.bravelix.client.RetrofitManager;
import com.bravelix.ui.authentication.DomainActivity;
import com.bravelix.ui.authentication.LoginActivity;
import com.bravelix.ui.authentication.TwoStepActivity;
import com.bravelix.ui.dashboard.DashboardActivity;
import com.bravelix.util.StringUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AuthTest extends AppTest {

    @Test
    public void launcherStoresTheDomainAndOpensTheLoginScreen() {
        // Clears the domain AppTest set, so an empty submit is refused with a toast and nothing is
        // started.
        AuthPrefs.setDomain(app, null);
        DomainActivity domain = launch(DomainActivity.class);
        domain.findViewById(R.id.bt_domain).performClick();
        assertEquals(app.getString(R.string.invalid_domain), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(domain).getNextStartedActivity());

        // The surrounding spaces are trimmed and /mobileapp is appended, as the stored value below
        // shows.
        type(domain, R.id.et_domain, " 127.0.0.1:" + server.getPort() + " ");
        domain.findViewById(R.id.bt_domain).performClick();
        assertEquals("127.0.0.1:" + server.getPort() + "/mobileapp", AuthPrefs.getDomain(app));
        // A domain without a scheme is reached over HTTPS.
        assertEquals("https://127.0.0.1:" + server.getPort() + "/mobileapp/",
                RetrofitManager.createRetrofit(app).baseUrl().toString());
        // The progress dialog of the submission showed and is closed as the screen finishes.
        assertTrue(latestDialog() instanceof ProgressDialog);
        assertFalse(latestDialog().isShowing());
        next(domain, LoginActivity.class);

        // Second pass with an explicit http scheme, which the test server speaks, so the real
        // login below reaches it.
        domain = launch(DomainActivity.class);
        type(domain, R.id.et_domain, "http://127.0.0.1:" + server.getPort());
        domain.findViewById(R.id.bt_domain).performClick();
        // The login screen reaches the server at the stored domain.
        logIn(next(domain, LoginActivity.class), "master", "master123");
    }

    @Test
    public void launcherResumesAVerifiedSessionAtTheDashboard() {
        signIn();
        // A stored token without two-step verification is not enough: the domain screen starts
        // nothing.
        AuthPrefs.setTwoStepVerified(app, false);
        assertNull(shadowOf(launch(DomainActivity.class)).getNextStartedActivity());

        // With verification the domain screen finishes itself and opens the dashboard directly.
        AuthPrefs.setTwoStepVerified(app, true);
        DomainActivity domain = launch(DomainActivity.class);
        assertTrue(domain.isFinishing());
        next(domain, DashboardActivity.class);
    }

    @Test
    public void loginStoresTheTokenAndOpensTheTwoStepScreen() {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.et_username_login, "master");
        type(login, R.id.et_password_login, "master123");
        login.findViewById(R.id.btn_login).performClick();

        // The token is stored only once the reply is handled, so wait until it is not blank.
        idleUntil(() -> StringUtils.isNotBlank(AuthPrefs.getAccessToken(app)));
        assertEquals("master", AuthPrefs.getUserName(app));
        assertEquals("master123", AuthPrefs.getPassword(app));
        next(login, TwoStepActivity.class);
    }

    @Test
    public void loginRefusesAWrongPasswordAndEmptyFields() {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.et_username_login, "master");
        type(login, R.id.et_password_login, "wrong");
        login.findViewById(R.id.btn_login).performClick();
        idleUntil(() -> app.getString(R.string.login_failed).equals(ShadowToast.getTextOfLatestToast()));
        // A refused login stores no token at all: the value stays null.
        assertNull(AuthPrefs.getAccessToken(app));
        assertNull(shadowOf(login).getNextStartedActivity());

        // An empty field sends nothing: no request's progress dialog shows.
        type(login, R.id.et_password_login, "");
        // Each empty field gives its own toast: password only, then both, then username only.
        login.findViewById(R.id.btn_login).performClick();
        assertEquals(app.getString(R.string.invalid_password), ShadowToast.getTextOfLatestToast());
        assertNull(dialogMessage());
        type(login, R.id.et_username_login, "");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals(app.getString(R.string.invalid_username_password), ShadowToast.getTextOfLatestToast());
        assertNull(dialogMessage());
        type(login, R.id.et_password_login, "master123");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals(app.getString(R.string.invalid_username), ShadowToast.getTextOfLatestToast());
        assertNull(dialogMessage());
    }

    @Test
    public void twoStepPinVerifiesTheSessionAndOpensTheDashboard() {
        TwoStepActivity twoStep = logIn(launch(LoginActivity.class), "master", "master123");
        twoStep.findViewById(R.id.bt_two_step).performClick();
        // An empty PIN is refused at once with a toast, and no dialog shows.
        assertEquals(app.getString(R.string.invalid_pin), ShadowToast.getTextOfLatestToast());
        assertNull(dialogMessage());
        type(twoStep, R.id.et_two_step, "9999");
        twoStep.findViewById(R.id.bt_two_step).performClick();
        // A wrong PIN is refused by the server, leaving two-step unverified and no screen started.
        idleUntil(() -> app.getString(R.string.two_step_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AuthPrefs.isTwoStepVerified(app));
        assertNull(shadowOf(twoStep).getNextStartedActivity());

        type(twoStep, R.id.et_two_step, "1234");
        twoStep.findViewById(R.id.bt_two_step).performClick();
        idleUntil(() -> AuthPrefs.isTwoStepVerified(app));
        // The accepted PIN is stored in AuthPrefs.
        assertEquals("1234", AuthPrefs.getPin(app));
        next(twoStep, DashboardActivity.class);
    }

    /** Signs in on the given login screen and returns the two-step screen it opens. */
    private TwoStepActivity logIn(LoginActivity login, String username, String password) {
        type(login, R.id.et_username_login, username);
        type(login, R.id.et_password_login, password);
        login.findViewById(R.id.btn_login).performClick();
        // The login screen finishes once it has handled the reply; waiting for that comes before
        // reading the intent it started.
        idleUntil(() -> login.isFinishing());
        return next(login, TwoStepActivity.class);
    }

}
