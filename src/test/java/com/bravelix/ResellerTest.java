/*
 * Drives the reseller screens under Robolectric from a signed-in session: the list opened from its
 * dashboard tile, the add and edit form, the balance add/return screen, the payment-history launch
 * and both rates screens. Each test taps real views and waits with idleUntil for the asynchronous
 * server answer to show. It then checks the screen and, where a change must persist, reads it back
 * through JSON sent with call. Screens started for a result are checked for request code 1092 by
 * forResult, and returnTo hands their result back to the list, which makes the list reload. The
 * view helpers at the end walk the view tree recursively to collect texts and widgets.
 */
package com.bravelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.bravelix.client.AuthPrefs;
import com.bravelix.ui.dashboard.DashboardActivity;
import com.bravelix.ui.payment.PaymentHistoryParentActivity;
import com.bravelix.ui.rates.RatesActivity;
import com.bravelix.ui.reseller.ResellerActivity;
import com.bravelix.ui.reseller.ResellerAddActivity;
import com.bravelix.ui.reseller.ResellerAddReturnPaymentActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** The reseller jobs (list, add, edit, balance, history) and the rates jobs, from the dashboard on. */
public class ResellerTest extends AppTest {

    @Test
    public void resellerListShowsEachResellerAndTheSearchFiltersIt() throws InterruptedException {
        signIn();
        // Adds a second reseller through call before the list opens, so the list starts with two
        // rows: the seeded reseller1 and bob.
        call("{\"action\":\"addreseller\",\"username\":\"bob\",\"password\":\"bob123\",\"pin\":\"5555\","
                + "\"fullname\":\"Bob\",\"mobile\":\"01911111111\",\"key\":\"" + AuthPrefs.getAccessToken(app) + "\"}");
        ResellerActivity list = resellers();
        RecyclerView rows = list.findViewById(R.id.rv_reseller);
        assertEquals(2, rows.getAdapter().getItemCount());
        // The first row's texts, in the order shown() reads them; the last-login text here is only
        // its label.
        assertEquals(Arrays.asList("01800000002", "reseller1", "Last login : ", "Creation Date : 2024-02-01 09:30:00",
                "500.00", "ID : 2", "Active"), shown(row(list, 0)));
        // An Active status is drawn in green.
        assertEquals(Color.GREEN, ((TextView) row(list, 0).findViewById(R.id.tv_reseller_status)).getCurrentTextColor());

        // Opening the search action puts the SearchView into the window, and find returns the
        // first SearchView met in the decor view tree.
        list.findViewById(R.id.action_search).performClick();
        SearchView search = find(list.getWindow().getDecorView(), SearchView.class);
        // The edit button is taken from the unfiltered first row (reseller1) before any query
        // runs, so by the time it is tapped it belongs to a row that the filter has replaced.
        View edit = row(list, 0).findViewById(R.id.ib_reseller_edit);
        // The query is in capitals while the username is "bob", so the filter must match
        // regardless of case.
        search.setQuery("BOB", false);
        // A row's button tapped once the filtered list is published, before the list is laid out again.
        long deadline = System.currentTimeMillis() + 10000;
        // Runs main-looper tasks one at a time, so the loop stops as soon as the adapter holds one
        // item and before any later layout task runs. It sleeps while the looper is idle so the
        // filtered result can be posted, and it gives up after 10 seconds.
        while (rows.getAdapter().getItemCount() != 1 && System.currentTimeMillis() < deadline) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(10);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        edit.performClick();
        // The stale row's edit button must not start any screen once the filtered list has been
        // published.
        assertNull(shadowOf(list).getNextStartedActivity());
        idleUntil(() -> shows(rows, "bob") && rows.getAdapter().getItemCount() == 1);
        // "0180" matches reseller1's number 01800000002 and not bob's 01911111111, so the filter
        // also searches mobile numbers.
        search.setQuery("0180", false);
        idleUntil(() -> shows(rows, "reseller1") && rows.getAdapter().getItemCount() == 1);
        // An empty query brings both rows back.
        search.setQuery("", false);
        idleUntil(() -> rows.getAdapter().getItemCount() == 2);
    }

