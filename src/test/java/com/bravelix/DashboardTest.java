/*
 * Drives the dashboard in Robolectric after a sign-in and checks four things: the account header,
 * the notice dialog, the tile titles in order, and which screen each tile or menu item starts,
 * including the extras some intents carry. Every test starts from the session that signIn creates.
 * Some tests then change the token, password or pin in AuthPrefs before the dashboard is built,
 * and that stored state decides what happens at launch: the screen loads directly, logs in again,
 * or falls back to the domain screen. The tiles and texts helpers read titles and visible strings
 * straight from the views.
 */
package com.bravelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravelix.client.AuthPrefs;
import com.bravelix.response.DashboardDataServiceResponse;
import com.bravelix.ui.authentication.DomainActivity;
import com.bravelix.ui.authentication.OtpActivity;
import com.bravelix.ui.billpay.BillPayActivity;
import com.bravelix.ui.billpay.BillPayHistoryActivity;
import com.bravelix.ui.dashboard.DashboardActivity;
import com.bravelix.ui.offer.PurchasePackageActivity;
import com.bravelix.ui.password.ChangePasswordActivity;
import com.bravelix.ui.password.ChangePinActivity;
import com.bravelix.ui.payment.PaymentHistoryActivity;
import com.bravelix.ui.payment.PaymentHistoryParentActivity;
import com.bravelix.ui.payment.ReceiveHistoryParentActivity;
import com.bravelix.ui.profile.ProfileActivity;
import com.bravelix.ui.rates.RatesActivity;
import com.bravelix.ui.recharge.GlobalRechargeActivity;
import com.bravelix.ui.report.ReportActivity;
import com.bravelix.ui.reseller.ResellerActivity;
import com.bravelix.ui.reseller.ResellerAddActivity;
import com.bravelix.ui.send.SendActivity;
import com.bravelix.ui.support.SupportActivity;
import com.bravelix.util.StringUtils;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DashboardTest extends AppTest {

    @Test
    public void dashboardShowsTheAccountTheNoticeAndTheTiles() {
        signIn();
        DashboardActivity dashboard = dashboard();

        // The notice arrives as a dialog once the dashboard loads, and its wording is compared
        // exactly, so any change to the text breaks this assertion.
        assertEquals("Welcome. This is the stand-in server: balances and transactions live in memory only.",
                dialogMessage());
        List<String> texts = texts(dashboard.findViewById(android.R.id.content));
        // containsAll ignores order and extra strings, and the whole list is passed as the failure
        // message, so a mismatch prints every text that was found.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("master", "Master Account", "10000.00")));
        // The master account sees all twelve tiles in adapter order, including the two reseller
        // tiles at the end.
        assertEquals(Arrays.asList("Flexiload", "bKash", "International Topup", "Bill Pay", "Purchase Package",
                "Report", "Support", "History", "Previous Month History", "Bill Pay History", "Resellers",
                "Add Reseller"), tiles(dashboard));
    }

    @Test
    public void eachTileOpensItsScreen() {
        signIn();
        DashboardActivity dashboard = dashboard();
        // Expected screen for each tile index, parallel to the title list. Flexiload and bKash
        // both open SendActivity, and History and Previous Month History both open
        // PaymentHistoryActivity. Each of those pairs is told apart only by the extras checked
        // after the loop.
        Class<?>[] screens = {SendActivity.class, SendActivity.class, GlobalRechargeActivity.class,
                BillPayActivity.class, PurchasePackageActivity.class, ReportActivity.class, SupportActivity.class,
                PaymentHistoryActivity.class, PaymentHistoryActivity.class, BillPayHistoryActivity.class,
                ResellerActivity.class, ResellerAddActivity.class};
        RecyclerView grid = dashboard.findViewById(R.id.rv_dashboard);
        List<Intent> opened = new ArrayList<>();
        for (int i = 0; i < screens.length; i++) {
            // Scrolling first makes the grid lay out a holder for position i, because a tile
            // outside the visible area has no holder and findViewHolderForAdapterPosition would
            // return null.
            grid.scrollToPosition(i);
            // A copy is needed because the lambda can capture only an effectively final variable,
            // and i changes on every pass.
            int position = i;
            idleUntil(() -> grid.findViewHolderForAdapterPosition(position) != null);
            grid.findViewHolderForAdapterPosition(i).itemView.performClick();
            // getNextStartedActivity removes the intent from the shadow's queue, so each pass sees
            // only the intent its own click started.
            Intent intent = shadowOf(dashboard).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            opened.add(intent);
        }
        // Index 1 is bKash, whose SEND extra is a serialized DashboardDataServiceResponse with
        // space URI bkash, which separates it from Flexiload at index 0 on the same screen.
        assertEquals("bkash", ((DashboardDataServiceResponse) opened.get(1).getSerializableExtra("SEND")).getSpaceUri());
        // Index 3 is Bill Pay. The default false makes the assertion fail if PIN_REQUIRE is
        // missing, not only if it is false.
        assertTrue(opened.get(3).getBooleanExtra("PIN_REQUIRE", false));
        // Indexes 7 and 8 share a screen and differ only in the ACTION extra: history and
        // previous_history.
        assertEquals("history", opened.get(7).getStringExtra("ACTION"));
        assertEquals("previous_history", opened.get(8).getStringExtra("ACTION"));
    }

    @Test
    public void resellerTilesOnlyFromAccountLevelTwo() {
        signIn();
        // The same session, as the level-1 account reseller1 (flexiload, bkash and billpay).
        String token = call("{\"device_id\":\"\",\"action\":\"login\",\"username\":\"reseller1\","
                + "\"password\":\"reseller123\"}").getAsJsonObject("data").get("auth_token").getAsString();
        // Only the token is replaced, so the dashboard built next loads as reseller1 while the
        // other stored values from signIn stay as they were.
        AuthPrefs.setAccessToken(app, token);
        // Nine tiles: International Topup, Resellers and Add Reseller are absent at this level,
        // and the rest keep the same relative order as for master.
        assertEquals(Arrays.asList("Flexiload", "bKash", "Bill Pay", "Purchase Package", "Report", "Support",
                "History", "Previous Month History", "Bill Pay History"), tiles(dashboard()));
    }

    @Test
    public void anExpiredTokenLogsInAgainAndLoadsTheDashboard() {
        signIn();
        // A token the session never received. The assertions below expect the dashboard to end up
        // with a different token, two-step verification still set, and the account name loaded.
        AuthPrefs.setAccessToken(app, "expired");
        DashboardActivity dashboard = dashboard();
        assertNotEquals("expired", AuthPrefs.getAccessToken(app));
        assertTrue(AuthPrefs.isTwoStepVerified(app));
        assertTrue(texts(dashboard.findViewById(android.R.id.content)).contains("Master Account"));
    }

    @Test
    public void aFailedReLoginOpensTheDomainScreen() {
        signIn();
        AuthPrefs.setAccessToken(app, "expired");
        // With a wrong stored password the dashboard ends with a blank token and an empty pin, and
        // the test waits for the blank token before expecting the domain screen.
        AuthPrefs.setPassword(app, "wrong");
        DashboardActivity dashboard = launch(DashboardActivity.class);
        idleUntil(() -> StringUtils.isBlank(AuthPrefs.getAccessToken(app)));
        assertEquals("", AuthPrefs.getPin(app));
        next(dashboard, DomainActivity.class);

        // Second case: the password is correct again, but the stored pin is changed, and this path
        // ends with two-step verification cleared.
        signIn();
        AuthPrefs.setAccessToken(app, "expired");
        AuthPrefs.setPin(app, "9999");
        dashboard = launch(DashboardActivity.class);
        idleUntil(() -> StringUtils.isBlank(AuthPrefs.getAccessToken(app)));
        assertFalse(AuthPrefs.isTwoStepVerified(app));
        next(dashboard, DomainActivity.class);
    }

    @Test
    public void menuShowsAboutRatesTheAppAndOpensTheOtherScreens() {
        signIn();
        DashboardActivity dashboard = dashboard();

        // clickMenuItem calls the activity's item handler directly, so no menu has to be opened
        // first.
        shadowOf(dashboard).clickMenuItem(R.id.menu_about);
        assertEquals("V1.0", ((TextView) latestDialog().findViewById(R.id.about_version_code)).getText().toString());

        shadowOf(dashboard).clickMenuItem(R.id.menu_rate_my_app);
        // Rate my app starts a view intent on a market URI for the app's package rather than a
        // screen of its own, so only the data string is checked.
        assertEquals("market://details?id=com.bravelix",
                shadowOf(dashboard).getNextStartedActivity().getDataString());

        // Parallel arrays: the menu item at each index must open the screen at the same index of
        // screens.
        int[] items = {R.id.menu_payment_history, R.id.menu_receive_history, R.id.menu_rates, R.id.menu_my_profile,
                R.id.menu_change_password, R.id.menu_change_pin, R.id.menu_request_otp};
        Class<?>[] screens = {PaymentHistoryParentActivity.class, ReceiveHistoryParentActivity.class,
                RatesActivity.class, ProfileActivity.class, ChangePasswordActivity.class, ChangePinActivity.class,
                OtpActivity.class};
        for (int i = 0; i < items.length; i++) {
            shadowOf(dashboard).clickMenuItem(items[i]);
            assertEquals(screens[i].getName(),
                    shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        }

        // Logout runs last because it clears the session the other items relied on: the token
        // becomes empty, two-step verification is off and the domain screen comes next.
        shadowOf(dashboard).clickMenuItem(R.id.menu_logout);
        assertEquals("", AuthPrefs.getAccessToken(app));
        assertFalse(AuthPrefs.isTwoStepVerified(app));
        next(dashboard, DomainActivity.class);
    }
    /** The titles of the dashboard's tiles, in the adapter's order. */
    private static List<String> tiles(DashboardActivity dashboard) {
        RecyclerView grid = dashboard.findViewById(R.id.rv_dashboard);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            // Each title is bound into a fresh holder of view type 0 instead of read from the
            // laid-out grid, so tiles beyond the visible area are included without scrolling; this
            // relies on every tile using view type 0.
            RecyclerView.ViewHolder holder = grid.getAdapter().createViewHolder(grid, 0);
            grid.getAdapter().bindViewHolder(holder, i);
            titles.add(((TextView) holder.itemView.findViewById(R.id.tv_title_item_dashboard)).getText().toString());
        }
        return titles;
    }

    /**
     * Depth-first walk in child order that collects the text of every TextView, including
     * subclasses such as buttons and edit fields; leaves of any other kind add nothing.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
