// Stand-in for SwitchDateTime's SwitchDateTimeDialogFragment (not served): a dialog with the platform DatePicker and TimePicker whose buttons hand the chosen date and time to the listener.
package com.kunzisoft.switchdatetime;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;
import java.util.Date;

public class SwitchDateTimeDialogFragment extends DialogFragment {
    private static final String TITLE = "title";
    private static final String POSITIVE = "positive";
    private static final String NEGATIVE = "negative";

    private OnButtonClickListener listener;
    private Date defaultDateTime = new Date();
    private Date minimumDateTime;
    private Date maximumDateTime;
    private boolean is24Hours;

    public static SwitchDateTimeDialogFragment newInstance(String title, String positiveButton, String negativeButton) {
        SwitchDateTimeDialogFragment fragment = new SwitchDateTimeDialogFragment();
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(POSITIVE, positiveButton);
        args.putString(NEGATIVE, negativeButton);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    public void setDefaultDateTime(Date date) {
        defaultDateTime = date;
    }

    public void setMinimumDateTime(Date date) {
        minimumDateTime = date;
    }

    public void setMaximumDateTime(Date date) {
        maximumDateTime = date;
    }

    public void set24HoursMode(boolean is24Hours) {
        this.is24Hours = is24Hours;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(defaultDateTime);
        final DatePicker datePicker = new DatePicker(getActivity());
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        if (minimumDateTime != null) {
            datePicker.setMinDate(minimumDateTime.getTime());
        }
        if (maximumDateTime != null) {
            datePicker.setMaxDate(maximumDateTime.getTime());
        }
        final TimePicker timePicker = new TimePicker(getActivity());
        timePicker.setIs24HourView(is24Hours);
        timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(calendar.get(Calendar.MINUTE));
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(datePicker);
        layout.addView(timePicker);
        ScrollView scroll = new ScrollView(getActivity());
        scroll.addView(layout);
        // Both pickers show at once here, where the library's dialog switches between a date page
        // and a time page.
        return new AlertDialog.Builder(getActivity())
                .setTitle(args.getString(TITLE))
                .setView(scroll)
                .setPositiveButton(args.getString(POSITIVE, "OK"), (dialog, which) -> {
                    if (listener != null) {
                        listener.onPositiveButtonClick(chosen(datePicker, timePicker));
                    }
                })
                .setNegativeButton(args.getString(NEGATIVE, "Cancel"), (dialog, which) -> {
                    if (listener != null) {
                        listener.onNegativeButtonClick(chosen(datePicker, timePicker));
                    }
                })
                .create();
    }

    private static Date chosen(DatePicker datePicker, TimePicker timePicker) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                timePicker.getHour(), timePicker.getMinute());
        return calendar.getTime();
    }

    public interface OnButtonClickListener {
        void onPositiveButtonClick(Date date);

        void onNegativeButtonClick(Date date);
    }
}