    @Test
    public void addingAResellerSendsTheFormAndTheListReloadsWithIt() {
        signIn();
        ResellerActivity list = resellers();
        list.findViewById(R.id.btn_add_reseller).performClick();
        // Checks that the list started the form for a result with code 1092, then takes the form
        // itself.
        ResellerAddActivity form = forResult(list, ResellerAddActivity.class);
        type(form, R.id.et_username, "bob");
        type(form, R.id.et_password, "bob123");
        type(form, R.id.et_phone_number, "01911111111");
        type(form, R.id.et_pin, "5555");
        type(form, R.id.et_name, "Bob Builder");
        type(form, R.id.et_email, "bob@example.com");
        // Only the ticked boxes may become services of the new account; the last assertion reads
        // them back.
        box(form, "bKash").setChecked(true);
        box(form, "Bill Pay").setChecked(true);
        form.findViewById(R.id.btn_add_reseller).performClick();

        // The server's confirmation shows in a dialog, and pressing OK on it must close the form.
        idleUntil(() -> "Reseller bob has been added".equals(dialogMessage()));
        ok();
        idleUntil(form::isFinishing);
        // The list reloads only after it receives the form's result, so the result is delivered
        // the way the system would deliver it.
        returnTo(list, form);
        RecyclerView rows = list.findViewById(R.id.rv_reseller);
        idleUntil(() -> rows.getAdapter().getItemCount() == 2);
        // bob follows reseller1 as row 1. The two sublists leave out index 3, the creation date,
        // and check the other six texts.
        assertEquals(Arrays.asList("01911111111", "bob", "Last login : "), shown(row(list, 1)).subList(0, 3));
        assertEquals(Arrays.asList("0.00", "ID : 3", "Active"), shown(row(list, 1)).subList(4, 7));

        // Logging in as the new reseller shows that the password, PIN, profile fields and services
        // all reached the server.
        String key = login("bob", "bob123");
        assertEquals("VALID", call(body("twostep", key, "\"pin\":\"5555\"")).get("response").getAsString());
        JsonObject profile = call(body("profile", key, null)).getAsJsonObject("data").getAsJsonObject("profile");
        assertEquals("Bob Builder", profile.get("full_name").getAsString());
        assertEquals("bob@example.com", profile.get("email_address").getAsString());
        assertEquals("01911111111", profile.get("mobile_number").getAsString());
        // Exactly the two ticked services, in this order.
        assertEquals(Arrays.asList("bKash", "Bill Pay"), services(key));
    }

    @Test
    public void addResellerTileFormToastsEachEmptyRequiredField() {
        signIn();
        // The same form, opened from the dashboard's d_reseller tile rather than from the list.
        ResellerAddActivity form = tile("d_reseller", ResellerAddActivity.class);
        ViewGroup boxes = form.findViewById(R.id.ll_permissions);
        // Texts of the permission checkboxes, compared as sets so that their order does not
        // matter.
        assertEquals(new HashSet<>(Arrays.asList("Flexiload", "bKash", "International Topup", "Bill Pay", "SMS")),
                new HashSet<>(texts(boxes)));

        // Each press toasts for the first check that fails, and typing the matching value lets the
        // next check fail. Trace: no username gives valid_username; no password gives
        // valid_password; no PIN gives valid_pin; no name gives valid_pin_reseller; with every
        // field filled but no box ticked, the fifth press (i = 4, past fields.length, so nothing
        // is typed) gives select_permission_reseller.
        int[] fields = {R.id.et_username, R.id.et_password, R.id.et_pin, R.id.et_name};
        String[] values = {"carol", "carol1", "7777", "Carol"};
        int[] toasts = {R.string.valid_username, R.string.valid_password, R.string.valid_pin,
                R.string.valid_pin_reseller, R.string.select_permission_reseller};
        for (int i = 0; i < toasts.length; i++) {
            form.findViewById(R.id.btn_add_reseller).performClick();
            assertEquals(app.getString(toasts[i]), ShadowToast.getTextOfLatestToast());
            if (i < fields.length) {
                type(form, fields[i], values[i]);
            }
        }
        // One permission is enough for the add to go through.
        box(form, "Flexiload").setChecked(true);
        form.findViewById(R.id.btn_add_reseller).performClick();
        idleUntil(() -> "Reseller carol has been added".equals(dialogMessage()));
        ok();
        idleUntil(form::isFinishing);
    }

