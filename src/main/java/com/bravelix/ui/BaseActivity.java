package com.bravelix.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bravelix.R;

/**
 * Base for screens that need a shared, nested progress dialog.
 */
public class BaseActivity extends AppCompatActivity {
    private ProgressDialog progressDialog;
    /**
     * This value keeps track of the number of times showProgress has been called
     * without being balanced by a call to hideProgress. It is used so that the progress
     * bar isn't turned off after only one hideProgress call when multiple calls
     * to showProgress have been made (eg. multiple concurrent async calls made).
     */
    private int progressDepth = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
    }

    @Deprecated
    protected void showMessageDialog(int titleRes, String message) {
        AlertDialog.Builder builder  = new AlertDialog.Builder(BaseActivity.this)
                .setTitle(titleRes)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(R.string.action_dialog_ok, null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Increments the progress depth tracker and shows the progress dialog.
     * Should be balanced by a call to hideProgress to ensure the dialog is eventually
     * hidden.
     *
     * If showProgress is called twice, at least two calls to hideProgress must be made so
     * that the progress dialog is hidden.
     */
    public void showProgress() {
        // Only the outermost call creates the dialog; nested calls only deepen the count.
        if (progressDepth == 0) {
            // Indeterminate and not cancelable, so the user cannot dismiss it; only hideProgress
            // closes it.
            progressDialog = ProgressDialog.show(
                    this,
                    "",
                    this.getResources().getString(R.string.loading),
                    true,
                    false);
        }
        progressDepth++;
    }

    /**
     * Decrements the progress depth tracker and hides the progress dialog if this is
     * the outer call to hideProgress. See {@link #showProgress()} for details.
     *
     * If hideProgress is called twice, at least two calls to the showProgress method must have been
     * made
     * so that the progress dialog is hidden
     */
    public void hideProgress() {
        // Calls should match showProgress one for one. An unmatched call leaves the depth at zero,
        // so the next showProgress still opens the dialog.
        if (progressDepth > 0) {
            progressDepth--;
        }
        if (progressDepth == 0) {
            // The dialog may already be gone, for example if it was never created, so dismiss runs
            // only when one is showing.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
