/*
 * One step of the request flow: the user picks urgent (1), regular (2) or a specific time (3),
 * where regular asks only for a date and specific for a date then a time. The choice lives in
 * timeFrame and apptDateTimeString, a UTC string built by Util; Next saves both into
 * OpenRequestSingleton and moves to BudgetFragment, but only when urgent is chosen or a date is
 * set. setTimeFrame recolours the three buttons and shows the date row for modes 2 and 3. A host
 * implementing OpenRequestFragmentListner is told to show its title and to cancel the request.
 */
package app.mobi.getassist.openrequest;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.mobi.getassist.R;
import app.mobi.getassist.baseclasses.BaseFragment;
import app.mobi.getassist.utils.Util;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Calendar;
import java.util.Date;

public class TimeFrameFragment extends BaseFragment {

    /**
     * Set in onAttach only when the host implements the listener and cleared in onDetach.
     */
    private OpenRequestFragmentListner openRequestFragmentListner;


    public static Fragment newInstance() {
        return new TimeFrameFragment();
    }

    @BindView(R.id.urgentButton)
    public TextView urgentButton;
    @BindView(R.id.regularButton)
    public TextView regularButton;
    @BindView(R.id.specificButton)
    public TextView specificButton;
    @BindView(R.id.selectedDateTime)
    public TextView selectedDateTime;
    @BindView(R.id.dateLayout)
    public View dateLayout;