    @Test
    public void editingAResellerOpensTheFilledFormAndTheListReloads() {
        signIn();
        ResellerActivity list = resellers();
        // The edit button of row 0, reseller1, starts the same form with that reseller's data
        // filled in.
        row(list, 0).findViewById(R.id.ib_reseller_edit).performClick();
        ResellerAddActivity form = forResult(list, ResellerAddActivity.class);
        EditText username = form.findViewById(R.id.et_username);
        assertEquals("reseller1", username.getText().toString());
        // The username is shown but disabled, so an edit cannot rename the account.
        assertFalse(username.isEnabled());
        assertEquals("01800000002", text(form, R.id.et_phone_number));
        assertEquals("reseller1@example.com", text(form, R.id.et_email));
        assertEquals("First Reseller", text(form, R.id.et_name));
        // Only Flexiload, bKash and Bill Pay must be ticked; International Topup and SMS must not.
        // The service name is the assertion message, so a failure says which box was wrong.
        for (String service : Arrays.asList("Flexiload", "bKash", "International Topup", "Bill Pay", "SMS")) {
            assertEquals(service, !service.startsWith("International") && !service.equals("SMS"),
                    box(form, service).isChecked());
        }

        type(form, R.id.et_phone_number, "01822222222");
        type(form, R.id.et_name, "Reseller One");
        // Unticking Bill Pay must remove that service from the account, as the last assertion
        // checks.
        box(form, "Bill Pay").setChecked(false);
        form.findViewById(R.id.btn_add_reseller).performClick();
        idleUntil(() -> "Reseller reseller1 has been updated".equals(dialogMessage()));
        ok();
        idleUntil(form::isFinishing);
        returnTo(list, form);
        RecyclerView rows = list.findViewById(R.id.rv_reseller);
        // The reloaded list must show the new number.
        idleUntil(() -> shows(rows, "01822222222"));

        // The untouched password and PIN stay as they were.
        String key = login("reseller1", "reseller123");
        // PIN 4321 still passes the two-step check after the edit.
        assertEquals("VALID", call(body("twostep", key, "\"pin\":\"4321\"")).get("response").getAsString());
        assertEquals("Reseller One", call(body("profile", key, null)).getAsJsonObject("data")
                .getAsJsonObject("profile").get("full_name").getAsString());
        // Bill Pay is gone; Flexiload and bKash remain in their order.
        assertEquals(Arrays.asList("Flexiload", "bKash"), services(key));
    }

    @Test
    public void addingBalanceClosesThePaymentScreenAndTheListReloadsWithIt() {
        signIn();
        ResellerActivity list = resellers();
        ResellerAddReturnPaymentActivity payment = payment(list);
        // The header names the reseller of the tapped row: ID 2, reseller1.
        assertEquals("Add / Return of User ID : 2", text(payment, R.id.tv_user_id));
        assertEquals("Add / Return of User : reseller1", text(payment, R.id.tv_user_name));
        type(payment, R.id.et_amount, "150");
        type(payment, R.id.et_description, "top up");
        ((RadioButton) payment.findViewById(R.id.rb_type_add)).setChecked(true);
        payment.findViewById(R.id.btn_balance_add_return).performClick();

        // A successful transfer finishes the screen with result code 1092, the same number the
        // list used as its request code.
        idleUntil(payment::isFinishing);
        assertEquals(1092, shadowOf(payment).getResultCode());
        returnTo(list, payment);
        RecyclerView rows = list.findViewById(R.id.rv_reseller);
        // reseller1's balance, 500.00 plus the 150 just added, shows as 650.00 in the reloaded
        // list.
        idleUntil(() -> shows(rows, "650.00"));
        // The payments of user 2 from the master's key; the first entry must be the transfer just
        // made, carrying its amount and note.
        JsonObject transfer = call(body("payments", AuthPrefs.getAccessToken(app), "\"user_id\":\"2\""))
                .getAsJsonObject("data").getAsJsonArray("payments").get(0).getAsJsonObject();
        assertEquals("Balance added from master", transfer.get("title").getAsString());
        assertEquals("150.00", transfer.get("amount").getAsString());
        assertEquals("top up", transfer.get("note").getAsString());
    }

