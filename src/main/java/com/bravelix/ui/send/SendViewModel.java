/*
 * Holds the send screen's state for data binding and for the activity. The dashboard response in
 * dashboardData drives four derived flags through Transformations.map, each true when the
 * response's space URI matches particular service names. The operator name list, the chosen
 * operator and the picked number are plain LiveData that the activity sets. Radio-group callbacks
 * turn the checked button into a service label and a code from "1" to "3", and getSelectedType
 * picks which of the two codes the activity sends.
 */
package com.bravelix.ui.send;

import android.widget.RadioGroup;

import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.bravelix.R;
import com.bravelix.response.DashboardDataServiceResponse;
import com.bravelix.response.OperatorDataOperatorResponse;
import com.bravelix.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SendViewModel extends ViewModel {
    /**
     * isGrameenPhone counts a selection as valid only when it equals one of these three spellings.
     */
    private final String[] gpNames = new String[]{"GrameenPhone", "Grameen Phone", "GP"};
    private MutableLiveData<DashboardDataServiceResponse> dashboardData = new MutableLiveData<>();
    /**
     * Each map function reads getSpaceUri from the new dashboard value whenever one is set while
     * the flag is observed.
     */
    private LiveData<Boolean> bkashEnabled = Transformations.map(dashboardData, this::isBkash);
    private LiveData<Boolean> flexiloadOrIntopupEnabled = Transformations.map(dashboardData, this::isFlexiloadOrIntopup);
    private MutableLiveData<List<String>> operatorOptions;
    /**
     * Both codes start at "1", so a form whose radio groups never fire sends code 1 in either
     * mode.
     */
    private ObservableField<String> transactionType = new ObservableField<>("1");
    private ObservableField<String> connectionType = new ObservableField<>("1");
    private LiveData<Boolean> operatorSelectionValid;
    private MutableLiveData<String> serviceLabel = new MutableLiveData<>("Pre Paid");
    private MutableLiveData<String> numberInput;
    private MutableLiveData<String> operatorSelection;
    /**
     * Gives the same result as flexiloadOrIntopupEnabled: true for flexiload or intopup.
     */
    private LiveData<Boolean> flexiloadEnabled = Transformations.map(dashboardData, this::isLoadAllowed);
    private LiveData<Boolean> smsEnabled = Transformations.map(dashboardData, this::isSms);

    public SendViewModel() {
        this.operatorOptions = new MutableLiveData<>();
        this.numberInput = new MutableLiveData<>();
        this.operatorSelection = new MutableLiveData<>();
        // Assigned after operatorSelection exists, since the map needs its source. It is true when
        // StringUtils.equals matches the chosen name with any entry of gpNames, for example "GP".
        this.operatorSelectionValid = Transformations.map(operatorSelection, this::isGrameenPhone);
    }

    private Boolean isLoadAllowed(DashboardDataServiceResponse d) {
        return StringUtils.equals(d.getSpaceUri(), "flexiload")
                || StringUtils.equals(d.getSpaceUri(), "intopup");
    }

    private Boolean isFlexiloadOrIntopup(DashboardDataServiceResponse s) {
        return StringUtils.equals(s.getSpaceUri(), "flexiload")
                || StringUtils.equals(s.getSpaceUri(), "intopup");
    }

    private Boolean isGrameenPhone(String s) {
        for (String name : gpNames) {
            if (StringUtils.equals(s, name)) {
                return true;
            }
        }
        return false;
    }

    private Boolean isSms(DashboardDataServiceResponse s) {
        return StringUtils.equals(s.getSpaceUri(), "sms");
    }

    private Boolean isBkash(DashboardDataServiceResponse s) {
        return StringUtils.equals(s.getSpaceUri(), "bkash");
    }

    private String getTransactionType() {
        return transactionType.get();
    }

    private String getConnectionType() {
        return connectionType.get();
    }

    /**
     * Puts the placeholder at index 0, then each name in the given order, so two operators give
     * three entries. The activity treats the placeholder as no operator, and spinner positions
     * rely on this order.
     */
    public void setOperatorList(List<OperatorDataOperatorResponse> operatorList) {
        List<String> operators = new ArrayList<>();
        operators.add("Please select an operator");
        for (OperatorDataOperatorResponse operator : operatorList) {
            operators.add(operator.getName());
        }
        setOperatorOptions(operators);
    }

    public void setNumber(String number) {
        numberInput.setValue(number);
    }

    public void setOperatorOptions(List<String> operatorOptions) {
        this.operatorOptions.setValue(operatorOptions);
    }

    public void setDashboardData(DashboardDataServiceResponse dashboardData) {
        this.dashboardData.setValue(dashboardData);
    }

    public void setOperatorSelection(String operatorSelection) {
        this.operatorSelection.setValue(operatorSelection);
    }

    public LiveData<Boolean> getBkashEnabled() {
        return bkashEnabled;
    }

    public LiveData<String> getNumber() {
        return numberInput;
    }

    public LiveData<Boolean> getFlexiloadEnabled() {
        return flexiloadEnabled;
    }

    public LiveData<List<String>> getOperatorOptions() {
        return operatorOptions;
    }

    public LiveData<DashboardDataServiceResponse> getDashboardData() {
        return dashboardData;
    }

    public LiveData<String> getOperatorSelection() {
        return operatorSelection;
    }

    public LiveData<String> getServiceLabel() {
        return serviceLabel;
    }

    public LiveData<Boolean> getFlexiloadOrIntopupEnabled() {
        return flexiloadOrIntopupEnabled;
    }

    public LiveData<Boolean> getOperatorSelectionValid() {
        return operatorSelectionValid;
    }

    public LiveData<Boolean> getSmsEnabled() {
        return smsEnabled;
    }

    /**
     * Requires dashboardData to be set. flexiload sends the connection code; every other service
     * sends the transaction code.
     */
    public String getSelectedType() {
        return StringUtils.equals(dashboardData.getValue().getSpaceUri(), "flexiload")
                ? getConnectionType() : getTransactionType();
    }

    /**
     * Cash in, cash out and send money map to "1", "2" and "3". Any other checked id leaves both
     * the label and the code unchanged.
     */
    public void onTransactionTypeChanged(RadioGroup radioGroup, int checkedId) {
        if (R.id.rb_cashin_send == checkedId) {
            serviceLabel.setValue("Cash In");
            transactionType.set("1");
        } else if (R.id.rb_cashout_send == checkedId) {
            serviceLabel.setValue("Cash Out");
            transactionType.set("2");
        } else if (R.id.rb_send_money_send == checkedId) {
            serviceLabel.setValue("Send In");
            transactionType.set("3");
        }
    }

    /**
     * Prepaid, postpaid and Skitto map to "1", "2" and "3". Any other id changes nothing, and this
     * callback writes the same serviceLabel as the transaction callback.
     */
    public void onConnectionTypeChanged(RadioGroup radioGroup, int checkedId) {
        if (R.id.rb_prepaid_send == checkedId) {
            serviceLabel.setValue("Pre Paid");
            connectionType.set("1");
        } else if (R.id.rb_postpaid_send == checkedId) {
            serviceLabel.setValue("Post Paid");
            connectionType.set("2");
        } else if (R.id.rb_skitto_send == checkedId) {
            serviceLabel.setValue("Skitto");
            connectionType.set("3");
        }
    }
}
