/*
 * Binds the recharge form to a RechargeViewModel. It handles the phone code text, the two-way
 * phone number input, the visibility of the content layout and of skittoRadio, and the offer-type
 * radio group's listener. Three LiveData values and one ObservableField report through
 * onFieldChange as dirty bits 1, 2, 4 and 8, setViewModel sets 16 and invalidateAll sets 32.
 * executeBindings snapshots these bits and refreshes only the values and views whose masks they
 * hit. It reuses one CheckedChangeListener that forwards checked changes to the view model.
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
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.bravelix.R;
import com.bravelix.bindingadapters.VisibilityBindingAdapters;
import com.bravelix.ui.recharge.RechargeViewModel;

public class RechargeFormBindingImpl extends RechargeBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 6 to 12 are found by these ids. Slots 0 to 5 (root ScrollView, content layout,
        // phone code text, phone number input, type group, skittoRadio) are found by their layout
        // tags, 13 slots in all.
        sViewsWithIds.put(R.id.sp_country, 6);
        sViewsWithIds.put(R.id.sp_operator, 7);
        sViewsWithIds.put(R.id.ib_phone_pick, 8);
        sViewsWithIds.put(R.id.et_amount_send, 9);
        sViewsWithIds.put(R.id.rb_prepaid_offer, 10);
        sViewsWithIds.put(R.id.rb_postpaid_offer, 11);
        sViewsWithIds.put(R.id.btn_send, 12);
    }

    /**
     * Created on the first pass that has a view model, then reused; each such pass points it at
     * the current model.
     */
    private CheckedChangeListener checkedListener;
    
    /**
     * Inverse binding for phoneNumberInput: it copies the edited text into the view model's
     * getPhoneNumber field. It does nothing when the view model or that field is null.
     */
    private androidx.databinding.InverseBindingListener phoneNumberInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String newValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(phoneNumberInput);
            RechargeViewModel viewModel = RechargeFormBindingImpl.this.viewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField<String> phoneNumberField = viewModel.getPhoneNumber();
                if (phoneNumberField != null) {
                    phoneNumberField.set(newValue);
                }
            }
        }
    };
    
    /**
     * Bit layout: 1 grameenPhone, 2 phoneCode, 4 countrySelected, 8 phoneNumber, 16 view model, 32
     * full invalidation.
     */
    private long dirtyFlags = -1L;
    private final ScrollView scrollView;
    private final LinearLayout contentLayout;
    private final TextView phoneCodeText;

    public RechargeFormBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private RechargeFormBindingImpl(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // Four local fields, one for each observed value of the view model.
        super(dataBindingComponent, root, 4, (Button) bindings[12], (EditText) bindings[9], (EditText) bindings[3], (ImageButton) bindings[8], (RadioButton) bindings[11], (RadioButton) bindings[10], (RadioButton) bindings[5], (RadioGroup) bindings[4], (Spinner) bindings[6], (Spinner) bindings[7]);
        this.phoneNumberInput.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.phoneCodeText = (TextView) bindings[2];
        this.phoneCodeText.setTag(null);
        this.skittoRadio.setTag(null);
        this.typeGroup.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeViewModelPhoneCode(LiveData<String> viewModelPhoneCode, int fieldId) {
        // Only a whole-object change (fieldId 0) marks the phone code dirty; any other id is
        // ignored and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCountrySelected(LiveData<Boolean> viewModelCountrySelected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPhoneNumber(androidx.databinding.ObservableField<String> viewModelPhoneNumber,
                                                 int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelGrameenPhone(LiveData<Boolean> viewModelGrameenPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(RechargeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        // Id 8 is the only variable id that setVariable accepts, so both entry points end up
        // setting bit 16 and requesting a rebind.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (8 == variableId) {
            setViewModel((RechargeViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is grameenPhone, 1 phoneCode, 2 countrySelected and 3 phoneNumber,
                // matching the registrations made in executeBindings.
                return onChangeViewModelGrameenPhone((LiveData) object, fieldId);
            case 1:
                return onChangeViewModelPhoneCode((LiveData) object, fieldId);
            case 2:
                return onChangeViewModelCountrySelected((LiveData) object, fieldId);
            case 3:
                return onChangeViewModelPhoneNumber((androidx.databinding.ObservableField<String>) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 32 is in every mask below, so it alone refreshes
            // everything and also reinstalls the text watcher.
            this.dirtyFlags = 32;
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
        String viewModelPhoneNumber = null;
        CheckedChangeListener offerTypeListener = null;
        String viewModelPhoneCode = null;
        Boolean viewModelGrameenPhone = null;
        Boolean viewModelCountrySelected = null;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change arriving during the
            // pass sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RechargeViewModel viewModel = this.viewModel;
        // 63 covers all six bits, and each mask below is 32|16 plus one value bit, for example 49
        // = 32|16|1 for grameenPhone. A phoneCode change alone gives flags 2, so only the blocks
        // masked by 50 run and just phoneCodeText is updated.
        if ((63 & dirtyFlags) != 0) {
            if ((dirtyFlags & 49) != 0) {
                LiveData<Boolean> grameenPhone = viewModel != null ? viewModel.getGrameenPhone() : null;
                // Registering at slot 0 routes later grameenPhone changes to onFieldChange. With
                // no view model the LiveData is null, and setViewVisibility then receives null.
                updateLiveDataRegistration(0, grameenPhone);
                if (grameenPhone != null) {
                    viewModelGrameenPhone = grameenPhone.getValue();
                }
            }
            if ((dirtyFlags & 50) != 0) {
                LiveData<String> phoneCode = viewModel != null ? viewModel.getPhoneCode() : null;
                updateLiveDataRegistration(1, phoneCode);
                if (phoneCode != null) {
                    viewModelPhoneCode = phoneCode.getValue();
                }
            }
            if ((dirtyFlags & 52) != 0) {
                LiveData<Boolean> countrySelected = viewModel != null ? viewModel.getCountrySelected() : null;
                updateLiveDataRegistration(2, countrySelected);
                if (countrySelected != null) {
                    viewModelCountrySelected = countrySelected.getValue();
                }
            }
            // Skipped without a view model, which leaves offerTypeListener null, so setListeners
            // receives null for the group.
            if ((48 & dirtyFlags) != 0 && viewModel != null) {
                CheckedChangeListener listener = this.checkedListener;
                if (listener == null) {
                    listener = new CheckedChangeListener();
                    this.checkedListener = listener;
                }
                offerTypeListener = listener.withViewModel(viewModel);
            }
            if ((56 & dirtyFlags) != 0) {
                androidx.databinding.ObservableField<String> phoneNumberField = viewModel != null ? viewModel.getPhoneNumber() : null;
                // This value is an ObservableField, so it uses updateRegistration instead of the
                // LiveData variant.
                updateRegistration(3, phoneNumberField);
                if (phoneNumberField != null) {
                    viewModelPhoneNumber = phoneNumberField.get();
                }
            }
        }
        if ((56 & dirtyFlags) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneNumberInput, viewModelPhoneNumber);
        }
        if ((32 & dirtyFlags) != 0) {
            // The inverse listener is attached only under bit 32. Edits then reach the view
            // model's phone number field, whose change sets bit 8 and pushes the text back through
            // the block masked by 56.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneNumberInput, null, null, null, this.phoneNumberInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 52) != 0) {
            VisibilityBindingAdapters.setViewVisibility(this.contentLayout, viewModelCountrySelected);
        }
        if ((50 & dirtyFlags) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneCodeText, viewModelPhoneCode);
        }
        if ((dirtyFlags & 49) != 0) {
            VisibilityBindingAdapters.setViewVisibility(this.skittoRadio, viewModelGrameenPhone);
        }
        if ((dirtyFlags & 48) != 0) {
            // Runs only on a new view model or a full invalidation, so the group's listener always
            // follows the current model.
            androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.typeGroup, offerTypeListener, null);
        }
    }

    /**
     * One instance is kept per binding. withViewModel swaps its model and returns null for a null
     * model, so no listener is handed out then.
     */
    public static class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
        private RechargeViewModel viewModel;

        public CheckedChangeListener withViewModel(RechargeViewModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Forwards the group and checked id unchanged to the model last given to
            // withViewModel.
            this.viewModel.onOfferTypeChanged(group, checkedId);
        }
    }
}
