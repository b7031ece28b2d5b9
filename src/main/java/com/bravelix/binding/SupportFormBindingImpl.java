/*
 * Two-way binds the support form's subject and message inputs to the view model's getSubject and
 * getMessage fields, and exposes the add and list buttons. setViewModel and the two field-change
 * handlers each OR a bit into dirtyFlags. executeBindings consumes those bits, re-registers the
 * affected fields and pushes their text into the inputs. The inverse listeners, installed only on
 * a full invalidation, carry typed text back into the same fields.
 */
package com.bravelix.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bravelix.R;
import com.bravelix.ui.support.SupportFormViewModel;

public class SupportFormBindingImpl extends SupportFormBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the buttons are found by id, as slots 3 and 4. Slot 0 (root ScrollView), slot 1
        // (subject) and slot 2 (message) are found by layout tags, five slots in all.
        sViewsWithIds.put(R.id.btn_add_support, 3);
        sViewsWithIds.put(R.id.btn_list_support, 4);
    }

    /**
     * Inverse binding for messageInput: it writes the text into the view model's getMessage field.
     * It does nothing when the view model or that field is null.
     */
    private androidx.databinding.InverseBindingListener messageInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String newValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(messageInput);
            SupportFormViewModel viewModel = SupportFormBindingImpl.this.viewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField<String> messageField = viewModel.getMessage();
                if (messageField != null) {
                    messageField.set(newValue);
                }
            }
        }
    };
    /**
     * Inverse binding for subjectInput: it writes the text into the view model's getSubject field,
     * with the same null guards.
     */
    private androidx.databinding.InverseBindingListener subjectInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String newValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(subjectInput);
            SupportFormViewModel viewModel = SupportFormBindingImpl.this.viewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField<String> subjectField = viewModel.getSubject();
                if (subjectField != null) {
                    subjectField.set(newValue);
                }
            }
        }
    };
    private long dirtyFlags = -1L;
    private final ScrollView scrollView;

    public SupportFormBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SupportFormBindingImpl(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 observes the subject field and slot 1 the message field,
        // matching onFieldChange.
        super(dataBindingComponent, root, 2, (Button) bindings[3], (Button) bindings[4], (EditText) bindings[2], (EditText) bindings[1]);
        this.messageInput.setTag(null);
        this.subjectInput.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeViewModelMessage(androidx.databinding.ObservableField<String> viewModelMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 2 is the message; bit 1 is the subject, bit 4 the view model and bit 8 a
                // full invalidation.
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSubject(androidx.databinding.ObservableField<String> viewModelSubject, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(SupportFormViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        // Announces the change under id 11, the only id that setVariable routes to this method.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (11 == variableId) {
            setViewModel((SupportFormViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelSubject((androidx.databinding.ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelMessage((androidx.databinding.ObservableField<String>) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 8 alone already selects every block in executeBindings.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String viewModelSubject = null;
        String viewModelMessage = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are copied and cleared under the lock, so a change that arrives mid-pass
            // leaves new bits for the next pass rather than being wiped.
            this.dirtyFlags = 0;
        }
        SupportFormViewModel viewModel = this.viewModel;
        if ((15 & dirtyFlags) != 0) {
            // Mask 13 is 8|4|1, so the subject is re-read on a full invalidation, a new view model
            // or a subject change; mask 14 (8|4|2) does the same for the message. A message change
            // alone gives flags 2, so only the message block and the message setText run.
            if ((dirtyFlags & 13) != 0) {
                androidx.databinding.ObservableField<String> subjectField = viewModel != null ? viewModel.getSubject() : null;
                // Passes the current field, or null when there is no view model, so slot 0 tracks
                // the field whose changes should reach onFieldChange.
                updateRegistration(0, subjectField);
                if (subjectField != null) {
                    viewModelSubject = subjectField.get();
                }
            }
            if ((dirtyFlags & 14) != 0) {
                androidx.databinding.ObservableField<String> messageField = viewModel != null ? viewModel.getMessage() : null;
                updateRegistration(1, messageField);
                if (messageField != null) {
                    viewModelMessage = messageField.get();
                }
            }
        }
        if ((14 & dirtyFlags) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageInput, viewModelMessage);
        }
        if ((8 & dirtyFlags) != 0) {
            // Both watchers are installed only under bit 8, so they are set once for each
            // invalidateAll rather than on every text update.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.messageInput, null, null, null, this.messageInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.subjectInput, null, null, null, this.subjectInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 13) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subjectInput, viewModelSubject);
        }
    }
}