    @Test
    public void paymentScreenWarnsOfABadAmountOrNoTypeAndStaysOpenWhenRefused() {
        signIn();
        ResellerAddReturnPaymentActivity payment = payment(resellers());
        // With no amount the screen warns about the amount; with an amount but no type chosen it
        // warns about the type.
        payment.findViewById(R.id.btn_balance_add_return).performClick();
        assertEquals(app.getString(R.string.warning_amount), ShadowToast.getTextOfLatestToast());
        type(payment, R.id.et_amount, "1000");
        payment.findViewById(R.id.btn_balance_add_return).performClick();
        assertEquals(app.getString(R.string.warning_balance_type), ShadowToast.getTextOfLatestToast());

        ((RadioButton) payment.findViewById(R.id.rb_type_return)).setChecked(true);
        payment.findViewById(R.id.btn_balance_add_return).performClick();
        idleUntil(() -> "The reseller's balance is too low".equals(dialogMessage()));
        assertFalse(payment.isFinishing());
    }

    @Test
    public void historyButtonOpensThePaymentHistoryOfThatReseller() {
        signIn();
        ResellerActivity list = resellers();
        row(list, 0).findViewById(R.id.ib_reseller_history).performClick();
        // The history screen is started with the row's ID and username as string extras.
        Intent intent = next(list, PaymentHistoryParentActivity.class).getIntent();
        assertEquals("2", intent.getStringExtra("USER_ID"));
        assertEquals("reseller1", intent.getStringExtra("USER_NAME"));
    }

    @Test
    public void ratesShowFromTheMenuAndForAResellerFromItsRow() {
        signIn();
        // myRates waits for three rows, and texts flattens each row into three texts, so nine
        // texts means three rates.
        RatesActivity mine = myRates();
        assertEquals("My Rates", text(mine, R.id.tv_title));
        assertEquals(Arrays.asList("Flexiload", "017", "1", "Flexiload", "018", "2", "bKash", "01", "1"),
                texts(mine.findViewById(R.id.rv_rates)));

        ResellerActivity list = resellers();
        // The rates button of reseller1's row opens the same screen for user 2.
        row(list, 0).findViewById(R.id.ib_reseller_rates).performClick();
        RatesActivity theirs = next(list, RatesActivity.class);
        assertEquals("2", theirs.getIntent().getStringExtra("USER_ID"));
        RecyclerView rates = theirs.findViewById(R.id.rv_rates);
        // reseller1 has two rates, so the wait is for two laid-out rows.
        idleUntil(() -> rates.getAdapter() != null && rates.getChildCount() == 2);
        assertEquals("Rates of user ID : 2", text(theirs, R.id.tv_title));
        assertEquals(Arrays.asList("Flexiload", "017", "1", "bKash", "01", "1"), texts(rates));
    }

    @Test
    public void aRateRowOpensTheFilledEditFormAndSavesTheChange() {
        signIn();
        RatesActivity rates = myRates();
        ((RecyclerView) rates.findViewById(R.id.rv_rates)).getChildAt(1).performClick();
        View form = rates.findViewById(android.R.id.content);
        assertTrue(texts(form).containsAll(Arrays.asList("Flexiload", "1", "2", "018")));
        // all lists EditTexts in tree order: the prefix first, then the two numbers.
        List<EditText> fields = all(form, EditText.class);
        assertEquals(Arrays.asList("018", "1", "2"), Arrays.asList(fields.get(0).getText().toString(),
                fields.get(1).getText().toString(), fields.get(2).getText().toString()));
        // The first CheckBox in the form is the enable flag, checked for this rate.
        CheckBox enabled = find(form, CheckBox.class);
        assertTrue(enabled.isChecked());

        // The third field is saved as the rate's type. The rates call reads it back at index 1 as
        // type 3 and enable 0.
        fields.get(2).setText("3");
        enabled.setChecked(false);
        rates.findViewById(R.id.btn_rate_save).performClick();
        idleUntil(() -> "The rate of Flexiload for 018 has been saved".equals(dialogMessage()));
        JsonObject saved = call(body("rates", AuthPrefs.getAccessToken(app), null)).getAsJsonArray("data")
                .get(1).getAsJsonObject();
        assertEquals("3", saved.get("type").getAsString());
        assertEquals("0", saved.get("enable").getAsString());
    }

