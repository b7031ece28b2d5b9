/*
 * Shows a list of parent payment entries, fetched for the USER_ID extra when present and otherwise
 * from the default history. loadPayments starts PaymentHistoryParentTask, whose reply comes to
 * onResult and is stored in ParentHistoryViewModel. The response observer then builds a
 * parent-mode PaymentHistoryAdapter. A USER_NAME extra replaces the balance title.
 */
package com.bravelix.ui.payment;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bravelix.R;
import com.bravelix.actions.PaymentHistoryParentTask;
import com.bravelix.actions.Result;
import com.bravelix.actions.ResultCallback;
import com.bravelix.binding.PaymentHistoryParentBinding;
import com.bravelix.response.PaymentHistoryParentDataPaymentResponse;
import com.bravelix.response.PaymentHistoryParentResponse;
import com.bravelix.ui.BaseActivity;

import java.util.ArrayList;

public class PaymentHistoryParentActivity extends BaseActivity implements ResultCallback {

    private PaymentHistoryParentBinding binding;
    private ParentHistoryViewModel viewModel;

    private PaymentHistoryParentTask presenter;
    private PaymentHistoryAdapter adapter;

    /*************************************************
     * View handling
     *****************************************************/

    private void showPayments(PaymentHistoryParentResponse response) {
        // Builds a new adapter for each response. The payments list must be an ArrayList for the
        // cast, and no item listener is set, so the rows have no click handler.
        adapter = new PaymentHistoryAdapter(this,
                (ArrayList<PaymentHistoryParentDataPaymentResponse>) response.getData()
                        .getPayments(),
                true
        );
        binding.rvPaymentHistory.setAdapter(adapter);
    }

    void setupRecyclerView() {
        binding.rvPaymentHistory.setLayoutManager(new LinearLayoutManager(this));
        viewModel.getResponse().observe(this, this::showPayments);
        // A divider is added on each call; setupRecyclerView runs only once, from
        // initBindingAndViewModel, so a single divider is drawn.
        binding.rvPaymentHistory.addItemDecoration(new DividerItemDecoration(this,
                LinearLayoutManager.VERTICAL));
    }

    void loadPayments() {
        presenter = new PaymentHistoryParentTask(this, this);
        if (getIntent().getStringExtra("USER_ID") != null) {
            presenter.fetchPaymentHistoryFor(getIntent().getStringExtra("USER_ID"));
        } else {
            presenter.fetchPaymentHistory();
        }
    }

    void initBindingAndViewModel() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_payment_history_parent);

        viewModel = new ViewModelProvider(this).get(ParentHistoryViewModel.class);

        binding.setViewModel(viewModel);

        binding.setLifecycleOwner(this);

        // The fetch starts before the response observer is added. LiveData hands its latest value
        // to an observer once it becomes active, so a reply stored first is still shown.
        loadPayments();
        setupRecyclerView();

        showUsername();

    }

    void showUsername() {
        if (getIntent().getStringExtra("USER_NAME") != null) {
            String title = "Balance of username - " + getIntent().getStringExtra("USER_NAME");
            binding.tvBalanceTitle.setText(title);
        }
    }

    @Override
    public void onResult(Result result) {
        // The tag must be non-null. Results from other tasks, or with other data types, are
        // ignored.
        if (result.getTag().equals(PaymentHistoryParentTask.classTag)) {
            if (result.getData() instanceof PaymentHistoryParentResponse) {
                viewModel.setResponse(((PaymentHistoryParentResponse) result.getData()));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBindingAndViewModel();

        // The action bar is used directly, so it must exist.
        getSupportActionBar().setTitle(R.string.title_history_payment);

    }

}
