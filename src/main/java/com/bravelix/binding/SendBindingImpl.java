/*
 * Drives the send screen from a SendViewModel. Six LiveData values (the flexiload,
 * operator-selection, SMS, bkash and flexiload-or-intopup flags and the phone number) set the
 * visibility of five views and the phone EditText's text, and the model also backs checked-change
 * listeners on the two RadioGroups. Each LiveData owns one dirty bit and one local field id, while
 * setViewModel and invalidateAll set the shared bits 6 and 7. executeBindings snapshots and clears
 * the flags under the lock, re-reads only the LiveData whose masks match, and then writes to the
 * views in a second pass.
 */
package com.bravelix.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RadioGroupBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.viewpager.widget.ViewPager;

import com.bravelix.R;
import com.bravelix.bindingadapters.VisibilityBindingAdapters;
import com.google.android.material.tabs.TabLayout;
import com.bravelix.ui.send.SendViewModel;

public class SendBindingImpl extends SendBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Both listeners are created on the first pass that has a non-null view model and are reused
     * afterwards; only the model they point at changes.
     */
    private SendTypeListener sendTypeListener;
    private SendModeListener sendModeListener;
    // Bits 0-5: observed LiveData fields, bit 6: view model, bit 7: full rebind.
    private long mDirtyFlags;
    private final ScrollView rootScrollView;
    private final LinearLayout smsLayout;
    private final LinearLayout operatorLayout;

    public SendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 18 slots. sViewsWithIds maps only slots 7-17; slots 0-6 (root, smsLayout, phoneEdit,
        // both groups, skittoRadio, operatorLayout) carry expressions and are found by binding
        // tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private SendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local fields, ids 0-5, one for each LiveData. The arguments do not follow slot
        // order: the button at 17 goes first, and the RadioButtons go in as slots 11, 12, 15, 14,
        // 13 and 5.
        super(bindingComponent, root, 6, (Button)bindings[17], (EditText)bindings[10], (EditText)bindings[2], (ImageButton)bindings[9], (ViewPager)bindings[8], (RadioButton)bindings[11], (RadioButton)bindings[12], (RadioButton)bindings[15], (RadioButton)bindings[14], (RadioButton)bindings[13], (RadioButton)bindings[5], (RadioGroup)bindings[3], (RadioGroup)bindings[4], (Spinner)bindings[16], (TabLayout)bindings[7]);
        this.mDirtyFlags = ~0L;
        this.phoneEdit.setTag(null);
        this.rootScrollView = (ScrollView)bindings[0];
        this.rootScrollView.setTag(null);
        this.smsLayout = (LinearLayout)bindings[1];
        this.smsLayout.setTag(null);
        this.operatorLayout = (LinearLayout)bindings[6];
        this.operatorLayout.setTag(null);
        // These inherited views carry expressions, so their binding tags are cleared after
        // mapBindings has found them, the same as for the local views.
        this.skittoRadio.setTag(null);
        this.cashTypeGroup.setTag(null);
        this.sendTypeGroup.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            // Reading and zeroing the flags in one synchronized block lets a change that arrives
            // mid-pass set fresh bits for the next rebind instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        Boolean smsEnabledBoolean = null;
        Boolean flexiloadEnabledBoolean = null;
        String phoneNumber = null;
        Boolean operatorSelectionValidBoolean = null;
        Boolean bkashEnabledBoolean = null;
        SendModeListener viewModelSendController = null;
        SendTypeListener viewModelSendTypeController = null;
        Boolean flexiloadOrIntopupEnabledBoolean = null;
        SendViewModel viewModel = this.viewModel;

        // 255 is bits 0-7. Each LiveData's mask is its own bit plus 192 (bits 6 and 7): for
        // example flexiload is 1 + 192 = 193 and number is 32 + 192 = 224. A new view model or a
        // full rebind therefore re-reads all six.
        if ((dirtyFlags & 255L) != 0L) {
            if ((dirtyFlags & 193L) != 0L) {
                LiveData<Boolean> flexiloadEnabled = null;
                if (viewModel != null) {
                    flexiloadEnabled = viewModel.getFlexiloadEnabled();
                }

                // Registering on every matching pass follows a LiveData the model has replaced. A
                // null view model registers null for field 0.
                this.updateLiveDataRegistration(0, flexiloadEnabled);
                if (flexiloadEnabled != null) {
                    flexiloadEnabledBoolean = flexiloadEnabled.getValue();
                }
            }

            if ((dirtyFlags & 194L) != 0L) {
                LiveData<Boolean> operatorSelectionValid = null;
                if (viewModel != null) {
                    operatorSelectionValid = viewModel.getOperatorSelectionValid();
                }

                this.updateLiveDataRegistration(1, operatorSelectionValid);
                if (operatorSelectionValid != null) {
                    operatorSelectionValidBoolean = operatorSelectionValid.getValue();
                }
            }

            // Mask 192 means only a new view model or a full rebind rebuilds the listeners. With a
            // null model both controllers stay null, and null is what setListeners receives.
            if ((dirtyFlags & 192L) != 0L && viewModel != null) {
                SendTypeListener typeListener = this.sendTypeListener;
                if (typeListener == null) {
                    typeListener = new SendTypeListener();
                    this.sendTypeListener = typeListener;
                }

                // withViewModel returns the same listener object, now pointing at the new model,
                // or null when the model is null.
                viewModelSendTypeController = typeListener.withViewModel(viewModel);
                SendModeListener modeListener = this.sendModeListener;
                if (modeListener == null) {
                    modeListener = new SendModeListener();
                    this.sendModeListener = modeListener;
                }

                viewModelSendController = modeListener.withViewModel(viewModel);
            }

            if ((dirtyFlags & 196L) != 0L) {
                LiveData<Boolean> smsEnabled = null;
                if (viewModel != null) {
                    smsEnabled = viewModel.getSmsEnabled();
                }

                this.updateLiveDataRegistration(2, smsEnabled);
                if (smsEnabled != null) {
                    smsEnabledBoolean = smsEnabled.getValue();
                }
            }

            if ((dirtyFlags & 200L) != 0L) {
                LiveData<Boolean> bkashEnabled = null;
                if (viewModel != null) {
                    bkashEnabled = viewModel.getBkashEnabled();
                }

                this.updateLiveDataRegistration(3, bkashEnabled);
                if (bkashEnabled != null) {
                    bkashEnabledBoolean = bkashEnabled.getValue();
                }
            }

            if ((dirtyFlags & 208L) != 0L) {
                LiveData<Boolean> flexiloadOrIntopupEnabled = null;
                if (viewModel != null) {
                    flexiloadOrIntopupEnabled = viewModel.getFlexiloadOrIntopupEnabled();
                }

                this.updateLiveDataRegistration(4, flexiloadOrIntopupEnabled);
                if (flexiloadOrIntopupEnabled != null) {
                    flexiloadOrIntopupEnabledBoolean = flexiloadOrIntopupEnabled.getValue();
                }
            }

            if ((dirtyFlags & 224L) != 0L) {
                LiveData<String> number = null;
                if (viewModel != null) {
                    number = viewModel.getNumber();
                }

                this.updateLiveDataRegistration(5, number);
                if (number != null) {
                    // If the LiveData or its value is null, phoneNumber stays null and null is
                    // written into phoneEdit.
                    phoneNumber = number.getValue();
                }
            }
        }

        // View writes run after all reads, each gated by the same mask that read its value.
        // Example: a number change sets bit 5 (32). Only 32 & 224 is non-zero among the masks, so
        // only phoneEdit's text is written.
        if ((dirtyFlags & 224L) != 0L) {
            TextViewBindingAdapter.setText(this.phoneEdit, phoneNumber);
        }

        if ((dirtyFlags & 196L) != 0L) {
            // A null Boolean, which comes from a missing model, LiveData or value, is passed
            // unchanged to VisibilityBindingAdapters.
            VisibilityBindingAdapters.setViewVisibility(this.smsLayout, smsEnabledBoolean);
        }

        if ((dirtyFlags & 193L) != 0L) {
            VisibilityBindingAdapters.setViewVisibility(this.operatorLayout, flexiloadEnabledBoolean);
        }

        if ((dirtyFlags & 194L) != 0L) {
            VisibilityBindingAdapters.setViewVisibility(this.skittoRadio, operatorSelectionValidBoolean);
        }

        if ((dirtyFlags & 200L) != 0L) {
            VisibilityBindingAdapters.setViewVisibility(this.cashTypeGroup, bkashEnabledBoolean);
        }

        if ((dirtyFlags & 192L) != 0L) {
            // Each group gets its controller as the checked-change listener, with null for the
            // attribute-change listener, which replaces any listener set earlier. The cash group
            // goes to onTransactionTypeChanged and the send-type group to onConnectionTypeChanged.
            RadioGroupBindingAdapter.setListeners(this.cashTypeGroup, viewModelSendController, null);
            RadioGroupBindingAdapter.setListeners(this.sendTypeGroup, viewModelSendTypeController, null);
        }

        if ((dirtyFlags & 208L) != 0L) {
            VisibilityBindingAdapters.setViewVisibility(this.sendTypeGroup, flexiloadOrIntopupEnabledBoolean);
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
            // Bit 7 alone. Because every mask contains 192, it forces every read and every view
            // write on the next pass.
            this.mDirtyFlags = 128L;
        }

        this.requestRebind();
    }

    @Override
    public void setViewModel(SendViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 6 is part of the 192 in every mask, so a new model re-reads all six LiveData and
            // rebuilds both listeners.
            this.mDirtyFlags |= 64L;
        }

        // 10 is the same variable id that setVariable accepts for the view model.
        this.notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (10 == variableId) {
            setViewModel((SendViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case sends a local field id registered by updateLiveDataRegistration to its
        // handler, and the handler for id n sets dirty bit 1 << n: 0 sets 1, 1 sets 2, up to 5,
        // which sets 32.
        switch(localFieldId) {
            case 0:
                return this.onChangeFlexiloadEnabled((LiveData)object, fieldId);
            case 1:
                return this.onChangeOperatorSelectionValid((LiveData)object, fieldId);
            case 2:
                return this.onChangeSmsEnabled((LiveData)object, fieldId);
            case 3:
                return this.onChangeBkashEnabled((LiveData)object, fieldId);
            case 4:
                return this.onChangeFlexiloadOrIntopupEnabled((LiveData)object, fieldId);
            case 5:
                return this.onChangeNumber((LiveData)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeFlexiloadEnabled(LiveData<Boolean> flexiloadEnabled, int fieldId) {
        // Only fieldId 0, the change of the LiveData's own value, is handled; any other id returns
        // false and leaves the flags as they are. Bit 0 falls only in mask 193, so only
        // operatorLayout's visibility is rewritten.
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
    }

    /**
     * Sets bit 1, so only skittoRadio visibility (mask 194) is rewritten.
     */
    private boolean onChangeOperatorSelectionValid(LiveData<Boolean> operatorSelectionValid, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        }
    }

    /**
     * Sets bit 2, so only smsLayout visibility (mask 196) is rewritten.
     */
    private boolean onChangeSmsEnabled(LiveData<Boolean> smsEnabled, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        }
    }

    /**
     * Sets bit 3, which falls only in mask 200, so only cashTypeGroup's visibility is rewritten.
     */
    private boolean onChangeBkashEnabled(LiveData<Boolean> bkashEnabled, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 8L;
                return true;
            }
        }
    }

    /**
     * Sets bit 4, which falls only in mask 208, so only sendTypeGroup's visibility is rewritten.
     */
    private boolean onChangeFlexiloadOrIntopupEnabled(LiveData<Boolean> flexiloadOrIntopupEnabled, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 16L;
                return true;
            }
        }
    }

    private boolean onChangeNumber(LiveData<String> number, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags |= 32L;
                return true;
            }
        }
    }

    static {
        SparseIntArray viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tab_layout, 7);
        viewsWithIds.put(R.id.pager, 8);
        viewsWithIds.put(R.id.ib_contact_send, 9);
        viewsWithIds.put(R.id.et_amount_send, 10);
        viewsWithIds.put(R.id.rb_cashin_send, 11);
        viewsWithIds.put(R.id.rb_cashout_send, 12);
        viewsWithIds.put(R.id.rb_send_money_send, 13);
        viewsWithIds.put(R.id.rb_prepaid_send, 14);
        viewsWithIds.put(R.id.rb_postpaid_send, 15);
        viewsWithIds.put(R.id.sp_operator, 16);
        viewsWithIds.put(R.id.bt_send_send, 17);
        sViewsWithIds = viewsWithIds;
    }

    /**
     * Forwards checked changes on cashTypeGroup to SendViewModel.onTransactionTypeChanged.
     * executeBindings installs only what withViewModel returns, which is null for a null model, so
     * value is non-null whenever the listener was attached there.
     */
    public static class SendModeListener implements RadioGroup.OnCheckedChangeListener {
        private SendViewModel value;

        /**
         * Retargets this instance and returns it, or returns null for a null model so that the
         * group's listener is cleared.
         */
        public SendModeListener withViewModel(SendViewModel viewModel) {
            this.value = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
            this.value.onTransactionTypeChanged(radioGroup, checkedId);
        }
    }

    /**
     * Same pattern for sendTypeGroup, forwarding its checked changes to onConnectionTypeChanged.
     */
    public static class SendTypeListener implements RadioGroup.OnCheckedChangeListener {
        private SendViewModel value;

        public SendTypeListener withViewModel(SendViewModel viewModel) {
            this.value = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
            this.value.onConnectionTypeChanged(radioGroup, checkedId);
        }
    }
}
