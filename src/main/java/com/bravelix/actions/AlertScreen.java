package com.bravelix.actions;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.bravelix.R;
import com.bravelix.ui.authentication.DomainActivity;
import com.bravelix.util.StringUtils;

/**
 * A presenter whose reply dialogs can act on OK: finish or recreate the Activity, or go back to
 * the domain screen. The context must be an Activity.
 */
public class AlertScreen extends BasePresenter {

    public AlertScreen(Context context, ResultCallback callback) {
        super(context, callback);
    }

    /**
     * OK runs onOk; a null onOk just closes the dialog.
     */
    protected void showAlert(String title, String message, DialogInterface.OnClickListener onOk) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(R.string.action_dialog_ok, onOk)
                .create()
                .show();
    }

    protected void showAlertResources(int title, int message) {
        showAlert(context.getString(title), context.getString(message), null);
    }

    /**
     * OK finishes the Activity.
     */
    protected void showAlertFinish(String title, String message) {
        showAlert(title, message, (dialog, which) -> ((Activity) context).finish());
    }

    /**
     * OK recreates the Activity.
     */
    protected void showAlertRecreate(String title, String message) {
        showAlert(title, message, (dialog, which) -> ((Activity) context).recreate());
    }

    /**
     * For a "VALID" title, OK opens the domain screen as a new task; otherwise OK just closes.
     */
    protected void showAlertDomain(String title, String message) {
        if (StringUtils.equals(title, "VALID")) {
            showAlert(title, message, (dialog, which) -> {
                Intent intent = new Intent(context, DomainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
            });
        } else {
            showAlert(title, message, null);
        }
    }
}
