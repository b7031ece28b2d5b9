/*
 * Robolectric tests of the account screens opened from the dashboard menu after signIn: the OTP
 * screen and its countdown, the password and PIN change forms, and the profile. Server replies
 * arrive asynchronously, so each check first waits with idleUntil for a visible result. A
 * successful change must clear the stored session and lead to the domain screen, which
 * assertSessionEnded checks.
 */
package com.bravelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bravelix.client.AuthPrefs;
import com.bravelix.ui.authentication.DomainActivity;
import com.bravelix.ui.authentication.OtpActivity;
import com.bravelix.ui.password.ChangePasswordActivity;
import com.bravelix.ui.password.ChangePinActivity;
import com.bravelix.ui.profile.ProfileActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class AccountTest extends AppTest {

    @Test
    public void otpShowsTheCodeAndItsValidityAndCountsDown() throws InterruptedException {
        // A local time of 12:01, so that the server's code stays valid until 12:06.
        TimeZone zone = TimeZone.getDefault();
        // Minutes to add to UTC so that local time reads 12:01, folded into -720..719 so the zone
        // stays within twelve hours. At 09:30 UTC the first % leaves -1289, then +1440 gives 151,
        // +720 gives 871, and 871 % 1440 - 720 gives 151, so GMT+02:31.
        long offset = ((12 * 60 + 1 - System.currentTimeMillis() / 60000) % 1440 + 1440 + 720) % 1440 - 720;
        // Builds a custom zone ID such as GMT+02:31 or GMT-05:00 from the sign and the absolute
        // hours and minutes.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d",
                offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60)));
        try {
            signIn();
            OtpActivity otp = fromMenu(R.id.menu_request_otp, OtpActivity.class);
            TextView code = otp.findViewById(R.id.otp_otp_code);
            // The code comes with the server reply, so wait for the field to get text.
            idleUntil(() -> code.getText().length() > 0);
            assertTrue(code.getText().toString().matches("\\d{6}"));
            String validity = ((TextView) otp.findViewById(R.id.otp_otp_validity)).getText().toString();
            // Any date passes, but the time must fall in 12:0x, which shows it is given in the
            // shifted local zone.
            assertTrue(validity, validity.matches("\\d{4}-\\d\\d-\\d\\d 12:0\\d:\\d\\d"));

            // Wall-clock time must really pass as well as looper time; after 3.5 s of sleep and
            // one second of idling, the progress bar should have moved at least one step and a
            // code should still show.
            Thread.sleep(3500);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(((ProgressBar) otp.findViewById(R.id.pb_otp_validity)).getProgress() >= 1);
            assertTrue(code.getText().toString().matches("\\d{6}"));
        } finally {
            // Restores the real zone even when an assertion fails, so later tests are unaffected.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void changePasswordChecksTheFieldsAndAValidChangeEndsTheSession() {
        signIn();
        ChangePasswordActivity change = fromMenu(R.id.menu_change_password, ChangePasswordActivity.class);
        // New equal to old is refused at once: the toast is asserted without waiting.
        fill(change, R.id.et_password_old_change, "master123", R.id.et_password_new_change, "master123",
                R.id.et_password_new_confirm_change, "master123");
        assertEquals(app.getString(R.string.enter_new_password), ShadowToast.getTextOfLatestToast());
        fill(change, R.id.et_password_old_change, "master123", R.id.et_password_new_change, "secret1",
                R.id.et_password_new_confirm_change, "secret2");
        assertEquals(app.getString(R.string.reenter_same_password), ShadowToast.getTextOfLatestToast());

        // A wrong old password is refused by the server in a dialog and leaves the session
        // verified.
        fill(change, R.id.et_password_old_change, "wrong", R.id.et_password_new_change, "secret1",
                R.id.et_password_new_confirm_change, "secret1");
        idleUntil(() -> "Wrong old password".equals(dialogMessage()));
        assertTrue(AuthPrefs.isTwoStepVerified(app));

        fill(change, R.id.et_password_old_change, "master123", R.id.et_password_new_change, "secret1",
                R.id.et_password_new_confirm_change, "secret1");
        idleUntil(() -> "Your password has been changed".equals(dialogMessage()));
        assertSessionEnded(change);
        // A direct login call with the new password is accepted, so the server really changed it.
        assertEquals("VALID", call("{\"device_id\":\"\",\"action\":\"login\",\"username\":\"master\","
                + "\"password\":\"secret1\"}").get("response").getAsString());
    }

    @Test
    public void changePinChecksTheFieldsAndAValidChangeEndsTheSession() {
        signIn();
        ChangePinActivity change = fromMenu(R.id.menu_change_pin, ChangePinActivity.class);
        // The PIN form runs the same local checks with the same toast texts, and submits through
        // the same button id in fill.
        fill(change, R.id.et_pin_old_change, "1234", R.id.et_pin_new_change, "1234",
                R.id.et_pin_new_confirm_change, "1234");
        assertEquals(app.getString(R.string.enter_new_password), ShadowToast.getTextOfLatestToast());
        fill(change, R.id.et_pin_old_change, "1234", R.id.et_pin_new_change, "5678",
                R.id.et_pin_new_confirm_change, "5679");
        assertEquals(app.getString(R.string.reenter_same_password), ShadowToast.getTextOfLatestToast());

        fill(change, R.id.et_pin_old_change, "1234", R.id.et_pin_new_change, "5678",
                R.id.et_pin_new_confirm_change, "5678");
        idleUntil(() -> "Your PIN has been changed".equals(dialogMessage()));
        assertSessionEnded(change);
    }

    @Test
    public void profileShowsTheAccountFromTheServer() {
        signIn();
        ProfileActivity profile = fromMenu(R.id.menu_my_profile, ProfileActivity.class);
        Map<String, String> rows = new HashMap<>();
        // The table fills only after the reply, so the rows are gathered again on each poll until
        // the full-name row shows the account.
        idleUntil(() -> {
            rows(profile.findViewById(R.id.tl_profile), rows);
            return "Master Account".equals(rows.get("Full name"));
        });
        assertEquals("master@example.com", rows.get("Email"));
        assertEquals("01700000001", rows.get("Mobile number"));
        assertEquals("master", rows.get("Username"));
        assertEquals("MASTER", rows.get("SMS masking"));
        assertEquals("50000", rows.get("Daily limit"));
        assertEquals("2024-04-14 10:00:00", rows.get("Password expires"));
        assertEquals("2024-04-14 10:00:00", rows.get("PIN expires"));
        assertEquals("2024-01-15 10:00:00", rows.get("Created"));
        // The last-login time varies, so only that it is not empty is checked.
        assertFalse(rows.get("Last login").isEmpty());
    }
    /** Types old, new and confirm, and submits. */
    private static void fill(Activity activity, int old, String oldText, int fresh, String freshText, int confirm,
            String confirmText) {
        ((EditText) activity.findViewById(old)).setText(oldText);
        ((EditText) activity.findViewById(fresh)).setText(freshText);
        ((EditText) activity.findViewById(confirm)).setText(confirmText);
        activity.findViewById(R.id.btn_change_change).performClick();
    }

    /** The session is cleared, and the dialog's OK opens the domain screen. */
    private void assertSessionEnded(Activity activity) {
        // The token and PIN are cleared to empty strings, not null.
        assertEquals("", AuthPrefs.getAccessToken(app));
        assertEquals("", AuthPrefs.getPin(app));
        assertFalse(AuthPrefs.isTwoStepVerified(app));
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the click's posted work so that the domain screen's start is recorded before next
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
        next(activity, DomainActivity.class);
    }

    /** Each table row's label and value. */
    private static void rows(View view, Map<String, String> rows) {
        // Walks the view tree depth first; a group of exactly two TextViews counts as a label and
        // value row, and a later row with the same label overwrites an earlier one.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            if (group.getChildCount() == 2 && group.getChildAt(0) instanceof TextView
                    && group.getChildAt(1) instanceof TextView) {
                rows.put(((TextView) group.getChildAt(0)).getText().toString(),
                        ((TextView) group.getChildAt(1)).getText().toString());
            }
            for (int i = 0; i < group.getChildCount(); i++) {
                rows(group.getChildAt(i), rows);
            }
        }
    }
}
