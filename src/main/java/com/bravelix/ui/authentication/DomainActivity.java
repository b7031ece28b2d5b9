/*
 * Collects the server domain, stores it and opens the login screen. At startup it requests
 * permissions through PermissionHelper, and this activity receives the PermissionCallback. When
 * the permissions are granted and a stored access token and two-step flag are both present, the
 * user goes straight to the dashboard. Because of that check, a user who finished the full login
 * flow earlier never stays on this screen.
 */
package com.bravelix.ui.authentication;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.bravelix.R;
import com.bravelix.binding.DomainBinding;
import com.bravelix.client.AuthPrefs;
import com.bravelix.client.PermissionCallback;
import com.bravelix.client.PermissionHelper;
import com.bravelix.ui.BaseActivity;
import com.bravelix.ui.dashboard.DashboardActivity;
import com.bravelix.util.BooleanUtils;
import com.bravelix.util.StringUtils;

public class DomainActivity extends BaseActivity implements PermissionCallback {


    private DomainBinding binding;

    /**
     * The helper gets this activity as the callback, so the grant comes back through
     * onPermissionsGranted below.
     */
    private void requestStartupPermissions() {
        PermissionHelper permissionHelper = new PermissionHelper(this);
        permissionHelper.requestStartupPermissions(this);
    }

    private void initView() {
        binding = DomainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.domainButton.setOnClickListener(this::onSubmitClicked);
    }

    private void onSubmitClicked(View v) {
        submitDomain(this);
    }

    private void openDashboard() {
        Intent dashboardIntent = new Intent(this, DashboardActivity.class);
        startActivity(dashboardIntent);

        // Finishing removes the domain screen from the back stack, so pressing back on the next
        // screen does not return here.
        finish();
    }

    private void openLogin() {
        Intent loginIntent = new Intent(this, LoginActivity.class);
        startActivity(loginIntent);

        finish();
    }

    /**
     * The domain is checked after trimming. An empty value shows a toast and stops; otherwise the
     * value is normalized, persisted and the login screen opens.
     */
    void submitDomain(Context context) {
        String domain = StringUtils.trim(binding.domainEdit.getText().toString());
        if (BooleanUtils.isEmpty(domain)) {
            Toast.makeText(context, R.string.invalid_domain, Toast.LENGTH_SHORT)
                    .show();
            hideProgress();
        } else {
            // The app endpoint lives under "<domain>/mobileapp"
            domain = domain.endsWith("/") ? domain : domain + "/";
            // The separator is added only when it is missing. For example, "example.com" and
            // "example.com/" both become "example.com/mobileapp".
            domain += "mobileapp";
            showProgress();
            // The field stays enabled but can no longer take focus, so it cannot be edited while
            // the screen closes.
            binding.domainEdit.setEnabled(true);
            binding.domainEdit.setFocusable(false);
            // The domain is written before openLogin, so it is already stored when the login
            // screen starts.
            AuthPrefs.setDomain(context, domain);
            hideProgress();

            openLogin();

        }
    }

    @Override
    public void onPermissionsGranted() {
        String authToken = AuthPrefs.getAccessToken(this);
        // Both conditions must hold. A token without two-step verification leaves the user here to
        // go through the flow again.
        if (StringUtils.isNotBlank(authToken) && AuthPrefs.isTwoStepVerified(this)) {
            openDashboard();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Permissions are requested only after the layout is set, since the grant callback can
        // open the dashboard.
        requestStartupPermissions();
    }
}
