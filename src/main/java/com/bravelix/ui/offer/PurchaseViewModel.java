/*
 * Holds the purchase screen's state: the current step, the operator and offer lists, the chosen
 * operator name and offer, the phone number and the offer type. Several values are derived rather
 * than set directly. Amount and title follow the selected offer, isGrameenPhone follows the
 * operator name, and the three step flags follow the step. All of these are built with
 * Transformations.map, so they update whenever their source changes. Because the activity gets it
 * through ViewModelProvider, this state survives the activity being recreated.
 */
package com.bravelix.ui.offer;

import android.widget.RadioGroup;

import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.bravelix.R;
import com.bravelix.response.OfferDataOfferResponse;
import com.bravelix.response.OperatorDataOperatorResponse;
import com.bravelix.util.StringUtils;

import java.util.List;

public class PurchaseViewModel extends ViewModel {
    private MutableLiveData<Integer> step;
    /**
     * These are the names the isGrameenPhone check compares against; only an exact match with one
     * of the three yields true.
     */
    private final String[] gpNames;
    private MutableLiveData<String> operatorName;
    /**
     * phoneNumber and offerType are ObservableFields rather than LiveData, so callers read them
     * with get() and change them with set().
     */
    private ObservableField<String> phoneNumber;
    private MutableLiveData<List<OfferDataOfferResponse>> offers;
    private MutableLiveData<List<OperatorDataOperatorResponse>> operators;
    private MutableLiveData<OfferDataOfferResponse> selectedOffer;
    private LiveData<Boolean> isGrameenPhone;
    private LiveData<String> amount;
    private LiveData<String> title;
    private ObservableField<String> offerType;
    private LiveData<Boolean> isOperatorStep;
    private MutableLiveData<String> offerTypeLabel;
    private LiveData<Boolean> isOfferStep;
    private LiveData<Boolean> isSelectedOfferStep;

    public PurchaseViewModel() {
        this.step = new MutableLiveData<>(0);
        this.gpNames = new String[] {
            "GrameenPhone", "Grameen Phone", "GP"
        };
        this.operatorName = new MutableLiveData();
        this.phoneNumber = new ObservableField();
        this.operators = new MutableLiveData<>();
        this.selectedOffer = new MutableLiveData<>();
        // The mapping runs on every change to selectedOffer, including a change to null;
        // getOfferAmount and getOfferTitle then return "" instead of throwing.
        this.amount = Transformations.map(this.selectedOffer, input -> getOfferAmount(input));
        this.title = Transformations.map(this.selectedOffer, input -> getOfferTitle(input));
        this.offerType = new ObservableField<>("1");
        // This starting label goes with type "1", the same type the activity checks at start-up.
        this.offerTypeLabel = new MutableLiveData<>("Pre Paid");
        this.isGrameenPhone = Transformations.map(this.operatorName, input -> isGrameenPhone(input));
        // isOperatorStep is true at both step 0 and step 1, so this flag stays true while offers
        // are listed at step 1.
        this.isOperatorStep = Transformations.map(this.step, input -> isOperatorStep(input));
        // isOfferStep is true exactly at step 1 and isSelectedOfferStep at step 2. Neither reads offerType.
        this.isOfferStep = Transformations.map(this.step, input -> isOfferStep(input));
        this.isSelectedOfferStep = Transformations.map(this.step, input -> isSelectedOfferStep(input));
        this.offers = new MutableLiveData<>();
    }

    private Boolean isOperatorStep(Integer step) {
        return step == 0 || step == 1;
    }

    private String getOfferAmount(OfferDataOfferResponse input) {
        // A null input throws inside the try and yields "", which is what a cleared selection
        // shows.
        try {
            return input.getAmount();
        } catch (Exception e) {
            return "";
        }
    }

    private String getOfferTitle(OfferDataOfferResponse input) {
        try {
            return input.getTitle();
        } catch (Exception e) {
            return "";
        }
    }

    private Boolean isGrameenPhone(String value) {
        // Returns true on the first match, so "GP" or "Grameen Phone" gives true; any name not in
        // gpNames gives false.
        for (String name : this.gpNames) {
            if (StringUtils.equals(value, name)) {
                return true;
            }
        }
        return false;
    }

    private Boolean isSelectedOfferStep(Integer step) {
        return step == 2;
    }

    private Boolean isOfferStep(Integer step) {
        return step == 1;
    }

    public void setPhoneNumber(String value) {
        this.phoneNumber.set(value);
    }

    public void setSelectedOffer(OfferDataOfferResponse value) {
        this.selectedOffer.setValue(value);
    }

    public void setOffers(List<OfferDataOfferResponse> offers) {
        this.offers.setValue(offers);
    }

    public void setOperatorName(String opName) {
        this.operatorName.setValue(opName);
    }

    public void setOperators(List<OperatorDataOperatorResponse> operators) {
        this.operators.setValue(operators);
    }

    public void setOfferType(String value) {
        this.offerType.set(value);
    }

    /**
     * Only 0, 1 and 2 have a meaning for the step flags; any other value makes all three flags
     * false.
     */
    public void setStep(Integer s) {
        this.step.setValue(s);
    }

    public ObservableField<String> getPhoneNumber() {
        return this.phoneNumber;
    }

    public LiveData<Boolean> isSelectedOfferStep() {
        return this.isSelectedOfferStep;
    }

    public LiveData<Boolean> isOfferStep() {
        return this.isOfferStep;
    }

    public LiveData<List<OfferDataOfferResponse>> getOffers() {
        return this.offers;
    }

    public LiveData<String> getOperatorName() {
        return this.operatorName;
    }

    public LiveData<Boolean> isOperatorStep() {
        return this.isOperatorStep;
    }

    public LiveData<List<OperatorDataOperatorResponse>> getOperators() {
        return this.operators;
    }

    public LiveData<String> getAmount() {
        return this.amount;
    }

    public LiveData<String> getTitle() {
        return this.title;
    }

    public String getOfferType() {
        return this.offerType.get();
    }

    public LiveData<String> getOfferTypeLabel() {
        return this.offerTypeLabel;
    }

    public LiveData<Boolean> isGrameenPhone() {
        return this.isGrameenPhone;
    }

    /**
     * Each radio button sets both the label and the code, mapping the three buttons to "1", "2"
     * and "3". A checkedId matching none of them leaves both values unchanged.
     */
    public void onOfferTypeChanged(RadioGroup group, int checkedId) {
        if (R.id.rb_prepaid_offer == checkedId) {
            this.offerTypeLabel.setValue("Prepaid");
            this.offerType.set("1");
        } else if (R.id.rb_postpaid_offer == checkedId) {
            this.offerTypeLabel.setValue("Postpaid");
            this.offerType.set("2");
        } else if (R.id.rb_skitto_offer == checkedId) {
            this.offerTypeLabel.setValue("Skitto");
            this.offerType.set("3");
        }
    }
}
