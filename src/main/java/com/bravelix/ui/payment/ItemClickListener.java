package com.bravelix.ui.payment;

import android.view.View;

/**
 * Row-tap callback from PaymentHistoryAdapter. The position indexes the adapter's list.
 */
public interface ItemClickListener {

    void onItemClick(View view, int position);
}
