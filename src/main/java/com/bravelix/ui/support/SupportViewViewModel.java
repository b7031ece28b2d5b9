/*
 * Holds the state of one support request screen: the reply text bound to the layout, the ticket id
 * as LiveData whose observers fetch the log, and the log entries as an observable list. As a
 * ViewModel it outlives activity recreation. setLogs replaces the list contents in place, so
 * existing callbacks and adapters see the change.
 */
package com.bravelix.ui.support;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bravelix.response.SupportViewDataLogResponse;

import java.util.List;

public class SupportViewViewModel extends ViewModel {

    /**
     * SupportViewActivity.sendReply reads this field when the reply button is pressed.
     */
    private ObservableField<String> replyText = new ObservableField<>("");
    /**
     * Holds the ticket id. It has no value until setTicketId is called.
     */
    private MutableLiveData<String> ticketId = new MutableLiveData<>();
    private ObservableArrayList<SupportViewDataLogResponse> logs = new ObservableArrayList<>();

    /**
     * Exposed read-only. Only setTicketId changes it.
     */
    public LiveData<String> getTicketId() {
        return ticketId;
    }

    public ObservableArrayList<SupportViewDataLogResponse> getLogs() {
        return logs;
    }

    public ObservableField<String> getReplyText() {
        return replyText;
    }

    public void setTicketId(String ticketId) {
        this.ticketId.setValue(ticketId);
    }

    public void setLogs(List<SupportViewDataLogResponse> elements) {
        logs.clear();
        logs.addAll(elements);
    }
}
