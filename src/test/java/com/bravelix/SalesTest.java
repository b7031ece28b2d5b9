/*
 * Drives the selling screens from a signed-in session: global top-up, package purchase, bill pay
 * and its paged history, flexiload and bKash sends, the SMS tabs and contact picking. Each test
 * fills a form through its views and presses send. Where a PIN dialog shows, confirmPin answers
 * it; answer() then waits for the server's message, and sales that succeed are checked against the
 * balance kept in BalancePrefs. Validation tests press send with one field wrong at a time and
 * read the latest toast. PickedContact wraps a one-column MatrixCursor that the content resolver
 * returns for a picked contact, so the tests can check that each screen closes the cursor.
 */
package com.bravelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bravelix.client.AuthPrefs;
import com.bravelix.client.BalancePrefs;
import com.bravelix.response.DashboardDataServiceResponse;
import com.bravelix.ui.billpay.BillPayActivity;
import com.bravelix.ui.billpay.BillPayHistoryActivity;
import com.bravelix.ui.dashboard.DashboardActivity;
import com.bravelix.ui.dashboard.DashboardViewModel;
import com.bravelix.ui.offer.PurchasePackageActivity;
import com.bravelix.ui.recharge.GlobalRechargeActivity;
import com.bravelix.ui.send.SendActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowToast;


public class SalesTest extends AppTest {

    /**
     * Runs before each test, so every test starts signed in.
     */
    @Before
    public void signInFirst() {
        signIn();
    }

    @Test
    public void globalTopupSendsThroughThePinDialog() {
        GlobalRechargeActivity topup = tile("intopup", GlobalRechargeActivity.class);
        // Nepal must be picked first, because the operator spinner fills only after a country is
        // chosen.
        chooseNepal(topup);
        pick(topup.findViewById(R.id.sp_operator), 1);
        // The number field is the second child of the row that holds the contact button; the first
        // child shows the country code 977.
        ViewGroup numberRow = (ViewGroup) topup.findViewById(R.id.ib_phone_pick).getParent();
        assertEquals("977", ((TextView) numberRow.getChildAt(0)).getText().toString());
        ((EditText) numberRow.getChildAt(1)).setText("9812345678");
        ((EditText) topup.findViewById(R.id.et_amount_send)).setText("100");
        // The prepaid/postpaid choice is required, as the next test shows.
        topup.findViewById(R.id.rb_prepaid_offer).performClick();
        topup.findViewById(R.id.btn_send).performClick();

        confirmPin("1234");
        // The number in the answer is the country code followed by the local number: 977 +
        // 9812345678.
        assertContains("100.00 to 9779812345678 is successful", answer());
        assertEquals("9903.00", BalancePrefs.getBalance(app));
    }

    @Test
    public void globalTopupChecksOperatorNumberTypeAndPin() {
        GlobalRechargeActivity topup = tile("intopup", GlobalRechargeActivity.class);
        chooseNepal(topup);
        // The presses below each fix one fault and then find the next: operator, number length,
        // type, then the PIN.
        topup.findViewById(R.id.btn_send).performClick();
        assertEquals("Please select an operator", toast());

        pick(topup.findViewById(R.id.sp_operator), 1);
        EditText phone = (EditText) ((ViewGroup) topup.findViewById(R.id.ib_phone_pick).getParent()).getChildAt(1);
        phone.setText("98123");
        topup.findViewById(R.id.btn_send).performClick();
        // The 5-digit local number fails, while the 10-digit one below passes this check.
        assertEquals("Please enter number of length : 13", toast());

        phone.setText("9812345678");
        topup.findViewById(R.id.btn_send).performClick();
        assertEquals("Please select a type", toast());

        topup.findViewById(R.id.rb_postpaid_offer).performClick();
        topup.findViewById(R.id.btn_send).performClick();
        // An empty PIN only toasts, so send has to be pressed again to reopen the PIN dialog.
        confirmPin("");
        assertEquals(topup.getString(R.string.enter_a_pin), toast());
        topup.findViewById(R.id.btn_send).performClick();
        confirmPin("9999");
        assertContains("Wrong PIN", answer());
    }

