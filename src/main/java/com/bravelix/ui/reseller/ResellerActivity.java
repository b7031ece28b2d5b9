/*
 * Shows the reseller list and sends each row action to another screen. initView wires the
 * data-bound layout and view model, then the presenter fetches resellers and reports back through
 * onResult, which stores them in the view model. The observer set in setupRecyclerView then builds
 * a new adapter for each list it receives. The permission map arrives in the launching intent and
 * is handed on to the add/edit screen. Screens opened with request code 1092 trigger a fresh load
 * when they return, and the search box filters whichever adapter is current.
 */
package com.bravelix.ui.reseller;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bravelix.R;
import com.bravelix.actions.ResellerListPresenter;
import com.bravelix.actions.Result;
import com.bravelix.actions.ResultCallback;
import com.bravelix.binding.ResellerListBinding;
import com.bravelix.response.DashboardDataServiceResponse;
import com.bravelix.response.ResellerDataResponse;
import com.bravelix.response.ResellerResponse;
import com.bravelix.ui.BaseActivity;
import com.bravelix.ui.payment.PaymentHistoryParentActivity;
import com.bravelix.ui.rates.RatesActivity;
import com.bravelix.util.BooleanUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResellerActivity extends BaseActivity implements ResultCallback, ResellerActionListener {
    private ResellerListBinding binding;
    private ResellerListViewModel viewModel;
    private ResellerAdapter adapter;
    private SearchView searchView;
    private ResellerListPresenter presenter;
    /**
     * Permission label to numeric id, as sent by the launching screen; the same map is forwarded
     * to the add and edit form.
     */
    private Map<String, Integer> permissions = new HashMap<>();
    /**
     * Label to 1 or 0 for the reseller being edited, rebuilt on every edit tap.
     */
    private Map<String, Integer> checkedPermissions = new HashMap<>();

    void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_reseller);
        this.viewModel = new ViewModelProvider(this).get(ResellerListViewModel.class);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        getSupportActionBar().setTitle("Reseller");

        // The observer is registered before the first load is requested, so the list the presenter
        // delivers reaches showResellers.
        setupRecyclerView();

        loadResellers();

        loadPermissions();

        setupClickListeners();
    }

    void setupRecyclerView() {
        binding.resellerRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.resellerRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // Each list the view model emits gets a new adapter, which starts unfiltered even if a
        // query is still typed in the search box.
        viewModel.getResellers().observe(this, resellers -> showResellers(resellers));
    }

    void loadResellers() {
        // A new presenter is built for every load, including each reload after a child screen
        // returns.
        presenter = new ResellerListPresenter(this, this);
        presenter.loadResellers();
    }

    void loadPermissions() {
        permissions.clear();
        // The extra replaces the field rather than filling it, so the clear above only empties the
        // map created with the field.
        permissions = (HashMap<String, Integer>) getIntent().getSerializableExtra("permissions");
    }

    private void showResellers(List resellers) {
        // The view model's list is cast to an ArrayList of ResellerDataResponse, which is the type
        // the adapter needs.
        this.adapter = new ResellerAdapter(this, (ArrayList<ResellerDataResponse>) resellers, this);
        binding.resellerRecyclerView.setAdapter(adapter);
    }

    void openRates(ResellerDataResponse clickedResellerDetail) {
        Intent intent = new Intent(this, RatesActivity.class);
        try {
            // If reading the reseller's id throws, the exception is swallowed and the screen still
            // opens, only without USER_ID.
            intent.putExtra("USER_ID", clickedResellerDetail.getId());
        } catch (Exception e) {
        }
        startActivity(intent);
    }

    void openAddReturnPayment(ResellerDataResponse clickedResellerDetail) {
        Intent intent = new Intent(this, ResellerAddReturnPaymentActivity.class);
        try {
            intent.putExtra("USER_ID", clickedResellerDetail.getId());
            intent.putExtra("USER_NAME", clickedResellerDetail.getUsername());
        } catch (Exception e) {
        }
        // 1092 is the one request code this screen uses, and onActivityResult reloads the list for
        // it.
        startActivityForResult(intent, 1092);
    }

    void openPaymentHistory(ResellerDataResponse clickedResellerDetail) {
        Intent intent = new Intent(this, PaymentHistoryParentActivity.class);
        try {
            intent.putExtra("USER_ID", clickedResellerDetail.getId());
            intent.putExtra("USER_NAME", clickedResellerDetail.getUsername());
        } catch (Exception e) {
        }
        startActivity(intent);
    }

    void setupClickListeners() {
        binding.addButton.setOnClickListener(view -> startAddReseller(view));
    }

    private void startAddReseller(View view) {
        Intent intent = new Intent(this, ResellerAddActivity.class);
        // Only the permission map is sent, with no "check" map, so the add form shows every box
        // unchecked.
        intent.putExtra("permissions", (HashMap) permissions);
        startActivityForResult(intent, 1092);
    }

    void openEditReseller(ResellerDataResponse clickedResellerDetail) {
        Intent intent = new Intent(this, ResellerAddActivity.class);
        checkedPermissions = new HashMap<>();
        try {
            intent.putExtra("USER_DET", clickedResellerDetail);
            // With permissions {"Recharge":5,"Bill":7} and services titled Recharge and Bulk, the
            // check map becomes {"Recharge":1,"Bulk":0}. Bill gets no entry, so its box on the
            // form stays unchecked.
            for (DashboardDataServiceResponse serviceType : clickedResellerDetail.getServices()) {
                if (permissions.containsKey(serviceType.getTitle())) {
                    checkedPermissions.put(serviceType.getTitle(), 1);
                } else {
                    checkedPermissions.put(serviceType.getTitle(), 0);
                }
            }
            intent.putExtra("permissions", (HashMap) permissions);
            intent.putExtra("check", (HashMap) checkedPermissions);
        } catch (Exception e) {
        }
        startActivityForResult(intent, 1092);
    }

    @Override
    public void onResult(Result result) {
        // Only results carrying the list presenter's tag and a ResellerResponse update the view
        // model. Any other result is ignored.
        if (BooleanUtils.equalIntegers(result.getTag(), ResellerListPresenter.classTag)) {
            if (result.getData() instanceof ResellerResponse) {
                ResellerResponse resellerResponse = (ResellerResponse) result.getData();
                viewModel.setResellers(resellerResponse.getData());
            }
        }
    }

    @Override
    public void onItemAction(View view, ResellerDataResponse item, int actionId) {
        // The action id is the id of the row button that was tapped. An id that matches none of
        // these four does nothing.
        if (actionId == R.id.ib_reseller_add_payment) {
            openAddReturnPayment(item);
        } else if (actionId == R.id.ib_reseller_edit) {
            openEditReseller(item);
        } else if (actionId == R.id.ib_reseller_history) {
            openPaymentHistory(item);
        } else if (actionId == R.id.ib_reseller_rates) {
            openRates(item);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so a child that returns 1092 after saving and one that
        // returns 1093 after back both cause a reload.
        if (requestCode == 1092) {
            loadResellers();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search_history, menu);

        SearchManager searchManager =
                (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        MenuItem menuItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) menuItem.getActionView();

        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getComponentName()));

        searchView.setIconifiedByDefault(true);
        // Both a submitted query and each keystroke are sent to the current adapter's filter, so
        // the list narrows while the user types.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                adapter.getFilter().filter(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                adapter.getFilter().filter(newText);
                return true;
            }
        });

        return true;
    }
}
