/*
 * Connects a PurchaseViewModel to the offer purchase layout: it shows or hides the operator, offer
 * and selected-offer sections, fills operator name, offer title and amount, keeps the phone number
 * field two-way with the view model, and forwards offer-type radio changes back to it. A bitmask
 * of dirty flags records what changed; change notifications and setViewModel set bits and request
 * a rebind, and executeBindings later takes the bits, re-reads only the affected values,
 * re-registers observers and writes to the views. Flag bits and local field ids must stay in step
 * across onFieldChange, the onChange methods and executeBindings.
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
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RadioGroupBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.bravelix.R;
import com.bravelix.bindingadapters.VisibilityBindingAdapters;
import com.bravelix.ui.offer.PurchaseViewModel;

public class OfferBindingImpl extends OfferBinding {

    /**
     * No included layouts, so mapBindings gets null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 10 to 16 of the bindings array so mapBindings can place them; slots 0
     * to 9 hold the tagged views read in the constructor.
     */
    private static final SparseIntArray viewIdIndex = new SparseIntArray();
    /**
     * Created lazily and reused across binds; rebound to the current view model each time.
     */
    private OfferCheckListener checkListener;
    /**
     * Inverse side of the two-way phone binding: on each text change it reads the EditText and
     * writes the text into the view model's phone number field; if the view model or that field is
     * null the edit is not stored. Writing the field notifies this binding, which sets flag 0x2
     * and rebinds, and setText skips identical text, so the round trip stops.
     */
    private InverseBindingListener etPhoneNumberandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of PurchaseViewModel.getPhoneNumber()
            String etPhoneNumberString = TextViewBindingAdapter.getTextString(etPhoneNumber);

            // localize variables for thread safety
            // viewModel.getPhoneNumber()
            ObservableField<String> viewModelPhoneNumber = null;
            // viewModel
            PurchaseViewModel viewModel = OfferBindingImpl.this.viewModel;

            if (viewModel != null) {


                viewModelPhoneNumber = viewModel.getPhoneNumber();

                if (viewModelPhoneNumber != null) {




                    viewModelPhoneNumber.set(etPhoneNumberString);
                }
            }
        }
    };
    /**
     * Bits 0x1 to 0x80 stand for the eight observed fields (ids 0 to 7), 0x100 for a new view
     * model and 0x200 for a full rebind. Starting at -1 sets every bit, so hasPendingBindings is
     * true until the first pass.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout selectedOfferLayout;
    private final LinearLayout offerLayout;
    private final LinearLayout operatorLayout;
    private final NestedScrollView scrollView;
    private final TextView offerTitleText;
    private final TextView operatorNameText;
    private final TextView offerAmountText;

    static {
        viewIdIndex.put(R.id.rv_operator, 10);
        viewIdIndex.put(R.id.rv_offer, 11);
        viewIdIndex.put(R.id.ib_cancel, 12);
        viewIdIndex.put(R.id.rb_prepaid_offer, 13);
        viewIdIndex.put(R.id.rb_postpaid_offer, 14);
        viewIdIndex.put(R.id.ib_phone_pick, 15);
        viewIdIndex.put(R.id.btn_send, 16);
    }

    public OfferBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 17 is the number of view slots: ten tagged views plus the seven ids in viewIdIndex.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, viewIdIndex));
    }

    private OfferBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the count of observed fields, matching cases 0 to 7 in onFieldChange; the cast
        // slots must line up with OfferBinding's constructor parameters.
        super(bindingComponent, root, 8, (Button) bindings[16], (EditText) bindings[9],
                (ImageButton) bindings[12], (ImageButton) bindings[15], (RadioButton) bindings[14],
                (RadioButton) bindings[13], (RadioButton) bindings[8], (RadioGroup) bindings[7],
                (RecyclerView) bindings[11], (RecyclerView) bindings[10]);
        // Clearing each tagged view's tag removes the binding marker once the view is captured.
        this.etPhoneNumber.setTag(null);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.operatorLayout = (LinearLayout) bindings[1];
        this.operatorLayout.setTag(null);
        this.offerLayout = (LinearLayout) bindings[2];
        this.offerLayout.setTag(null);
        this.operatorNameText = (TextView) bindings[3];
        this.operatorNameText.setTag(null);
        this.selectedOfferLayout = (LinearLayout) bindings[4];
        this.selectedOfferLayout.setTag(null);
        this.offerAmountText = (TextView) bindings[5];
        this.offerAmountText.setTag(null);
        this.offerTitleText = (TextView) bindings[6];
        this.offerTitleText.setTag(null);
        this.rbSkittoOffer.setTag(null);
        this.rgOfferType.setTag(null);
        // Tags the root so the library can find this binding from the view.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view and installs the
        // text watcher.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x200 is set; every mask in executeBindings includes it, so all blocks run. For
            // example 0x200 & 0x301 is nonzero, so the field with id 0 is read and re-registered.
            dirtyFlags = 0x200L; /* 512 */
        }
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public void setViewModel(PurchaseViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x100 is part of every value mask (0x301, 0x302 and so on), so a new view model
            // refreshes all derived values and the radio listener, but not the text watcher, which
            // needs 0x200.
            dirtyFlags |= 0x100L;
        }
        // 6 is the variable id this binding accepts; setVariable checks the same id.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (6 == variableId) {
            setViewModel((PurchaseViewModel) variable);
        } else {
            // Unknown ids return false, telling the caller the variable was not taken.
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateLiveDataRegistration or updateRegistration for
        // that field in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsGrameenPhone((LiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelPhoneNumber((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModelIsOperatorStep((LiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeViewModelAmount((LiveData<String>) object, fieldId);
            case 4:
                return onChangeViewModelIsSelectedOfferStep((LiveData<Boolean>) object, fieldId);
            case 5:
                return onChangeViewModelTitle((LiveData<String>) object, fieldId);
            case 6:
                return onChangeViewModelIsOfferStep((LiveData<Boolean>) object, fieldId);
            case 7:
                return onChangeViewModelOperatorName((LiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelPhoneNumber(ObservableField<String> ViewModelPhoneNumber, int fieldId) {
        // Only fieldId 0 counts as a change; returning true makes the library request a rebind,
        // while false leaves the flags untouched.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsGrameenPhone(LiveData<Boolean> ViewModelIsGrameenPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsOperatorStep(LiveData<Boolean> ViewModelIsOperatorStep, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelAmount(LiveData<String> ViewModelAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsSelectedOfferStep(LiveData<Boolean> ViewModelIsSelectedOfferStep, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(LiveData<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsOfferStep(LiveData<Boolean> ViewModelIsOfferStep, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelOperatorName(LiveData<String> ViewModelOperatorName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a change arriving during this pass sets
        // fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.isGrameenPhone()
        LiveData<Boolean> viewModelIsGrameenPhone = null;
        // viewModel.isOperatorStep().getValue()
        Boolean viewModelIsOperatorStepGet = null;
        // viewModel.getPhoneNumber()
        ObservableField<String> viewModelPhoneNumber = null;
        // viewModel.isOperatorStep()
        LiveData<Boolean> viewModelIsOperatorStep = null;
        // viewModel.getAmount()
        LiveData<String> viewModelAmount = null;
        // viewModel
        PurchaseViewModel viewModel = this.viewModel;
        // viewModel.getTitle()
        LiveData<String> viewModelTitle = null;
        // viewModel.isOfferStep()
        LiveData<Boolean> viewModelIsOfferStep = null;
        // viewModel.isSelectedOfferStep()
        LiveData<Boolean> viewModelIsSelectedOfferStep = null;
        // viewModel.getTitle().getValue()
        String viewModelTitleGet = null;
        // viewModel.isGrameenPhone().getValue()
        Boolean viewModelIsGrameenPhoneGet = null;
        // viewModel.isSelectedOfferStep().getValue()
        Boolean viewModelIsSelectedOfferStepGet = null;
        // Stays null unless the view model or a full rebind is dirty, in which case it is rebuilt
        // below.
        OfferCheckListener offerTypeListener = null;
        // viewModel.getOperatorName()
        LiveData<String> viewModelOperatorName = null;
        // viewModel.isOfferStep().getValue()
        Boolean viewModelIsOfferStepGet = null;
        // viewModel.getOperatorName().getValue()
        String viewModelOperatorNameGet = null;
        // viewModel.getPhoneNumber().get()
        String viewModelPhoneNumberGet = null;
        // viewModel.getAmount().getValue()
        String viewModelAmountGet = null;

        // 0x3ff covers all ten bits; with none set nothing is read. Each inner mask is one field
        // bit plus 0x300.
        if ((dirtyFlags & 0x3ffL) != 0) {
            if ((dirtyFlags & 0x301L) != 0) {

                viewModelIsGrameenPhone = viewModel != null ? viewModel.isGrameenPhone() : null;
                // Re-registering with the current LiveData moves the observer to it; a null view
                // model passes null, which drops the observer. LiveData is observed only when a
                // lifecycle owner is set on the binding.
                updateLiveDataRegistration(0, viewModelIsGrameenPhone);


                viewModelIsGrameenPhoneGet = viewModelIsGrameenPhone != null ? viewModelIsGrameenPhone.getValue() : null;
            }
            if ((dirtyFlags & 0x302L) != 0) {

                viewModelPhoneNumber = viewModel != null ? viewModel.getPhoneNumber() : null;
                // The phone number is an ObservableField, so it uses updateRegistration rather
                // than the LiveData variant.
                updateRegistration(1, viewModelPhoneNumber);



                viewModelPhoneNumberGet = viewModelPhoneNumber != null ? viewModelPhoneNumber.get() : null;
            }
            if ((dirtyFlags & 0x300L) != 0) {


                // A null view model gives a null listener, clearing the radio group's listener;
                // otherwise the single OfferCheckListener is pointed at the current view model.
                offerTypeListener = viewModel == null ? null : (((checkListener == null) ? (checkListener = new OfferCheckListener()) : checkListener).bind(viewModel));
            }
            if ((dirtyFlags & 0x304L) != 0) {

                viewModelIsOperatorStep = viewModel != null ? viewModel.isOperatorStep() : null;
                updateLiveDataRegistration(2, viewModelIsOperatorStep);


                viewModelIsOperatorStepGet = viewModelIsOperatorStep != null ? viewModelIsOperatorStep.getValue() : null;
            }
            if ((dirtyFlags & 0x308L) != 0) {

                viewModelAmount = viewModel != null ? viewModel.getAmount() : null;
                updateLiveDataRegistration(3, viewModelAmount);


                viewModelAmountGet = viewModelAmount != null ? viewModelAmount.getValue() : null;
            }
            if ((dirtyFlags & 0x310L) != 0) {

                viewModelIsSelectedOfferStep = viewModel != null ? viewModel.isSelectedOfferStep() : null;
                updateLiveDataRegistration(4, viewModelIsSelectedOfferStep);


                viewModelIsSelectedOfferStepGet = viewModelIsSelectedOfferStep != null ? viewModelIsSelectedOfferStep.getValue() : null;
            }
            if ((dirtyFlags & 0x320L) != 0) {

                viewModelTitle = viewModel != null ? viewModel.getTitle() : null;
                updateLiveDataRegistration(5, viewModelTitle);


                viewModelTitleGet = viewModelTitle != null ? viewModelTitle.getValue() : null;
            }
            if ((dirtyFlags & 0x340L) != 0) {

                viewModelIsOfferStep = viewModel != null ? viewModel.isOfferStep() : null;
                updateLiveDataRegistration(6, viewModelIsOfferStep);


                viewModelIsOfferStepGet = viewModelIsOfferStep != null ? viewModelIsOfferStep.getValue() : null;
            }
            if ((dirtyFlags & 0x380L) != 0) {

                viewModelOperatorName = viewModel != null ? viewModel.getOperatorName() : null;
                updateLiveDataRegistration(7, viewModelOperatorName);


                viewModelOperatorNameGet = viewModelOperatorName != null ? viewModelOperatorName.getValue() : null;
            }
        }
        if ((dirtyFlags & 0x302L) != 0) {
            // Runs for the phone field, view model or full rebind bits; setText leaves the field
            // alone when the text is unchanged, so the cursor is not reset while typing.
            TextViewBindingAdapter.setText(this.etPhoneNumber, viewModelPhoneNumberGet);
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // Installed only on a full rebind (0x200), not on setViewModel, because the listener
            // reads the current view model at change time.
            TextViewBindingAdapter.setTextWatcher(this.etPhoneNumber, null, null, null, etPhoneNumberandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            // The Boolean may be null when the view model or its value is null;
            // VisibilityBindingAdapters decides what null means.
            VisibilityBindingAdapters.setViewVisibility(this.operatorLayout, viewModelIsOperatorStepGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            VisibilityBindingAdapters.setViewVisibility(this.offerLayout, viewModelIsOfferStepGet);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            TextViewBindingAdapter.setText(this.operatorNameText, viewModelOperatorNameGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            VisibilityBindingAdapters.setViewVisibility(this.selectedOfferLayout, viewModelIsSelectedOfferStepGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            TextViewBindingAdapter.setText(this.offerAmountText, viewModelAmountGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            TextViewBindingAdapter.setText(this.offerTitleText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // This radio button's visibility follows the LiveData registered as field 0.
            VisibilityBindingAdapters.setViewVisibility(this.rbSkittoOffer, viewModelIsGrameenPhoneGet);
        }
        if ((dirtyFlags & 0x300L) != 0) {

            // The second argument, the inverse-binding listener, is null, so the binding never
            // writes the checked state back; the view model learns of changes only through the
            // listener.
            RadioGroupBindingAdapter.setListeners(this.rgOfferType, offerTypeListener, null);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public static class OfferCheckListener implements RadioGroup.OnCheckedChangeListener {
        /**
         * Target view model; set by bind and read on each check change.
         */
        private PurchaseViewModel value;
        public OfferCheckListener bind(PurchaseViewModel value) {
            this.value = value;
            // Returning null for a null value lets the caller clear the radio group's listener.
            return value == null ? null : this;
        }

        @Override
        public void onCheckedChanged(android.widget.RadioGroup group, int checkedId) {
            // Passes the group and the checked button id straight to the view model.
            this.value.onOfferTypeChanged(group, checkedId);
        }
    }
}
