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

public class OfferBinding2 extends OfferBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray viewIdIndex = new SparseIntArray();
    private OfferCheckListener checkListener;
    private InverseBindingListener offerTextCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of PurchaseViewModel.getPhoneNumber()
            String etSearchString = TextViewBindingAdapter.getTextString(etSearch);

            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getPhoneNumber()
            ObservableField<String> viewModelPhoneNumber = null;
            // viewModel
            PurchaseViewModel viewModel = OfferBinding2.this.viewModel;
            // viewModel.getPhoneNumber() != null
            boolean viewModelPhoneNumberJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPhoneNumber = viewModel.getPhoneNumber();

                viewModelPhoneNumberJavaLangObjectNull = (viewModelPhoneNumber) != (null);
                if (viewModelPhoneNumberJavaLangObjectNull) {




                    viewModelPhoneNumber.set(etSearchString);
                }
            }
        }
    };
    private long dirtyFlags = -1L;
    private final LinearLayout footerLayout;
    private final LinearLayout postpaidLayout;
    private final LinearLayout prepaidLayout;
    private final NestedScrollView scrollView;
    private final TextView messageText;
    private final TextView titleText;
    private final TextView subtitleText;

    static {
        viewIdIndex.put(R.id.rv_operator, 10);
        viewIdIndex.put(R.id.rv_offer, 11);
        viewIdIndex.put(R.id.ib_cancel, 12);
        viewIdIndex.put(R.id.rb_prepaid_offer, 13);
        viewIdIndex.put(R.id.rb_postpaid_offer, 14);
        viewIdIndex.put(R.id.ib_phone_pick, 15);
        viewIdIndex.put(R.id.btn_send, 16);
    }

    public OfferBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, viewIdIndex));
    }

    private OfferBinding2(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 8, (Button) bindings[16], (EditText) bindings[9],
                (ImageButton) bindings[12], (ImageButton) bindings[15], (RadioButton) bindings[14],
                (RadioButton) bindings[13], (RadioButton) bindings[8], (RadioGroup) bindings[7],
                (RecyclerView) bindings[11], (RecyclerView) bindings[10]);
        this.etSearch.setTag(null);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.prepaidLayout = (LinearLayout) bindings[1];
        this.prepaidLayout.setTag(null);
        this.postpaidLayout = (LinearLayout) bindings[2];
        this.postpaidLayout.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.footerLayout = (LinearLayout) bindings[4];
        this.footerLayout.setTag(null);
        this.subtitleText = (TextView) bindings[5];
        this.subtitleText.setTag(null);
        this.messageText = (TextView) bindings[6];
        this.messageText.setTag(null);
        this.rbOption.setTag(null);
        this.rgOfferType.setTag(null);
        setRootTag(root);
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
            dirtyFlags = 0x200L; /* 512 */
        }
        requestRebind();
    }

    @Override
    public void setViewModel(PurchaseViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (6 == variableId) {
            setViewModel((PurchaseViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIsPrepaid((LiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeOfferText((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeIsOperatorStep((LiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeMessage((LiveData<String>) object, fieldId);
            case 4:
                return onChangeLoading((LiveData<Boolean>) object, fieldId);
            case 5:
                return onChangeHeader((LiveData<String>) object, fieldId);
            case 6:
                return onChangeEnabled((LiveData<Boolean>) object, fieldId);
            case 7:
                return onChangeTitle((LiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeOfferText(ObservableField<String> ViewModelOfferText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsPrepaid(LiveData<Boolean> ViewModelIsPrepaid, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsOperatorStep(LiveData<Boolean> ViewModelIsOperatorStep, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMessage(LiveData<String> ViewModelMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoading(LiveData<Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHeader(LiveData<String> ViewModelHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEnabled(LiveData<Boolean> ViewModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(LiveData<String> ViewModelTitle, int fieldId) {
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
        String viewModelTitle1 = null;
        // viewModel.isGrameenPhone().getValue()
        Boolean viewModelIsGrameenPhoneGet = null;
        // viewModel.isSelectedOfferStep().getValue()
        Boolean viewModelIsSelectedOfferStepGet = null;
        OfferCheckListener javaLangObjectNullViewModel = null;
        // viewModel.getOperatorName()
        LiveData<String> viewModelOperatorName = null;
        // viewModel.isOfferStep().getValue()
        Boolean viewModelIsOfferStepGet = null;
        // viewModel.getOperatorName().getValue()
        String viewModelOperatorName1 = null;
        // viewModel.getPhoneNumber().get()
        String viewModelPhoneNumber1 = null;
        // viewModel.getAmount().getValue()
        String viewModelAmount1 = null;

        if ((dirtyFlags & 0x3ffL) != 0) {
            if ((dirtyFlags & 0x301L) != 0) {

                viewModelIsGrameenPhone = viewModel != null ? viewModel.isGrameenPhone() : null;
                updateLiveDataRegistration(0, viewModelIsGrameenPhone);


                viewModelIsGrameenPhoneGet = viewModelIsGrameenPhone != null ? viewModelIsGrameenPhone.getValue() : null;
            }
            if ((dirtyFlags & 0x302L) != 0) {

                viewModelPhoneNumber = viewModel != null ? viewModel.getPhoneNumber() : null;
                updateRegistration(1, viewModelPhoneNumber);



                viewModelPhoneNumber1 = viewModelPhoneNumber != null ? viewModelPhoneNumber.get() : null;
            }
            if ((dirtyFlags & 0x300L) != 0) {


                javaLangObjectNullViewModel = viewModel == null ? null : (((checkListener == null) ? (checkListener = new OfferCheckListener()) : checkListener).bind(viewModel));
            }
            if ((dirtyFlags & 0x304L) != 0) {

                viewModelIsOperatorStep = viewModel != null ? viewModel.isOperatorStep() : null;
                updateLiveDataRegistration(2, viewModelIsOperatorStep);


                viewModelIsOperatorStepGet = viewModelIsOperatorStep != null ? viewModelIsOperatorStep.getValue() : null;
            }
            if ((dirtyFlags & 0x308L) != 0) {

                viewModelAmount = viewModel != null ? viewModel.getAmount() : null;
                updateLiveDataRegistration(3, viewModelAmount);


                viewModelAmount1 = viewModelAmount != null ? viewModelAmount.getValue() : null;
            }
            if ((dirtyFlags & 0x310L) != 0) {

                viewModelIsSelectedOfferStep = viewModel != null ? viewModel.isSelectedOfferStep() : null;
                updateLiveDataRegistration(4, viewModelIsSelectedOfferStep);


                viewModelIsSelectedOfferStepGet = viewModelIsSelectedOfferStep != null ? viewModelIsSelectedOfferStep.getValue() : null;
            }
            if ((dirtyFlags & 0x320L) != 0) {

                viewModelTitle = viewModel != null ? viewModel.getTitle() : null;
                updateLiveDataRegistration(5, viewModelTitle);


                viewModelTitle1 = viewModelTitle != null ? viewModelTitle.getValue() : null;
            }
            if ((dirtyFlags & 0x340L) != 0) {

                viewModelIsOfferStep = viewModel != null ? viewModel.isOfferStep() : null;
                updateLiveDataRegistration(6, viewModelIsOfferStep);


                viewModelIsOfferStepGet = viewModelIsOfferStep != null ? viewModelIsOfferStep.getValue() : null;
            }
            if ((dirtyFlags & 0x380L) != 0) {

                viewModelOperatorName = viewModel != null ? viewModel.getOperatorName() : null;
                updateLiveDataRegistration(7, viewModelOperatorName);


                viewModelOperatorName1 = viewModelOperatorName != null ? viewModelOperatorName.getValue() : null;
            }
        }
        if ((dirtyFlags & 0x302L) != 0) {
            TextViewBindingAdapter.setText(this.etSearch, viewModelPhoneNumber1);
        }
        if ((dirtyFlags & 0x200L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etSearch, null, null, null, offerTextCallback);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            VisibilityBindingAdapters.setViewVisibility(this.prepaidLayout, viewModelIsOperatorStepGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            VisibilityBindingAdapters.setViewVisibility(this.postpaidLayout, viewModelIsOfferStepGet);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, viewModelOperatorName1);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            VisibilityBindingAdapters.setViewVisibility(this.footerLayout, viewModelIsSelectedOfferStepGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleText, viewModelAmount1);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            TextViewBindingAdapter.setText(this.messageText, viewModelTitle1);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            VisibilityBindingAdapters.setViewVisibility(this.rbOption, viewModelIsGrameenPhoneGet);
        }
        if ((dirtyFlags & 0x300L) != 0) {

            RadioGroupBindingAdapter.setListeners(this.rgOfferType, (RadioGroup.OnCheckedChangeListener)javaLangObjectNullViewModel, (InverseBindingListener)null);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public static class OfferCheckListener implements RadioGroup.OnCheckedChangeListener {
        private PurchaseViewModel value;
        public OfferCheckListener bind(PurchaseViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onCheckedChanged(android.widget.RadioGroup arg0, int arg1) {
            this.value.onOfferTypeChanged(arg0, arg1);
        }
    }
}
