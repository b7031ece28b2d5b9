package com.bravelix.ui.rates;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bravelix.response.RatesDataResponse;
import com.bravelix.util.StringUtils;

import java.util.List;

/**
 * Holds the rates list and the rate being edited, with the values of the edit form.
 */
public class RatesViewModel extends ViewModel {
    private MutableLiveData<List<RatesDataResponse>> rates = new MutableLiveData<>();
    private MutableLiveData<RatesDataResponse> ratesData = new MutableLiveData<>();
    private String prefix;
    private String serviceId;
    private String type;
    private Boolean checkBox;

    public LiveData<List<RatesDataResponse>> getRates() {
        return rates;
    }

    public void setRates(List<RatesDataResponse> rates) {
        this.rates.setValue(rates);
    }

    public LiveData<RatesDataResponse> getRatesData() {
        return ratesData;
    }

    /**
     * Also fills the form values from the rate, so call it before the form binding gets this view
     * model.
     */
    public void setRatesData(RatesDataResponse rate) {
        ratesData.setValue(rate);
        prefix = rate.getPrefix();
        serviceId = rate.getServiceId();
        type = rate.getType();
        checkBox = StringUtils.equals(rate.getEnable(), "1");
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Boolean getCheckBox() {
        return checkBox;
    }

    public void setCheckBox(boolean checkBox) {
        this.checkBox = checkBox;
    }
}
