/*
 * Pushes a DashboardViewModel's data into the dashboard views: username and full name come from
 * its response LiveData, and the balance comes from its balance LiveData. setViewModel or a
 * LiveData change sets bits in mDirtyFlags and requests a rebind. executeBindings then snapshots
 * and clears those flags under the lock, re-registers the LiveData it needs, and rewrites only the
 * TextViews whose masks meet the snapshot. The RecyclerView is the only view looked up by id, and
 * it has no expressions.
 */
package com.bravelix.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.bravelix.R;
import com.bravelix.response.DashboardDataResponse;
import com.bravelix.response.DashboardResponse;
import com.bravelix.ui.dashboard.DashboardViewModel;

public class DashboardBindingImpl extends DashboardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    // Bits 0-1: observed LiveData fields, bit 2: view model, bit 3: full rebind.
    private long mDirtyFlags;
    private final LinearLayout rootLayout;
    private final TextView usernameText;
    private final TextView fullnameText;
    private final TextView balanceText;

    public DashboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Slots 0-3 carry expressions and are found by their binding tags; sViewsWithIds maps only
        // slot 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DashboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: id 0 is the response LiveData and id 1 is the balance LiveData.
        super(bindingComponent, root, 2, (RecyclerView)bindings[4]);
        this.mDirtyFlags = ~0L;
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.usernameText = (TextView)bindings[1];
        this.usernameText.setTag(null);
        this.fullnameText = (TextView)bindings[2];
        this.fullnameText.setTag(null);
        this.balanceText = (TextView)bindings[3];
        this.balanceText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            // Reading and zeroing the flags in one synchronized block means a change that arrives
            // during the rebind sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String balanceValue = null;
        DashboardViewModel viewModel = this.viewModel;
        String responseDataUsername = null;
        String responseDataFullname = null;
        // 15 covers bits 0-3. Mask 13 (bits 0, 2 and 3) gates the response path and mask 14 (bits
        // 1, 2 and 3) gates the balance path, so a new view model or a full rebind goes through
        // both.
        if ((dirtyFlags & 15L) != 0L) {
            if ((dirtyFlags & 13L) != 0L) {
                LiveData<DashboardResponse> response = null;
                if (viewModel != null) {
                    response = viewModel.getResponse();
                }

                // Registering on every matching pass follows a LiveData that the model has
                // replaced. With a null view model this registers null for field 0.
                this.updateLiveDataRegistration(0, response);
                DashboardResponse responseValue = null;
                if (response != null) {
                    responseValue = response.getValue();
                }

                DashboardDataResponse responseData = null;
                if (responseValue != null) {
                    responseData = responseValue.getData();
                }

                // A null anywhere in the chain of view model, LiveData, value and data leaves both
                // strings null, and setText then writes null into both views.
                if (responseData != null) {
                    responseDataFullname = responseData.getFullname();
                    responseDataUsername = responseData.getUsername();
                }
            }

            if ((dirtyFlags & 14L) != 0L) {
                LiveData<String> balance = null;
                if (viewModel != null) {
                    balance = viewModel.getBalance();
                }

                this.updateLiveDataRegistration(1, balance);
                if (balance != null) {
                    balanceValue = balance.getValue();
                }
            }
        }

        // Example: a balance change sets bit 1 (value 2). 2 & 13 is 0, so username and full name
        // are left alone, while 2 & 14 is 2, so only the balance text is rewritten.
        if ((dirtyFlags & 13L) != 0L) {
            TextViewBindingAdapter.setText(this.usernameText, responseDataUsername);
            TextViewBindingAdapter.setText(this.fullnameText, responseDataFullname);
        }

        if ((dirtyFlags & 14L) != 0L) {
            TextViewBindingAdapter.setText(this.balanceText, balanceValue);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    public void setViewModel(DashboardViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 2 falls in both masks, so the next executeBindings re-reads both LiveData from
            // the new model.
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 2 is the only variable id this binding takes, and it takes it for the view model. Any
        // other id returns false and changes nothing.
        if (2 == variableId) {
            setViewModel((DashboardViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeViewModelResponse((LiveData)object, fieldId);
            case 1:
                return this.onChangeViewModelBalance((LiveData)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelResponse(LiveData<DashboardResponse> ViewModelResponse, int fieldId) {
        // Only fieldId 0, the change of the LiveData's own value, marks the binding dirty.
        // Returning true tells the base class that a rebind is needed.
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
    }

    private boolean onChangeViewModelBalance(LiveData<String> ViewModelBalance, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        }
    }

    static {
        SparseIntArray viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.rv_dashboard, 4);
        sViewsWithIds = viewsWithIds;
    }
}
