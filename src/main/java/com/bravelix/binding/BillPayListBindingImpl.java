/*
 * Connects a BillPayHistoryViewModel to the history layout through two LiveData<Boolean> values.
 * emptyState drives the visibility of the first inner LinearLayout. hasFilter drives the second,
 * and the third gets the negated value. Each LiveData has its own dirty bit (0x1 emptyState, 0x2
 * hasFilter), with 0x4 for a new view model and 0x8 for invalidateAll, so executeBindings
 * refreshes only the group a change touches.
 */
package com.bravelix.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.bravelix.R;

public class BillPayListBindingImpl extends AbstractBillPayListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rv_payment_history, 4);
        sViewsWithIds.put(R.id.btn_close_search, 5);
        sViewsWithIds.put(R.id.btn_previous_history, 6);
        sViewsWithIds.put(R.id.btn_next_history, 7);
    }
    private final android.widget.LinearLayout mboundView1;
    private final android.widget.LinearLayout mboundView2;
    private final android.widget.LinearLayout mboundView3;
    private final android.widget.LinearLayout mboundView0;

    /**
     * Starts fully dirty, and the constructor's invalidateAll replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;
    public BillPayListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root and three inner LinearLayouts at 0–3, found by their layout tags,
        // and the four id-mapped views at 4–7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private BillPayListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots: 0 observes emptyState and 1 observes hasFilter.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 3 is the only one accepted, and other ids return false.
        if (3 == variableId) {
            setViewModel((com.bravelix.ui.billpay.BillPayHistoryViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number tells which LiveData fired, so each handler marks only its own bit.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmptyState((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelHasFilter((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmptyState(LiveData<Boolean> ViewModelEmptyState, int fieldId) {
        // field id 0 stands for a change of the whole value
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasFilter(LiveData<Boolean> ViewModelHasFilter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(com.bravelix.ui.billpay.BillPayHistoryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both masks 0xd and 0xe, so a new model re-reads and re-registers both
            // LiveData values.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bravelix.ui.billpay.BillPayHistoryViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<Boolean> viewModelEmptyState = null;
        boolean viewModelHasFilterGetValueBooleanFalseJavaLangObjectNull = false;
        java.lang.Boolean viewModelEmptyStateGetValue = null;
        androidx.lifecycle.LiveData<Boolean> viewModelHasFilter = null;
        java.lang.Boolean viewModelHasFilterGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {

                // 0xd is 0x1|0x4|0x8. A hasFilter-only change (0x2) gives 0x2 & 0xd = 0, so
                // emptyState is neither re-read nor re-registered.
                if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        viewModelEmptyState = viewModel.getEmptyState();
                    }
                    // If viewModelEmptyState is null, this clears whatever slot 0 was observing
                    // before.
                    updateLiveDataRegistration(0, viewModelEmptyState);

                    if (viewModelEmptyState != null) {
                        viewModelEmptyStateGetValue = viewModelEmptyState.getValue();
                    }
                }
                // 0xe is 0x2|0x4|0x8, the mirror case: an emptyState-only change skips this block.
                if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        viewModelHasFilter = viewModel.getHasFilter();
                    }
                    updateLiveDataRegistration(1, viewModelHasFilter);

                    if (viewModelHasFilter != null) {
                        viewModelHasFilterGetValue = viewModelHasFilter.getValue();
                    }

                    // safeUnbox maps a null hasFilter to false, so with no value this flag is true
                    // while the raw value stays null.
                    viewModelHasFilterGetValueBooleanFalseJavaLangObjectNull = !ViewDataBinding.safeUnbox(viewModelHasFilterGetValue);
                }
        }
        // Uses the same mask as the read above, so views are set only from values read in this
        // pass. Otherwise the locals would still be null.
        if ((dirtyFlags & 0xdL) != 0) {

            com.bravelix.bindingadapters.VisibilityBindingAdapters.setViewVisibility(this.mboundView1, viewModelEmptyStateGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            com.bravelix.bindingadapters.VisibilityBindingAdapters.setViewVisibility(this.mboundView2, viewModelHasFilterGetValue);
            // The two views get opposite inputs from one value. hasFilter true passes true to
            // mboundView2 and false to mboundView3. A null hasFilter hides mboundView2 and passes
            // true to mboundView3.
            com.bravelix.bindingadapters.VisibilityBindingAdapters.setViewVisibility(this.mboundView3, viewModelHasFilterGetValueBooleanFalseJavaLangObjectNull);
        }
    }
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 alone matches both masks, so the first pass after construction fills
                // every view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

}
