/*
 * Drives an international top-up screen. It loads a country list, then the operators for the
 * chosen country, checks the phone number and offer type, and sends the top-up, first asking for a
 * PIN unless the launching intent turns that off. Three task objects do the network work and all
 * report to onResult, which tells their results apart by tag and writes the parsed lists into
 * RechargeViewModel. The view model's name lists are observed, so each new list rebuilds its
 * spinner. Spinner selections write the country, phone code, operator name and operator index back
 * into the view model, and submitRecharge reads them from there.
 */
package com.bravelix.ui.recharge;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.bravelix.R;
import com.bravelix.actions.CountryTask;
import com.bravelix.actions.GlobalOperatorTask;
import com.bravelix.actions.Result;
import com.bravelix.actions.ResultCallback;
import com.bravelix.actions.SendPresenter;
import com.bravelix.binding.RechargeBinding;
import com.bravelix.response.CountryDataCountryResponse;
import com.bravelix.response.CountryResponse;
import com.bravelix.response.GlobalOperatorDataOperatorResponse;
import com.bravelix.response.GlobalOperatorResponse;
import com.bravelix.ui.BaseActivity;
import com.bravelix.util.BooleanUtils;
import com.bravelix.util.StringUtils;

import java.util.List;

public class GlobalRechargeActivity extends BaseActivity implements ResultCallback {
    private RechargeBinding binding;
    private SendPresenter topupPresenter;
    private GlobalOperatorTask operatorPresenter;
    private CountryTask countryPresenter;
    private RechargeViewModel viewModel;
    /**
     * Read from the PIN_REQUIRE extra in initViews and defaults to true when the extra is absent.
     * When it is false, the top-up is sent at once with no PIN dialog.
     */
    private Boolean pinRequired;

    /**
     * First argument of both send calls; nothing in this class changes it.
     */
    private String transactionType = "intopup";

    private void onContactButtonClick(View v) {
        pickContact();
    }

    private void onPayButtonClick(View v) {
        submitRecharge();
    }

    /**
     * Observer for the country name list. The argument is ignored because populateCountrySpinner
     * reads the current value from the view model.
     */
    private void onCountriesLoaded(List<String> names) {
        populateCountrySpinner();
    }
    /**
     * Same pattern as onCountriesLoaded: the argument is ignored and the operator spinner reads
     * the list from the view model.
     */
    private void onOperatorsLoaded(List<String>names) {
        populateOperatorSpinner();
    }

