/*
 * Shows bill-pay history one page at a time. The page index lives in BillPayHistoryViewModel and
 * is mapped to page text. Each change of that text fetches the page, using the text as the offset.
 * onResult updates the page count and the list; the list observer rebuilds the adapter, and
 * observers on the index and count enable or disable the paging buttons. Next and previous clicks
 * move currentPage within 0 and the page count and push it into the view model, which starts the
 * cycle again.
 */
package com.bravelix.ui.billpay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bravelix.R;
import com.bravelix.actions.PaymentHistoryTask;
import com.bravelix.actions.Result;
import com.bravelix.actions.ResultCallback;
import com.bravelix.binding.AbstractBillPayListBinding;
import com.bravelix.response.PaymentHistoryDataHistoryResponse;
import com.bravelix.response.PaymentHistoryResponse;
import com.bravelix.ui.BaseActivity;
import com.bravelix.ui.payment.PaymentHistoryAdapter;

import java.util.ArrayList;
import java.util.List;

public class BillPayHistoryActivity extends BaseActivity implements ResultCallback {


    private AbstractBillPayListBinding binding;
    private BillPayHistoryViewModel viewModel;
    private PaymentHistoryTask historyRequest;
    private PaymentHistoryAdapter adapter;
    /**
     * Mirrors the view model's page index, and every change is pushed back through setPageIndex.
     */
    private int currentPage = 0;
    // One instance, so that observing it again on each page change adds no second observer.
    private final Observer<List<PaymentHistoryDataHistoryResponse>> historyObserver = this::showHistory;

    /**
     * The colour resource is used as the button background to show that the button is inactive.
     */
    private void disableButton(Button btn) {
        int textColor = getResources().getColor(R.color.button_dead_text_color);
        btn.setEnabled(false);
        btn.setBackgroundColor(textColor);
    }

    private void enableButton(Button btn) {
        int textColor = getResources().getColor(R.color.blue);
        btn.setEnabled(true);
        btn.setBackgroundColor(textColor);
    }

    /**
     * Runs at startup and again on each page change. The guard against a second divider keeps
     * decorations from stacking.
     */
    private void setupRecyclerView() {

        binding.rvPaymentHistory.setLayoutManager(new LinearLayoutManager(this));
        viewModel.getHistory()
                 .observe(this, historyObserver);
        if (binding.rvPaymentHistory.getItemDecorationCount() == 0) {
            binding.rvPaymentHistory.addItemDecoration(new DividerItemDecoration(this,
                    DividerItemDecoration.VERTICAL));
        }
    }

    private void observePageIndex() {
        viewModel.getPageIndex()
                 .observe(this, this::onPageIndexChanged);
    }

    private void setupNextButton() {
        binding.btnNextHistory.setOnClickListener(this::onNextPage);
    }

    private void setupPreviousButton() {
        binding.btnPreviousHistory.setOnClickListener(this::onPreviousPage);
    }

    /**
     * For example, with a page count of 3: index 0 disables previous, index 3 disables next, and
     * index 1 enables both.
     */
    private void updatePageButtons(Integer currentPageIndex) {
        if (currentPageIndex == 0) {
            disableButton(binding.btnPreviousHistory);
            enableButton(binding.btnNextHistory);

        } else if (currentPageIndex.equals(viewModel.getPageCount()
                                                    .getValue())) {
            disableButton(binding.btnNextHistory);
            enableButton(binding.btnPreviousHistory);
        } else {
            enableButton(binding.btnPreviousHistory);
            enableButton(binding.btnNextHistory);
        }
    }

    /**
     * Runs when the page count changes. Next is disabled when the current index already equals the
     * count; otherwise only next is enabled and previous is left as it is.
     */
    private void updateButtonState(Integer pageCount) {
        if (pageCount.equals(viewModel.getPageIndex().getValue())) {
            disableButton(binding.btnNextHistory);
            enableButton(binding.btnPreviousHistory);
        } else {
            enableButton(binding.btnNextHistory);
        }
    }

    /**
     * The parameter is not used. The adapter is rebuilt from the current value of the history
     * LiveData.
     */
    private void showHistory(List<PaymentHistoryDataHistoryResponse> paymentHistoryDataHistoryResponses) {
        adapter = new PaymentHistoryAdapter(this,
                (ArrayList<PaymentHistoryDataHistoryResponse>) viewModel.getHistory()
                                                                        .getValue());
        binding.rvPaymentHistory.setAdapter(adapter);
    }

    private void onPageIndexChanged(Integer pageIndex) {
        setupRecyclerView();
    }

    private void onNextPage(View v) {
        // Capped at the page count. For example, with a count of 2 and the current page 2, the
        // page stays 2.
        currentPage = Math.min(currentPage + 1,
                viewModel.getPageCount()
                         .getValue());
        viewModel.setPageIndex(currentPage);
    }

    private void onPreviousPage(View v) {
        // Never goes below page 0.
        currentPage = Math.max(currentPage - 1, 0);
        viewModel.setPageIndex(currentPage);
    }

    /**
     * The offset is the page index as text, such as "0" or "1"; the other arguments are fixed.
     */
    private void requestHistory(String offset) {
        historyRequest.fetchPaymentHistoryWith("", offset, "history", "billpay");
    }

    void observeViewModel() {
        viewModel.getPageIndex()
                 .observe(this, this::updatePageButtons);
        viewModel.getPageCount()
                 .observe(this, this::updateButtonState);

    }

    void initRequest() {
        historyRequest = new PaymentHistoryTask(this, this);
    }

    void initActivity() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bill_pay_history);
        viewModel = new ViewModelProvider(this).get(BillPayHistoryViewModel.class);

        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        // The page text starts as "0", so the first page is fetched. Delivery waits until the
        // activity is started, by which time initRequest has created historyRequest.
        viewModel.getPageText()
                 .observe(this, this::requestHistory);

        initRequest();
        setupRecyclerView();
        setupPreviousButton();
        setupNextButton();
        observeViewModel();
        observePageIndex();
    }

    @Override
    public void onResult(Result result) {
        if (result.getTag().equals(PaymentHistoryTask.classTag)
                && result.getData() instanceof PaymentHistoryResponse) {
            PaymentHistoryResponse response = (PaymentHistoryResponse) result.getData();
            List<PaymentHistoryDataHistoryResponse> historyList = response.getData().getHistory();
            // As in PaymentHistoryActivity: a page of fewer than 10 is the last, a full one allows one more.
            if (historyList.size() < 10) {
                // For example, if page 2 returns 4 items, the count becomes 2, which equals the
                // index, so next is disabled.
                viewModel.setPageCount(currentPage);
            } else {
                // For example, a full page on the first load raises the count from 1 to 2, which
                // keeps next enabled.
                viewModel.setPageCount(viewModel.getPageCount().getValue() + 1);
            }
            viewModel.setHistory(historyList);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity();
        getSupportActionBar().setTitle(R.string.title_history_billpay);

    }
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls see the newest one.
        setIntent(intent);
    }
}
