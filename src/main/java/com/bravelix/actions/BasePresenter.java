/*
 * Shared base for the presenters: it holds the Context used for every dialog and resource lookup,
 * and the ResultCallback that subclasses report to. It also offers an OK-only message dialog and a
 * blocking progress spinner. The presenters call showProgress just before enqueuing a request and
 * hideProgress once the request settles.
 */
package com.bravelix.actions;

import android.app.ProgressDialog;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.bravelix.R;

public class BasePresenter {

    protected Context context;

    protected ResultCallback callback;

    public BasePresenter(Context context, ResultCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Deprecated
    protected void showErrorDialog(int title, int message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(R.string.action_dialog_ok, null)
                .create()
                .show();

    }

    protected void showMessageDialog(String title, String message) {

        // The OK button has no listener, so tapping it only dismisses the dialog. Being cancelable
        // lets back or an outside tap dismiss it too.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(R.string.action_dialog_ok, null)
                .create()
                .show();

    }

    private ProgressDialog progressDialog;

    private boolean showProgressDialog = true;

    protected void showProgress() {
        if (showProgressDialog) {
            // Indeterminate (true) and not cancelable (false), so the user cannot close the
            // spinner and only hideProgress dismisses it. The title is left empty and only the
            // message shows.
            progressDialog = ProgressDialog.show(
                    context,
                    "",
                    context.getResources().getString(R.string.progress_dialog_message),
                    true,
                    false
            );
        }
    }

    protected void hideProgress() {
        // The null check covers hideProgress running before any showProgress. Checking isShowing
        // skips a dialog that is already closed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

    }
}
