/*
 * Shows the user's support requests. initView binds the layout and the retained
 * SupportListViewModel, attaches a change callback to the view model's item list, then asks
 * SupportListPresenter to load the list. The presenter answers through onResult, which replaces
 * the view model's items. Those changes reach the RecyclerView only through the callback: removals
 * are passed to the current adapter and insertions build a fresh adapter. Tapping a row opens
 * SupportViewActivity with that item's id, and onDestroy detaches the callback.
 */
package com.bravelix.ui.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableList;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bravelix.R;
import com.bravelix.actions.Result;
import com.bravelix.actions.ResultCallback;
import com.bravelix.actions.SupportListPresenter;
import com.bravelix.binding.SupportListBinding;
import com.bravelix.response.SupportListDataElementResponse;
import com.bravelix.response.SupportListResponse;
import com.bravelix.ui.BaseActivity;

public class SupportListActivity extends BaseActivity implements ResultCallback,
        SupportItemClickListener{

    private SupportListAdapter adapter;
    private SupportListBinding binding;
    private SupportListViewModel viewModel;
    private SupportListPresenter listRequest;
    /**
     * Points at this activity; it is set in loadList and handed to each new adapter so that row
     * clicks come back to onItemClick.
     */
    private SupportItemClickListener itemClickListener;
    // Registered on the retained list, so it is removed when this screen is destroyed.
    private ObservableList.OnListChangedCallback<ObservableList<SupportListDataElementResponse>> listCallback;

    /**
     * Also this activity. Inside the anonymous callback a plain this would be the callback itself,
     * so this field supplies the Activity the adapter needs.
     */
    private Context context;

    void initView() {
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_support_list);
        this.viewModel = new ViewModelProvider(this).get(SupportListViewModel.class);
        this.binding.setViewModel(viewModel);
        this.binding.setLifecycleOwner(this);

        context = this;

        listRequest = new SupportListPresenter(this, this);

        // The callback is attached before the load is requested, so the insertion caused by the
        // result finds it registered.
        loadList();
        listRequest.loadSupportList();
    }

    void loadList() {
        this.itemClickListener = this;
        this.binding.supportList.setLayoutManager(new LinearLayoutManager(this));

        viewModel.getItems().addOnListChangedCallback(listCallback = new ObservableList.OnListChangedCallback<ObservableList<SupportListDataElementResponse>>() {
            @Override
            public void onChanged(ObservableList<SupportListDataElementResponse> sender) {

            }

            @Override
            public void onItemRangeChanged(ObservableList<SupportListDataElementResponse> sender, int position, int count) {

            }

            // Recreates the adapter with the current items
            @Override
            public void onItemRangeInserted(ObservableList<SupportListDataElementResponse> sender, int position, int count) {
                adapter = new SupportListAdapter((Activity) context, viewModel.getItems(), itemClickListener);
                binding.supportList.setAdapter(adapter);
            }

            @Override
            public void onItemRangeMoved(ObservableList<SupportListDataElementResponse> sender, int fromPosition, int toPosition, int count) {

            }

            @Override
            public void onItemRangeRemoved(ObservableList<SupportListDataElementResponse> sender, int position, int count) {
                // Null after a configuration change: the retained list still holds items, but this
                // new activity has no adapter yet. The removal caused by the next setItems is then
                // skipped, and the insertion that follows builds the adapter.
                if (adapter != null) {
                    // For example, when 3 items are replaced by 5, clear reports a removal of (0,
                    // 3) here. Then addAll reports an insertion of (0, 5), which swaps in a new
                    // adapter.
                    adapter.notifyItemRangeRemoved(position, count);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

        getSupportActionBar().setTitle(R.string.title_support);
    }

    @Override
    protected void onDestroy() {
        // Without this, the retained list would keep a callback that refers to this destroyed
        // activity and its binding.
        viewModel.getItems().removeOnListChangedCallback(listCallback);
        super.onDestroy();
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(this, SupportViewActivity.class);
        // The position indexes the view model's list, which is the same list the adapter displays,
        // so the row and the item match. SupportViewActivity.loadSupportId reads the "ID" extra.
        intent.putExtra("ID", viewModel.getItems().get(position).getId());
        startActivity(intent);
    }

    @Override
    public void onResult(Result result) {
        if (result.getTag().equals(SupportListPresenter.classTag)) {
            if (result.getData() instanceof SupportListResponse) {
                SupportListResponse response = (SupportListResponse) result.getData();
                // setItems clears the list and then refills it, so the callback sees a removal
                // followed by an insertion. An empty list in the response only clears, and the
                // current adapter shows no rows.
                viewModel.setItems(response.getData().getList());
            }
        }
    }
}