    /**
     * 1 urgent, 2 regular, 3 specific; any other value leaves the colours unchanged.
     */
    private int timeFrame;
    /**
     * Last picked date and time in specific mode, reused as the dialogs' starting values; zero
     * means unset so the pickers start from now, and a stored hour of 0 also counts as unset.
     */
    private int mYear, mMonth, mDay, mHour, mMinute;
    /**
     * Empty means no date chosen; Next refuses modes 2 and 3 while it is empty.
     */
    private String apptDateTimeString = "";
    /**
     * Kept so specificButton can dismiss a regular-mode date picker before opening its own.
     */
    private DatePickerDialog datePicker;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.ortwo_fragment, container, false);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each new view starts in urgent mode with no date, whatever was chosen before.
        setTimeFrame(1);
        apptDateTimeString = "";
        if (openRequestFragmentListner!=null){
            openRequestFragmentListner.showTitle();
        }
    }

    @OnClick(R.id.action_Next)
    public void onClickNext() {
        // Urgent needs no date and saves an empty string; e.g. mode 2 with no date picked shows
        // the alert and stays here.
        if (timeFrame == 1 || !apptDateTimeString.isEmpty()) {
            OpenRequestSingleton.getInstance().addTimeFrameState(timeFrame);
            OpenRequestSingleton.getInstance().addDateTime(apptDateTimeString);
            replaceFragment(getActivity(), BudgetFragment.newInstance());
        } else {
            getAlertDialogManager().showAlertDialog("Please select date time");
        }
    }

    @OnClick(R.id.urgentButton)
    public void onClickUrgent() {
        setTimeFrame(1);
        // Switching to urgent drops any picked date so Next saves an empty one.
        apptDateTimeString = "";
        selectedDateTime.setText("");
            }

    @OnClick(R.id.regularButton)
    public void regularButton() {
        setTimeFrame(2);
        // A new picker opens on each press; the earlier date, even one from specific mode, stays
        // until a new one is set.
        showDatePickerDialog();
    }

    @OnClick(R.id.specificButton)
    public void specificButton() {
        // Entering specific from another mode clears the old date; pressing it again while already
        // specific keeps the current choice until a new time is confirmed.
        if (timeFrame != 3) {
            apptDateTimeString = "";
            selectedDateTime.setText("");
        }
        setTimeFrame(3);
        if (datePicker != null)
            datePicker.dismiss();
        showDateTimePickerDialog();
    }

    @OnClick(R.id.dateLayout)
    public void onClickDateLayout(){
        // Tapping the date row reopens the picker of the current mode; in urgent mode the row is
        // invisible.
        if (timeFrame == 2){
            regularButton();
        }else if (timeFrame == 3){
            specificButton();
        }
    }

    @OnClick(R.id.cancelRequest)
    public void onClickCancleRequest(){
                openRequestFragmentListner.cancelRequest();
    }

    /**
     * Only colours and row visibility change here; apptDateTimeString is left alone.
     */
    private void setTimeFrame(int time) {
        this.timeFrame = time;
        if (timeFrame == 1) {
            dateLayout.setVisibility(View.INVISIBLE);
            urgentButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.ColorPrimaryGreen));
            regularButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.ColorHintText));
            specificButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.ColorHintText));
        } else if (timeFrame == 2) {
            dateLayout.setVisibility(View.VISIBLE);
            urgentButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.ColorHintText));
            regularButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.ColorPrimaryGreen));
            specificButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.ColorHintText));
        } else if (timeFrame == 3) {
            dateLayout.setVisibility(View.VISIBLE);
            urgentButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.ColorHintText));
            regularButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.ColorHintText));
            specificButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.ColorPrimaryGreen));
        }
    }

    private void showDatePickerDialog() {
        final Calendar c = Calendar.getInstance();
        // Today is the earliest day shown. A picked day is stored as 23:55:00 local time, e.g. 14
        // March becomes 14 March 23:55, converted to UTC for saving while the field shows the
        // local date.
        datePicker = new DatePickerDialog(getContext(),
                (view, year, monthOfYear, dayOfMonth) -> {
                    Calendar myCalendar = Calendar.getInstance();

                    myCalendar.set(Calendar.YEAR, year);
                    myCalendar.set(Calendar.MONTH, monthOfYear);
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    myCalendar.set(Calendar.HOUR_OF_DAY, 23);
                    myCalendar.set(Calendar.MINUTE, 55);
                    myCalendar.set(Calendar.SECOND, 0);
                    Date localDate = new Date(myCalendar.getTimeInMillis());
                    apptDateTimeString = Util.convertLocalToUtc(localDate);
                    selectedDateTime.setText(Util.formatMonthStringDate(myCalendar.getTime()));
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));
        final DatePickerDialog dialog = datePicker;
        dialog.getDatePicker().setMinDate(c.getTimeInMillis());

        dialog.show();
    }

    private void showDateTimePickerDialog() {
        // Year 0 means no earlier pick, so the dialog opens on today; afterwards it reopens on the
        // last picked date.
        if (mYear <= 0) {
            final Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
        }
        // Launch Date Picker Dialog
        DatePickerDialog dialog = new DatePickerDialog(getContext(),
                (view, year, monthOfYear, dayOfMonth) -> {

                    mYear = year;
                    mMonth = monthOfYear;
                    mDay = dayOfMonth;

                    // Confirming a date goes straight on to the time dialog; cancelling leaves the
                    // earlier value.
                    timePicker();
                }, mYear, mMonth, mDay);

        // Days before today cannot be picked.
        dialog.getDatePicker().setMinDate(new Date().getTime()-1);
        dialog.show();
    }

    private void timePicker() {
        if (mHour <= 0) {
            final Calendar c = Calendar.getInstance();
            mHour = c.get(Calendar.HOUR_OF_DAY);
            mMinute = c.get(Calendar.MINUTE);
        }

        TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(),
                (view, hourOfDay, minute) -> {
                    mHour = hourOfDay;
                    mMinute = minute;

                    Calendar cal = Calendar.getInstance();
                    // Seconds and milliseconds keep the current clock values, since only fields up
                    // to the minute are set.
                    cal.set(mYear, mMonth, mDay, mHour, minute);

                    Date currentDate = new Date();
                    Date selectedDate = cal.getTime();

                    Calendar date = Calendar.getInstance();
                    // Initialize that your date
                    date.setTime(selectedDate);
                    // Set the time of the date here
                    date.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    date.set(Calendar.MINUTE, minute);

                    // A time before now, e.g. today 09:00 picked at 10:30, shows an alert and
                    // keeps the previous selection; otherwise the time is saved in UTC and shown
                    // in local form.
                    if (date.getTime().before(currentDate)) {
                        getAlertDialogManager().showAlertDialog(
                                getResources().getString(R.string.app_name),
                                getResources().getString(R.string.plz_select_greater_time_slot),
                                false);
                    } else {
                        apptDateTimeString = Util.convertLocalToUtc(date.getTime());
                        selectedDateTime.setText(Util.formatMonthStringWithTimeDate(date.getTime()));
                    }
                }, mHour, mMinute, false);
        timePickerDialog.show();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Hosts that don't implement the listener leave it null, and showTitle is then skipped.
        if (context instanceof OpenRequestFragmentListner){
            openRequestFragmentListner= (OpenRequestFragmentListner) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        openRequestFragmentListner=null;
    }
}