    @Test
    public void packagePurchaseSendsTheOfferAndResetsTheForm() {
        PurchasePackageActivity purchase = chooseOffer();
        // On this screen the number field is the row's first child.
        EditText number = (EditText) ((ViewGroup) purchase.findViewById(R.id.ib_phone_pick).getParent()).getChildAt(0);
        purchase.findViewById(R.id.btn_send).performClick();
        assertEquals(purchase.getString(R.string.please_enter_number), toast());

        number.setText("01812345678");
        purchase.findViewById(R.id.btn_send).performClick();
        confirmPin("1234");
        assertContains("118.00 to 01812345678 is successful", answer());
        assertEquals("9884.95", BalancePrefs.getBalance(app));
        // A successful purchase clears the number and shows the operator list again.
        assertEquals("", number.getText().toString());
        assertTrue(purchase.findViewById(R.id.rv_operator).isShown());
    }

    @Test
    public void billPayGoesThroughThePinPopup() {
        BillPayActivity billPay = tile("billpay", BillPayActivity.class);
        Spinner providers = billPay.findViewById(R.id.sp_provides);
        // Waits for the provider list from the server to fill the spinner's four entries.
        idleUntil(() -> providers.getCount() == 4);
        pick(providers, 2);
        ((EditText) billPay.findViewById(R.id.et_amount)).setText("500");
        ((EditText) billPay.findViewById(R.id.et_ac_title)).setText("Home");
        ((EditText) billPay.findViewById(R.id.et_ac_area)).setText("Dhaka");
        ((EditText) billPay.findViewById(R.id.et_ac_number)).setText("123456");
        billPay.findViewById(R.id.btn_send).performClick();

        // The PIN popup repeats the account number before anything is sent.
        assertEquals("123456", ((TextView) latestDialog().findViewById(R.id.tv_popup_number)).getText().toString());
        confirmPin("1234");
        assertContains("Bill of 500.00 paid to Titas Gas for account 123456", answer());
    }

    @Test
    public void billPayAsksForEachEmptyFieldAndThePin() {
        BillPayActivity billPay = tile("billpay", BillPayActivity.class);
        Spinner providers = billPay.findViewById(R.id.sp_provides);
        idleUntil(() -> providers.getCount() == 4);
        pick(providers, 1);
        int[] fields = {R.id.et_amount, R.id.et_ac_title, R.id.et_ac_area, R.id.et_ac_number};
        String[] toasts = {"Please enter a valid amount", "Please enter a valid AC title",
                "Please enter a valid AC area", "Please enter a valid AC number"};
        // Each press toasts for the first empty field and then fills it ("10", "11", "12", "13"),
        // so the fifth press reaches the PIN dialog.
        for (int i = 0; i < fields.length; i++) {
            billPay.findViewById(R.id.btn_send).performClick();
            assertEquals(toasts[i], toast());
            ((EditText) billPay.findViewById(fields[i])).setText("1" + i);
        }
        billPay.findViewById(R.id.btn_send).performClick();
        confirmPin("");
        assertEquals(billPay.getString(R.string.enter_a_pin), toast());
        billPay.findViewById(R.id.btn_send).performClick();
        confirmPin("9999");
        assertContains("Wrong PIN", answer());
    }

    @Test
    public void billPayHistoryPagesThroughTheServer() {
        String key = AuthPrefs.getAccessToken(app);
        // 23 bill payments for accounts 5510 to 5532, so the history spans three pages.
        for (int i = 0; i < 23; i++) {
            call("{\"action\":\"billpay\",\"key\":\"" + key + "\",\"provider_id\":\"1\",\"account_number\":\"55"
                    + (10 + i) + "\",\"amount\":\"10\",\"pin\":\"1234\"}");
        }
        BillPayHistoryActivity history = tile("billpay_history", BillPayHistoryActivity.class);
        RecyclerView rows = history.findViewById(R.id.rv_payment_history);
        View next = history.findViewById(R.id.btn_next_history);
        View previous = history.findViewById(R.id.btn_previous_history);
        // The first page holds 10 payments.
        idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 10);
        assertTrue(rows.isShown());

