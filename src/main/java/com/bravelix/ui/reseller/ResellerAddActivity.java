/*
 * Serves as both the add form and the edit form for a reseller. setupContent reads the optional
 * reseller from the intent, then builds the presenters, the save listener, one checkbox per
 * permission and the title, before fillForm prefills the fields in edit mode only. Saving checks
 * the fields in a fixed order and sends them, with the permission ids behind the ticked boxes, to
 * the edit presenter when the reseller has an id and to the add presenter otherwise. The presenter
 * receives dialogClickListener, whose OK button ends the form with result 1092.
 */
package com.bravelix.ui.reseller;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.bravelix.R;
import com.bravelix.actions.AddResellerPresenter;
import com.bravelix.actions.EditResellerPresenter;
import com.bravelix.actions.Result;
import com.bravelix.actions.ResultCallback;
import com.bravelix.binding.AbstractResellerAddBinding;
import com.bravelix.response.ResellerDataResponse;
import com.bravelix.ui.BaseActivity;
import com.bravelix.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResellerAddActivity extends BaseActivity implements ResultCallback {
    private AbstractResellerAddBinding binding;
    private ResellerDataResponse resellerData;
    private AddResellerPresenter addPresenter;
    private EditResellerPresenter editPresenter;
    /**
     * Permission label to numeric id. The labels become the checkbox texts and the ids are what
     * get submitted.
     */
    private Map<String, Integer> permissions = new HashMap<>();
    /**
     * Label to 1 for ticked or 0 for unticked; it is present only when editing.
     */
    private Map<String, Integer> checkedPermissions = new HashMap<>();

    private final DialogInterface.OnClickListener dialogClickListener =
            (dialog, which) -> onDialogOk(dialog, which);

    void setupContent() {
        binding = AbstractResellerAddBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The extra is absent when adding, so resellerData stays null and the form works in add
        // mode.
        if (getIntent().getSerializableExtra("USER_DET") != null) {
            resellerData = (ResellerDataResponse) getIntent().getSerializableExtra("USER_DET");
        }

        createPresenters();

        setupListeners();

        populatePermissions();

        setupTitle();

        fillForm();
    }

    void createPresenters() {
        addPresenter = new AddResellerPresenter(this, this);
        editPresenter = new EditResellerPresenter(this, this);
    }

    void setupTitle() {
         if (getSupportActionBar() != null) {

            if (resellerData != null && !StringUtils.isEmpty(resellerData.getId())) {
                getSupportActionBar().setTitle(R.string.title_edit_reseller);
            } else {
                getSupportActionBar().setTitle(R.string.title_add_reseller);
            }
        }
    }

    void populatePermissions() {
        permissions = (HashMap<String, Integer>) getIntent().getSerializableExtra("permissions");
        // Adding sends no "check" map, so this is null and every box starts unchecked.
        checkedPermissions = (HashMap<String, Integer>) getIntent().getSerializableExtra("check");
        if (permissions != null) {
            for (String key : permissions.keySet()) {
                CheckBox cb = new CheckBox(this);
                // Boxes are found later by walking llPermissions and reading their text, not by
                // this id.
                cb.setId(("cb_" + key).hashCode());
                cb.setText(key);
                if (checkedPermissions != null) {
                    if (checkedPermissions.get(key) != null) {
                        // A value of 1 ticks the box and 0 leaves it unticked. A label with no
                        // entry keeps the default, unticked.
                        cb.setChecked(checkedPermissions.get(key) == 1);
                    }
                }
                binding.llPermissions.addView(cb);
            }
        }
    }

    private void onSaveClick(View view) {
        submitForm();
    }

    void setupListeners() {
        binding.btnAddReseller.setOnClickListener(view -> onSaveClick(view));
    }

    void submitForm() {
        String userName = binding.etUsername.getText().toString();
        String password = binding.etPassword.getText().toString();
        String phone = binding.etPhoneNumber.getText().toString();
        String pin = binding.etPin.getText().toString();
        String name = binding.etName.getText().toString();
        String email = binding.etEmail.getText().toString();
        List<Integer> checkedIds = getSelectedPermissionIds();

        // Only these four fields are trimmed. Phone and email go to the presenter exactly as
        // typed.
        userName = StringUtils.trim(userName);
        password = StringUtils.trim(password);
        pin = StringUtils.trim(pin);
        name = StringUtils.trim(name);

        // The first check that fails picks the toast message. The checks run in this order:
        // username, password, pin, name, then permissions.
        int messageId = 0;
        boolean success = false;
        if (!StringUtils.isEmpty(userName)) {
            // In edit mode fillForm writes a six-space placeholder. Comparing the untrimmed text
            // lets a password field the user never touched pass this check.
            if (!StringUtils.isEmpty(password)
                    || binding.etPassword.getText().toString().equals("      ")) {
                if (!StringUtils.isEmpty(pin) || binding.etPin.getText().toString().equals("    ")) {
                    if (!StringUtils.isEmpty(name)) {
                        // At least one box must be ticked, unless no permissions were offered at
                        // all (null or empty map). For example, with three permissions offered and
                        // none ticked, the toast shows select_permission_reseller.
                        if (checkedIds.size() != 0 || permissions == null || permissions.size() == 0) {
                            success = true;
                        } else {
                            messageId = R.string.select_permission_reseller;
                        }
                    } else {
                        messageId = R.string.valid_pin_reseller;
                    }
                } else {
                    messageId = R.string.valid_pin;
                }
            } else {
                messageId = R.string.valid_password;
            }
        } else {
            messageId = R.string.valid_username;
        }

        if (success) {
            // A reseller with a non-empty id means the save is an edit; otherwise a new reseller
            // is added.
            if (resellerData != null && resellerData.getId() != null && !StringUtils.isEmpty(resellerData.getId())) {
                editPresenter.editReseller(resellerData.getId(), userName, password, phone, pin, name, email, checkedIds, dialogClickListener);
            } else {
                addPresenter.addReseller(userName, password, phone, pin, name, email, checkedIds, dialogClickListener);
            }
        } else {
            Toast.makeText(this, messageId, Toast.LENGTH_SHORT).show();
        }
    }

    void fillForm() {
        if (resellerData != null && StringUtils.isNotEmpty(resellerData.getId())) {
            binding.btnAddReseller.setText(R.string.reseller_edit);
            binding.tvUserId.setText("");
            binding.etUsername.setText(resellerData.getUsername());
            // The username is shown but locked while editing.
            binding.etUsername.setEnabled(false);
            binding.etPhoneNumber.setText(resellerData.getMobile());
            binding.etEmail.setText(resellerData.getEmail());
            binding.etName.setText(resellerData.getFullname());
            // Placeholder text for password and pin
            binding.etPassword.setText("      ");
            // Six spaces for the password and four for the pin are the exact strings submitForm
            // accepts in place of a new value.
            binding.etPin.setText("    ");
        } else {
            binding.tvUserId.setVisibility(View.GONE);
        }
    }

    List<Integer> getSelectedPermissionIds() {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < binding.llPermissions.getChildCount(); i++) {
            View v = binding.llPermissions.getChildAt(i);
            if (v instanceof CheckBox) {
                CheckBox cb = (CheckBox) v;
                if (cb.isChecked()) {
                    // Each ticked label is mapped back to its id through the same map the boxes
                    // were built from.
                    ids.add(permissions.get(cb.getText().toString()));
                }
            }
        }
        return ids;
    }

    private void onDialogOk(DialogInterface dialog, int which) {
        // Result 1092 tells the list screen the save finished, though it reloads on the request
        // code in any case.
        setResult(1092);
        finish();
    }

    @Override
    public void onBackPressed() {
        // 1093 marks leaving the form without saving. It is set first, as the parent call finishes.
        setResult(1093);
        super.onBackPressed();
        finish();
    }

    /**
     * Results are not acted on here. The form closes only through dialogClickListener or the back
     * button.
     */
    @Override
    public void onResult(Result result) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupContent();
    }
}
