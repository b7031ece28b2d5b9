/*
 * Records a balance add or return for the reseller whose id and name arrive in the intent. The
 * submit handler checks the amount and the chosen type before passing them to the payment
 * presenter. onResult closes the screen with result 1092 once the presenter reports a VALID
 * response; any other response leaves the screen open.
 */
package com.bravelix.ui.reseller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.bravelix.R;
import com.bravelix.actions.PaymentPresenter;
import com.bravelix.actions.Result;
import com.bravelix.actions.ResultCallback;
import com.bravelix.binding.ResellerAddReturnPaymentBinding;
import com.bravelix.response.PaymentResponse;
import com.bravelix.ui.BaseActivity;
import com.bravelix.util.BooleanUtils;
import com.bravelix.util.StringUtils;

public class ResellerAddReturnPaymentActivity extends BaseActivity implements ResultCallback {
    ResellerAddReturnPaymentBinding binding;
    PaymentPresenter presenter;
    String userId = "";
    String userName = "";

    void setUserIdText() {
        userId = getIntent().getStringExtra("USER_ID");
        binding.userIdText.setText("Add / Return of User ID : " + userId);
    }

    void setUserNameText() {
        try {
            userName = getIntent().getStringExtra("USER_NAME");
            binding.userNameText.setText("Add / Return of User : " + userName);
        } catch (Exception e) {
        }
    }

    void setupListeners() {
        binding.submitButton.setOnClickListener(view -> onSubmitClick(view));
    }

    private void onSubmitClick(View view) {
        String comment = binding.descriptionEdit.getText().toString();
        String amount = binding.amountEdit.getText().toString();
        // Type 1 means add and 3 means return.
        int balType = 1;
        int iAmount;
        try {
            // parseInt rejects a blank field, a decimal such as "10.5" and any value beyond the
            // int range, and each of these shows warning_amount. A value like "-5" parses and
            // passes.
            iAmount = Integer.parseInt(amount);
        } catch (Exception e) {
            Toast.makeText(this, R.string.warning_amount, Toast.LENGTH_LONG).show();
            return;
        }
        // If the add radio is checked, it decides the type. Return is used only when add is
        // unchecked and return is checked; with neither checked, a warning is shown and nothing is
        // sent.
        if (!binding.typeAddRadio.isChecked()) {
            if (!binding.typeReturnRadio.isChecked()) {
                Toast.makeText(this, R.string.warning_balance_type, Toast.LENGTH_LONG).show();
                return;
            }
            balType = 3;
        }
        presenter.doPayment(userId, iAmount, balType, comment);
    }

    void createPresenter() {
        presenter = new PaymentPresenter(this, this);
    }

    void initView() {
        binding = ResellerAddReturnPaymentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setUserIdText();
        setUserNameText();
        createPresenter();
        setupListeners();
    }

    @Override
    public void onResult(Result result) {
        if (BooleanUtils.equalIntegers(result.getTag(), PaymentPresenter.classTag)) {
            if (result.getData() instanceof PaymentResponse) {
                PaymentResponse paymentResponse = (PaymentResponse) result.getData();
                // Only the exact response "VALID" closes the screen. Other responses leave the
                // form filled so the user can try again.
                if (StringUtils.equals(paymentResponse.getResponse(), "VALID")) {
                    setResult(1092, new Intent());
                    finish();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // 1093 marks leaving without a payment. The list screen reloads anyway, because it checks
        // only the request code.
        setResult(1093);
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }
}
