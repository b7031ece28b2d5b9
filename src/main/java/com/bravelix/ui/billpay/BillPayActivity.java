/*
 * Loads bill providers into a spinner and sends bill payments through BillpayPresenter.
 * ProviderTask fetches the providers, and onResult passes them to BillPayProviderViewModel, whose
 * derived title list fills the spinner. Picking a title stores the matching provider id back in
 * the view model. Pressing send checks the form fields, then either pays directly or first asks
 * for a PIN in a dialog, depending on the "PIN_REQUIRE" intent extra.
 */
package com.bravelix.ui.billpay;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.bravelix.R;
import com.bravelix.actions.BillpayPresenter;
import com.bravelix.actions.ProviderTask;
import com.bravelix.actions.Result;
import com.bravelix.actions.ResultCallback;
import com.bravelix.binding.AbstractBillPayBinding;
import com.bravelix.response.ProviderResponse;
import com.bravelix.ui.BaseActivity;
import com.bravelix.util.StringUtils;

import java.util.List;

public class BillPayActivity extends BaseActivity implements ResultCallback {

    private AbstractBillPayBinding binding;
    private BillPayProviderViewModel viewModel;
    private ProviderTask providerRequest;
    private BillpayPresenter paymentRequest;
    /**
     * Replaced in initActivity by the intent extra, which also defaults to true.
     */
    private Boolean requirePin = true;

    /**
     * Runs from the dialog's OK button. It reads the PIN into the shared holder and pays through
     * payBillFrom with the PIN when it is non-empty; an empty PIN shows a toast and nothing is
     * sent.
     */
    private void verifyPinAndPay(View popupPin,
                                 String[] pinVerify,
                                 String title,
                                 String area,
                                 String accountNumber,
                                 String amount,
                                 String notes,
                                 DialogInterface dialog,
                                 int which) {

        EditText pinEntry = popupPin.findViewById(R.id.et_popup_enter_pin);
        // The PIN is not trimmed, so a PIN made only of spaces passes the emptiness check.
        pinVerify[0] = pinEntry.getText().toString();
        if (StringUtils.isNotEmpty(pinVerify[0])) {

            // The selected value is a provider id. It is "" when nothing is selected or when the
            // placeholder title is chosen.
            paymentRequest.payBillFrom(viewModel.getSelectedProvider().getValue(), title,
                    area, accountNumber, amount, notes, pinVerify[0]);
        } else {
            Toast.makeText(this, R.string.enter_a_pin, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The fields are checked in the order amount, title, area, account number, and the first empty
     * one stops with a toast. The note is optional and may be empty.
     */
    private void onPayClicked(View v) {

        if (StringUtils.isEmpty(binding.etAmount.getText().toString())) {
            Toast.makeText(this, "Please enter a valid amount", Toast.LENGTH_LONG)
                 .show();
            return;
        }
        String amount = binding.etAmount.getText().toString();
        if (StringUtils.isEmpty(binding.etAccountTitle.getText().toString())) {
            Toast.makeText(this, "Please enter a valid AC title", Toast.LENGTH_LONG)
                 .show();
            return;
        }
        String title = binding.etAccountTitle.getText().toString();
        if (StringUtils.isEmpty(binding.etAccountArea.getText().toString())) {
            Toast.makeText(this, "Please enter a valid AC area", Toast.LENGTH_LONG)
                 .show();
            return;
        }
        String area = binding.etAccountArea.getText().toString();
        if (StringUtils.isEmpty(binding.etAccountNumber.getText().toString())) {
            Toast.makeText(this, "Please enter a valid AC number", Toast.LENGTH_LONG)
                 .show();
            return;
        }
        String accountNumber = binding.etAccountNumber.getText().toString();
        String notes = binding.etNote.getText().toString();


        // A one-element array gives the dialog lambda a mutable slot, because captured locals must
        // be effectively final.
        String[] verifyPin = {""};
        if (requirePin) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            View popupPin = getLayoutInflater().inflate(R.layout.popup_pin, null);
            dialogBuilder.setView(popupPin);
            dialogBuilder.setTitle(R.string.pin_verification);
            // Cancelling the dialog just closes it; no payment is sent.
            dialogBuilder.setCancelable(true);
            TextView tvPopupNumber = popupPin.findViewById(R.id.tv_popup_number);
            TextView tvPopupAmount = popupPin.findViewById(R.id.tv_popup_amount);
            TableRow trPopupType = popupPin.findViewById(R.id.tr_popup_type);
            // The popup layout has a type row that this screen does not fill, so the row is
            // hidden.
            trPopupType.setVisibility(View.GONE);
            tvPopupNumber.setText(accountNumber);
            tvPopupAmount.setText(amount);
            dialogBuilder.setPositiveButton(R.string.action_dialog_ok, (dialog, which) -> {

                verifyPinAndPay(popupPin, verifyPin, title, area,
                        accountNumber, amount, notes, dialog, which);
            });
            AlertDialog alertDialog = dialogBuilder.create();
            alertDialog.show();
        } else {

            // Without the PIN step, payBill is called and no PIN is passed.
            paymentRequest.payBill(viewModel.getSelectedProvider().getValue(), title,
                    area, accountNumber, amount, notes);
        }

    }


    void observeProviders() {
        viewModel.getProviderTitles()
                .observe(this, this::populateProviders);
    }

    /**
     * A new adapter is built every time the titles change. Its positions match the title list,
     * with the placeholder at position 0.
     */
    void populateProviders(List<String> providerTitles) {
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, providerTitles);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spProvides.setAdapter(spinnerAdapter);
    }

    void setProviderListener() {
        binding.spProvides.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same title list the adapter shows, so it resolves to
                // the chosen title, which is then mapped to an id.
                if (viewModel.getProviderTitles().getValue() != null) {
                    viewModel
                            .setSelectedProvider(viewModel
                                    .findProviderId(
                                            viewModel.getProviderTitles()
                                                    .getValue().get(position)));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // An empty id marks "no provider" in the view model.
                viewModel.setSelectedProvider("");
            }
        });
    }

    void setPayListener() {
        binding.btnSend.setOnClickListener(this::onPayClicked);
    }

    void initRequests() {
        providerRequest = new ProviderTask(this, this);
        paymentRequest = new BillpayPresenter(this, this);
        // The fetch starts at once, and the providers arrive later in onResult.
        providerRequest.fetchProviders();
    }

    void initActivity() {
        // The data-binding layout must be set before the view model can be bound to it. Without
        // the lifecycle owner, bound LiveData would not update the layout.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bill_pay);
        viewModel = new ViewModelProvider(this).get(BillPayProviderViewModel.class);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        requirePin = getIntent().getBooleanExtra("PIN_REQUIRE", true);

        // The tasks are created before the listeners are attached. The title observer delivers the
        // placeholder-only list once the activity starts.
        initRequests();
        observeProviders();
        setProviderListener();
        setPayListener();
    }

    @Override
    public void onResult(Result result) {
        // Only provider results are handled here; other results reaching this callback are
        // ignored.
        if (result.getTag().equals(ProviderTask.classTag)) {
            if (result.getData() instanceof ProviderResponse) {
                ProviderResponse response = (ProviderResponse) result.getData();
                // Replacing the list triggers the title mapping again, which repopulates the
                // spinner.
                viewModel.setProviders(response.getData().getResponse());

            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity();
    }
}
