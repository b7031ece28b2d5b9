/*
 * Shows the message log of one support request and sends replies to it. initView copies the ticket
 * id from the starting intent into the retained SupportViewViewModel, creates the view and reply
 * presenters, attaches a change callback to the log list and observes the ticket id. The observer
 * fetches the log, and onResult puts the returned entries into the view model. The callback turns
 * insertions into a fresh SupportViewLogAdapter and passes removals to the current adapter. The
 * reply button sends the reply text for the same ticket id.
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
import com.bravelix.actions.SupportReplyPresenter;
import com.bravelix.actions.SupportViewTask;
import com.bravelix.binding.SupportLogBinding;
import com.bravelix.response.SupportViewDataLogResponse;
import com.bravelix.response.SupportViewResponse;
import com.bravelix.ui.BaseActivity;

public class SupportViewActivity extends BaseActivity implements ResultCallback{

    private SupportLogBinding binding;
    private SupportViewViewModel viewModel;
    private SupportViewTask viewRequest;
    private SupportViewLogAdapter adapter;
    private SupportReplyPresenter replyRequest;
    // Registered on the retained log, so it is removed when this screen is destroyed.
    private ObservableList.OnListChangedCallback<ObservableList<SupportViewDataLogResponse>> logCallback;

    /**
     * Set to this activity so the anonymous log callback, where a plain this means the callback
     * itself, can hand an Activity to the adapter.
     */
    private Context context;

    /**
     * Each id the ticket id LiveData delivers to this observer triggers a fetch of that ticket's log.
     */
    void bindTicketId() {
        // With this activity as the lifecycle owner, the observer receives values only while the
        // activity is started and is removed on destroy. The id set in loadSupportId therefore
        // arrives once the activity starts, and a recreated activity fetches the log again.
        viewModel.getTicketId().observe(this, ticketId -> {
            fetchSupport(ticketId);
        });
    }

    private void fetchSupport(String id) {
        viewRequest.fetchSupportView(id);
    }

    void bindLogs() {
        binding.supportLogList.setLayoutManager(new LinearLayoutManager(this));
        viewModel.getLogs().addOnListChangedCallback(logCallback = new ObservableList.OnListChangedCallback<ObservableList<SupportViewDataLogResponse>>() {
            @Override
            public void onChanged(ObservableList<SupportViewDataLogResponse> sender) {

            }

            @Override
            public void onItemRangeChanged(ObservableList<SupportViewDataLogResponse> sender, int position, int count) {

            }

            // Recreates the adapter with the current log entries
            @Override
            public void onItemRangeInserted(ObservableList<SupportViewDataLogResponse> sender, int position, int count) {
                // For example, when a log of 4 entries is replaced by 6, clear first reports a
                // removal of (0, 4), handled below. Then addAll reports an insertion of (0, 6),
                // and this new adapter replaces the old one.
                adapter = new SupportViewLogAdapter((Activity) context, viewModel.getLogs());
                binding.supportLogList.setAdapter(adapter);
            }

            @Override
            public void onItemRangeMoved(ObservableList<SupportViewDataLogResponse> sender, int fromPosition, int toPosition, int count) {

            }

            @Override
            public void onItemRangeRemoved(ObservableList<SupportViewDataLogResponse> sender, int position, int count) {
                // Null on a recreated activity whose retained log still holds entries, until the
                // next insertion builds an adapter.
                if (adapter != null) {
                    adapter.notifyItemRangeRemoved(position, count);
                }
            }
        });
    }

    void loadSupportId() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Reads the "ID" extra that SupportListActivity.onItemClick puts on the intent. This runs
        // again on each recreation and writes the same id into the retained view model.
        viewModel.setTicketId(bundle.getString("ID"));
    }

    /**
     * bindTicketId must stay after viewRequest is created, because its observer calls fetchSupport,
     * which uses viewRequest.
     */
    void initView() {
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_support_view);
        this.viewModel = new ViewModelProvider(this).get(SupportViewViewModel.class);
        this.binding.setViewModel(viewModel);
        this.binding.setLifecycleOwner(this);

        // Runs after viewModel is assigned because it writes the ticket id into it.
        loadSupportId();
        context = this;
        viewRequest = new SupportViewTask(this, this);
        replyRequest = new SupportReplyPresenter(this, this);

        // The log callback is attached before the ticket id is observed, so it is in place before
        // any fetch can fill the log.
        bindLogs();
        bindTicketId();
        bindReplyClick();
    }

    void bindReplyClick() {
        binding.replyButton.setOnClickListener(v -> {
            sendReply(v);
        });
    }

    /**
     * The reply goes to the id held in the ticket id LiveData, the same id used to fetch the log.
     */
    private void sendReply(View v) {
        // The reply text is read from the view model when the button is clicked.
        replyRequest.replyToSupport(viewModel.getTicketId().getValue(),
                viewModel.getReplyText().get());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

        getSupportActionBar().setTitle(R.string.title_support);
    }

    @Override
    protected void onDestroy() {
        // Removing the callback stops the retained log from holding on to this destroyed activity
        // and its binding.
        viewModel.getLogs().removeOnListChangedCallback(logCallback);
        super.onDestroy();
    }

    @Override
    public void onResult(Result result) {
        if (result.getTag().equals(SupportViewTask.classTag)) {
            if (result.getData() instanceof SupportViewResponse) {
                SupportViewResponse response = (SupportViewResponse) result.getData();
                // Replaces the log contents in place. Results with other tags or other data types
                // are ignored.
                viewModel.setLogs(response.getData().getLogs());
            }
        }
    }
}
