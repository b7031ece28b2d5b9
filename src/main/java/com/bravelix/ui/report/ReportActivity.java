/*
 * Shows the report rows fetched by a presenter and lets the user narrow them by a date range
 * chosen in ReportFilterActivity. On start it sets both ends of the range to today and asks for
 * the unfiltered report. The filter menu item sends the current range as [year, month, day] lists,
 * and a range that comes back triggers a date-filtered fetch. Both the first and the filtered
 * responses arrive in onResult, and each one replaces the adapter.
 */
package com.bravelix.ui.report;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bravelix.R;
import com.bravelix.actions.Result;
import com.bravelix.actions.ReportPresenter;
import com.bravelix.actions.ResultCallback;
import com.bravelix.binding.ActivityReportBinding;
import com.bravelix.response.ReportDataReportResponse;
import com.bravelix.response.ReportResponse;
import com.bravelix.ui.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class ReportActivity extends BaseActivity implements ResultCallback {
    private ActivityReportBinding binding;
    private ReportAdapter adapter;
    private ReportPresenter presenter;
    /**
     * Each date is [year, month 1-12, day]. -1 marks a value as unset until resetDefaultDates
     * writes today. Arrays.asList gives a fixed-size list, which still allows set.
     */
    List<Integer> startDate = Arrays.asList(-1,-1,-1);
    List<Integer> endDate = Arrays.asList(-1,-1,-1);

    private void initPresenter() {
        presenter = new ReportPresenter(this, this);
        presenter.fetchReport();
    }

    private void setupRecyclerView() {
        binding.rvReport.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Copies the dates into ArrayLists because the intent extra requires that type. Returns TRUE
     * so onOptionsItemSelected reports the item as handled.
     */
    Boolean openFilter() {
        Intent intent = new Intent(this, ReportFilterActivity.class);
        intent.putIntegerArrayListExtra("START_DATE", new ArrayList<>(startDate));
        intent.putIntegerArrayListExtra("END_DATE", new ArrayList<>(endDate));

        startActivityForResult(intent, 3344);
        return Boolean.TRUE;
    }

    void resetDefaultDates() {
        final Calendar c = Calendar.getInstance();
        startDate.set(0, c.get(Calendar.YEAR));
        // Calendar months are 0-based, so 1 is added; in March this stores 3.
        startDate.set(1, c.get(Calendar.MONTH) + 1);
        startDate.set(2, c.get(Calendar.DAY_OF_MONTH));
        endDate.set(0, c.get(Calendar.YEAR));
        endDate.set(1, c.get(Calendar.MONTH) + 1);
        endDate.set(2, c.get(Calendar.DAY_OF_MONTH));
    }

    void setupView() {
        binding = ActivityReportBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        resetDefaultDates();
        setupRecyclerView();
        initPresenter();
        getSupportActionBar().setTitle(R.string.title_report);
    }

    @Override
    public void onResult(Result result) {
        if (result.getTag().equals(ReportPresenter.classTag)) {
            if (result.getData() instanceof ReportResponse) {
                ReportResponse  reportResponse = (ReportResponse) result.getData();
                // The cast requires getReport to return an ArrayList at run time.
                adapter = new ReportAdapter(this, (ArrayList<ReportDataReportResponse>) (reportResponse.getData().getReport()));
                binding.rvReport.setAdapter(adapter);
                // The RecyclerView is reused across responses, so this guard stops a second
                // divider from being added on each later response.
                if (binding.rvReport.getItemDecorationCount() == 0) {
                    binding.rvReport.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
                }
            }
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4433 is the result code ReportFilterActivity sets when Done is pressed. Leaving the
        // filter any other way keeps the current range and does not fetch again.
        if (resultCode == 4433) {
            switch (requestCode) {
                case 3344:
                    startDate = data.getIntegerArrayListExtra("START_DATE");
                    endDate = data.getIntegerArrayListExtra("END_DATE");
                    // Dates are sent as year/month/day with no zero padding, so [y, 3, 7] becomes
                    // "y/3/7".
                    presenter.fetchReportFor(String.valueOf(startDate.get(0)) + "/" + String.valueOf(startDate.get(1)) + "/" + String.valueOf(startDate.get(2)),
                                                 String.valueOf(endDate.get(0)) + "/" + String.valueOf(endDate.get(1)) + "/" + String.valueOf(endDate.get(2)));
                    break;
            }
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_report, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any other item returns false, so the default handling still runs.
        if (item.getItemId() == R.id.menu_report_filter) {
          return  openFilter();
        }
        else {
            return false;
        }

    }
}
