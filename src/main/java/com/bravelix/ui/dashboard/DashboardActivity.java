/*
 * Runs the home screen: it loads the account's dashboard, shows its services as a three-column
 * grid of tiles, and opens other screens from the tiles and the options menu. setupViews wires the
 * data binding, the view model and three tasks, then starts the dashboard fetch. Every task
 * reports back through onResult, which tells results apart by their class tag. A dashboard
 * response goes into the view model, whose observer rebuilds the tiles through showServices. An
 * "INVALID" answer starts a recovery chain: login with stored credentials, then the two-step check
 * with the stored PIN, then a new dashboard fetch; a failure at either step clears the session and
 * returns to DomainActivity.
 */
package com.bravelix.ui.dashboard;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bravelix.R;
import com.bravelix.binding.DashboardBinding;
import com.bravelix.client.AppInfo;
import com.bravelix.client.AuthPrefs;
import com.bravelix.client.BalancePrefs;
import com.bravelix.actions.DashboardTask;
import com.bravelix.actions.LoginTask;
import com.bravelix.actions.Result;
import com.bravelix.actions.ResultCallback;
import com.bravelix.actions.TwoStepTask;
import com.bravelix.util.BooleanUtils;
import com.bravelix.util.SettingsStore;
import com.bravelix.util.StringUtils;
import com.bravelix.response.DashboardDataServiceResponse;
import com.bravelix.response.DashboardResponse;
import com.bravelix.response.LoginResponse;
import com.bravelix.response.TwoStepResponse;
import com.bravelix.ui.BaseActivity;
import com.bravelix.ui.authentication.DomainActivity;
import com.bravelix.ui.authentication.OtpActivity;
import com.bravelix.ui.billpay.BillPayActivity;
import com.bravelix.ui.billpay.BillPayHistoryActivity;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DashboardActivity extends BaseActivity implements ResultCallback, OnItemClickListener {
    private DashboardViewModel viewModel;
    private DashboardBinding binding;
    private DashboardAdapter adapter;
    /**
     * Kept as a field because the same task is used again to re-fetch the dashboard once the
     * two-step check passes.
     */
    private DashboardTask dashboardRequest;
    private LoginTask loginRequest;
    private TwoStepTask twoStepRequest;
    /**
     * Maps each raw service title to its type and is handed to both reseller screens; it is filled
     * only from responses that are not "INVALID", and a repeated title keeps the type seen last.
     */
    private Map<String, Integer> permissions = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Everything, including the first network request, is started from here, so each new
        // instance of the activity fetches the dashboard again.
        setupViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        // Returning true is what makes the inflated menu appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Boolean opened = false;
        switch (item.getItemId()) {
            case R.id.menu_payment_history:
                opened = openPaymentHistory();
                break;
            case R.id.menu_receive_history:
                opened = openReceiveHistory();
                break;
            case R.id.menu_rates:
                opened = openRates();
                break;
            case R.id.menu_my_profile:
                opened = openProfile();
                break;
            case R.id.menu_change_password:
                opened = openChangePassword();
                break;
            case R.id.menu_change_pin:
                opened = openChangePin();
                break;
            case R.id.menu_about:
                opened = showAboutDialog();
                break;
            case R.id.menu_logout:
                opened = logout();
                break;
            case R.id.menu_rate_my_app:
                opened = rateApp();
                break;
            case R.id.menu_request_otp:
                opened = openRequestOtp();
                break;
            default:
                // Unknown ids go to the base class, so only the ids listed above are consumed
                // here.
                return super.onOptionsItemSelected(item);
        }
        // Each handler returns true, except rateApp, which returns false when no store page could
        // be opened.
        return opened;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the stored balance on every return to this screen, so a balance saved elsewhere
        // shows without a new fetch; on first start it shows the stored value until the dashboard
        // answer arrives.
        viewModel.setBalance(BalancePrefs.getBalance(this));
    }

    private Boolean showAboutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.activity_about, null);
        // Update version name
        TextView versionCode = view.findViewById(R.id.about_version_code);
        String versionName = AppInfo.getVersionName(this);
        // The dialog shows the version name with a "V" prefix.
        versionCode.setText("V" + versionName);
        builder.setView(view);
        builder.setTitle("About");
        builder.setCancelable(true);
        // A null listener means the OK button only dismisses the dialog.
        builder.setPositiveButton(R.string.action_dialog_ok, null);
        builder.create().show();
        return true;
    }

    private Boolean openChangePassword() {
        Intent intent = new Intent(this, ChangePasswordActivity.class);
        startActivity(intent);
        return true;
    }

    private Boolean openChangePin() {
        Intent intent = new Intent(this, ChangePinActivity.class);
        startActivity(intent);
        return true;
    }

    /**
     * Builds the adapter from the list held in the view model. A response without services, such
     * as an invalid-session answer, leaves the tiles as they are until the re-login's answer.
     */
    private void showServices(DashboardResponse response) {
        if (response.getData() == null || response.getData().getServices() == null) {
            return;
        }
        try {
            // Reads the account level that onResult stores from the response's type; a value of 2
            // or more marks a master account, and the adapter then adds the two reseller tiles.
            String accountLevel = SettingsStore.getLabel(this);
            // For example, "2" or "3" gives isMaster true and "1" gives false; a non-numeric or
            // missing label throws and lands in the catch below.
            adapter = new DashboardAdapter(this, (ArrayList<DashboardDataServiceResponse>) viewModel.getResponse().getValue().getData().getServices(), Integer.parseInt(accountLevel) >= 2);
            viewModel.setServices(adapter.getItems());
        } catch (Exception e) {
            // Any failure above, including a NumberFormatException from the label, rebuilds the
            // tiles as a non-master account, so the reseller tiles are left out.
            adapter = new DashboardAdapter(this, (ArrayList<DashboardDataServiceResponse>) viewModel.getResponse().getValue().getData().getServices(), false);
            viewModel.setServices(adapter.getItems());
        }

        // The listener must be set before the tiles can be tapped, because the view holders
        // forward clicks to it without a null check.
        adapter.setItemClickListener(this);

        // A whole new adapter replaces the old one on every response, so the grid always reflects
        // the latest filtered and sorted list.
        binding.recyclerView.setAdapter(adapter);
    }

    private Boolean logout() {
        // Logout clears the token, the two-step flag and the cached balance but keeps the stored
        // PIN; clearSession is the path that also clears the PIN.
        AuthPrefs.setAccessToken(this, "");
        AuthPrefs.setTwoStepVerified(this, false);
        AuthPrefs.setAccessToken(this, "");
        AuthPrefs.setTwoStepVerified(this, false);
        BalancePrefs.setBalance(this, "");

        Intent intent = new Intent(this, DomainActivity.class);
        // NEW_TASK together with CLEAR_TASK removes the dashboard and every screen below it, so
        // Back cannot return to a logged-out session.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        return true;
    }

    private Boolean openProfile() {
        Intent intent = new Intent(this, ProfileActivity.class);
        startActivity(intent);
        return true;
    }

    private Boolean openRates() {
        Intent intent = new Intent(this, RatesActivity.class);
        startActivity(intent);
        return true;
    }

    private Boolean openPaymentHistory() {
        Intent intent = new Intent(this, PaymentHistoryParentActivity.class);
        startActivity(intent);
        return true;
    }

    private Boolean rateApp() {
        try {
            // Tries the store app first through the market: scheme, built from this app's own
            // package name.
            Uri marketUri = Uri.parse("market://details?id=" + getPackageName());
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
            // FLAG_ACTIVITY_NEW_DOCUMENT only exists from Lollipop (API 21) on, so older devices
            // get just NO_HISTORY and MULTIPLE_TASK.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            } else {
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            }
            try {
                startActivity(marketIntent);
            } catch (ActivityNotFoundException e) {
                // With no store app installed, the same details page opens in whatever app handles
                // web links.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        } catch (Exception e) {
            // Any other failure, including no app for the web link either, shows a toast and
            // reports the menu item as not handled.
            Toast.makeText(this, R.string.warning_operation_failed, Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    private Boolean openReceiveHistory() {
        Intent intent = new Intent(this, ReceiveHistoryParentActivity.class);
        startActivity(intent);
        return true;
    }

    private Boolean openRequestOtp() {
        Intent intent = new Intent(this, OtpActivity.class);
        startActivity(intent);
        return true;
    }

    private void openSend(DashboardDataServiceResponse response) {
        Intent intent = new Intent(this, SendActivity.class);
        // The whole service object is passed to SendActivity under "SEND", so that screen gets the
        // tile's own settings.
        intent.putExtra("SEND", response);
        startActivity(intent);
    }

    void redirectToDomain() {
        // Clears the session first, so DomainActivity starts with no token, PIN or two-step flag
        // left behind.
        clearSession();
        Intent intent = new Intent(this, DomainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    void clearSession() {
        AuthPrefs.setTwoStepVerified(this, false);
        AuthPrefs.setAccessToken(this, "");
        // Also clears the PIN, which the two-step check would otherwise reuse on the next
        // recovery.
        AuthPrefs.setPin(this, "");
    }

    void setupViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dashboard);
        viewModel = new ViewModelProvider(this).get(DashboardViewModel.class);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        // Three tiles per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        binding.recyclerView.setLayoutManager(layoutManager);

        // Each task reports to this activity's onResult, which tells them apart by classTag.
        dashboardRequest = new DashboardTask(this, this);
        loginRequest = new LoginTask(this, this);
        twoStepRequest = new TwoStepTask(this, this);

        dashboardRequest.fetchDashboard();

        // LiveData replays its current value to a new observer, so when the view model survives a
        // configuration change the tiles are rebuilt from the kept response.
        viewModel.getResponse().observe(this, response -> showServices(response));
    }

    void loginWithStoredCredentials() {
        String username = AuthPrefs.getUserName(this);
        String password = AuthPrefs.getPassword(this);
        // Stored username and password; the answer comes back in onResult under
        // LoginTask.classTag.
        loginRequest.login(username, password);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes the list that showServices stored in the view model, which is the
        // adapter's own filtered and sorted list, so it matches the tapped tile.
        DashboardDataServiceResponse response = viewModel.getServices().getValue().get(position);
        Intent intent;
        if (StringUtils.equals(response.getSpaceUri(), "history")) {
            // Open history activity with action history
            intent = new Intent(this, PaymentHistoryActivity.class);
            intent.putExtra("ACTION", "history");
        } else if (StringUtils.equals(response.getSpaceUri(), "history_previous_month")) {
            // Open history activity with action previous history
            intent = new Intent(this, PaymentHistoryActivity.class);
            intent.putExtra("ACTION", "previous_history");
        } else if (StringUtils.equals(response.getSpaceUri(), "billpay")) {
            intent = new Intent(this, BillPayActivity.class);
            // The bill pay screen asks for a PIN only when the service's requirePin is exactly 1.
            intent.putExtra("PIN_REQUIRE", viewModel.getBillpayService().getRequirePin() == 1);
        } else if (StringUtils.equals(response.getSpaceUri(), "billpay_history")) {
            intent = new Intent(this, BillPayHistoryActivity.class);
        } else if (StringUtils.equals(response.getSpaceUri(), "intopup")) {
            intent = new Intent(this, GlobalRechargeActivity.class);
            // INTOPUP carries the raw requirePin number, while PIN_REQUIRE carries the same check
            // reduced to a boolean.
            intent.putExtra("INTOPUP", viewModel.getIntopupService().getRequirePin());
            intent.putExtra("PIN_REQUIRE", viewModel.isPinRequired("intopup"));
        } else if (StringUtils.equals(response.getSpaceUri(), "support")) {
            intent = new Intent(this, SupportActivity.class);
        } else if (StringUtils.equals(response.getSpaceUri(), "add_reseller")) {
            try {
                intent = new Intent(this, ResellerActivity.class);
                // Casting to HashMap picks the Serializable overload of putExtra.
                intent.putExtra("permissions", (HashMap) permissions);
                startActivity(intent);
                return;
            } catch (Exception e) {
                // If opening the reseller screen fails, the user gets a toast instead of a crash.
                Toast.makeText(this, R.string.open_reseller_failed,
                        Toast.LENGTH_LONG).show();
                return;
            }
        } else if (StringUtils.equals(response.getSpaceUri(), "d_reseller")) {
            intent = new Intent(this, ResellerAddActivity.class);
            intent.putExtra("permissions", (HashMap) permissions);
        } else if (StringUtils.equals(response.getSpaceUri(), "report")) {
            intent = new Intent(this, ReportActivity.class);
        } else if (StringUtils.equals(response.getSpaceUri(), "purchasepackage")) {
            intent = new Intent(this, PurchasePackageActivity.class);
            // The package purchase screen uses the intopup service's PIN setting.
            intent.putExtra("PIN_REQUIRE", viewModel.isPinRequired("intopup"));
        } else {
            // Any tile not matched above, such as flexiload or another service the server sends,
            // opens the send screen.
            openSend(response);
            return;
        }
        startActivity(intent);
    }

    @Override
    public void onResult(Result result) {
        // Results are matched to the task that made them by classTag, checked in turn for the
        // dashboard, login and two-step tasks.
        if (BooleanUtils.equalIntegers(result.getTag(), DashboardTask.classTag)) {
            if (result.getData() instanceof DashboardResponse) {
                DashboardResponse response = (DashboardResponse) result.getData();
                // Setting the response notifies the observer from setupViews, which rebuilds the
                // tiles.
                viewModel.setResponse(response);
                try {
                    // Type and balance are saved in one try, so a null data, type or balance skips
                    // both saves without stopping the code below.
                    SettingsStore.setLabel(this, response.getData().getType().toString());
                    BalancePrefs.setBalance(this, response.getData().getBalance().toString());
                } catch (Exception e) {
                }

                // An "INVALID" answer means the session is no longer accepted; the tiles are kept
                // and the recovery chain starts.
                if (StringUtils.equals(response.getResponse(), "INVALID")) {
                    loginWithStoredCredentials();
                } else {
                    // Show message
                    showMessageDialog(R.string.dashboard_notice, response.getData().getNotice());
                    viewModel.setResponse(response);
                    viewModel.setBalance(response.getData().getBalance().toString());
                    // Reads the raw service list, so the permissions also cover services the
                    // adapter hides.
                    for (DashboardDataServiceResponse s : response.getData().getServices()) {
                        permissions.put(s.getTitle(), s.getType());
                    }
                }
            }
        } else if (BooleanUtils.equalIntegers(result.getTag(), LoginTask.classTag)) {
            if (result.getData() instanceof LoginResponse) {
                LoginResponse response = (LoginResponse) result.getData();

                if (StringUtils.equals(response.getResponse(), "VALID")) {
                    // The new token is saved before the two-step call, which runs under the
                    // refreshed session.
                    AuthPrefs.setAccessToken(this, response.getData().getAuthToken());
                    // Fetch two step
                    String pin = AuthPrefs.getPin(this);
                    // Uses the stored PIN; the answer arrives under TwoStepTask.classTag.
                    twoStepRequest.fetchTwoStep(pin);
                } else {
                    // Any answer other than "VALID" ends the session and sends the user back to
                    // domain entry.
                    redirectToDomain();
                }
            }
        } else if (BooleanUtils.equalIntegers(result.getTag(), TwoStepTask.classTag)) {
            if (result.getData() instanceof TwoStepResponse) {
                TwoStepResponse response = (TwoStepResponse) result.getData();
                if (StringUtils.equals(response.getResponse(), "VALID")) {
                    AuthPrefs.setTwoStepVerified(this, true);
                    AuthPrefs.setPin(this, AuthPrefs.getPin(this));
                    // A new dashboard fetch completes the recovery, and its result comes back
                    // through the first branch of this method.
                    dashboardRequest.fetchDashboard();
                } else {
                    redirectToDomain();
                }
            }
        }
    }
}
