/*
 * Keeps the reseller list in LiveData so an observing screen gets each new list; setResellers
 * replaces the whole list with setValue, so it runs on the main thread.
 */
package com.bravelix.ui.reseller;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bravelix.response.ResellerDataResponse;

import java.util.List;

/**
 * Holds the reseller list from the last list response.
 */
public class ResellerListViewModel extends ViewModel {
    private MutableLiveData<List<ResellerDataResponse>> resellers = new MutableLiveData<>();

    public LiveData<List<ResellerDataResponse>> getResellers() {
        return resellers;
    }

    public void setResellers(List<ResellerDataResponse> resellers) {
        this.resellers.setValue(resellers);
    }
}
