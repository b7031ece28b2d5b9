/*
 * Holds the support form's subject and message as observable fields; the layout binds to them and
 * SupportActivity reads them on submit. Both start empty.
 */
package com.bravelix.ui.support;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

public class SupportFormViewModel extends ViewModel {

    private ObservableField<String> subject = new ObservableField<>("");
    private ObservableField<String> message = new ObservableField<>("");

    public ObservableField<String> getMessage() {
        return message;
    }

    public ObservableField<String> getSubject() {
        return subject;
    }
}
