/*
 * Sends the second-factor PIN through TwoStepTask and handles its answer. A "VALID" response sets
 * the two-step flag, stores the PIN and opens the dashboard in a fresh task. Any other response
 * clears the flag and shows a failure toast. DomainActivity reads the same flag at startup to
 * decide whether to skip the login flow.
 */
package com.bravelix.ui.authentication;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.bravelix.R;
import com.bravelix.actions.Result;
import com.bravelix.actions.ResultCallback;
import com.bravelix.actions.TwoStepTask;
import com.bravelix.binding.TwoStepBinding;
import com.bravelix.client.AuthPrefs;
import com.bravelix.response.TwoStepResponse;
import com.bravelix.ui.BaseActivity;
import com.bravelix.ui.dashboard.DashboardActivity;
import com.bravelix.util.BooleanUtils;
import com.bravelix.util.StringUtils;

public class TwoStepActivity extends BaseActivity  implements ResultCallback {

    private TwoStepBinding binding;
    private TwoStepTask twoStepRequest;

    private void onSubmitClicked(View v) {
        submitPin(this);
    }

    /**
     * The PIN is trimmed before checking. An empty PIN shows a toast and sends no request.
     */
    private void submitPin(Context context) {
        String pin = StringUtils.trim(binding.etTwoStep.getText().toString());
        if (BooleanUtils.isEmpty(pin)) {
            Toast.makeText(context, R.string.invalid_pin, Toast.LENGTH_SHORT).show();
            return;
        }
        twoStepRequest.fetchTwoStep(pin);
    }

    private void openDashboard() {
        Intent dashboardIntent = new Intent(this, DashboardActivity.class);
        // Clearing the task removes the authentication screens, so pressing back from the
        // dashboard does not return to them.
        dashboardIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(dashboardIntent);

        finish();
    }

    void initView() {
        binding = TwoStepBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.btnTwoStep.setOnClickListener(this::onSubmitClicked);
        twoStepRequest = new TwoStepTask(this, this);
    }


    @Override
    public void onResult(Result result) {
        // Results are handled only when they carry the TwoStepTask tag and TwoStepResponse data;
        // anything else is ignored.
        if (BooleanUtils.equalIntegers(result.getTag(), TwoStepTask.classTag)) {

            if (result.getData() instanceof TwoStepResponse) {
                TwoStepResponse twoStepResponse = (TwoStepResponse) result.getData();
                // The comparison is exact and case-sensitive; any other string takes the failure
                // branch.
                if (twoStepResponse.getResponse().equals("VALID")) {

                    // Together with a stored access token, this flag lets DomainActivity open the
                    // dashboard directly on a later start.
                    AuthPrefs.setTwoStepVerified(this, true);
                    // The PIN is read from the field again and trimmed, the same way as the value
                    // that was submitted.
                    AuthPrefs.setPin(this, StringUtils.trim(binding.etTwoStep.getText().toString()));

                    openDashboard();
                } else {
                    // Writing false explicitly resets any earlier verified state after a rejected
                    // PIN.
                    AuthPrefs.setTwoStepVerified(this, false);
                    Toast.makeText(this, R.string.two_step_failed, Toast.LENGTH_SHORT).show();
                }

            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

}
