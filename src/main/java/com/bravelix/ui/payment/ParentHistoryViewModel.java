/*
 * Keeps the last payment-history parent response in LiveData for observers and bound views.
 * setResponse uses setValue, which must run on the main thread and notifies active observers at
 * once.
 */
package com.bravelix.ui.payment;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bravelix.response.PaymentHistoryParentResponse;

public class ParentHistoryViewModel extends ViewModel {
    private MutableLiveData<PaymentHistoryParentResponse> response = new MutableLiveData<>();
    private MutableLiveData<String> balance = new MutableLiveData<>();

    public LiveData<PaymentHistoryParentResponse> getResponse() {
        return response;
    }

    public LiveData<String> getBalance() {
        return balance;
    }

    public void setResponse(PaymentHistoryParentResponse paymentHistoryParentResponse) {
        response.setValue(paymentHistoryParentResponse);
    }
}
