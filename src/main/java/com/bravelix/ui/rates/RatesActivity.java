/*
 * Fetches a rates list, for the signed-in user or for the ID in the "USER_ID" extra, and shows it
 * through an adapter rebuilt each time the view model's list changes. Tapping a row copies that
 * rate into the view model, then replaces the whole content view with the edit layout bound to the
 * same view model. Saving sends the form values with the user ID the list was fetched for.
 */
package com.bravelix.ui.rates;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bravelix.R;
import com.bravelix.actions.RateEditTask;
import com.bravelix.actions.RatesTask;
import com.bravelix.actions.Result;
import com.bravelix.actions.ResultCallback;
import com.bravelix.binding.AbstractRatesEditBinding;
import com.bravelix.binding.RatesBinding;
import com.bravelix.response.RatesResponse;
import com.bravelix.ui.BaseActivity;
import com.bravelix.ui.dashboard.OnItemClickListener;
import com.bravelix.util.BooleanUtils;
import com.bravelix.util.StringUtils;

/**
 * Lists the rates of the user, or with the "USER_ID" extra those of a reseller. A tapped row opens
 * the edit form in this same screen, and its save button sends the edit.
 */
public class RatesActivity extends BaseActivity implements ResultCallback, OnItemClickListener {
    private RatesBinding binding;
    private AbstractRatesEditBinding editBinding;
    private RatesViewModel viewModel;
    private String userId;

    void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_rates);
        viewModel = new ViewModelProvider(this).get(RatesViewModel.class);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        userId = getIntent().getStringExtra("USER_ID");
        binding.titleView.setText(StringUtils.isEmpty(userId) ? "My Rates" : "Rates of user ID : " + userId);
        binding.ratesList.setLayoutManager(new LinearLayoutManager(this));
        // Each new list gets a fresh adapter; the setRates call in onResult is what triggers it.
        viewModel.getRates().observe(this, rates -> binding.ratesList.setAdapter(new RatesAdapter(this, rates, this)));

        new RatesTask(this, this).fetchRates(userId);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The rate must be in the view model before the edit layout binds, because setRatesData
        // fills the form values that layout reads; position indexes the list the current adapter
        // was built from.
        viewModel.setRatesData(viewModel.getRates().getValue().get(position));
        editBinding = DataBindingUtil.setContentView(this, R.layout.activity_rates_edit);
        editBinding.setViewModel(viewModel);
        editBinding.setLifecycleOwner(this);
        editBinding.btnSave.setOnClickListener(v -> saveRate());
    }

    private void saveRate() {
        // userId is null here when the screen shows the user's own rates, just as it was for the
        // fetch.
        new RateEditTask(this, this).editRate(userId, viewModel.getServiceId(), viewModel.getPrefix(),
                viewModel.getType(), viewModel.getCheckBox());
    }

    @Override
    public void onResult(Result result) {
        // Only a RatesTask reply carrying a RatesResponse updates the list.
        if (BooleanUtils.equalIntegers(result.getTag(), RatesTask.classTag)) {
            if (result.getData() instanceof RatesResponse) {
                viewModel.setRates(((RatesResponse) result.getData()).getData());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }
}
