/*
 * Shows a paged list of payment history with a search box and a detail dialog for each row.
 * PaymentHistoryViewModel holds the shared state as LiveData: current page, page count, search
 * query, and a history list and a receive list, each of which rebuilds the adapter when it
 * changes. A search query runs PaymentHistoryTask; its reply arrives in onResult, which updates
 * the page count and the history list and so redraws the list. The page field mirrors the current
 * page so that the next and previous buttons can step from it, and the button states follow the
 * page and the page count.
 */
package com.bravelix.ui.payment;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bravelix.R;
import com.bravelix.actions.PaymentHistoryTask;
import com.bravelix.actions.Result;
import com.bravelix.actions.ResultCallback;
import com.bravelix.binding.PaymentBinding;
import com.bravelix.response.PaymentHistoryDataHistoryResponse;
import com.bravelix.response.PaymentHistoryResponse;
import com.bravelix.ui.BaseActivity;
import com.bravelix.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PaymentHistoryActivity extends BaseActivity
        implements ResultCallback, ItemClickListener {

    private PaymentBinding binding;
    private PaymentHistoryTask presenter;

    private PaymentHistoryAdapter adapter;
    private PaymentHistoryViewModel viewModel;

    /**
     * Local copy of the view model's current page. An observer in observeButtons keeps it in step,
     * and the next and previous buttons step it before writing it back.
     */
    private int page = 0;
    private SearchView searchView;
    /**
     * Sent with every search request. initBindingAndViewModel replaces this default with the
     * intent's ACTION extra, which is null when the extra is absent.
     */
    private String action = "history";
    // One instance, so that observing it again on each page change adds no second observer.
    private final Observer<List<PaymentHistoryDataHistoryResponse>> historyObserver = this::onHistoryLoaded;

    /*************************************************
     * View handling
     *****************************************************/

    private void disableButton(Button button) {

        // Greys the button as well as disabling it, so that its look matches its state;
        // enableButton restores the blue background.
        int color = getResources().getColor(R.color.button_dead_text_color);
        button.setEnabled(false);
        button.setBackgroundColor(color);
    }

    private void enableButton(Button button) {

        int color = getResources().getColor(R.color.blue);
        button.setEnabled(true);
        button.setBackgroundColor(color);
    }

    private void setupRecyclerView() {
        binding.paymentList.setLayoutManager(new LinearLayoutManager(this));
        viewModel.getHistory().observe(this, historyObserver);
        // setupRecyclerView runs again on every page change, so the divider is added only while
        // none exists. Without this check the dividers would pile up.
        if (binding.paymentList.getItemDecorationCount() == 0) {
            binding.paymentList.addItemDecoration(new DividerItemDecoration(this,
                    LinearLayoutManager.VERTICAL));
        }
    }

    private void observeCurrentPage() {
        viewModel.getCurrentPage().observe(this, this::onCurrentPageChanged);
    }

    private void setNextClickListener() {
        binding.nextButton.setOnClickListener(this::onNextClick);
    }

    private void setPrevClickListener() {
        binding.previousButton.setOnClickListener(this::onPrevClick);
    }

    private void initBindingAndViewModel() {
        // The layout, view model and lifecycle owner are set first, because every later step
        // observes LiveData or touches binding views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_payment_history);

        viewModel = new ViewModelProvider(this).get(PaymentHistoryViewModel.class);

        binding.setViewModel(viewModel);

        binding.setLifecycleOwner(this);

        try {
            // A missing extra does not throw, so it leaves action null; the toast appears only if
            // reading the intent throws.
            action = getIntent().getStringExtra("ACTION");
        } catch (Exception e) {
            Toast.makeText(this, R.string.warning_history_type_setting, Toast.LENGTH_LONG)
                    .show();

        }

        setupRecyclerView();

        // The presenter is created before the search query observer is added, because that
        // observer calls it.
        presenter = new PaymentHistoryTask(this, this);


        // Each change of the search query starts a fetch with an empty first argument, the query
        // text and the action.
        viewModel.getSearchQuery().observe(this, this::onSearchQuery);

        setPrevClickListener();
        setNextClickListener();
        observeCurrentPage();


        observeButtons();
        observeReceiveList();

        setupCloseSearchButton();
    }

    private void updatePrevButton(Integer currentPage) {
        // currentPage must be non-null, because comparing it with 0 unboxes it. At page 0
        // previous is disabled, and at the last page next is disabled and previous enabled.
        if (currentPage == 0) {
            disableButton(binding.previousButton);
        } else if (currentPage.equals(viewModel.getPageCount().getValue())) {
            disableButton(binding.nextButton);
            enableButton(binding.previousButton);
        } else {
            enableButton(binding.previousButton);
            enableButton(binding.nextButton);
        }
    }

    private void updateNextButton(Integer pageCount) {
        // Next is disabled only when the page count equals the current page. For example, a count
        // of 3 at page 3 disables it, and a count of 3 at page 2 enables it. A null current page
        // never matches, so next stays enabled.
        if (pageCount.equals(viewModel.getCurrentPage().getValue())) {
            disableButton(binding.nextButton);
        } else {
            enableButton(binding.nextButton);
        }
    }

    private void onCloseSearchClick(View view) {
        searchView.setIconified(true);
    }

    /*************************************************
     * LiveData callbacks
     *****************************************************/
    private void onHistoryLoaded(List<PaymentHistoryDataHistoryResponse> history) {
        // Ignores the list passed in and reads the LiveData value instead, which must be an
        // ArrayList for the cast to succeed. A new adapter is built on every change, and the item
        // listener is attached right after.
        adapter = new PaymentHistoryAdapter(this,
                (ArrayList<PaymentHistoryDataHistoryResponse>) viewModel.getHistory()
                        .getValue
                                ());
        binding.paymentList.setAdapter(adapter);
        bindAdapterListener();
    }

    private void onCurrentPageChanged(Integer currentPage) {
        // Reruns setupRecyclerView, which sets a new layout manager on each page change; the
        // divider check keeps only one divider.
        setupRecyclerView();
    }

    private void onNextClick(View view) {
        // Unboxes the page count, so it must hold a value before next is clicked. The new page is
        // capped at the count: at page 2 with a count of 2, page++ gives 3 and min brings it back
        // to 2.
        int highestPage = viewModel.getPageCount().getValue();

        page++;
        page = Math.min(page, highestPage);

        viewModel.setCurrentPage(page);
    }

    private void onPrevClick(View view) {
        // Floors the page at 0: from page 0, page-- gives -1 and max returns 0, so setCurrentPage
        // never receives a negative page.
        page--;
        page = Math.max(page, 0);

        viewModel.setCurrentPage(page);
    }

    private void onReceiveLoaded(List<PaymentHistoryDataHistoryResponse> receiveList) {
        // The same rebuild as onHistoryLoaded, but from the receive list, which must also be an
        // ArrayList.
        adapter = new PaymentHistoryAdapter(this,
                (ArrayList<PaymentHistoryDataHistoryResponse>) viewModel.getReceiveList()
                        .getValue
                                ());
        binding.paymentList.setAdapter(adapter);
        bindAdapterListener();
    }

    private void onSearchQuery(String query) {
        presenter.fetchPaymentRequests("", query, action);
    }

    /* Button bindings */
    void observeButtons() {
        // The first observer keeps page in step with the view model, so a page set elsewhere is
        // where the buttons step from next. The other two observers refresh the button states.
        viewModel.getCurrentPage().observe(this, currentPage -> page = currentPage);
        viewModel.getCurrentPage().observe(this, this::updatePrevButton);
        viewModel.getPageCount().observe(this, this::updateNextButton);

    }

    void setupCloseSearchButton() {
        binding.closeSearchButton.setOnClickListener(this::onCloseSearchClick);
    }

    void bindAdapterListener() {
        adapter.setItemListener(this);

    }

    //Receive List Handler
    void observeReceiveList() {
        viewModel.getReceiveList().observe(this, this::onReceiveLoaded);
    }

    @Override
    public void onItemClick(View view, int position) {
        PaymentHistoryDataHistoryResponse item;
        // The row comes from the history list when no user id is set, and from the receive list
        // otherwise. So position must index whichever list the adapter was built from.
        if (StringUtils.isEmpty(viewModel.getUserId().getValue())) {
            item = viewModel.getHistory().getValue()
                    .get(position);
        } else {
            item = viewModel.getReceiveList().getValue()
                    .get(position);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View alertLayout = getLayoutInflater().inflate(R.layout.popup_item_history, null);
        TextView tv_history_item_number = alertLayout.findViewById(R.id.tv_history_item_number);
        TextView tv_history_item_amount = alertLayout.findViewById(R.id.tv_history_item_amount);
        TextView tv_history_item_cost = alertLayout.findViewById(R.id.tv_history_item_cost);
        TextView tv_history_item_balance = alertLayout.findViewById(R.id.tv_history_item_balance);
        TextView tv_history_item_trxid = alertLayout.findViewById(R.id.tv_history_item_trxid);
        TextView tv_history_item_status = alertLayout.findViewById(R.id.tv_history_item_status);
        TextView tv_history_item_date = alertLayout.findViewById(R.id.tv_history_item_date);
        ImageView iv_history_item_image = alertLayout.findViewById(R.id.iv_history_item_image);
        TextView tv_history_item_sender = alertLayout.findViewById(R.id.tv_history_item_sender);

        String status = item.getLine1() + "\n" + item.getLine2();
        // The amount, cost and balance are read only when line 1 has all three parts.
        if (item.getLine1().split("-").length >= 3) {

            // line 1 holds amount, cost and balance separated by '-'
            String[] separated = item.getLine1().split("-");
            // Example: "AMOUNT: 100 - COST: 2 - BAL: 500" splits into "AMOUNT: 100 ", " COST: 2 "
            // and " BAL: 500", which the steps below turn into "100", "2" and "500". Parts after
            // the third are not shown.
            String amount = separated[0];
            String cost = separated[1];
            String bal = separated[2];

            // Each label is removed before the whitespace, so a label is stripped only when it
            // appears exactly as written, colon included.
            amount = amount.replace("AMOUNT:", "");
            amount = amount.replaceAll("\\s", "");

            cost = cost.replace("COST:", "");
            cost = cost.replaceAll("\\s", "");

            bal = bal.replace("BAL:", "");
            bal = bal.replaceAll("\\s", "");

            tv_history_item_amount.setText(amount);
            tv_history_item_cost.setText(cost);
            tv_history_item_balance.setText(bal);
        }
        if (item.getLine2().length() >= 0) {
            // Strips the TrxID: label and every whitespace character; for example, "TrxID: AB12"
            // becomes "AB12".
            String trx = item.getLine2();
            trx = trx.replace("TrxID:", "");
            trx = trx.replaceAll("\\s", "");
            tv_history_item_trxid.setText(trx);
        }
        if (item.getLine3().length() >= 0) {
            String sender = item.getLine3();
            // This label has a space before its colon. "Sender : X" is stripped to "X", but
            // "Sender: X" only loses its spaces and becomes "Sender:X".
            sender = sender.replace("Sender :", "");
            sender = sender.replaceAll("\\s", "");
            tv_history_item_sender.setText(sender);
        }
        tv_history_item_number.setText(item.getNumber());
        tv_history_item_status.setText(item.getStatus());
        // Status colours: SUCCESS is green, CANCELLED or CANCEL is orange, WAITING is red and
        // anything else is blue. The adapter uses the same mapping for the rows.
        if (StringUtils.equals(item.getStatus(), "SUCCESS")) {
            tv_history_item_status.setTextColor(getResources().getColor(R.color.green));
        } else if (StringUtils.equals(item.getStatus(), "CANCELLED") || StringUtils.equals(item.getStatus(), "CANCEL")) {
            tv_history_item_status.setTextColor(getResources().getColor(R.color.orange));
        } else if (StringUtils.equals(item.getStatus(), "WAITING")) {
            tv_history_item_status.setTextColor(getResources().getColor(R.color.red));
        } else {
            tv_history_item_status.setTextColor(getResources().getColor(R.color.blue));
        }

        tv_history_item_date.setText(item.getShowDate());
        // The service name is used as a drawable resource name as it stands; getIdentifier returns
        // 0 when no such drawable exists.
        iv_history_item_image.setImageResource(getResources()
                .getIdentifier(item.getService(), "drawable", getPackageName()));

        builder.setView(alertLayout);
        builder.setTitle(R.string.history_details);
        builder.setCancelable(true);
        // With a null listener, the OK button just dismisses the dialog.
        builder.setPositiveButton(R.string.action_dialog_ok, null);

        builder.create().show();
    }

    @Override
    public void onResult(Result result) {
        // The tag must be non-null, since equals is called on it.
        if (result.getTag().equals(PaymentHistoryTask.classTag)) {
            if (result.getData() instanceof PaymentHistoryResponse) {
                List<PaymentHistoryDataHistoryResponse> historyList =
                        ((PaymentHistoryResponse) result.getData())
                                .getData()
                                .getHistory();

                // Fewer than 10 items marks the current page as the last one, and a full page
                // raises the count by one. For example, page 0 returning 10 items moves the count
                // from 0 to 1, which enables next. Page 1 then returning 4 items sets the count to
                // 1, which equals the page and disables next.
                if (historyList.size() < 10) {
                    viewModel.setPageCount(page);
                } else {
                    // Unboxes the current count, so the view model must already hold a page count.
                    viewModel.setPageCount(viewModel.getPageCount().getValue() + 1);
                }
                viewModel.setHistory(historyList);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBindingAndViewModel();

        // The action bar is used directly, so the theme must provide one.
        getSupportActionBar().setTitle(R.string.title_history);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search_history, menu);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView) menu.findItem(R.id.action_search)
                .getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // The phone input type gives a numeric keypad for entering the query.
        searchView.setInputType(InputType.TYPE_CLASS_PHONE);
        searchView.setIconifiedByDefault(true);

        // Both each text change and a submit go to viewModel.search, so the search updates while
        // the user types.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                viewModel.search(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                viewModel.search(newText);
                return true;
            }
        });
        return true;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that later getIntent calls return it; nothing else is reloaded
        // here.
        setIntent(intent);
    }
}
