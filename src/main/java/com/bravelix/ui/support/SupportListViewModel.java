/*
 * Holds the support items in one observable list that outlives activity recreation. setItems
 * replaces the contents rather than the list object, so callbacks and adapters that hold the list
 * see the change as a removal followed by an insertion.
 */
package com.bravelix.ui.support;

import androidx.databinding.ObservableArrayList;
import androidx.lifecycle.ViewModel;

import com.bravelix.response.SupportListDataElementResponse;

import java.util.List;

public class SupportListViewModel extends ViewModel {

    private ObservableArrayList<SupportListDataElementResponse> items = new ObservableArrayList<>();

    public ObservableArrayList<SupportListDataElementResponse> getItems() {
        return items;
    }

    public void setItems(List<SupportListDataElementResponse> elements) {
        items.clear();
        items.addAll(elements);
    }
}
