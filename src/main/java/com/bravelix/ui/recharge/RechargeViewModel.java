/*
 * Holds the recharge screen's state in LiveData and observable fields, so a ViewModel can keep it
 * across configuration changes and data binding can read it. Country and operator data are each
 * kept twice: as response objects for lookups, and as display name lists that start with a
 * placeholder, so name position p matches object p - 1. Two values are derived with
 * Transformations.map: whether the operator name equals one fixed name, and whether the country
 * position is past the placeholder. The offer type is a code string set from a radio group
 * callback, where "-1" means none chosen.
 */
package com.bravelix.ui.recharge;

import android.widget.RadioGroup;

import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.bravelix.R;
import com.bravelix.response.CountryDataCountryResponse;
import com.bravelix.response.GlobalOperatorDataOperatorResponse;
import com.bravelix.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class RechargeViewModel extends ViewModel {
    /**
     * Mapped from operatorName in the constructor. It is true only when the name equals the fixed
     * string in the check method.
     */
    private LiveData<Boolean> grameenPhone;
    private LiveData<Boolean> countrySelected;
    /**
     * Starts at 0, the placeholder position, so countrySelected is false until a real country is
     * chosen.
     */
    private MutableLiveData<Integer> countryPosition = new MutableLiveData<>(0);
    private MutableLiveData<String> operatorName = new MutableLiveData<>();
    /**
     * Starts unset (null). The activity stores spinner position - 1 here, so -1 means the
     * placeholder.
     */
    private MutableLiveData<Integer> operatorIndex = new MutableLiveData<>();
    private ObservableField<String> phoneNumber = new ObservableField<>("");
    /**
     * "-1" means no offer type is chosen yet. onOfferTypeChanged sets it to "1", "2" or "3".
     */
    private  ObservableField<String> offerType = new ObservableField<>("-1");
    /**
     * Label shown in the PIN dialog. Its starting text stays until a radio button is chosen.
     */
    private MutableLiveData<String> offerLabel = new MutableLiveData<>("Pre Paid");
    private MutableLiveData<String> countryName;
    private MutableLiveData<List<String>> countryNames;
    private MutableLiveData<List<CountryDataCountryResponse>> countries;

    private MutableLiveData<List<String>> operatorNames;
    private MutableLiveData<List<GlobalOperatorDataOperatorResponse>> operators;
    private MutableLiveData<String> phoneCode;

    public RechargeViewModel() {
        super();
        // Each mapped LiveData is recomputed from its source on every change while it is observed.
        // Both sources are created at field initialization, so they exist before these lines run.
        grameenPhone = Transformations.map(operatorName, this::checkGrameenPhone);
        countrySelected = Transformations.map(countryPosition, this::isCountrySelected);
        countryName = new MutableLiveData<>();
        countryNames = new MutableLiveData<>();
        operatorNames = new MutableLiveData<>();
        countries = new MutableLiveData<>();
        operators = new MutableLiveData<>();
        phoneCode = new MutableLiveData<>("");
    }

    private Boolean checkGrameenPhone(String operatorName) {
        return StringUtils.equals(operatorName, "GrameenPhone");
    }

    /**
     * Reads the current countryPosition rather than its argument; when called through the map, the
     * two hold the same value.
     */
    private Boolean isCountrySelected(Integer index) {
        return countryPosition.getValue() != 0;
    }

    public ObservableField<String> getPhoneNumber() {
        return phoneNumber;
    }
    public LiveData<String> getOfferLabel() {
        return offerLabel;
    }

    public LiveData<Boolean> getCountrySelected() {
        return countrySelected;
    }

    public LiveData<List<String>> getOperatorNames() {
        return operatorNames;
    }

    public LiveData<List<CountryDataCountryResponse>> getCountries() {
        return countries;
    }

    public LiveData<List<String>> getCountryNames() {
        return countryNames;
    }

    public LiveData<Boolean> getGrameenPhone() {
        return grameenPhone;
    }

    public void setPhoneCode(String code) {
        phoneCode.setValue(code);
    }

    public void setCountryPosition(Integer position) {
        countryPosition.setValue(position);
    }

    public void setCountryName(String name) {
        countryName.setValue(name);
    }

    public void setPhoneNumber(String number) {
        phoneNumber.set(number);
    }

    public LiveData<Integer> getOperatorIndex() {
        return operatorIndex;
    }

    public void setOperatorIndex(Integer index) {
        operatorIndex.setValue(index);
    }

    public LiveData<String> getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String name) {
        operatorName.setValue(name);
    }

    public LiveData<String> getCountryName() {
        return countryName;
    }

    public void setOperatorNames(List<String> names) {
        operatorNames.setValue(names);
    }

    public LiveData<List<GlobalOperatorDataOperatorResponse>> getOperators() {
        return operators;
    }

    public void setOperators(List<GlobalOperatorDataOperatorResponse> data) {
        operators.setValue(data);
    }

    public LiveData<String> getPhoneCode() {
        return phoneCode;
    }
    public String getOfferType() {
        return offerType.get();
    }


    /**
     * Keeps the label and the code in step for each of the three offer buttons. Any other view id
     * leaves both unchanged.
     */
    public void onOfferTypeChanged(RadioGroup rg, int viewId) {
        if (R.id.rb_prepaid_offer == viewId) {
            offerLabel.setValue("Prepaid");
            offerType.set("1");
        } else if (R.id.rb_postpaid_offer == viewId) {
            offerLabel.setValue("Postpaid");
            offerType.set("2");
        } else if (R.id.rb_skitto_offer == viewId) {
            offerLabel.setValue("Skitto");
            offerType.set("3");
        }
    }

    /**
     * The placeholder goes first, so name i + 1 belongs to country i. An empty response still
     * gives a one-entry list holding only the placeholder. The country objects are stored
     * separately, through setCountries.
     */
    public void populateCountries(List<CountryDataCountryResponse> data) {
        List<String> names = new ArrayList<>();
        names.add("Please select a country");
        for (CountryDataCountryResponse n: data) {
            names.add(n.getName());
        }
        setCountryNames(names);
    }
    /**
     * Stores the operator objects before the names, so observers of the name list can already find
     * the matching objects when they run.
     */
    public void populateOperators(List<GlobalOperatorDataOperatorResponse> data) {
        setOperators(data);
        List<String> names = new ArrayList<>();
        names.add("Please select an operator");
        for (GlobalOperatorDataOperatorResponse n: data) {
            names.add(n.getName());
        }
        setOperatorNames(names);
    }


    public void setCountryNames(List<String> names) {
        countryNames.setValue(names);
    }
    public void setCountries(List<CountryDataCountryResponse> data) {
        countries.setValue(data);
    }
}