    @Test
    public void eachScreenSaysSoWhenTheServerCannotBeReachedOrAnswersAnErrorStatus() {
        // Every screen is opened and filled while the server still answers, so that each press
        // below passes its input checks and reaches the network.
        signIn();
        RatesActivity rates = myRates();
        ((RecyclerView) rates.findViewById(R.id.rv_rates)).getChildAt(0).performClick();
        ResellerActivity list = resellers();
        row(list, 0).findViewById(R.id.ib_reseller_edit).performClick();
        ResellerAddActivity edit = next(list, ResellerAddActivity.class);
        ResellerAddReturnPaymentActivity payment = payment(list);
        list.findViewById(R.id.btn_add_reseller).performClick();
        ResellerAddActivity add = next(list, ResellerAddActivity.class);
        // "dave" fills each required field, and the SMS box gives the one permission the add
        // needs.
        for (int id : new int[] {R.id.et_username, R.id.et_password, R.id.et_pin, R.id.et_name}) {
            type(add, id, "dave");
        }
        box(add, "SMS").setChecked(true);
        type(payment, R.id.et_amount, "10");
        ((RadioButton) payment.findViewById(R.id.rb_type_add)).setChecked(true);
        // Sends every following request to port 1 on the local host, so each one fails to connect.
        AuthPrefs.setDomain(app, "127.0.0.1:1/mobileapp");

        edit.findViewById(R.id.btn_add_reseller).performClick();
        idleUntil(() -> app.getString(R.string.reseller_edit_failed).equals(dialogMessage()));
        payment.findViewById(R.id.btn_balance_add_return).performClick();
        idleUntil(() -> app.getString(R.string.fetch_failed).equals(dialogMessage()));
        add.findViewById(R.id.btn_add_reseller).performClick();
        idleUntil(() -> app.getString(R.string.reseller_add_failed).equals(dialogMessage()));
        // A cancelled edit result still makes the list reload, and that failed reload shows
        // fetch_failed.
        shadowOf(list).receiveResult(edit.getIntent(), Activity.RESULT_CANCELED, null);
        idleUntil(() -> app.getString(R.string.fetch_failed).equals(dialogMessage()));
        rates.findViewById(R.id.btn_rate_save).performClick();
        idleUntil(() -> app.getString(R.string.warning_operation_failed).equals(dialogMessage()));

        // The same screens, with the server answering 404.
        pointAtAMissingPath();
        // Pressing each form again under the error status must give the same failure messages as
        // the connection failure.
        edit.findViewById(R.id.btn_add_reseller).performClick();
        idleUntil(() -> app.getString(R.string.reseller_edit_failed).equals(dialogMessage()));
        add.findViewById(R.id.btn_add_reseller).performClick();
        idleUntil(() -> app.getString(R.string.reseller_add_failed).equals(dialogMessage()));
        rates.findViewById(R.id.btn_rate_save).performClick();
        idleUntil(() -> app.getString(R.string.warning_operation_failed).equals(dialogMessage()));
        // No form closes on a failed request.
        assertFalse(edit.isFinishing() || payment.isFinishing() || add.isFinishing());
    }

    /** The reseller list from its dashboard tile, once the server's list shows. */
    private ResellerActivity resellers() {
        ResellerActivity list = tile("add_reseller", ResellerActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_reseller);
        // Waits until each adapter item has its own child view, so that row() finds every holder
        // of the list.
        idleUntil(() -> rows.getAdapter() != null && rows.getChildCount() == rows.getAdapter().getItemCount());
        return list;
    }

