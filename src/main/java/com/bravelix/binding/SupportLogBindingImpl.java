/*
 * Two-way binds the reply input to the view model's reply text and exposes the reply button and
 * the log list. setViewModel and invalidateAll set dirty bits and request a rebind.
 * executeBindings then re-registers the reply field and copies its value into the input. After
 * invalidateAll it also installs the watcher that writes edits back. Changes to the observed field
 * arrive through onFieldChange as slot 0 and set bit 1.
 */
package com.bravelix.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bravelix.R;
import com.bravelix.ui.support.SupportViewViewModel;

public class SupportLogBindingImpl extends SupportLogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 and 3 are found by id. Slot 0 (root) and slot 1 (the reply EditText) are found
        // by their layout tags, four slots in all.
        sViewsWithIds.put(R.id.rv_support_log, 2);
        sViewsWithIds.put(R.id.btn_reply_support, 3);
    }

    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;
    private final EditText replyInput;

    public SupportLogBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SupportLogBindingImpl(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // Local field count 1: slot 0 holds the observed reply text field.
        super(dataBindingComponent, root, 1, (Button) bindings[3], (RecyclerView) bindings[2]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.replyInput = (EditText) bindings[1];
        this.replyInput.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeViewModelReply(androidx.databinding.ObservableField<String> viewModelReply, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 1 marks the reply text; setViewModel uses 2 and invalidateAll 4, so mask 7
                // covers all three.
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(SupportViewViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 11 is the only variable accepted, the same id that setViewModel announces.
        if (11 == variableId) {
            setViewModel((SupportViewViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelReply((androidx.databinding.ObservableField<String>) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    /**
     * Copies edits in replyInput into the view model's getReplyText field, and does nothing when
     * the view model or that field is null.
     */
    private androidx.databinding.InverseBindingListener replyInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String newValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(replyInput);
            SupportViewViewModel viewModel = SupportLogBindingImpl.this.viewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField<String> replyTextField = viewModel.getReplyText();
                if (replyTextField != null) {
                    replyTextField.set(newValue);
                }
            }
        }
    };

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String viewModelReplyText = null;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change arriving mid-pass
            // leaves new bits for the next pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SupportViewViewModel viewModel = this.viewModel;
        if ((7 & dirtyFlags) != 0) {
            androidx.databinding.ObservableField<String> replyTextField = viewModel != null ? viewModel.getReplyText() : null;
            // Registers the current field, or null with no view model, at slot 0 so later changes
            // reach onFieldChange. After setViewModel the flags are 2, so the new model's field
            // replaces the old one and the input shows its text.
            updateRegistration(0, replyTextField);
            if (replyTextField != null) {
                viewModelReplyText = replyTextField.get();
            }
        }
        if ((7 & dirtyFlags) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.replyInput, viewModelReplyText);
        }
        // Only invalidateAll sets bit 4, so the watcher is installed on that pass and not again
        // when only the text or the model changes.
        if ((dirtyFlags & 4) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.replyInput, null, null, null, this.replyInputandroidTextAttrChanged);
        }
    }

}
