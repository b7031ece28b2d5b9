/*
 * Lets the user change their PIN with the same flow as the password screen. The old, new and
 * confirmation fields are checked locally, then ChangePasswordPresenter.changePin sends the
 * request and reports to onResult. A VALID reply clears the saved access token and PIN and sets
 * two-step verification to false.
 */
package com.bravelix.ui.password;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.bravelix.R;
import com.bravelix.actions.ChangePasswordPresenter;
import com.bravelix.actions.Result;
import com.bravelix.actions.ResultCallback;
import com.bravelix.binding.AbstractChangePinBinding;
import com.bravelix.client.AuthPrefs;
import com.bravelix.response.ChangePasswordResponse;
import com.bravelix.ui.BaseActivity;
import com.bravelix.util.BooleanUtils;
import com.bravelix.util.StringUtils;

public class ChangePinActivity extends BaseActivity implements ResultCallback {

    private AbstractChangePinBinding binding;
    private ChangePasswordPresenter presenter;

    /**
     * Rejects a new PIN equal to the old one before it checks the confirmation, so when both rules
     * fail only the first toast appears. Both toasts reuse the password message strings.
     */
    private void submitChange() {
        String pinOld = binding.etPinOld.getText().toString();
        String pinNew = binding.etPinNew.getText().toString();
        String pinNewConfirm = binding.etPinNewConfirm.getText().toString();

        if (StringUtils.equals(pinOld, pinNew)) {
            Toast.makeText(this, R.string.enter_new_password, Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        if (!StringUtils.equals(pinNew, pinNewConfirm)) {
            Toast.makeText(this, R.string.reenter_same_password, Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        presenter.changePin(pinOld, pinNew);
    }

    private void setupView() {
        binding = AbstractChangePinBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.btnChangePin.setOnClickListener(view -> onSubmitClick(view));
        // This activity is passed as the callback, so the PIN reply comes back to onResult below.
        presenter = new ChangePasswordPresenter(this, this);
    }

    private void onSubmitClick(View view) {
        submitChange();
    }

    @Override
    public void onResult(final Result result) {

        // Reads the reply as a ChangePasswordResponse, the same type the password screen uses.
        // Only the text VALID clears the credentials; other tags, types or texts are ignored.
        if (BooleanUtils.equalIntegers(result.getTag(), ChangePasswordPresenter.classTag)) {
            if (result.getData() instanceof ChangePasswordResponse) {
                if (StringUtils.equals(((ChangePasswordResponse) result.getData())
                        .getResponse(),
                        "VALID")) {
                    AuthPrefs.setAccessToken(this, "");
                    AuthPrefs.setPin(this, "");
                    AuthPrefs.setTwoStepVerified(this, Boolean.FALSE);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupView();
    }
}
