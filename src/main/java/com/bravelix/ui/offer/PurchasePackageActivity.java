/*
 * Runs a three-step purchase flow: pick an operator, pick one of its offers, then confirm with a
 * PIN and send the request. The step number is kept in PurchaseViewModel (0 operators, 1 offers, 2
 * selected offer), and its derived flags are exposed to the bound layout. OperatorTask, OfferTask
 * and SendPresenter all report back through onResult, which tells them apart by tag and writes the
 * returned data into the view model. Observers on the operator and offer lists then rebuild the
 * matching adapter. The cancel button, or a send answered with "VALID", returns the flow to step
 * 0.
 */
package com.bravelix.ui.offer;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bravelix.R;
import com.bravelix.actions.OfferTask;
import com.bravelix.actions.OperatorTask;
import com.bravelix.actions.Result;
import com.bravelix.actions.ResultCallback;
import com.bravelix.actions.SendPresenter;
import com.bravelix.binding.OfferBinding;
import com.bravelix.response.OfferDataOfferResponse;
import com.bravelix.response.OfferResponse;
import com.bravelix.response.OperatorDataOperatorResponse;
import com.bravelix.response.OperatorResponse;
import com.bravelix.response.SendResponse;
import com.bravelix.ui.BaseActivity;
import com.bravelix.util.BooleanUtils;
import com.bravelix.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PurchasePackageActivity extends BaseActivity implements ResultCallback, OperatorItemListener, OfferItemListener {

    private OperatorTask operatorRequest;
    private OperatorAdapter operatorAdapter;
    private OfferAdapter offerAdapter;
    private OfferTask offerRequest;
    private SendPresenter sendRequest;
    private OfferBinding binding;
    private PurchaseViewModel viewModel;

    /**
     * Only the step changes here; the chosen operator, the offers and the selected offer stay in
     * the view model.
     */
    private void resetStep(View view) {
        this.viewModel.setStep(0);
    }

    private void onPickContactClick(View view) {
        pickContact();
    }

    /**
     * pin is a one-element array so the dialog lambda can store the entered value. An empty PIN
     * only shows a toast and sends nothing. The number comes from the phone number field, the
     * amount from the selected offer, and the type code is "1", "2" or "3".
     */
    private void onPinConfirm(View view, final String[] pin, DialogInterface dialog, int which) {
        EditText etPin = view.findViewById(R.id.et_popup_enter_pin);
        pin[0] = etPin.getText().toString();
        if (StringUtils.isNotEmpty(pin[0])) {
            this.sendRequest.sendMoneyQuick(
                "flexiload", this.binding.etPhoneNumber.getText().toString(), this.viewModel.getAmount().getValue(), this.viewModel.getOfferType(), "", this.viewModel.getOperatorName().getValue(), pin[0]
            );
        } else {
            Toast.makeText(this, R.string.enter_a_pin, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Validation runs before any dialog is built, so a missing number or type only produces a
     * toast. The dialog repeats the type label, number and amount for checking. It has only a
     * confirm button, and cancelling it sends nothing.
     */
    private void showPinDialog(View view) {
        if (!validateInput()) {
            return;
        }
        final String[] pin = { "" };
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.popup_pin, null);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setTitle(R.string.pin_verification);
        dialogBuilder.setCancelable(true);
        TextView popTvType = dialogView.findViewById(R.id.tv_popup_type);
        TextView popTvNumber = dialogView.findViewById(R.id.tv_popup_number);
        TextView popTvAmount = dialogView.findViewById(R.id.tv_popup_amount);
        popTvType.setText(this.viewModel.getOfferTypeLabel().getValue());
        popTvNumber.setText(this.binding.etPhoneNumber.getText().toString());
        popTvAmount.setText(this.viewModel.getAmount().getValue());

        // dialogView is passed along so onPinConfirm reads the PIN field from this same inflated
        // layout.
        dialogBuilder.setPositiveButton(R.string.action_dialog_ok, (dialog, which) -> onPinConfirm(dialogView, pin, dialog, which));

        AlertDialog dialog = dialogBuilder.create();
        dialog.show();
    }

    /**
     * The cast expects the observed list to be an ArrayList or null; a null list gives an empty
     * adapter. A fresh adapter is made on every change, so tap positions always refer to the list
     * that onOfferItemClick reads.
     */
    private void populateOffers(List offers) {
        offerAdapter = new OfferAdapter(this, (ArrayList) offers);
        offerAdapter.setListener(this);
        binding.rvOffers.setAdapter(offerAdapter);
    }

    /**
     * Operators go into rvOperator, which is a separate grid from rvOffers.
     */
    private void populateOperators(List operators) {
        operatorAdapter = new OperatorAdapter(this, operators);
        operatorAdapter.setListener(this);
        binding.rvOperator.setAdapter(operatorAdapter);
    }

    /**
     * initOfferRequest must have created offerRequest first; the answer arrives in onResult under
     * OfferTask.classTag.
     */
    void requestOffers(String operatorId) {
        offerRequest.fetchOffer(operatorId);
    }

    void loadOperators() {
        operatorRequest = new OperatorTask(this, this);
        operatorRequest.fetchOperator();
    }

    void bindResetClick() {
        binding.ibCancel.setOnClickListener(this::resetStep);
    }

    void bindContactClick() {
        binding.ibPhonePick.setOnClickListener(this::onPickContactClick);
    }

    void selectPrepaidType() {
        binding.rgOfferType.check(R.id.rb_prepaid_offer);
    }

    void setOfferLayoutManager() {
        binding.rvOffers.setLayoutManager(new GridLayoutManager(this, 2));
    }

    void initOfferRequest() {
        offerRequest = new OfferTask(this, this);
    }

    void setOperatorLayoutManager() {
        binding.rvOperator.setLayoutManager(new GridLayoutManager(this, 3));
    }

    void initSendRequest() {
        sendRequest = new SendPresenter(this, this);
        binding.btnSend.setOnClickListener(this::showPinDialog);
    }

    /**
     * The binding and view model are created first because every later step uses them. The
     * observers are registered before the operator request starts. The offer and send tasks are
     * created during onCreate, before any tap can reach requestOffers or showPinDialog.
     */
    void initViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_purchase_package);
        viewModel = new ViewModelProvider(this).get(PurchaseViewModel.class);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        getSupportActionBar().setTitle(R.string.title_purchase_package);
        observeOperators();
        observeOffers();
        loadOperators();
        initOfferRequest();
        initSendRequest();
        bindContactClick();
        selectPrepaidType();
        setOperatorLayoutManager();
        setOfferLayoutManager();
        bindResetClick();
    }

    @Override
    public void onOfferItemClick(View view, int adapterPosition) {
        // The position indexes the view model's offer list, the same list populateOffers built the
        // adapter from.
        if (this.viewModel.getOffers().getValue() != null) {
            OfferDataOfferResponse offer = this.viewModel.getOffers().getValue().get(adapterPosition);
            if (offer != null) {
                this.viewModel.setSelectedOffer(offer);
                this.viewModel.setStep(2);
            }
        }
    }

    @Override
    public void onResult(Result result) {
        // Each branch also checks the data's type, so a result carrying data of any other type
        // changes nothing.
        if (result.getTag().equals(OperatorTask.classTag)) {
            if (result.getData() instanceof OperatorResponse) {
                OperatorResponse response = (OperatorResponse) result.getData();
                viewModel.setOperators(response.getData().getOperators());
            }
        } else if (result.getTag().equals(OfferTask.classTag)) {
            if (result.getData() instanceof OfferResponse) {
                OfferResponse response = (OfferResponse) result.getData();
                viewModel.setOffers(response.getData().getResponse());
            }
        } else if (result.getTag().equals(SendPresenter.classTag)) {
            if (result.getData() instanceof SendResponse) {
                SendResponse response = (SendResponse) result.getData();
                // Only the exact response "VALID" resets the form: step 0, an empty phone number,
                // type code "1" and no selected offer, which makes the mapped amount and title "".
                if (response.getResponse() != null && StringUtils.equals(response.getResponse(), "VALID")) {
                    this.viewModel.setStep(0);

                    this.viewModel.setPhoneNumber("");
                    this.viewModel.setOfferType("1");
                    this.viewModel.setSelectedOffer(null);
                }
            }
        }
    }

    @Override
    public void onOperatorItemClick(View view, int pos, boolean bool) {
        // Choosing an operator moves to step 1 and records its name, which drives isGrameenPhone.
        // It then requests that operator's offers by id.
        if (this.viewModel.getOperators().getValue() != null) {
            OperatorDataOperatorResponse operator = this.viewModel.getOperators().getValue().get(pos);
            if (operator != null) {
                this.viewModel.setStep(1);
                this.viewModel.setOperatorName(operator.getName());
                requestOffers(operator.getId());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 7890 is the request code that pickContact passes, so only that result is handled here.
        if (requestCode == 7890) {
            // Any failure during the lookup, including null data, is caught below and reported
            // with a toast.
            try (Cursor cursor = getContentResolver().query(data.getData(), null, null, null, null)) {
                cursor.moveToFirst();

                // Retrieve the phone number from the NUMBER column
                int column = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                String number = cursor.getString(column);
                // The picked number goes into the view model's phoneNumber field, not directly
                // into the text field.
                this.viewModel.setPhoneNumber(number);
            } catch (Exception e){
                Toast.makeText(this, "Contact picking failed", Toast.LENGTH_SHORT).show();
            }
        }
    }

    void pickContact() {
        // Start an activity for the user to pick a phone number from contacts
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(intent, 7890);
        intent.setDataAndType(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
    }

    void observeOffers() {
        this.viewModel.getOffers().observe(this, this::populateOffers);
    }

    void observeOperators() {
        this.viewModel.getOperators().observe(this, this::populateOperators);
    }

    /**
     * The checks run in order and the first failure chooses the toast: an empty number field gives
     * please_enter_number whatever the type is.
     */
    boolean validateInput() {
        int messageRes;
        if (BooleanUtils.isEmpty(StringUtils.trim(this.binding.etPhoneNumber.getText().toString()))) {
            messageRes = R.string.please_enter_number;
        } else if (BooleanUtils.isEmpty(StringUtils.trim(this.viewModel.getOfferType()))) {
            messageRes = R.string.please_select_type;
        } else {
            return true;
        }
        Toast.makeText(this, messageRes, Toast.LENGTH_SHORT).show();
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }
}
