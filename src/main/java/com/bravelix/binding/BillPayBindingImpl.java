/*
 * Connects a BillPayProviderViewModel to the bill payment layout. The only bound behavior is
 * showing or hiding the inner LinearLayout according to the model's providerSelected LiveData.
 * setViewModel and LiveData changes each set a dirty bit and request a rebind. executeBindings
 * then reads the bits, re-registers the LiveData observer and calls VisibilityBindingAdapters. The
 * bits are 0x1 for a providerSelected change, 0x2 for a new view model and 0x4 for invalidateAll.
 */
package com.bravelix.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.bravelix.R;

public class BillPayBindingImpl extends AbstractBillPayBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.sp_provides, 2);
        sViewsWithIds.put(R.id.et_amount, 3);
        sViewsWithIds.put(R.id.et_ac_title, 4);
        sViewsWithIds.put(R.id.et_ac_area, 5);
        sViewsWithIds.put(R.id.et_ac_number, 6);
        sViewsWithIds.put(R.id.et_note, 7);
        sViewsWithIds.put(R.id.btn_send, 8);
    }
    private final android.widget.ScrollView mboundView0;
    private final android.widget.LinearLayout mboundView1;

    /**
     * Holds the pending change bits. -1 marks everything dirty until the constructor's
     * invalidateAll sets it to 0x4.
     */
    private long mDirtyFlags = -1L;
    public BillPayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root ScrollView at 0, the inner LinearLayout at 1 (found by its layout
        // tag, since the id table has no entry 1) and seven id-mapped views at 2–8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private BillPayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved, and updateLiveDataRegistration(0, ...) uses it for
        // providerSelected.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[8]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[7]
            , (android.widget.Spinner) bindings[2]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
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
        // Any other id returns false, which tells the caller the variable was not applied.
        if (1 == variableId) {
            setViewModel((com.bravelix.ui.billpay.BillPayProviderViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProviderSelected((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProviderSelected(LiveData<Boolean> ViewModelProviderSelected, int fieldId) {
        // field id 0 stands for a change of the whole value
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(com.bravelix.ui.billpay.BillPayProviderViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next executeBindings look up providerSelected again on the new
            // model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags in one locked step keeps any bit set during the view
        // updates for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bravelix.ui.billpay.BillPayProviderViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<Boolean> viewModelProviderSelected = null;
        java.lang.Boolean viewModelProviderSelectedGetValue = null;

        // 0x7 covers all three bits, so any change re-reads providerSelected. For example,
        // setViewModel alone gives 0x2, and 0x2 & 0x7 is nonzero.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    viewModelProviderSelected = viewModel.getProviderSelected();
                }
                // Registration runs even when viewModelProviderSelected is null, so the observer moves with
                // the view model instead of staying on the old LiveData.
                updateLiveDataRegistration(0, viewModelProviderSelected);

                if (viewModelProviderSelected != null) {
                    viewModelProviderSelectedGetValue = viewModelProviderSelected.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A null model, null LiveData or null value all reach the adapter as null, which hides
            // the layout.
            com.bravelix.bindingadapters.VisibilityBindingAdapters.setViewVisibility(this.mboundView1, viewModelProviderSelectedGetValue);
        }
    }
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

}
