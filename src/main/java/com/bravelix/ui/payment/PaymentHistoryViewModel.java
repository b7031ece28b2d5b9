/*
 * Holds a paged, searchable payment-history list as LiveData: the search text, current page, page
 * count, loaded rows and which bar shows. The search query doubles as the fetch trigger: search
 * and setCurrentPage both set it after the page, so one observer of getSearchQuery can read
 * currentPage and ask for it. Page count and rows come in through their setters once a reply
 * arrives.
 */
package com.bravelix.ui.payment;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bravelix.response.PaymentHistoryDataHistoryResponse;
import com.bravelix.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PaymentHistoryViewModel extends ViewModel {
    private MutableLiveData<String> searchQuery = new MutableLiveData<>("");
    private MutableLiveData<Integer> currentPage = new MutableLiveData<>(0);
    private MutableLiveData<Integer> pageCount = new MutableLiveData<>(0);
    /**
     * Starts as an empty list, not null, so an observer gets a usable value before any reply.
     */
    private MutableLiveData<List<PaymentHistoryDataHistoryResponse>> history = new MutableLiveData<>(new ArrayList<>());
    private MutableLiveData<List<PaymentHistoryDataHistoryResponse>> receiveList = new MutableLiveData<>();
    private MutableLiveData<String> userId = new MutableLiveData<>();
    private MutableLiveData<Boolean> historyVisible = new MutableLiveData<>(true);
    private MutableLiveData<Boolean> searchVisible = new MutableLiveData<>(false);

    public LiveData<String> getSearchQuery() {
        return searchQuery;
    }

    public LiveData<Integer> getCurrentPage() {
        return currentPage;
    }

    public LiveData<Integer> getPageCount() {
        return pageCount;
    }

    public LiveData<List<PaymentHistoryDataHistoryResponse>> getHistory() {
        return history;
    }

    public LiveData<List<PaymentHistoryDataHistoryResponse>> getReceiveList() {
        return receiveList;
    }

    public LiveData<String> getUserId() {
        return userId;
    }

    public LiveData<Boolean> getHistoryVisible() {
        return historyVisible;
    }

    public LiveData<Boolean> getSearchVisible() {
        return searchVisible;
    }

    /**
     * While a search text stands, the close-search bar shows in place of the paging bar. A new
     * search text asks from the first page.
     */
    public void search(String text) {
        // A repeated text, such as searching "abc" again while on page 3, keeps page 3; only a
        // changed text goes back to page 0. The page is set first so that observers of the query
        // already see it.
        if (!StringUtils.equals(text, searchQuery.getValue())) {
            currentPage.setValue(0);
        }
        searchVisible.setValue(!StringUtils.isEmpty(text));
        searchQuery.setValue(text);
    }

    /**
     * Emits the search query again, so that the page moved to is fetched.
     */
    public void setCurrentPage(Integer page) {
        currentPage.setValue(page);
        // setValue notifies observers even when the value is unchanged, which is what makes this
        // re-emit work.
        searchQuery.setValue(searchQuery.getValue());
    }

    public void setPageCount(Integer count) {
        pageCount.setValue(count);
    }

    public void setHistory(List<PaymentHistoryDataHistoryResponse> historyList) {
        history.setValue(historyList);
    }
}
