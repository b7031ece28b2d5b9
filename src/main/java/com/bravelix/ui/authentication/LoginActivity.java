/*
 * Validates the username and password and sends them through LoginTask. On a successful result it
 * saves the returned token and the credentials, then moves on to the two-step screen. The task is
 * created in initView with this activity as its ResultCallback, so every response arrives in
 * onResult. Failures and empty input are reported with toasts.
 */
package com.bravelix.ui.authentication;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.bravelix.R;
import com.bravelix.actions.LoginTask;
import com.bravelix.actions.Result;
import com.bravelix.actions.ResultCallback;
import com.bravelix.binding.LoginBinding;
import com.bravelix.client.AuthPrefs;
import com.bravelix.response.LoginResponse;
import com.bravelix.ui.BaseActivity;
import com.bravelix.util.BooleanUtils;
import com.bravelix.util.StringUtils;

public class LoginActivity extends BaseActivity implements ResultCallback {

    private LoginBinding binding;
    /**
     * Created in initView with this activity as both context and callback, so responses are
     * delivered to onResult.
     */
    private LoginTask loginRequest;

    private void onLoginClicked(View v) {
        attemptLogin(this);
    }

    private void openTwoStep() {
        Intent twoStepIntent = new Intent(this, TwoStepActivity.class);
        // Clearing the task removes the domain and login screens, so pressing back from the
        // two-step screen leaves the app instead of returning here.
        twoStepIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(twoStepIntent);

        finish();
    }

    void initView() {
        binding = LoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.loginButton.setOnClickListener(this::onLoginClicked);
        loginRequest = new LoginTask(this, this);
    }

    /**
     * Both fields are trimmed first. An empty username and an empty password together show one
     * combined message, a single empty field shows its own message, and the request is sent only
     * when both are present.
     */
    void attemptLogin(Context context) {
        String usernameText = binding.usernameInput.getText().toString();
        String passwordText = binding.passwordInput.getText().toString();

        String username = StringUtils.trim(usernameText);
        String password = StringUtils.trim(passwordText);

        if (BooleanUtils.isEmpty(username) && BooleanUtils.isEmpty(password)) {
            Toast.makeText(
                    context,
                    R.string.invalid_username_password,
                    Toast.LENGTH_SHORT
            )
            .show();
        } else if (BooleanUtils.isEmpty(username)) {
            Toast.makeText(context, R.string.invalid_username, Toast.LENGTH_SHORT)
                    .show();
        } else if (BooleanUtils.isEmpty(password)) {
            Toast.makeText(context, R.string.invalid_password, Toast.LENGTH_SHORT)
                    .show();
        } else {
            loginRequest.login(username, password);
        }
    }

    @Override
    public void onResult(Result result) {
        // Results from other tasks can reach this callback, so only the LoginTask tag is handled.
        // Any data that is not a LoginResponse is ignored without a message.
        if (BooleanUtils.equalIntegers(result.getTag(), LoginTask.classTag)) {
            if (result.getData() instanceof LoginResponse) {
                LoginResponse response = (LoginResponse) result.getData();
                // A missing data block or a blank token counts as a failed login.
                if (response.getData() != null && !BooleanUtils.isBlank(response.getData().getAuthToken())) {
                    AuthPrefs.setAccessToken(this, response.getData().getAuthToken());
                    // The username and password are read from the fields again here, so the stored
                    // values are untrimmed, unlike the trimmed values sent to login.
                    AuthPrefs.setUserName(this, StringUtils.encode(binding.usernameInput.getText().toString()));
                    AuthPrefs.setPassword(this, StringUtils.encode(binding.passwordInput.getText().toString()));
                    openTwoStep();
                } else {
                    Toast.makeText(this, R.string.login_failed, Toast.LENGTH_SHORT)
                            .show();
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
