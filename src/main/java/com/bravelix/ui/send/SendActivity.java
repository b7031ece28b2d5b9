/*
 * Drives a screen that sends an amount to a phone number, for a service described by a
 * DashboardDataServiceResponse passed in the launching intent under the key SEND. initView binds
 * the layout to a SendViewModel and stores that response in it. For flexiload only, it also starts
 * an OperatorTask whose result arrives in onResult, goes into the view model as a name list and
 * comes back through an observer that fills the operator spinner. submitSend checks amount and
 * number against the response's limits, then sends through SendPresenter, after a PIN dialog when
 * the response asks for one. A picked contact returns through onActivityResult into the view
 * model.
 */
package com.bravelix.ui.send;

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
import androidx.viewpager.widget.ViewPager;

import com.bravelix.R;
import com.bravelix.actions.OperatorTask;
import com.bravelix.actions.Result;
import com.bravelix.actions.ResultCallback;
import com.bravelix.actions.SendPresenter;
import com.bravelix.binding.SendBinding;
import com.bravelix.response.DashboardDataServiceResponse;
import com.bravelix.response.OperatorResponse;
import com.bravelix.ui.BaseActivity;
import com.bravelix.util.StringUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class SendActivity extends BaseActivity implements ResultCallback {
    private SendBinding binding;
    private SendPresenter transactionSender;
    /**
     * Stays null unless the service is flexiload, the only case in which initView creates it.
     */
    private OperatorTask operatorLoader;
    private SendViewModel viewModel;

    private void onSendClicked(View v) {
        submitSend();
    }

    private void onPickContactClicked(View v) {
        pickContact();
    }

    /**
     * The list argument is not used; populateOperatorSpinner reads the same list back from the
     * view model.
     */
    private void onOperatorsLoaded(List<String> operators) {
        populateOperatorSpinner();
    }

    /**
     * Runs on the PIN dialog's OK button: it reads the PIN into the one-element array shared with
     * submitSend and sends with sendMoneyFrom only if the PIN is non-empty, otherwise it shows a
     * toast. The dialog closes either way, so an empty PIN means tapping send again.
     */
    private void onPinConfirmed(View dialogView, String[] pin, String type, String number, String amount,
                                String connectionType, String operator, DialogInterface dialog, int which) {
        EditText pinView = dialogView.findViewById(R.id.et_popup_enter_pin);
        pin[0] = pinView.getText().toString();
        if (StringUtils.isNotEmpty(pin[0]))
            transactionSender.sendMoneyFrom(type, number, amount, connectionType, "", operator, pin[0]);
        else
            Toast.makeText(this, R.string.enter_a_pin, Toast.LENGTH_SHORT).show();
    }

    void selectDefaultRadio() {
        binding.sendTypeGroup.check(R.id.rb_prepaid_send);
    }

    void initView() {
        // Must come first, because every later step reads views or sets variables through binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_send);
        viewModel = new ViewModelProvider(this).get(SendViewModel.class);
        binding.setViewModel(viewModel);
        // Without a lifecycle owner, LiveData values bound in the layout would not refresh the
        // views.
        binding.setLifecycleOwner(this);
        // The extra is cast without a check, so the intent must carry a
        // DashboardDataServiceResponse under SEND; the title, the flexiload test below and every
        // limit in submitSend come from it.
        DashboardDataServiceResponse data = (DashboardDataServiceResponse) getIntent().getSerializableExtra("SEND");
        viewModel.setDashboardData(data);
        getSupportActionBar().setTitle(data.getTitle());
        binding.sendButton.setOnClickListener(this::onSendClicked);
        binding.contactButton.setOnClickListener(this::onPickContactClicked);
        transactionSender = new SendPresenter(this, this);
        // For other services no fetch starts, and populateOperatorSpinner never runs, so the
        // spinner gets no adapter.
        if (data.getSpaceUri().equals("flexiload")) {
            operatorLoader = new OperatorTask(this, this);
            operatorLoader.fetchOperator();
            viewModel.getOperatorOptions().observe(this, this::onOperatorsLoaded);
        }
        setupTabs();
        setupOperatorSpinner();
        selectDefaultRadio();
    }

    void setupOperatorSpinner() {
        binding.operatorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinner positions index straight into the view model's operator list, the same
                // list the adapter was built from, so position 0 gives the placeholder "Please
                // select an operator".
                viewModel.setOperatorSelection(viewModel.getOperatorOptions().getValue().get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                viewModel.setOperatorSelection(null);
            }
        });
    }

    void pickContact() {
        Intent pickNumberIntent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        // Request code 7890 is the one onActivityResult checks for.
        startActivityForResult(pickNumberIntent, 7890);
        pickNumberIntent.setDataAndType(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "vnd.android.cursor.dir/phone_v2");
    }

    /**
     * Checks run in order and stop at the first failure with a toast: missing dashboard data, an
     * amount that is not an int, an amount out of range, then a number length out of range.
     */
    void submitSend() {
        if (viewModel.getDashboardData().getValue() == null) {
            Toast.makeText(this, "Some error occurred!\nPlease wait a while!", Toast.LENGTH_SHORT).show();
            return;
        }
        DashboardDataServiceResponse data = viewModel.getDashboardData().getValue();

        String amount = binding.amountSendEdit.getText().toString();
        String number = binding.phoneEdit.getText().toString();
        int amountValue;

        try {
            // parseInt rejects "", "10.5" and "99999999999" (beyond int range), so all three end
            // at the valid-amount toast.
            amountValue = Integer.parseInt(amount);
        } catch (Exception e) {
            Toast.makeText(this, "Please enter a valid amount", Toast.LENGTH_SHORT).show();
            return;
        }

        // Both limits are inclusive: with min 10 and max 1000, the amounts 10 and 1000 pass, while
        // 9 and 1001 fail.
        if (amountValue < data.getMinAmount() || amountValue > data.getMaxAmount()) {
            Toast.makeText(this, "Please enter amount between " + data.getMinAmount() + " and " + data.getMaxAmount(), Toast.LENGTH_LONG).show();
            return;
        }

        if (
                number.length() < data.getMinLength() ||
                        number.length() > data.getMaxLength()
        ) {
            // Equal limits give a fixed-length message: with min and max both 11, a 10-digit
            // number shows "Number length must be 11". equals compares the boxed limits by value,
            // which == would not.
            String msg = (
                    data.getMinLength().equals(data.getMaxLength())
            ) ? "Number length must be " + data.getMinLength()
                    : "Number length must be in between " + data.getMinLength() + " and " + data.getMaxLength();
            Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
            return;
        }
        String connectionType = viewModel.getSelectedType();
        String operator = viewModel.getOperatorSelection().getValue();
        // The placeholder that setOperatorList puts at index 0 is sent as an empty operator.
        if (StringUtils.equals(operator, "Please select an operator"))
            operator = "";
        String type = data.getSpaceUri();
        // A one-element array lets the dialog lambda write the PIN back, since a captured local
        // must be effectively final.
        final String[] pin = {""};
        // Any non-zero requirePin opens the PIN dialog; zero sends at once with sendMoney.
        if (data.getRequirePin() != 0) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            View dialogView = getLayoutInflater().inflate(R.layout.popup_pin, null);
            alertDialogBuilder.setView(dialogView);

            alertDialogBuilder.setTitle(R.string.pin_verification);
            alertDialogBuilder.setCancelable(true);

            TextView typeTv, numberTv, amountTv;
            typeTv = dialogView.findViewById(R.id.tv_popup_type);
            numberTv = dialogView.findViewById(R.id.tv_popup_number);
            amountTv = dialogView.findViewById(R.id.tv_popup_amount);

            // The label shown is whichever radio callback in the view model set serviceLabel last.
            typeTv.setText(viewModel.getServiceLabel().getValue());
            numberTv.setText(number);
            amountTv.setText(amount);

            // operator may be reassigned above, so the lambda needs this effectively final copy.
            String finalOperator = operator;
            alertDialogBuilder.setPositiveButton(R.string.action_dialog_ok,
                    (dialog, which) -> onPinConfirmed(dialogView, pin, type, number, amount, connectionType, finalOperator, dialog, which));

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        } else {
            transactionSender.sendMoney(type, number, amount, connectionType, "", operator);
        }
    }

    void setupTabs() {
        TabLayout tabLayout = binding.tabLayout;
        ViewPager viewPager = binding.pager;

        tabLayout.addTab(tabLayout.newTab().setText(R.string.sms_tab_new_sms));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.sms_tab_sms_history));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // The adapter gets the tab count, 2. The two listeners below keep pager swipes and tab
        // taps in step in both directions.
        SmsPagerAdapter adapter = new SmsPagerAdapter
                (getSupportFragmentManager(), tabLayout.getTabCount());

        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }

    void populateOperatorSpinner() {
        List<String> operatorOptions = viewModel.getOperatorOptions().getValue();

        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                this, android.R.layout.simple_spinner_item, operatorOptions);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.operatorSpinner.setAdapter(adapter);
    }

    @Override
    public void onResult(Result result) {
        // Only operator results are handled; any other tag, or data that is not an
        // OperatorResponse, is ignored.
        if (result.getTag().equals(OperatorTask.classTag) && result.getData() instanceof OperatorResponse) {
            OperatorResponse res = (OperatorResponse) result.getData();
            viewModel.setOperatorList(res.getData().getOperators());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK shows the contact-failure toast, whatever the request
        // code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 7890:
                    // try-with-resources closes the cursor. An exception while querying or reading
                    // the first row, such as from an empty result, lands in the catch and shows
                    // the same toast.
                    try (Cursor c = getContentResolver().query(data.getData(), null, null, null, null)) {
                        c.moveToFirst();
                        String number = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        // The number goes into the view model, where getNumber exposes it, not
                        // straight into phoneEdit.
                        viewModel.setNumber(number);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(this, "Contact picking failed", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        } else {
            Toast.makeText(this, "Contact picking failed", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }
}