        next.performClick();
        // Paging shows a progress dialog, and the page is in place once that dialog has closed.
        idleUntil(() -> !latestDialog().isShowing());
        // Page two starts at account 5522, so the newest payments come first: 5532 to 5523 on page
        // one, 5522 to 5513 on page two, and the remaining three on page three.
        assertEquals("5522", text(row(rows, 0), R.id.tv_number_payment_history));
        assertTrue(previous.isEnabled());
        next.performClick();
        idleUntil(() -> rows.getAdapter().getItemCount() == 3);
        // On the last page, next is disabled.
        assertFalse(next.isEnabled());
        previous.performClick();
        idleUntil(() -> rows.getAdapter().getItemCount() == 10);
        // After moving between pages the list still has a single item decoration.
        assertEquals(1, rows.getItemDecorationCount());
    }

    @Test
    public void flexiloadLoadsOperatorsAndSendsWithThePin() {
        SendActivity send = tile("flexiload", SendActivity.class);
        Spinner operators = send.findViewById(R.id.sp_operator);
        // Five operator entries must load before one is picked.
        idleUntil(() -> operators.getCount() == 5);
        pick(operators, 2);
        ((EditText) ((ViewGroup) send.findViewById(R.id.ib_contact_send).getParent()).getChildAt(0)).setText("01712345678");
        ((EditText) send.findViewById(R.id.et_amount_send)).setText("50");
        send.findViewById(R.id.bt_send_send).performClick();

        confirmPin("1234");
        assertContains("Flexiload of 50.00 to 01712345678 is successful", answer());
        // The balance after the flexiload of 50.
        assertEquals("9951.25", BalancePrefs.getBalance(app));
    }

    @Test
    public void bkashSendsWithoutAPin() {
        SendActivity send = tile("bkash", SendActivity.class);
        ((EditText) ((ViewGroup) send.findViewById(R.id.ib_contact_send).getParent()).getChildAt(0)).setText("01712345678");
        ((EditText) send.findViewById(R.id.et_amount_send)).setText("100");
        // With cash-out chosen the bKash send goes through without a PIN dialog, so the answer
        // follows the press directly.
        send.findViewById(R.id.rb_cashout_send).performClick();
        send.findViewById(R.id.bt_send_send).performClick();

        assertContains("bKash of 100.00 to 01712345678 is successful", answer());
        assertEquals("9901.00", BalancePrefs.getBalance(app));
    }

    @Test
    public void sendChecksAmountLengthAndPin() {
        SendActivity send = tile("flexiload", SendActivity.class);
        EditText number = (EditText) ((ViewGroup) send.findViewById(R.id.ib_contact_send).getParent()).getChildAt(0);
        EditText amount = send.findViewById(R.id.et_amount_send);
        send.findViewById(R.id.bt_send_send).performClick();
        assertEquals("Please enter a valid amount", toast());
        amount.setText("5");
        send.findViewById(R.id.bt_send_send).performClick();
        // Both 5 and 1001 fall outside 10 to 1000, while 10 is accepted as the lower bound.
        assertEquals("Please enter amount between 10 and 1000", toast());
        amount.setText("1001");
        send.findViewById(R.id.bt_send_send).performClick();
        assertEquals("Please enter amount between 10 and 1000", toast());
        amount.setText("10");
        number.setText("0171234567");
        send.findViewById(R.id.bt_send_send).performClick();
        // A 10-digit number fails the 11-digit rule.
        assertEquals("Number length must be 11", toast());
        number.setText("01712345678");
        send.findViewById(R.id.bt_send_send).performClick();
        confirmPin("");
        assertEquals(send.getString(R.string.enter_a_pin), toast());
    }

    @Test
    public void smsServiceShowsItsTabs() {
        DashboardActivity dashboard = launch(DashboardActivity.class);
        DashboardViewModel model = new ViewModelProvider(dashboard).get(DashboardViewModel.class);
        // The model is filled from the server's dashboard answer, so the wait is for its value.
        idleUntil(() -> model.getResponse().getValue() != null);
        DashboardDataServiceResponse sms = null;
        for (DashboardDataServiceResponse service : model.getResponse().getValue().getData().getServices()) {
            // Keeps the service whose space URI is "sms"; this test relies on the answer holding
            // one.
            if (service.getSpaceUri().equals("sms")) {
                sms = service;
            }
        }
        // The intent that onItemClick builds (openSend) for any service it has no screen for.
        SendActivity send = launch(SendActivity.class, new Intent(dashboard, SendActivity.class).putExtra("SEND", sms));
        TabLayout tabs = send.findViewById(R.id.tab_layout);
        ViewPager pager = send.findViewById(R.id.pager);
        // Runs pending main-looper work so the pager lays out its pages before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pager.isShown());
        assertEquals(send.getString(R.string.sms_tab_new_sms), tabs.getTabAt(0).getText().toString());
        assertEquals(send.getString(R.string.sms_tab_new_sms), shownPage(pager));
        // Moving the pager must move the selected tab, and selecting a tab must move the pager
        // back.
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals(send.getString(R.string.sms_tab_sms_history), shownPage(pager));
        tabs.getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void anErrorStatusFromTheServerShowsTheFailureMessage() {
        SendActivity send = tile("bkash", SendActivity.class);
        PurchasePackageActivity purchase = chooseOffer();
        ((EditText) ((ViewGroup) purchase.findViewById(R.id.ib_phone_pick).getParent()).getChildAt(0)).setText("01812345678");
        ((EditText) ((ViewGroup) send.findViewById(R.id.ib_contact_send).getParent()).getChildAt(0)).setText("01712345678");
        ((EditText) send.findViewById(R.id.et_amount_send)).setText("100");
        send.findViewById(R.id.rb_cashout_send).performClick();
        // Both screens were loaded while the server answered; only the sends below meet the error
        // status.
        pointAtAMissingPath();

        send.findViewById(R.id.bt_send_send).performClick();
        // Both failures show the login_failed text in the answer dialog.
        assertEquals(app.getString(R.string.login_failed), answer());
        // Dismissed so that the next answer read is the purchase's.
        latestDialog().dismiss();
        purchase.findViewById(R.id.btn_send).performClick();
        confirmPin("1234");
        assertEquals(app.getString(R.string.login_failed), answer());
    }

    @Test
    public void aPickedContactFillsTheNumberAndItsCursorIsClosed() {
        SendActivity send = tile("bkash", SendActivity.class);
        EditText number = (EditText) ((ViewGroup) send.findViewById(R.id.ib_contact_send).getParent()).getChildAt(0);
        send.findViewById(R.id.ib_contact_send).performClick();
        // A contact with no number row leads to a toast, and the cursor must still be closed.
        PickedContact empty = pickContact(send, null);
        assertEquals("Contact picking failed", toast());
        assertTrue(empty.isClosed());
        PickedContact picked = pickContact(send, "01712345678");
        assertEquals("01712345678", number.getText().toString());
        assertTrue(picked.isClosed());

        GlobalRechargeActivity topup = tile("intopup", GlobalRechargeActivity.class);
        topup.findViewById(R.id.ib_phone_pick).performClick();
        // The top-up screen fills its second child, the local number, from the picked contact.
        empty = pickContact(topup, null);
        assertEquals("Contact picking failed", toast());
        assertTrue(empty.isClosed());
        picked = pickContact(topup, "9812345678");
        assertEquals("9812345678", ((EditText) ((ViewGroup) topup.findViewById(R.id.ib_phone_pick).getParent())
                .getChildAt(1)).getText().toString());
        assertTrue(picked.isClosed());

        PurchasePackageActivity purchase = tile("purchasepackage", PurchasePackageActivity.class);
        purchase.findViewById(R.id.ib_phone_pick).performClick();
        picked = pickContact(purchase, "01812345678");
        assertEquals("01812345678", ((EditText) ((ViewGroup) purchase.findViewById(R.id.ib_phone_pick).getParent())
                .getChildAt(0)).getText().toString());
        assertTrue(picked.isClosed());
    }

    // ---- helpers ----
    /** Opens the package screen from its tile and picks the second operator's first offer. */
    private PurchasePackageActivity chooseOffer() {
        // The system creates the manifest's providers (Picasso's) as the app starts; Robolectric on first use.
        app.getContentResolver().acquireContentProviderClient("com.bravelix.com.squareup.picasso").close();
        PurchasePackageActivity purchase = tile("purchasepackage", PurchasePackageActivity.class);
        RecyclerView operators = purchase.findViewById(R.id.rv_operator);
        idleUntil(() -> operators.getAdapter() != null && operators.getAdapter().getItemCount() == 4);
        // Operator 1 is the second operator, and its offers load after the tap.
        tap(operators, 1);
        RecyclerView offers = purchase.findViewById(R.id.rv_offer);
        idleUntil(() -> offers.getAdapter() != null && offers.getAdapter().getItemCount() == 2);
        tap(offers, 0);
        return purchase;
    }

    /** The contacts provider's row for a picked phone number; null gives no row. */
    private static class PickedContact extends BaseCursor {
        /**
         * One column, the phone NUMBER, holds the picked number; the methods below forward the
         * cursor calls to it.
         */
        final MatrixCursor rows = new MatrixCursor(new String[] {ContactsContract.CommonDataKinds.Phone.NUMBER});

        public boolean moveToFirst() {
            return rows.moveToFirst();
        }

        public int getColumnIndex(String column) {
            return rows.getColumnIndex(column);
        }

        public String getString(int column) {
            return rows.getString(column);
        }

        public void close() {
            rows.close();
        }

        public boolean isClosed() {
            return rows.isClosed();
        }
    }

    /** Hands the screen the phone picker's answer to the pick it started, with this number's row. */
    private PickedContact pickContact(Activity screen, String number) {
        // With a null number no row is added, so moveToFirst returns false.
        PickedContact contact = new PickedContact();
        if (number != null) {
            contact.rows.addRow(new Object[] {number});
        }
        // The shadow resolver returns this cursor for its queries, so the screen reads the number
        // from it.
        shadowOf(app.getContentResolver()).setCursor(contact);
        // Answers with RESULT_OK and a contact data URI, using the request code the screen started
        // the picker with.
        shadowOf(screen).callOnActivityResult(shadowOf(screen).peekNextStartedActivityForResult().requestCode,
                Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.contacts/data/1")));
        // Runs the posted work so the number or the toast is in place on return.
        shadowOf(Looper.getMainLooper()).idle();
        return contact;
    }

    /** Waits for the countries, picks Nepal and waits for its operators. */
    private void chooseNepal(GlobalRechargeActivity topup) {
        Spinner countries = topup.findViewById(R.id.sp_country);
        // Four countries must load; position 2 is Nepal, which has three operator entries.
        idleUntil(() -> countries.getCount() == 4);
        pick(countries, 2);
        idleUntil(() -> ((Spinner) topup.findViewById(R.id.sp_operator)).getCount() == 3);
    }

    /** Taps the row at the position, as a finger would. */
    private void tap(RecyclerView list, int position) {
        // Scrolls first, because a holder exists only for a row that has been laid out.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The text of the pager's page in view. */
    private String shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            ViewGroup page = (ViewGroup) pager.getChildAt(i);
            // The page in view is the one whose left edge equals the pager's scroll offset; when
            // none matches, the result is null.
            if (page.getLeft() == pager.getScrollX()) {
                return ((TextView) page.getChildAt(0)).getText().toString();
            }
        }
        return null;
    }

    /** The message of the server's answer, once its dialog shows in place of the progress one. */
    private String answer() {
        // A ProgressDialog also has a message, so the wait lasts until another dialog has replaced
        // it.
        idleUntil(() -> dialogMessage() != null && !(latestDialog() instanceof ProgressDialog));
        return dialogMessage();
    }

    private void assertContains(String expected, String actual) {
        // The actual text is the assertion message, so a failure shows what the dialog said.
        assertTrue(actual, actual.contains(expected));
    }

    private void pick(Spinner spinner, int position) {
        // Idling runs the spinner's selection listener, which may start loading dependent data.
        spinner.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the PIN into the PIN dialog that shows and presses OK. */
    private void confirmPin(String pin) {
        // The dialog that showed last is taken to be the PIN dialog.
        AlertDialog dialog = (AlertDialog) latestDialog();
        ((EditText) dialog.findViewById(R.id.et_popup_enter_pin)).setText(pin);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work started by OK, such as a toast or the request.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