    /**
     * Runs from the PIN dialog's OK button and stores the typed PIN in pinArray[0]. An empty PIN
     * only shows a toast and sends nothing. Otherwise the send carries the arguments of the no-PIN
     * path in submitRecharge and the typed PIN.
     */
    private void onPinConfirmed(View pinView, final String[] pinArray, final String phoneNumber, final String amount, final DialogInterface dialog, final int which) {
        pinArray[0] = ((EditText) pinView.findViewById(R.id.et_popup_enter_pin)).getText().toString();
        if (StringUtils.isNotEmpty(pinArray[0])) {
            topupPresenter.sendMoneyFrom(transactionType, phoneNumber, amount, viewModel.getOfferType(), viewModel.getCountryName().getValue(), viewModel.getOperatorName().getValue(), pinArray[0]);
        } else {
            Toast.makeText(GlobalRechargeActivity.this, R.string.enter_a_pin, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Records every selection. Only real countries update the phone code and name and start an
     * operator fetch, so picking the placeholder leaves the previous country's values in place.
     */
    void setupCountrySpinner() {
        binding.countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                viewModel.setCountryPosition(position);
                // Position 0 is the placeholder that populateCountries puts first, so position p
                // is country p - 1. For example, position 3 reads the third country, takes its
                // phone code and name, and fetches operators for its id.
                if (position > 0) {
                    viewModel.setPhoneCode(viewModel.getCountries().getValue().get(position - 1).getPhoneCode());
                    viewModel.setCountryName(viewModel.getCountries().getValue().get(position - 1).getName());
                    operatorPresenter.fetchGlobalOperators(viewModel.getCountries().getValue().get(position - 1).getId());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                viewModel.setCountryPosition(null);
            }
        });


    }


    void setupContactButton() {
        binding.contactButton.setOnClickListener(this::onContactButtonClick);
    }

    void setupPayButton() {
        binding.payButton.setOnClickListener(this::onPayButtonClick);
    }

    /**
     * Countries are fetched at once, but operators only later, when the country spinner picks a
     * real country. All three tasks get this activity as their callback, so their results arrive
     * in onResult.
     */
    void initPresenters() {
        countryPresenter  = new CountryTask(this, this);
        countryPresenter.fetchCountries();
        operatorPresenter = new GlobalOperatorTask(this, this);

        topupPresenter = new SendPresenter(this, this);
        // The observers use this activity as lifecycle owner, so LiveData stops delivering updates
        // to them once the activity is destroyed.
        viewModel.getCountryNames().observe(this, this::onCountriesLoaded);
        viewModel.getOperatorNames().observe(this, this::onOperatorsLoaded);
    }

    void initViews() {
        // The binding and view model must exist before initPresenters and the setup methods run,
        // because all of them use both.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_global_recharge);
        viewModel = new ViewModelProvider(this).get(RechargeViewModel.class);
        binding.setViewModel(viewModel);

        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // update the views.
        binding.setLifecycleOwner(this);
        pinRequired = getIntent().getBooleanExtra("PIN_REQUIRE", true);
        initPresenters();
        setupCountrySpinner();
        setupOperatorSpinner();
        setupPayButton();
        setupContactButton();
        getSupportActionBar().setTitle("Global Topup");
    }

    void setupOperatorSpinner() {
        binding.operatorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                // Reads the name at the raw position, placeholder included. Picking the
                // placeholder therefore stores the placeholder text as the operator name.
                viewModel.setOperatorName(viewModel.getOperatorNames().getValue().get(position));
                // The operator name list also starts with a placeholder, so position - 1 indexes
                // the operators list directly. The placeholder gives -1, which submitRecharge
                // rejects as no operator chosen.
                viewModel.setOperatorIndex(position - 1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                viewModel.setOperatorName("");
            }
        });

    }


    @Override
    public void onResult(Result result) {
        // A result whose tag matches neither task, or whose data is not the expected response
        // type, is ignored.
        if (result.getTag().equals(CountryTask.classTag)) {
            if (result.getData() instanceof CountryResponse) {
                CountryResponse countryResponse = (CountryResponse) result.getData();
                // Countries are kept twice: the full objects, which the spinner listener looks up
                // by position, and the name list that feeds the spinner.
                viewModel.setCountries(countryResponse.getData().getCountry());
                viewModel.populateCountries(countryResponse.getData().getCountry());
            }
        }else if (result.getTag().equals(GlobalOperatorTask.classTag)) {
            if (result.getData() instanceof GlobalOperatorResponse) {
                GlobalOperatorResponse operatorResponse = (GlobalOperatorResponse) result.getData();
                // populateOperators stores both the operator objects and the names, so operator
                // indexes and spinner positions stay aligned.
                viewModel.populateOperators(operatorResponse.getData().getOperators());
            }
        }
    }




    /**
     * Opens the system picker over phone-number entries. 7890 is the request code that
     * onActivityResult matches to read the chosen number.
     */
    void pickContact() {
        Intent contactPickerIntent = new Intent(
                Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(contactPickerIntent, 7890);
        contactPickerIntent.setDataAndType(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                "vnd.android.cursor.dir/phone_v2");
    }

    /**
     * Checks run in a fixed order, and only the first one that fails is shown as a toast: an
     * operator is chosen, the full number's length passes against the operator's length field, and
     * an offer type is chosen.
     */
    void submitRecharge() {
        String number = StringUtils.normalize(StringUtils.strip(binding.phoneNumberInput.getText().toString()));
        final String amount = StringUtils.normalize(StringUtils.strip(binding.amountInput.getText().toString()));
        // phoneCode starts as an empty string, so before any country is picked the number is just
        // the typed text. The length check below counts the phone code as part of the number.
        final String phoneNumber = viewModel.getPhoneCode().getValue() + number;
        String msg = "";
        // no operator has been chosen yet while the index is still unset
        if (viewModel.getOperatorIndex().getValue() == null || viewModel.getOperatorIndex().getValue() < 0) {
         msg = "Please select an operator";
        } else {
            // The operator's length arrives as a string and is parsed here. The stored index is
            // already position - 1, so it needs no further shift.
            int length = Integer.parseInt(viewModel.getOperators().getValue().get(viewModel.getOperatorIndex().getValue()).getLength());
            if (!BooleanUtils.checkLength(phoneNumber.length(), length)) {
                msg = "Please enter number of length : " + length;
            } else if (StringUtils.equals("-1", viewModel.getOfferType())) {
                msg = "Please select a type";
            } else {
                if (!pinRequired) {
                    topupPresenter.sendMoney(transactionType, phoneNumber, amount, viewModel.getOfferType(), viewModel.getCountryName().getValue(), viewModel.getOperatorName().getValue());
                } else {
                    // A one-element array, so the dialog callback can write the typed PIN into a
                    // variable that is final.
                    final String[] pin = {""};

                    AlertDialog.Builder pinDialog = new AlertDialog.Builder(GlobalRechargeActivity.this);
                    final View pinView = getLayoutInflater().inflate(R.layout.popup_pin, null);
                    pinDialog.setView(pinView);
                    pinDialog.setTitle(R.string.pin_verification);
                    pinDialog.setCancelable(true);
                    TextView typeTextView = pinView.findViewById(R.id.tv_popup_type);
                    TextView numberTextView = pinView.findViewById(R.id.tv_popup_number);
                    TextView amountTextView = pinView.findViewById(R.id.tv_popup_amount);

                    // The dialog repeats the offer label, the full number with its phone code, and
                    // the amount, so the user can check them before entering the PIN.
                    typeTextView.setText(viewModel.getOfferLabel().getValue());
                    numberTextView.setText(phoneNumber);
                    amountTextView.setText(amount);

                    pinDialog.setPositiveButton(R.string.action_dialog_ok, (dialog, which) -> onPinConfirmed(pinView, pin, phoneNumber, amount, dialog, which)


                    );
                    pinDialog.create().show();
                }
                // Returning skips the toast below. That toast runs only when a check failed and
                // set msg.
                return;
            }
        }

        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }





    /**
     * Builds a new adapter from the current name list each time the observer fires, replacing the
     * spinner's previous contents.
     */
    void populateCountrySpinner() {
        List<String>data = viewModel.getCountryNames().getValue();
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, data);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.countrySpinner.setAdapter(adapter);
    }

    void populateOperatorSpinner() {
        List<String>data = viewModel.getOperatorNames().getValue();
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, data);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.operatorSpinner.setAdapter(adapter);
    }



    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 7890:
                    // Any failure reading the picked contact shows the failure toast, and the phone
                    // number keeps its previous value.
                    try (Cursor c = getContentResolver().query(data.getData(), null, null, null, null)) {
                        c.moveToFirst();
                        // The picked row is a phone entry, so its NUMBER column holds the number.
                        // The number goes into the view model's phoneNumber field, not straight
                        // into a view.
                        int phoneIndex = c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                        String phoneNumber = c.getString(phoneIndex);
                        viewModel.setPhoneNumber(phoneNumber);

                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(this, "Contact picking failed", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        } else {
            // Any result that is not OK ends here, whatever its request code, including a picker
            // the user cancelled.
            Toast.makeText(this, "Contact picking failed", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

}
