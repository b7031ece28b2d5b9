/*
 * Exercises the support, report, transaction history and balance history screens. Each test first
 * creates data directly on the server through call, then reads it back from the screens' lists,
 * dialogs and result intents. Sales and transfers use the token held by the signed-in session, so
 * every test begins with signIn. Lists fill after the screen opens, so each check waits on the
 * adapter's row count before reading rows. The last two tests point the app at an unreachable
 * address or a bad path and check each screen's failure message.
 */
package com.bravelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.bravelix.client.AuthPrefs;
import com.bravelix.ui.payment.PaymentHistoryActivity;
import com.bravelix.ui.payment.PaymentHistoryParentActivity;
import com.bravelix.ui.payment.ReceiveHistoryParentActivity;
import com.bravelix.ui.report.ReportActivity;
import com.bravelix.ui.report.ReportFilterActivity;
import com.bravelix.ui.reseller.ResellerActivity;
import com.bravelix.ui.support.SupportActivity;
import com.bravelix.ui.support.SupportListActivity;
import com.bravelix.ui.support.SupportViewActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** Support tickets, report, transaction, payment and receive histories, from the dashboard on. */
public class RecordsTest extends AppTest {
    /**
     * Returns -1 before an adapter is set, so a wait for an empty list (0 rows) cannot pass before
     * the list is actually loaded.
     */
    private int rows(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /**
     * Edit boxes in depth-first layout order. Tests pick fields by index, so on the support screen
     * index 0 is the subject and index 1 the message, and reordering the layout breaks those
     * tests.
     */
    private List<EditText> boxes(Activity activity) {
        List<EditText> found = new ArrayList<>();
        collect(activity.findViewById(android.R.id.content), found);
        return found;
    }

    /**
     * Does not look inside an EditText, and leaves of any other type are skipped.
     */
    private void collect(View view, List<EditText> found) {
        if (view instanceof EditText) {
            found.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /**
     * Returns null while the latest dialog is hidden or has no AppCompat alert title, so a wait on
     * a title keeps polling instead of matching a dismissed dialog.
     */
    private String dialogTitle() {
        TextView title = latestDialog().findViewById(androidx.appcompat.R.id.alertTitle);
        return latestDialog().isShowing() && title != null ? title.getText().toString() : null;
    }

    /**
     * Read from AuthPrefs on every call rather than cached, so each request uses whatever token
     * the session holds at that moment.
     */
    private String key() {
        return AuthPrefs.getAccessToken(app);
    }

    /** A sale made on the server with the signed-in token. */
    private void sell(String service, String number, String amount) {
        // The JSON is built by concatenation, so the arguments must not contain quotes or
        // backslashes. Any response other than VALID fails the test here, instead of showing up
        // later as a wrong row count.
        assertEquals("VALID", call("{\"action\":\"" + service + "\",\"number\":\"" + number + "\",\"amount\":\""
                + amount + "\",\"pin\":\"1234\",\"key\":\"" + key() + "\"}").get("response").getAsString());
    }

    /** A balance transfer between master and reseller1 made on the server: type 1 adds, 3 returns. */
    private void pay(String type, String amount, String comment) {
        // Same contract as sell: the comment and amount are pasted into the JSON as they are, and
        // anything but VALID stops the test.
        assertEquals("VALID", call("{\"action\":\"dopayment\",\"user_id\":\"2\",\"amount\":\"" + amount
                + "\",\"type\":\"" + type + "\",\"comment\":\"" + comment + "\",\"key\":\"" + key() + "\"}")
                .get("response").getAsString());
    }

    /**
     * Gives the packed ARGB value of a colour resource, the same form that getCurrentTextColor
     * returns.
     */
    private int color(int id) {
        return app.getResources().getColor(id);
    }

    // ---- support ----

    @Test
    public void newTicketSendsSubjectAndMessageAndClearsTheFormOnlyWhenValid() {
        signIn();
        SupportActivity support = tile("support", SupportActivity.class);
        // Read once before typing. The boxes stay the same objects, so they can be checked after
        // the form is cleared.
        EditText subject = boxes(support).get(0);
        EditText message = boxes(support).get(1);

        // Only the message is filled, so the request is rejected and the message must survive the
        // failed submit.
        message.setText("My bKash payment is stuck");
        support.findViewById(R.id.btn_add_support).performClick();
        idleUntil(() -> "INVALID".equals(dialogTitle()));
        assertEquals("Subject and message are required", dialogMessage());
        assertEquals("My bKash payment is stuck", message.getText().toString());

        subject.setText("Payment stuck");
        support.findViewById(R.id.btn_add_support).performClick();
        idleUntil(() -> "VALID".equals(dialogTitle()));
        // Ticket 1 already exists, so the first new ticket is number 2, and both fields are
        // emptied only after this VALID reply.
        assertEquals("Ticket #2 has been opened", dialogMessage());
        assertEquals("", subject.getText().toString());
        assertEquals("", message.getText().toString());
        // Reads the list back from the server, where the newest ticket comes first.
        JsonObject ticket = call("{\"action\":\"support\",\"sub_action\":\"list\",\"key\":\"" + key() + "\"}")
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("Payment stuck", ticket.get("title").getAsString());
        assertEquals("My bKash payment is stuck", ticket.get("message").getAsString());
    }

    @Test
    public void myTicketsShowTitleMessageStatusColourAndDate() {
        signIn();
        // Created on the server so the list opens with two tickets: this one in row 0 and the
        // existing ticket in row 1.
        call("{\"action\":\"support\",\"sub_action\":\"new\",\"subject\":\"Wrong cost\",\"message\":\"Cost looks high\","
                + "\"key\":\"" + key() + "\"}");
        SupportActivity support = tile("support", SupportActivity.class);
        support.findViewById(R.id.btn_list_support).performClick();
        // Built through a controller rather than next, so the same screen can be recreated below.
        ActivityController<SupportListActivity> shown = Robolectric.buildActivity(SupportListActivity.class,
                shadowOf(support).getNextStartedActivity()).setup();
        RecyclerView before = shown.get().findViewById(R.id.rv_support_list);
        idleUntil(() -> rows(before) == 2);
        // Kept so that, after recreation, the old screen's list can be shown to still hold this
        // same adapter.
        RecyclerView.Adapter<?> left = before.getAdapter();
        // Rotated: the new screen reloads the retained list, and the destroyed one is no longer told.
        shown.recreate();
        RecyclerView tickets = shown.get().findViewById(R.id.rv_support_list);
        idleUntil(() -> rows(tickets) == 2);
        assertSame(left, before.getAdapter());

        // The ticket created above shows OPEN in orange, while the existing ticket in row 1 shows
        // its status in green.
        View open = row(tickets, 0);
        assertEquals("Wrong cost", text(open, R.id.tv_title_support_list));
        assertEquals("Cost looks high", text(open, R.id.tv_message_support_list));
        assertEquals("OPEN", text(open, R.id.tv_status_support_list));
        assertEquals(color(R.color.orange),
                ((TextView) open.findViewById(R.id.tv_status_support_list)).getCurrentTextColor());
        View answered = row(tickets, 1);
        assertEquals("Recharge not received", text(answered, R.id.tv_title_support_list));
        assertEquals(color(R.color.green),
                ((TextView) answered.findViewById(R.id.tv_status_support_list)).getCurrentTextColor());
        assertEquals("2024-03-01 11:00:00", text(answered, R.id.tv_date_support_list));
    }

    /** Opens the seed's ticket from the list, as a tap on its row does. */
    private ActivityController<SupportViewActivity> openSeedTicket() {
        SupportActivity support = tile("support", SupportActivity.class);
        support.findViewById(R.id.btn_list_support).performClick();
        SupportListActivity list = next(support, SupportListActivity.class);
        RecyclerView tickets = list.findViewById(R.id.rv_support_list);
        // Waits for exactly one row, so callers must not create tickets before calling this.
        idleUntil(() -> rows(tickets) == 1);
        row(tickets, 0).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(SupportViewActivity.class.getName(), intent.getComponent().getClassName());
        // Returned as a controller so callers can follow the screen through recreation; setup
        // brings it to the resumed state.
        return Robolectric.buildActivity(SupportViewActivity.class, intent).setup();
    }

    @Test
    public void ticketLogShowsTheConversationWithOwnLinesOnTheRight() {
        signIn();
        // Replies until the last two lines of the log share their time.
        JsonArray lines;
        // Each pass adds one line, so the final count is read after the loop rather than assumed,
        // and the loop stops on the first pass where the newest two time strings are equal.
        do {
            call("{\"action\":\"support\",\"sub_action\":\"reply\",\"id\":\"1\",\"reply\":\"Any news?\",\"key\":\""
                    + key() + "\"}");
            lines = call("{\"action\":\"support\",\"sub_action\":\"view\",\"id\":\"1\",\"key\":\"" + key() + "\"}")
                    .getAsJsonObject("data").getAsJsonArray("logs");
        } while (!time(lines, lines.size() - 1).equals(time(lines, lines.size() - 2)));
        // A separate final copy, because lines is reassigned in the loop and so cannot be captured
        // by the lambda below.
        int count = lines.size();
        SupportViewActivity view = openSeedTicket().get();
        RecyclerView log = view.findViewById(R.id.rv_support_log);
        idleUntil(() -> rows(log) == count);

        View mine = row(log, 0);
        assertEquals("master", text(mine, R.id.tv_sender_support_view));
        assertEquals("A flexiload to 01711111111 did not arrive.", text(mine, R.id.tv_message_support_view));
        assertEquals("2024-03-01 11:00:00", text(mine, R.id.tv_date_support_view));
        // Gravity.END is the RIGHT bit plus the relative-direction flag, so the mask ignores
        // vertical gravity, and a plain RIGHT gravity does not pass.
        assertEquals(Gravity.END, ((TextView) mine.findViewById(R.id.tv_message_support_view)).getGravity()
                & Gravity.END);
        View staff = row(log, 1);
        assertEquals("Support", text(staff, R.id.tv_sender_support_view));
        // Any gravity that lacks both END bits passes, so lines from Support keep the start side.
        assertFalse((((TextView) staff.findViewById(R.id.tv_message_support_view)).getGravity()
                & Gravity.END) == Gravity.END);

        // A row view reused for another line shows that line's alignment and time, as a scroll does.
        RecyclerView.ViewHolder reused = log.getAdapter().createViewHolder(log, 0);
        log.getAdapter().bindViewHolder(reused, 0);
        // Binding row 1 over row 0's end alignment must remove it, so the adapter has to set the
        // gravity on every bind, not only for the account's own lines.
        log.getAdapter().bindViewHolder(reused, 1);
        assertFalse((((TextView) reused.itemView.findViewById(R.id.tv_message_support_view)).getGravity()
                & Gravity.END) == Gravity.END);
        // Binding the second-to-last line first leaves a visible time in the holder, which the
        // next bind must clear.
        log.getAdapter().bindViewHolder(reused, count - 2);
        assertEquals(time(lines, count - 2), text(reused.itemView, R.id.tv_date_support_view));
        log.getAdapter().bindViewHolder(reused, count - 1);
        // The last line repeats the previous line's time and so shows an empty date.
        assertEquals("", text(reused.itemView, R.id.tv_date_support_view));
    }

    /**
     * Time string of the log line at index, exactly as the server returns it, which lets both the
     * loop and the date checks compare text.
     */
    private static String time(JsonArray lines, int index) {
        return lines.get(index).getAsJsonObject().get("time").getAsString();
    }

    @Test
    public void replyGoesOutAndTheLogShowsItAfterTheAnswer() {
        signIn();
        ActivityController<SupportViewActivity> controller = openSeedTicket();
        SupportViewActivity view = controller.get();
        RecyclerView before = view.findViewById(R.id.rv_support_log);
        // The existing ticket's log starts with two lines.
        idleUntil(() -> rows(before) == 2);
        RecyclerView.Adapter<?> left = before.getAdapter();

        // Pressing reply with the box empty gives an INVALID dialog instead of sending anything.
        view.findViewById(R.id.btn_reply_support).performClick();
        idleUntil(() -> "INVALID".equals(dialogTitle()));
        assertEquals("The reply is empty", dialogMessage());
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // OK recreates the screen on the next looper turn: reply on the new one once its log shows.
        idleUntil(() -> controller.get() != view && rows(controller.get().findViewById(R.id.rv_support_log)) == 2);
        // The destroyed screen is no longer told of the reloaded log.
        assertSame(left, before.getAdapter());

        // Every access after OK goes through controller.get(), which now returns the recreated
        // screen rather than view.
        boxes(controller.get()).get(0).setText("Still missing, please check");
        controller.get().findViewById(R.id.btn_reply_support).performClick();
        idleUntil(() -> "VALID".equals(dialogTitle()));
        assertEquals("Your reply has been added", dialogMessage());
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Three rows: the two existing lines, with the new reply appended last.
        idleUntil(() -> rows(controller.get().findViewById(R.id.rv_support_log)) == 3);
        View reply = row(controller.get().findViewById(R.id.rv_support_log), 2);
        assertEquals("Still missing, please check", text(reply, R.id.tv_message_support_view));
    }

    // ---- report ----

    @Test
    public void reportShowsTodaysRows() {
        signIn();
        // Two flexiload sales and one bKash sale; the report groups rows by service, so it shows
        // two rows.
        sell("flexiload", "01711111111", "100");
        sell("flexiload", "01722222222", "50");
        sell("bkash", "01733333333", "200");
        ReportActivity report = tile("report", ReportActivity.class);
        RecyclerView list = report.findViewById(R.id.rv_report);
        idleUntil(() -> rows(list) == 2);

        View flexiload = row(list, 0);
        assertEquals("Flexiload", text(flexiload, R.id.tv_title_item_report));
        // Flexiload amounts are summed, 100 + 50 = 150.00, and the cost is 97.5 % of that, 146.25.
        assertEquals("150.00", text(flexiload, R.id.tv_amount_item_report));
        assertEquals("146.25", text(flexiload, R.id.tv_cost_item_report));
        // getCreatedFromResId reports which drawable resource the icon was loaded from, so the
        // icon is matched by id rather than by pixels.
        assertEquals(R.drawable.flexiload, shadowOf(((ImageView) flexiload.findViewById(R.id.iv_icon_item_report))
                .getDrawable()).getCreatedFromResId());
        assertEquals("bKash", text(row(list, 1), R.id.tv_title_item_report));
    }

    @Test
    public void reportFilterSendsThePickedDatesAndShowsThatRange() {
        signIn();
        sell("flexiload", "01711111111", "100");
        ReportActivity report = tile("report", ReportActivity.class);
        RecyclerView list = report.findViewById(R.id.rv_report);
        idleUntil(() -> rows(list) == 1);

        shadowOf(report).clickMenuItem(R.id.menu_report_filter);
        // Peeked rather than taken, so next can still use the same intent to build the filter
        // screen; receiveResult needs this intent later to find the request code.
        Intent asked = shadowOf(report).peekNextStartedActivityForResult().intent;
        ReportFilterActivity filter = next(report, ReportFilterActivity.class);
        Calendar today = Calendar.getInstance();
        // The start field opens on today's date as day/month/year with no zero padding; Calendar
        // counts months from 0, hence the +1.
        assertEquals(today.get(Calendar.DAY_OF_MONTH) + "/" + (today.get(Calendar.MONTH) + 1) + "/"
                        + today.get(Calendar.YEAR),
                ((TextView) filter.findViewById(R.id.tv_report_filter_start_date)).getText().toString());
        // Date picker months count from 0, so 0 and 11 come back in the extras as months 1 and 12.
        pick(filter, R.id.ll_report_filter_start_date, 2023, 0, 5);
        pick(filter, R.id.ll_report_filter_end_date, 2023, 11, 31);
        assertEquals("5/1/2023",
                ((TextView) filter.findViewById(R.id.tv_report_filter_start_date)).getText().toString());
        filter.findViewById(R.id.btn_report_filter_done).performClick();

        assertTrue(filter.isFinishing());
        // The filter finishes itself and returns the dates as Integer lists, year first, with the
        // months already shifted to 1 to 12.
        assertEquals(4433, shadowOf(filter).getResultCode());
        Intent picked = shadowOf(filter).getResultIntent();
        assertEquals(Arrays.asList(2023, 1, 5), picked.getIntegerArrayListExtra("START_DATE"));
        assertEquals(Arrays.asList(2023, 12, 31), picked.getIntegerArrayListExtra("END_DATE"));
        // Robolectric does not deliver the finished filter's result to the report on its own, so
        // the result is handed over together with the intent that started the filter.
        shadowOf(report).receiveResult(asked, 4433, picked);
        // The only sale is outside the picked range, so the reloaded list is empty; because rows
        // returns -1 without an adapter, this wait needs the loaded adapter.
        idleUntil(() -> rows(list) == 0);
        // Still exactly one item decoration after the reload, so reloading must not add another.
        assertEquals(1, list.getItemDecorationCount());
    }

    /**
     * Opens the date dialog for one field, sets the date and confirms it, then waits for the
     * dialog to close so the next pick gets a new dialog from latestDialog.
     */
    private void pick(Activity filter, int field, int year, int month, int day) {
        filter.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) latestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> !picker.isShowing());
    }

    // ---- transaction history ----

    @Test
    public void historyPagesNextAndPrevious() {
        signIn();
        // Twelve sales numbered 01700000010 to 01700000021. At ten rows a page, page one shows 21
        // down to 12 and page two shows 11 and 10.
        for (int i = 0; i < 12; i++) {
            sell("flexiload", "017000000" + (10 + i), "10");
        }
        PaymentHistoryActivity history = tile("history", PaymentHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.rv_payment_history);
        View previous = history.findViewById(R.id.btn_previous_history);
        View next = history.findViewById(R.id.btn_next_history);
        idleUntil(() -> rows(list) == 10);
        assertEquals("01700000021", text(row(list, 0), R.id.tv_number_payment_history));
        // Previous is disabled on the first page, and next is disabled on the last.
        assertFalse(previous.isEnabled());
        assertTrue(next.isEnabled());

        next.performClick();
        idleUntil(() -> rows(list) == 2);
        assertEquals("01700000011", text(row(list, 0), R.id.tv_number_payment_history));
        assertEquals("01700000010", text(row(list, 1), R.id.tv_number_payment_history));
        assertFalse(next.isEnabled());
        assertTrue(previous.isEnabled());

        previous.performClick();
        idleUntil(() -> rows(list) == 10);
        assertEquals("01700000021", text(row(list, 0), R.id.tv_number_payment_history));
        assertFalse(previous.isEnabled());

        // A search typed on the second page asks from the first.
        next.performClick();
        idleUntil(() -> rows(list) == 2);
        history.findViewById(R.id.action_search).performClick();
        // The search field sits outside the content view, so it is found by walking the window.
        // setQuery with submit false still filters, so the screen must react to text changes, not
        // only to submit.
        findSearchView(history.getWindow().getDecorView()).setQuery("01700000015", false);
        // 01700000015 is on page one (21 down to 12), so finding it from page two shows the search
        // starts from the first page.
        idleUntil(() -> rows(list) == 1);
        assertEquals("01700000015", text(row(list, 0), R.id.tv_number_payment_history));
        // Several reloads later the list still has a single decoration.
        assertEquals(1, list.getItemDecorationCount());
    }

    @Test
    public void historySearchAndDetailPopup() {
        signIn();
        sell("flexiload", "01711111111", "100");
        sell("bkash", "01822222222", "200");
        PaymentHistoryActivity history = tile("history", PaymentHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.rv_payment_history);
        idleUntil(() -> rows(list) == 2);

        history.findViewById(R.id.action_search).performClick();
        SearchView search = findSearchView(history.getWindow().getDecorView());
        // The prefix 0171 matches only the flexiload sale, not the number starting 0182.
        search.setQuery("0171", false);
        idleUntil(() -> rows(list) == 1);
        View sale = row(list, 0);
        assertEquals("01711111111", text(sale, R.id.tv_number_payment_history));
        assertEquals("SUCCESS", text(sale, R.id.tv_status_payment_history));

        sale.performClick();
        AlertDialog popup = (AlertDialog) latestDialog();
        assertEquals("01711111111", ((TextView) popup.findViewById(R.id.tv_history_item_number)).getText().toString());
        assertEquals("100.00", ((TextView) popup.findViewById(R.id.tv_history_item_amount)).getText().toString());
        // The cost of 97.50 is 97.5 % of the 100.00 amount, and the balance left is 10000.00 −
        // 97.50 = 9902.50.
        assertEquals("97.50", ((TextView) popup.findViewById(R.id.tv_history_item_cost)).getText().toString());
        assertEquals("9902.50", ((TextView) popup.findViewById(R.id.tv_history_item_balance)).getText().toString());
        assertEquals("TRX100001", ((TextView) popup.findViewById(R.id.tv_history_item_trxid)).getText().toString());
        assertEquals("master", ((TextView) popup.findViewById(R.id.tv_history_item_sender)).getText().toString());
        assertEquals("SUCCESS", ((TextView) popup.findViewById(R.id.tv_history_item_status)).getText().toString());

        popup.dismiss();
        // The buttons are reached through their parents, the paging bar and the search bar; while
        // a search is open the paging bar is hidden and the search bar shown.
        View pagingBar = (View) history.findViewById(R.id.btn_next_history).getParent();
        View searchBar = (View) history.findViewById(R.id.btn_close_search).getParent();
        assertEquals(View.GONE, pagingBar.getVisibility());
        assertEquals(View.VISIBLE, searchBar.getVisibility());
        // Closing the search reloads the unfiltered list of two rows and brings the paging bar
        // back.
        history.findViewById(R.id.btn_close_search).performClick();
        idleUntil(() -> rows(list) == 2);
        assertEquals(View.VISIBLE, pagingBar.getVisibility());
    }

    /**
     * Depth-first from the decor view and returns the first SearchView found, or null if there is
     * none.
     */
    private SearchView findSearchView(View view) {
        if (view instanceof SearchView) {
            return (SearchView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SearchView found = findSearchView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void previousMonthHistoryAsksForLastMonth() {
        signIn();
        sell("flexiload", "01711111111", "100");
        PaymentHistoryActivity history = tile("history_previous_month", PaymentHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.rv_payment_history);
        // Today's sale is not in last month, so the list is empty, and the extra condition means
        // the wait does not pass while a dialog is still showing.
        idleUntil(() -> rows(list) == 0 && !latestDialog().isShowing());
    }

    // ---- payment and receive history ----

    @Test
    public void paymentHistoryShowsOwnAndAResellersPayments() {
        signIn();
        // Adds 100 to reseller1 and then takes 30 back, so both accounts have two entries.
        pay("1", "100", "Top up");
        pay("3", "30", "Back");
        PaymentHistoryParentActivity own = fromMenu(R.id.menu_payment_history, PaymentHistoryParentActivity.class);
        RecyclerView list = own.findViewById(R.id.rv_payment_history);
        idleUntil(() -> rows(list) == 2);
        // Newest first: the 30.00 return is row 0, and from master's side the 100.00 given away
        // shows as -100.00 in row 1.
        View returned = row(list, 0);
        assertEquals("Balance returned from reseller1", text(returned, R.id.tv_parent_history_title));
        assertEquals("Back", text(returned, R.id.tv_parent_history_note));
        assertEquals("30.00", text(returned, R.id.tv_parent_history_amount));
        assertEquals("-100.00", text(row(list, 1), R.id.tv_parent_history_amount));

        // The tile keyed add_reseller opens ResellerActivity, where reseller1 is the only row.
        ResellerActivity resellers = tile("add_reseller", ResellerActivity.class);
        RecyclerView resellerList = resellers.findViewById(R.id.rv_reseller);
        idleUntil(() -> rows(resellerList) == 1);
        row(resellerList, 0).findViewById(R.id.ib_reseller_history).performClick();
        PaymentHistoryParentActivity theirs = next(resellers, PaymentHistoryParentActivity.class);
        assertEquals("Balance of username - reseller1",
                ((TextView) theirs.findViewById(R.id.tv_balance_title)).getText().toString());
        RecyclerView theirList = theirs.findViewById(R.id.rv_payment_history);
        idleUntil(() -> rows(theirList) == 2);
        // From reseller1's side the signs are reversed: the return is -30.00 and the first
        // transfer is an addition from master.
        assertEquals("-30.00", text(row(theirList, 0), R.id.tv_parent_history_amount));
        assertEquals("Balance added from master", text(row(theirList, 1), R.id.tv_parent_history_title));
    }

    @Test
    public void receiveHistoryShowsTheReceivedPayments() {
        signIn();
        pay("1", "100", "Top up");
        pay("3", "30", "Back");
        ReceiveHistoryParentActivity received = fromMenu(R.id.menu_receive_history, ReceiveHistoryParentActivity.class);
        RecyclerView list = received.findViewById(R.id.rv_payment_history);
        // Only the 30.00 return counts as received by master, so the 100.00 sent out is not
        // listed.
        idleUntil(() -> rows(list) == 1);
        assertEquals("Balance returned from reseller1", text(row(list, 0), R.id.tv_parent_history_title));
        assertEquals("30.00", text(row(list, 0), R.id.tv_parent_history_amount));
    }

    // ---- failures ----

    @Test
    public void unreachableServerShowsEachScreensFailureMessage() {
        signIn();
        // Nothing is expected to listen on port 1 of the loopback address, so each request below
        // fails without a response.
        AuthPrefs.setDomain(app, "127.0.0.1:1/mobileapp");
        SupportActivity support = launch(SupportActivity.class);
        support.findViewById(R.id.btn_add_support).performClick();
        idleUntil(() -> app.getString(R.string.support_new_failed).equals(dialogMessage()));
        launch(ReportActivity.class);
        idleUntil(() -> app.getString(R.string.fetch_failed).equals(dialogMessage()));
        // History needs the ACTION extra that the dashboard tile would pass, here history.
        launch(PaymentHistoryActivity.class, new Intent().putExtra("ACTION", "history"));
        idleUntil(() -> app.getString(R.string.history_failed).equals(dialogMessage()));
    }

    @Test
    public void anErrorStatusFromTheServerShowsTheSupportFailureMessage() {
        signIn();
        // Opened and loaded while the address is still good, so only the later reply goes to the
        // bad path.
        SupportViewActivity view = openSeedTicket().get();
        idleUntil(() -> rows(view.findViewById(R.id.rv_support_log)) == 2);
        SupportActivity support = launch(SupportActivity.class);
        // Changed after both screens are up, so the new ticket and the reply are each sent to it.
        pointAtAMissingPath();

        support.findViewById(R.id.btn_add_support).performClick();
        idleUntil(() -> app.getString(R.string.support_new_failed).equals(dialogMessage()));
        latestDialog().dismiss();
        // The failed reply shows the same support_new_failed string as a failed new ticket.
        boxes(view).get(0).setText("Still missing");
        view.findViewById(R.id.btn_reply_support).performClick();
        idleUntil(() -> app.getString(R.string.support_new_failed).equals(dialogMessage()));
    }
}
