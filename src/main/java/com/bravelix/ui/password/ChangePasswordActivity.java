/*
 * Lets the user change their password: the button runs local checks on the three fields, then
 * passes the old and new password to ChangePasswordPresenter, which reports back through onResult.
 * When the reply is VALID, the saved access token and PIN are cleared and two-step verification is
 * set to false.
 */
package com.bravelix.ui.password;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.bravelix.R;
import com.bravelix.actions.ChangePasswordPresenter;
import com.bravelix.actions.Result;
import com.bravelix.actions.ResultCallback;
import com.bravelix.binding.AbstractChangePasswordBinding;
import com.bravelix.client.AuthPrefs;
import com.bravelix.response.ChangePasswordResponse;
import com.bravelix.ui.BaseActivity;
import com.bravelix.util.BooleanUtils;
import com.bravelix.util.StringUtils;

public class ChangePasswordActivity extends BaseActivity implements ResultCallback {

    private AbstractChangePasswordBinding binding;
    private ChangePasswordPresenter presenter;

    /**
     * The two checks run in order before the presenter is called. A new password equal to the old
     * one is reported first, even if the confirmation also differs. Either failure shows a short
     * toast and sends nothing; for example, empty old and new fields fail the first check.
     */
    private void submitChange() {
        String passwordNewConfirm = binding.etPasswordNewConfirm.getText().toString();
        String passwordOld = binding.etPasswordOld.getText().toString();
        String passwordNew = binding.etPasswordNew.getText().toString();

        if (StringUtils.equals(passwordNew, passwordOld)) {
            Toast.makeText(this, R.string.enter_new_password, Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        if (!StringUtils.equals(passwordNew, passwordNewConfirm)) {
            Toast.makeText(this, R.string.reenter_same_password, Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        presenter.changePassword(passwordOld, passwordNew);
    }

    private void setupView() {
        binding = AbstractChangePasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.btnChange.setOnClickListener(view -> onSubmitClick(view));
        // The presenter receives this activity both as its context and as its ResultCallback, so
        // its replies come back to onResult.
        presenter = new ChangePasswordPresenter(this, this);
    }

    private void onSubmitClick(View view) {
        submitChange();
    }

    @Override
    public void onResult(final Result result) {

        // Only a reply that carries the presenter's class tag and a ChangePasswordResponse whose
        // text is VALID clears the saved credentials. Any other result is ignored.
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
