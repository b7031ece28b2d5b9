/*
 * Binds a balance screen layout to a ParentHistoryViewModel by showing the view model's balance
 * LiveData in one text view. setViewModel, LiveData change callbacks and invalidateAll each set a
 * bit in mDirtyFlags under the instance lock and request a rebind. executeBindings then takes and
 * clears the flags, re-registers the balance observer and writes its current value. The
 * constructor maps the inflated views into a four-slot array, hands the list and title views to
 * the parent, and forces a first full rebind.
 */
package com.bravelix.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.bravelix.R;
import com.bravelix.ui.payment.ParentHistoryViewModel;

public class PaymentBalanceBinding extends PaymentHistoryParentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout layoutRoot;
    private final TextView tvBalance;
    /**
     * Pending-work bits: 1 means the balance value changed, 2 means the view model was replaced, 4
     * means a full rebind; mask 7 covers all three.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Slots 0 and 1 hold the root and the balance text; ids 2 and 3 place the title and the
        // list into the array for the parent constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_balance_title, 2);
        sViewsWithIds.put(R.id.rv_payment_history, 3);
    }

    public PaymentBalanceBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private PaymentBalanceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 leaves room for the single observed LiveData, the balance, at local
        // field 0.
        super(bindingComponent, root, 1, (RecyclerView) bindings[3], (TextView) bindings[2]);
        this.mDirtyFlags = -1;
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.tvBalance = (TextView) bindings[1];
        this.tvBalance.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeViewModelBalance(LiveData<String> ViewModelBalance, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ParentHistoryViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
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
        ParentHistoryViewModel viewModel = this.viewModel;
        String viewModelBalanceGetValue = null;
        LiveData<String> viewModelBalance = null;
        // Any of the three bits reloads the balance, so a value change alone (flags 1) still
        // re-reads getBalance and re-registers; a null view model registers null and passes null
        // text.
        if ((7 & dirtyFlags) != 0) {
            viewModelBalance = viewModel != null ? viewModel.getBalance() : null;
            updateLiveDataRegistration(0, viewModelBalance);

            viewModelBalanceGetValue = viewModelBalance != null ? viewModelBalance.getValue() : null;
        }
        if ((7 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.tvBalance, viewModelBalanceGetValue);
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
        if (4 == variableId) {
            setViewModel((ParentHistoryViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelBalance((LiveData) object, fieldId);
            default:
                return false;
        }
    }
}
