/*
 * Binds a payment history layout to a PaymentHistoryViewModel, driving three containers from two
 * Boolean LiveData values. History visibility feeds layoutHistory, and search visibility feeds
 * layoutCloseSearch while its negation feeds layoutPaging. Observer callbacks, setViewModel and
 * invalidateAll record work as bits in mDirtyFlags and request a rebind; executeBindings consumes
 * the bits and refreshes only the views whose source changed. The constructor maps eight views,
 * passing the three buttons and the list to PaymentBinding and keeping the four layouts itself.
 */
package com.bravelix.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.bravelix.R;
import com.bravelix.bindingadapters.VisibilityBindingAdapters;
import com.bravelix.ui.payment.PaymentHistoryViewModel;

public class PaymentHistoryBinding extends PaymentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout layoutPaging;
    private final LinearLayout layoutCloseSearch;
    private final LinearLayout layoutRoot;
    private final LinearLayout layoutHistory;
    // 1: history visibility changed, 2: search visibility changed, 4: view model set, 8: full rebind
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_payment_history, 4);
        sViewsWithIds.put(R.id.btn_close_search, 5);
        sViewsWithIds.put(R.id.btn_previous_history, 6);
        sViewsWithIds.put(R.id.btn_next_history, 7);
    }

    public PaymentHistoryBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private PaymentHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 reserves observer slot 0 for history visibility and slot 1 for
        // search visibility; the buttons are passed as slots 5, 7, 6, so reordering them changes
        // which parent field receives which view.
        super(bindingComponent, root, 2, (Button) bindings[5],
                (Button) bindings[7], (Button) bindings[6], (RecyclerView) bindings[4]);
        // Every bit stays set until invalidateAll below narrows it to the full-rebind bit.
        this.mDirtyFlags = -1;
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.layoutHistory = (LinearLayout) bindings[1];
        this.layoutHistory.setTag(null);
        this.layoutCloseSearch = (LinearLayout) bindings[2];
        this.layoutCloseSearch.setTag(null);
        this.layoutPaging = (LinearLayout) bindings[3];
        this.layoutPaging.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only fieldId 0 sets bit 1 and returns true; any other id changes nothing and returns false.
     */
    private boolean onChangeViewModelHistoryVisible(LiveData<Boolean> ViewModelHistoryVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSearchVisible(LiveData<Boolean> ViewModelSearchVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Stores the model, marks bit 4 so both LiveData sources are re-read, and notifies property id
     * 3, the same id setVariable accepts.
     */
    @Override
    public void setViewModel(PaymentHistoryViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops any smaller pending bits, which loses nothing
            // because bit 8 passes every mask in executeBindings.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PaymentHistoryViewModel viewModel = this.viewModel;
        LiveData<Boolean> viewModelHistoryVisible = null;
        LiveData<Boolean> viewModelSearchVisible = null;
        Boolean viewModelHistoryVisibleValue = null;
        Boolean viewModelSearchVisibleValue = null;
        boolean searchNotVisible = false;
        // Masks: 13 is the full, view model and history bits; 14 is the full, view model and
        // search bits. A history-only change (flags 1) passes 13 but not 14, so only the history
        // LiveData is re-read and only layoutHistory is touched.
        if ((15 & dirtyFlags) != 0) {
            if ((13 & dirtyFlags) != 0) {
                viewModelHistoryVisible = viewModel != null ? viewModel.getHistoryVisible() : null;
                updateLiveDataRegistration(0, viewModelHistoryVisible);
                viewModelHistoryVisibleValue = viewModelHistoryVisible != null ? viewModelHistoryVisible.getValue() : null;
            }
            if ((14 & dirtyFlags) != 0) {
                viewModelSearchVisible = viewModel != null ? viewModel.getSearchVisible() : null;
                updateLiveDataRegistration(1, viewModelSearchVisible);

                viewModelSearchVisibleValue = viewModelSearchVisible != null ? viewModelSearchVisible.getValue() : null;
                // safeUnbox turns a null value into false, so with no view model or no value yet,
                // the paging layout receives true while layoutCloseSearch receives null.
                searchNotVisible = !ViewDataBinding.safeUnbox(viewModelSearchVisibleValue);
            }
        }
        if ((13 & dirtyFlags) != 0) {
            VisibilityBindingAdapters.setViewVisibility(this.layoutHistory, viewModelHistoryVisibleValue);
        }
        if ((14 & dirtyFlags) != 0) {
            VisibilityBindingAdapters.setViewVisibility(this.layoutCloseSearch, viewModelSearchVisibleValue);
            // layoutPaging gets the negation of the same search value that layoutCloseSearch receives.
            VisibilityBindingAdapters.setViewVisibility(this.layoutPaging, searchNotVisible);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 3 is accepted; the cast throws ClassCastException if a different type
        // is passed under that id.
        if (3 == variableId) {
            setViewModel((PaymentHistoryViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the updateLiveDataRegistration slots used in executeBindings: 0
        // for history, 1 for search.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelHistoryVisible((LiveData) object, fieldId);
            case 1:
                return onChangeViewModelSearchVisible((LiveData) object, fieldId);
            default:
                return false;
        }
    }
}
