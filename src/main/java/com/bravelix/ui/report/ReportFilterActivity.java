/*
 * Lets the user pick a start and an end date for the report and returns them to the caller. It
 * receives both dates as [year, month 1-12, day] integer lists in the START_DATE and END_DATE
 * extras and shows them as day/month/year. Tapping a row opens a date picker at the stored value.
 * Done sends both lists back with result code 4433 and closes the screen.
 */
package com.bravelix.ui.report;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bravelix.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReportFilterActivity extends AppCompatActivity {
    /**
     * Entries of -1 are the defaults when no extras arrive. They are wrapped in ArrayList so the
     * casts in onDoneClicked hold.
     */
    List<Integer> startDate = new ArrayList<>(Arrays.asList(-1,-1,-1));
    List<Integer> endDate = new ArrayList<>(Arrays.asList(-1,-1,-1));
    private TextView startDateText, endDateText;
    private LinearLayout startDateLayout, endDateLayout;
    private Button doneButton;

    /**
     * Picker months are 0-based, so a picked month of 0 is stored as 1.
     */
    private void onStartDateSet(DatePicker datePicker, int year, int month, int day) {
        startDate.set(2, day);
        startDate.set(1, month + 1);
        startDate.set(0, year);
        // Shown as day/month/year, the reverse of the order the list stores them in.
        startDateText.setText(String.valueOf(startDate.get(2)) + "/" + String.valueOf(startDate.get(1)) + "/" + String.valueOf(startDate.get(0)));
    }

    private void showStartDatePicker(View v) {
        // stored months are 1-based, the picker expects 0-based ones
        final DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                (datePicker, year, month, day) -> onStartDateSet(datePicker, year, month, day),
                startDate.get(0),
                startDate.get(1) - 1,
                startDate.get(2));
        datePickerDialog.show();
    }

    private void onEndDateSet(DatePicker datePicker, int year, int month, int day) {
        endDate.set(2, day);
        endDate.set(1, month + 1);
        endDate.set(0, year);
        endDateText.setText(String.valueOf(endDate.get(2)) + "/" + String.valueOf(endDate.get(1)) + "/" + String.valueOf(endDate.get(0)));
    }

    private void showEndDatePicker(View v) {
        // As with the start date, the stored 1-based month is shifted down by one for the picker.
        final DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                (datePicker, year, month, day) -> onEndDateSet(datePicker, year, month, day),
                endDate.get(0),
                endDate.get(1) - 1,
                endDate.get(2));
        datePickerDialog.show();
    }

    /**
     * The casts require startDate and endDate to be ArrayLists, as both the defaults and the lists
     * read from the extras in onCreate are.
     */
    private void onDoneClicked(View v) {
        Intent intent = new Intent();
        intent.putIntegerArrayListExtra("START_DATE", (ArrayList<Integer>) startDate);
        intent.putIntegerArrayListExtra("END_DATE", (ArrayList<Integer>) endDate);
        setResult(4433, intent);
        finish();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_filter);
        try {
            Bundle extras = getIntent().getExtras();

            if (extras != null) {
                startDate = extras.getIntegerArrayList("START_DATE");
                endDate = extras.getIntegerArrayList("END_DATE");
            }
        }
        catch (Exception ex) {
            // keep the default dates when the extras cannot be read
        }
        startDateText = findViewById(R.id.tv_report_filter_start_date);
        endDateText = findViewById(R.id.tv_report_filter_end_date);


        // Only the start year is checked, and that one check decides whether both texts are
        // filled.
        if (startDate.get(0) != -1) {
            startDateText.setText(String.valueOf(startDate.get(2)) + "/" + String.valueOf(startDate.get(1)) + "/" + String.valueOf(startDate.get(0)));
            endDateText.setText(String.valueOf(endDate.get(2)) + "/" + String.valueOf(endDate.get(1)) + "/" + String.valueOf(endDate.get(0)));
        }
        startDateLayout = findViewById(R.id.ll_report_filter_start_date);
        endDateLayout = findViewById(R.id.ll_report_filter_end_date);
        doneButton = findViewById(R.id.btn_report_filter_done);

        // Every listener is attached after the dates are read, so a picker always opens at the
        // values this screen is holding.
        startDateLayout.setOnClickListener(this::showStartDatePicker);
        endDateLayout.setOnClickListener(this::showEndDatePicker);
        doneButton.setOnClickListener(this::onDoneClicked);
    }
}
