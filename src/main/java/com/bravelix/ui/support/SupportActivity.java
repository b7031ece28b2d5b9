/*
 * Collects a subject and message for a new support request and sends them through
 * SupportNewPresenter, which reports back to onResult. onCreate runs initView, which inflates the
 * form, connects the view model to the layout and attaches the two button listeners. When a result
 * tagged by SupportNewPresenter carries a SupportNewResponse whose response is "VALID", both input
 * fields are cleared. Any other result leaves the form as it is.
 */
package com.bravelix.ui.support;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.bravelix.R;
import com.bravelix.actions.Result;
import com.bravelix.actions.ResultCallback;
import com.bravelix.actions.SupportNewPresenter;
import com.bravelix.binding.SupportFormBinding;
import com.bravelix.response.SupportNewResponse;
import com.bravelix.ui.BaseActivity;
import com.bravelix.util.BooleanUtils;
import com.bravelix.util.StringUtils;

public class SupportActivity extends BaseActivity implements ResultCallback {

    private SupportNewPresenter newRequest;

    private SupportFormBinding binding;

    private SupportFormViewModel viewModel;

    void initView() {
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_support);
        this.viewModel = new ViewModelProvider(this).get(SupportFormViewModel.class);
        this.binding.setViewModel(viewModel);
        this.binding.setLifecycleOwner(this);

        newRequest = new SupportNewPresenter(this, this);
        bindSubmit();
        bindListButton();

        getSupportActionBar().setTitle(R.string.title_support);
    }

    void bindSubmit() {
        this.binding.addSupportButton.setOnClickListener(v -> {
            onSubmit(v);
        });
    }

    private void onSubmit(View v) {
        // Reads the view model's fields at click time, so the request carries whatever text the
        // form holds at that moment.
        newRequest.createSupportTicket(viewModel.getSubject().get(),
                viewModel.getMessage().get());
    }

    void bindListButton() {
        this.binding.listSupportButton.setOnClickListener(v -> {
            openSupportList(v);
        });
    }

    private void openSupportList(View v) {
        // Opens the list of support requests without finishing this activity, so the form is still
        // there when the user goes back.
        startActivity(new Intent(this, SupportListActivity.class));
    }

    @Override
    public void onResult(Result result) {
        if (BooleanUtils.equalIntegers(result.getTag(), SupportNewPresenter.classTag)) {
            if (result.getData() instanceof SupportNewResponse) {
                SupportNewResponse newResponse = (SupportNewResponse) result.getData();
                if (StringUtils.equals(newResponse.getResponse(), "VALID")) {
                    // Clearing happens only after a "VALID" response, so with any other response
                    // the typed text stays in place.
                    this.binding.subjectInput.setText("");
                    this.binding.messageInput.setText("");
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }
}
