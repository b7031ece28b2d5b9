package com.bravelix.actions;

import android.content.Context;

/**
 * Loads the payments made (action "payments"), as ReceiveHistoryPresenter loads the payments
 * received; both deliver under this class's tag.
 */
public class PaymentHistoryParentTask extends ReceiveHistoryPresenter {

    public static Integer classTag = PaymentHistoryParentTask.class.getName().hashCode();

    public PaymentHistoryParentTask(Context context, ResultCallback callback) {
        super(context, callback);
    }

    @Override
    protected String action() {
        return "payments";
    }
}
