package com.bravelix;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravelix.client.AuthPrefs;
import com.bravelix.response.DashboardDataServiceResponse;
import com.bravelix.stub.StubServer;
import com.bravelix.ui.dashboard.DashboardActivity;
import com.bravelix.ui.dashboard.DashboardAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the app under Robolectric against the stand-in server of stubs/, started for each test on a
 * free loopback port, with the app's domain pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected StubServer server;
    protected Application app;

    @Before
    public void startServer() {
        // As on a device, so that Retrofit hands its replies to the main looper.
        System.setProperty("java.vm.name", "Dalvik");
        server = StubServer.start(0);
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE);
        AuthPrefs.setDomain(app, "http://127.0.0.1:" + server.getPort() + "/mobileapp");
    }

    /** Points the app at a path that the server doesn't serve, so that every call gets a 404. */
    protected void pointAtAMissingPath() {
        AuthPrefs.setDomain(app, "http://127.0.0.1:" + server.getPort() + "/elsewhere");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Replies arrive from OkHttp's thread as main-looper messages: idles the looper until done. */
    protected void idleUntil(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for the app");
    }

    protected <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
        return Robolectric.buildActivity(activityClass, intent.setClass(app, activityClass)).setup().get();
    }

    protected <T extends Activity> T launch(Class<T> activityClass) {
        return launch(activityClass, new Intent());
    }

    /** Starts the activity that the given one started last, as the system would. */
    protected <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName() + ", not " + expected.getName());
        }
        return launch(expected, intent);
    }

    /** Opens the dashboard and waits for its tiles and the server's notice. */
    protected DashboardActivity dashboard() {
        DashboardActivity dashboard = launch(DashboardActivity.class);
        RecyclerView grid = dashboard.findViewById(R.id.rv_dashboard);
        idleUntil(() -> grid.getAdapter() != null && !(latestDialog() instanceof ProgressDialog));
        return dashboard;
    }

    /** Taps the dashboard tile with this space uri and starts the screen it opens. */
    protected <T extends Activity> T tile(String spaceUri, Class<T> screen) {
        DashboardActivity dashboard = dashboard();
        RecyclerView grid = dashboard.findViewById(R.id.rv_dashboard);
        List<DashboardDataServiceResponse> tiles = ((DashboardAdapter) grid.getAdapter()).getItems();
        int position = 0;
        while (!spaceUri.equals(tiles.get(position).getSpaceUri())) {
            position++;
        }
        grid.scrollToPosition(position);
        int at = position;
        idleUntil(() -> grid.findViewHolderForAdapterPosition(at) != null);
        grid.findViewHolderForAdapterPosition(at).itemView.performClick();
        return next(dashboard, screen);
    }

    /** Picks the dashboard's menu item and starts the screen it opens. */
    protected <T extends Activity> T fromMenu(int item, Class<T> screen) {
        DashboardActivity dashboard = dashboard();
        shadowOf(dashboard).clickMenuItem(item);
        return next(dashboard, screen);
    }

    /** The laid-out row view of this position. */
    protected View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Posts one request body to the stand-in server, as the app does, and returns the reply. */
    protected JsonObject call(String json) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(
                    "http://127.0.0.1:" + server.getPort() + "/mobileapp/").openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                        .getAsJsonObject();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A signed-in session of the seed's master account, as the login and two-step screens leave it. */
    protected void signIn() {
        String token = call("{\"device_id\":\"\",\"action\":\"login\",\"username\":\"master\","
                + "\"password\":\"master123\"}").getAsJsonObject("data").get("auth_token").getAsString();
        AuthPrefs.setAccessToken(app, token);
        AuthPrefs.setUserName(app, "master");
        AuthPrefs.setPassword(app, "master123");
        AuthPrefs.setPin(app, "1234");
        AuthPrefs.setTwoStepVerified(app, true);
    }

    protected Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The message of the latest dialog, or null while none shows. */
    protected String dialogMessage() {
        Dialog dialog = latestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        TextView message = dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }
}
