/*
 * Binds a RatesViewModel to the rate edit layout in both directions. Four TextViews show the
 * current RatesDataResponse from the model's ratesData LiveData. Three EditTexts and a CheckBox
 * show the model's prefix, serviceId, type and checkBox, and four InverseBindingListener fields
 * write user edits back through the model's setters. The dirty bits are 0x1 for a ratesData
 * change, 0x2 for a new view model and 0x4 for invalidateAll. executeBindings uses them so a
 * ratesData update refreshes only the read-only labels, while the editable fields wait for a new
 * model or a full refresh.
 */
package com.bravelix.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.bravelix.R;
import com.bravelix.response.RatesDataResponse;

public class RatesEditBindingImpl extends AbstractRatesEditBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the save button is found by id, at slot 9. The root and views 1–8 are found through
        // their layout tags.
        sViewsWithIds.put(R.id.btn_rate_save, 9);
    }
    private final android.widget.ScrollView mboundView0;
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    private final android.widget.EditText mboundView5;
    private final android.widget.EditText mboundView6;
    private final android.widget.EditText mboundView7;
    private final android.widget.CheckBox mboundView8;
    /**
     * Runs on each text change once attached in executeBindings. It reads the text as a String and
     * does nothing while no view model is set, so edits made then never reach a model.
     */
    private androidx.databinding.InverseBindingListener mboundView5androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.prefix
            java.lang.String newValue = TextViewBindingAdapter.getTextString(mboundView5);
            com.bravelix.ui.rates.RatesViewModel viewModel = mViewModel;
            if (viewModel != null) {

                viewModel.setPrefix(newValue);
            }
        }
    };
    /**
     * Same pattern as the prefix listener, writing the second EditText's text through
     * setServiceId.
     */
    private androidx.databinding.InverseBindingListener mboundView6androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.serviceId
            java.lang.String newValue = TextViewBindingAdapter.getTextString(mboundView6);
            com.bravelix.ui.rates.RatesViewModel viewModel = mViewModel;
            if (viewModel != null) {

                viewModel.setServiceId(newValue);
            }
        }
    };
    /**
     * Writes the third EditText's text through setType, while executeBindings fills that field
     * from getType.
     */
    private androidx.databinding.InverseBindingListener mboundView7androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.type
            java.lang.String newValue = TextViewBindingAdapter.getTextString(mboundView7);
            com.bravelix.ui.rates.RatesViewModel viewModel = mViewModel;
            if (viewModel != null) {

                viewModel.setType(newValue);
            }
        }
    };
    /**
     * Called from the CheckBox's checked-change listener. It passes the new state to setCheckBox,
     * which a later refresh reads back through getCheckBox.
     */
    private androidx.databinding.InverseBindingListener mboundView8androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.checkBox
            boolean checked = mboundView8.isChecked();
            com.bravelix.ui.rates.RatesViewModel viewModel = mViewModel;
            if (viewModel != null) {

                viewModel.setCheckBox(checked);
            }
        }
    };

    /**
     * Starts fully dirty, and the constructor's invalidateAll sets it to 0x4.
     */
    private long mDirtyFlags = -1L;
    public RatesEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root ScrollView at 0, labels 1–4, edit fields 5–7, the CheckBox at 8 and
        // the save button at 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private RatesEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used for the ratesData LiveData.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[9]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.EditText) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.EditText) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.EditText) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.CheckBox) bindings[8];
        this.mboundView8.setTag(null);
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
        // Variable id 7 is the only one accepted, and other ids return false.
        if (7 == variableId) {
            setViewModel((com.bravelix.ui.rates.RatesViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRatesData((LiveData<RatesDataResponse>) object, fieldId);
        }
        return false;
    }
    /**
     * Only whole-value changes mark bit 0x1. Any other field id returns false and requests
     * nothing.
     */
    private boolean onChangeRatesData(LiveData<RatesDataResponse> RatesData, int fieldId) {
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
    public void setViewModel(com.bravelix.ui.rates.RatesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 matches both the 0x7 and 0x6 masks, so a new model refreshes the labels and the
            // editable fields but does not re-attach the listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bravelix.response.RatesDataResponse ratesDataGetValue = null;
        java.lang.String ratesDataGetValueType = null;
        java.lang.String ratesDataGetValueServiceId = null;
        java.lang.String ratesDataGetValuePrefix = null;
        java.lang.String ratesDataGetValueServiceName = null;
        com.bravelix.ui.rates.RatesViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<RatesDataResponse> ratesData = null;
        java.lang.String prefix = null;
        boolean checkBox = false;
        java.lang.String type = null;
        java.lang.String serviceId = null;

        // Entered for any bit. The ratesData registration follows the current model, and a null
        // model or value leaves all four label strings null.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read RatesViewModel.ratesData
                    ratesData = viewModel.getRatesData();
                }
                updateLiveDataRegistration(0, ratesData);

                if (ratesData != null) {
                    // read RatesViewModel.ratesData.getValue()
                    ratesDataGetValue = ratesData.getValue();
                }

                if (ratesDataGetValue != null) {
                    // read RatesViewModel.ratesData.getValue().type
                    ratesDataGetValueType = ratesDataGetValue.getType();
                    // read RatesViewModel.ratesData.getValue().serviceId
                    ratesDataGetValueServiceId = ratesDataGetValue.getServiceId();
                    // read RatesViewModel.ratesData.getValue().prefix
                    ratesDataGetValuePrefix = ratesDataGetValue.getPrefix();
                    // read RatesViewModel.ratesData.getValue().serviceName
                    ratesDataGetValueServiceName = ratesDataGetValue.getServiceName();
                }
                // 0x6 excludes 0x1, so when only ratesData fires (flags 0x1) these getters are
                // skipped and the edit fields keep what the user typed.
                if ((dirtyFlags & 0x6L) != 0) {
                        if (viewModel != null) {
                            // read RatesViewModel.prefix
                            prefix = viewModel.getPrefix();
                            // read RatesViewModel.checkBox
                            // safeUnbox turns a null Boolean into false, so the check box is
                            // unchecked when there is no state.
                            checkBox = ViewDataBinding.safeUnbox(viewModel.getCheckBox());
                            // read RatesViewModel.type
                            type = viewModel.getType();
                            // read RatesViewModel.serviceId
                            serviceId = viewModel.getServiceId();
                        }

                }
        }
        // The labels receive null when ratesData or its value is null.
        if ((dirtyFlags & 0x7L) != 0) {

                TextViewBindingAdapter.setText(this.mboundView1, ratesDataGetValueServiceName);
                TextViewBindingAdapter.setText(this.mboundView2, ratesDataGetValueServiceId);
                TextViewBindingAdapter.setText(this.mboundView3, ratesDataGetValueType);
                TextViewBindingAdapter.setText(this.mboundView4, ratesDataGetValuePrefix);
        }
        // Example: flags 0x1 give 0x1 & 0x6 = 0, so only the labels above change, while flags 0x2
        // or 0x4 refresh these fields too.
        if ((dirtyFlags & 0x6L) != 0) {

                // On the first pass the watchers are attached only after this, so the initial text
                // is not written back. On later passes, a changed text fires the watcher and goes
                // back through the setter.
                TextViewBindingAdapter.setText(this.mboundView5, prefix);
                TextViewBindingAdapter.setText(this.mboundView6, serviceId);
                TextViewBindingAdapter.setText(this.mboundView7, type);
                CompoundButtonBindingAdapter.setChecked(this.mboundView8, checkBox);
        }
        // Only invalidateAll sets 0x4, so the listeners are attached on the first pass and after
        // any later invalidateAll, not on every model change. They read mViewModel when they fire,
        // so they follow a replaced model without being attached again.
        if ((dirtyFlags & 0x4L) != 0) {

                TextViewBindingAdapter.setTextWatcher(this.mboundView5, null, null, null, mboundView5androidTextAttrChanged);
                TextViewBindingAdapter.setTextWatcher(this.mboundView6, null, null, null, mboundView6androidTextAttrChanged);
                TextViewBindingAdapter.setTextWatcher(this.mboundView7, null, null, null, mboundView7androidTextAttrChanged);
                CompoundButtonBindingAdapter.setListeners(this.mboundView8, null, mboundView8androidCheckedAttrChanged);
        }
    }
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the flags instead of OR-ing is enough here, because 0x4 alone
                // satisfies every mask in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

}