    /** The user's own rates from the dashboard menu, once they show. */
    private RatesActivity myRates() {
        DashboardActivity dashboard = dashboard();
        // The rates screen opens from the dashboard's options menu rather than from a tile.
        shadowOf(dashboard).clickMenuItem(R.id.menu_rates);
        RatesActivity rates = next(dashboard, RatesActivity.class);
        RecyclerView list = rates.findViewById(R.id.rv_rates);
        // Three rates belong to the signed-in user.
        idleUntil(() -> list.getAdapter() != null && list.getChildCount() == 3);
        return rates;
    }

    private ResellerAddReturnPaymentActivity payment(ResellerActivity list) {
        // The add-payment button of row 0 opens the balance screen for reseller1.
        row(list, 0).findViewById(R.id.ib_reseller_add_payment).performClick();
        return forResult(list, ResellerAddReturnPaymentActivity.class);
    }

    /** Starts the screen that the list started for a result (request code 1092). */
    private <T extends Activity> T forResult(Activity from, Class<T> screen) {
        // Peeking leaves the started intent in Robolectric's queue, where next can still take it.
        ShadowActivity.IntentForResult started = shadowOf(from).peekNextStartedActivityForResult();
        assertNotNull("nothing was started for a result", started);
        assertEquals(1092, started.requestCode);
        return next(from, screen);
    }

    /** Hands the finished child's result back to the parent, as the system does. */
    private void returnTo(Activity parent, Activity child) {
        // Passes the child's own result code and result intent, whatever the child set before
        // finishing.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
    }

    private View row(ResellerActivity list, int position) {
        RecyclerView rows = list.findViewById(R.id.rv_reseller);
        // A holder exists only once the row is laid out, so this waits for it instead of failing
        // on null.
        idleUntil(() -> rows.findViewHolderForAdapterPosition(position) != null);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** What a reseller row shows: number, username, last login, creation date, balance, id, status. */
    private static List<String> shown(View row) {
        List<String> texts = new ArrayList<>();
        for (int id : new int[] {R.id.tv_reseller_number, R.id.tv_reseller_username, R.id.tv_reseller_last_login,
                R.id.tv_reseller_creationdate, R.id.tv_reseller_balance, R.id.tv_reseller_id, R.id.tv_reseller_status}) {
            // Each listed id must exist in the row and be a TextView, or the cast fails.
            texts.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static boolean shows(RecyclerView rows, String text) {
        // Looks through every visible non-empty label in the list, not only in one row.
        return texts(rows).contains(text);
    }

    private void ok() {
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private String login(String username, String password) {
        // The auth_token from the login answer is the key the other calls take.
        return call("{\"action\":\"login\",\"username\":\"" + username + "\",\"password\":\"" + password + "\"}")
                .getAsJsonObject("data").get("auth_token").getAsString();
    }

    private static String body(String action, String key, String more) {
        // Example: body("twostep", "k", "\"pin\":\"5555\"") gives
        // {"action":"twostep","key":"k","pin":"5555"}; a null more adds nothing after the key.
        return "{\"action\":\"" + action + "\",\"key\":\"" + key + "\"" + (more == null ? "" : "," + more) + "}";
    }

    /** The titles of the services of the account that this key belongs to. */
    private List<String> services(String key) {
        List<String> titles = new ArrayList<>();
        // Reads the services array from the dashboard answer of that key's account.
        for (JsonElement s : call(body("dashboard", key, null)).getAsJsonObject("data").getAsJsonArray("services")) {
            titles.add(s.getAsJsonObject().get("title").getAsString());
        }
        return titles;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static CheckBox box(Activity form, String title) {
        // Finds the box whose view id is the hashCode of "cb_" followed by its title; a title
        // without such a box gives null.
        return form.findViewById(("cb_" + title).hashCode());
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        for (TextView t : all(view, TextView.class)) {
            // Leaves out EditTexts, views not set VISIBLE and empty texts. CheckBoxes are
            // TextViews, so their titles are collected too.
            if (!(t instanceof EditText) && t.getVisibility() == View.VISIBLE && t.getText().length() > 0) {
                texts.add(t.getText().toString());
            }
        }
        return texts;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Throws IndexOutOfBoundsException when the tree holds no view of that type.
        return all(view, type).get(0);
    }

    private static <T extends View> List<T> all(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        // Pre-order, depth first: a group comes before its children, and children follow in index
        // order.
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }
}
