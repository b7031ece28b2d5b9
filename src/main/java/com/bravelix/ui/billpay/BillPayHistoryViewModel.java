/*
 * Holds the state for the bill-pay history screen. This covers the shown list, a raw copy of it,
 * the page index, the page count and a filter text. pageText, hasFilter and emptyState are derived
 * with Transformations.map and recompute when their sources change. The activity writes the page
 * index, page count and history, and reacts to pageText to fetch each page.
 */
package com.bravelix.ui.billpay;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.bravelix.response.PaymentHistoryDataHistoryResponse;
import com.bravelix.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BillPayHistoryViewModel extends ViewModel {
    private MutableLiveData<List<PaymentHistoryDataHistoryResponse>> history;
    /**
     * Starts at 0, so the first page text is "0".
     */
    private MutableLiveData<Integer> pageIndex = new MutableLiveData<>(0);
    private LiveData<String> pageText;
    private MutableLiveData<String> filterText;
    private MutableLiveData<List<PaymentHistoryDataHistoryResponse>> rawHistory;
    /**
     * Starts at 1, and onResult adjusts it after each response.
     */
    private MutableLiveData<Integer> pageCount;
    private LiveData<Boolean> hasFilter;
    private LiveData<Boolean> emptyState;

    private String pageToString(Integer page) {
        return page.toString();
    }

    /**
     * Returns true when no filter text is set and the raw list has entries. The argument only
     * triggers the recomputation.
     */
    private Boolean hasFilteredResults(List<PaymentHistoryDataHistoryResponse> paymentHistoryDataHistoryResponses) {
        return StringUtils.isEmpty(filterText.getValue()) &&
                getRawHistory().getValue().size() != 0;
    }

    public LiveData<List<PaymentHistoryDataHistoryResponse>> getHistory() {
        return history;
    }

    public LiveData<Integer> getPageIndex() {
        return pageIndex;
    }

    public LiveData<String> getPageText() {
        return pageText;
    }

    public LiveData<String> getFilterText() {
        return filterText;
    }

    public LiveData<Integer> getPageCount() {
        return pageCount;
    }

    public LiveData<Boolean> getEmptyState() {
        return emptyState;
    }

    public LiveData<List<PaymentHistoryDataHistoryResponse>> getRawHistory() {
        return rawHistory;
    }

    public BillPayHistoryViewModel() {
        // The mappings run only while they are observed, which happens after the constructor, so
        // filterText is set before they read it.
        pageText = Transformations.map(pageIndex, this::pageToString);
        history = new MutableLiveData<>(new ArrayList<>());
        rawHistory = new MutableLiveData<>(new ArrayList<>());
        pageCount = new MutableLiveData<>(1);
        hasFilter = Transformations.map(rawHistory, this::isFilterSet);
        emptyState = Transformations.map(history, this::hasFilteredResults);
        filterText = new MutableLiveData<>("");
    }


    public LiveData<Boolean> getHasFilter() {
        return hasFilter;
    }
    /**
     * Ignores the list. A change of rawHistory only triggers a new check of the filter text.
     */
    public Boolean isFilterSet(List<PaymentHistoryDataHistoryResponse> paymentHistoryDataHistoryResponsesRaw) {
        return !StringUtils.isEmpty(getFilterText().getValue());
    }

    /**
     * Both LiveData get the same list, so emptyState and hasFilter both recompute.
     */
    public void setHistory(List<PaymentHistoryDataHistoryResponse> paymentHistoryDataHistoryResponses) {
        rawHistory.setValue(paymentHistoryDataHistoryResponses);
        history.setValue(paymentHistoryDataHistoryResponses);
    }

    public void setPageIndex(Integer pageIndex) {
        this.pageIndex.setValue(pageIndex);
    }

    public void setPageCount(Integer pageCount) {
        this.pageCount.setValue(pageCount);
    }


}
