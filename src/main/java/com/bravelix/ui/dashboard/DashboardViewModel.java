/*
 * Holds the dashboard screen's state as LiveData: the last dashboard response, the tile list the
 * adapter built, and the balance text shown by the binding. Lookups search the stored tile list by
 * space URI, so they only find services the adapter kept. These lookups expect setServices to have
 * run first, because they iterate its value with no null check.
 */
package com.bravelix.ui.dashboard;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bravelix.response.DashboardDataServiceResponse;
import com.bravelix.response.DashboardResponse;
import com.bravelix.util.StringUtils;

import java.util.List;

public class DashboardViewModel extends ViewModel {
    private MutableLiveData<DashboardResponse> responseData = new MutableLiveData<>();
    private MutableLiveData<List<DashboardDataServiceResponse>> servicesData = new MutableLiveData<>();
    /**
     * Starts as an empty string, so the bound balance text is blank until a value is set.
     */
    private MutableLiveData<String> balanceData = new MutableLiveData<>("");

    public DashboardViewModel() {
    }

    public LiveData<List<DashboardDataServiceResponse>> getServices() {
        return servicesData;
    }

    public LiveData<String> getBalance() {
        return balanceData;
    }

    public DashboardDataServiceResponse getBillpayService() {
        // Returns the first tile whose space URI is "billpay", or null if bill pay was filtered
        // out.
        for (DashboardDataServiceResponse service : servicesData.getValue()) {
            if (StringUtils.equals(service.getSpaceUri(), "billpay")) {
                return service;
            }
        }
        return null;
    }

    public LiveData<DashboardResponse> getResponse() {
        return responseData;
    }

    public DashboardDataServiceResponse getIntopupService() {
        for (DashboardDataServiceResponse service : servicesData.getValue()) {
            if (StringUtils.equals(service.getSpaceUri(), "intopup")) {
                return service;
            }
        }
        return null;
    }

    public Boolean isPinRequired(String service) {
        for (DashboardDataServiceResponse it : servicesData.getValue()) {
            if (StringUtils.equals(it.getSpaceUri(), service)) {
                // Only a requirePin of exactly 1 counts as required; a service that is not present
                // gives false.
                return it.getRequirePin() == 1;
            }
        }
        return false;
    }

    public void setServices(List<DashboardDataServiceResponse> services) {
        // setValue must be called on the main thread; it notifies active observers straight away.
        servicesData.setValue(services);
    }

    public void setBalance(String balance) {
        balanceData.setValue(balance);
    }

    public void setResponse(DashboardResponse response) {
        responseData.setValue(response);
    }
}
