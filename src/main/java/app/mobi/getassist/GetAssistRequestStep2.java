/*
 * Second step of building an assistance request: it collects the target (business community, or a
 * chosen set of communities), a time frame, an optional appointment date with up to three
 * alternative time slots, a budget and a checkbox, then sends them to the web service. onCreate
 * reads the service name and description from a nested Bundle, then builds the toolbar, binds
 * views, applies defaults and wires listeners, in that order. The selections are held in static
 * fields (requestType, timeFrame, appointmentType, the UTC date strings, budgetString, isBBBUser).
 * The click and picker handlers write these fields, and validateFields and
 * MakeGetAssistRequestAsync read them. Submitting validates first, then runs the web call off the
 * main thread and reports every outcome in a dialog.
 */
package app.mobi.getassist;

import android.app.DatePickerDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.mobi.getassist.adapters.RegularSpinnerAdapter;
import app.mobi.getassist.adapters.RequestCommunityListAdapter;
import app.mobi.getassist.baseclasses.GABaseActivity;
import app.mobi.getassist.commons.CommonConstants;
import app.mobi.getassist.customuicontrols.SelectCommunityDialogAlert;
import app.mobi.getassist.utils.AlertDialogManager;
import app.mobi.getassist.utils.GlobalMethods;
import app.mobi.getassist.utils.Util;
import app.mobi.getassist.ws.WSConstants;
import app.mobi.getassist.ws.data.CommunityData;
import app.mobi.getassist.ws.response.MakeRequestResponse;
import app.mobi.getassist.ws.response.WSRequestBudgetResponse;
import app.mobi.getassist.ws.servicecaller.WSServiceCaller;

import com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class GetAssistRequestStep2 extends GABaseActivity
{
    /**
     * Key under which the launching intent carries a Bundle holding the service name and
     * description. onCreate reads it with getBundleExtra, so both strings must be nested inside
     * that Bundle rather than put directly on the intent.
     */
    public final static String EXTRAS_REQUEST_DATA_STEP1 = "REQUEST_DATA_STEP_1";
    public final static String EXTRAS_SERVICE_NAME = "SERVICE_NAME";
    public final static String EXTRAS_SERVICE_DESC = "SERVICE_DESC";

    private final static String TAG = "GetAssistRequestStep2";

    private LinearLayout businessCommunityLayout, lnrLayoutTimeSlot;
    private TextView businessCommunityTab, getAssistCommunityTab;
    /**
     * The first three views pick the time frame (1, 2, 3) and the last two pick the appointment
     * type (1, 2). The selected one is tinted ColorPrimaryGreen and the others ColorHintText.
     */
    private TextView urgentButton, regularButton, specificButton, imflexibleButton, letMeSelectTimeButton;
    private TextView appointmentDateTime, textBudget;
    private CheckBox checkboxSendToBBB;
    private Spinner budgetSpinner;
    private Button btn_SubmitRequest;

    private LinearLayout getAssistCommunityLayout;
    private TextView textCommunityChoosen;
    private TextView addCommunityButton;
    private ListView listViewRequestCommunityList;
    /**
     * Communities picked in the selection dialog. It is replaced with a fresh copy each time the
     * dialog reports a selection and emptied whenever the second community tab is clicked.
     * validateFields and getCommunityIdList read it.
     */
    private ArrayList<CommunityData> selectedCommunityList;

    /**
     * Captured once in initialize and used as the lower bound for every picked date, so it does
     * not advance while the screen stays open.
     */
    private static Date currentDateTime;
    /**
     * Local appointment date picked by the user. For frames 2 and 3 it is the exclusive upper
     * bound that every slot must stay below.
     */
    private static Date apptDateTime;
    /**
     * UTC string of the appointment date that is sent to the service. It is null until a date is
     * picked and is reset to null on every time-frame change.
     */
    private static String apptDateTimeString;
    /**
     * Text of the selected budget spinner entry, written only by the spinner listener. It can be
     * the single-space entry appended after the real options.
     */
    private static String budgetString;
    /**
     * Mirrors the checkbox and is sent as 1 or 0. It is also cleared before the resend offered
     * after an invalid response.
     */
    private static boolean isBBBUser;
    /**
     * 1 selects the flexible option and 2 lets the user pick time slots. setValues resets it to 1
     * on every onCreate, because a static field keeps its value from an earlier instance.
     */
    private static int appointmentType = 1;

    private TextView firstSlotDateTime;
    private TextView secondSlotDateTime;
    private TextView thirdSlotDateTime;

    /**
     * UTC strings for the three alternative slots. Each stays null until its slot is picked, and
     * all are cleared when the time frame or appointment date changes, so a slot never refers to a
     * replaced date.
     */
    private static String firstSlotTimeString;
    private static String secondSlotTimeString;
    private static String thirdSlotTimeString;

    private GlobalMethods globalMethods;

    private String serviceName;
    private String serviceDesc;

    /**
     * 1 for the business community tab and 2 for the other tab. It is sent to the service as a
     * string.
     */
    private static int requestType = 1;
    /**
     * Selected time frame: 1 is urgent with no date, 2 is a date only, 3 is a date and time.
     * setValues calls setTimeFrame(1) at start, so the initializer value 2 is overwritten before
     * any handler reads it.
     */
    private static int timeFrame = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_assist_request_step2);

        globalMethods = new GlobalMethods();

        // The next line throws if the caller did not supply this nested Bundle, because
        // getBundleExtra then returns null. This screen must therefore be started with
        // EXTRAS_REQUEST_DATA_STEP1 set.
        Bundle extras = getIntent().getBundleExtra(EXTRAS_REQUEST_DATA_STEP1);
        serviceName = extras.getString(EXTRAS_SERVICE_NAME);
        serviceDesc = extras.getString(EXTRAS_SERVICE_DESC);

        // Order matters here. initialize binds the views that setValues and setListeners touch,
        // and setValues applies the defaults before any listener can fire.
        addToolBar();
        initialize();
        setValues();
        setListeners();
    }

    /**
     * The action bar's own title and home button are turned off, and the layout's back arrow and
     * header text take their place.
     */
    private void addToolBar() {
        Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        ImageView backButton = toolbar.findViewById(R.id.headerBackArrow);
        // The back arrow goes through onBackPressed, so it finishes with the same result code as
        // the system back key.
        backButton.setOnClickListener(view -> onBackPressed());

        TextView titleTV = toolbar.findViewById(R.id.headerText);
        // getTitle gives the activity label, which is shown in the custom header.
        titleTV.setText(getTitle());
    }

    /**
     * Binds every view used later and resets the static dates. Without this reset, a new request
     * could send dates left over from a previous visit to this screen.
     */
    private void initialize() {
        businessCommunityLayout = findViewById(R.id.businessCommunityLayout);
        lnrLayoutTimeSlot = findViewById(R.id.lnrLayoutTimeSlot);
        businessCommunityTab = findViewById(R.id.businessCommunityTab);
        getAssistCommunityTab = findViewById(R.id.getAssistCommunityTab);
        urgentButton = findViewById(R.id.urgentButton);
        regularButton = findViewById(R.id.regularButton);
        specificButton = findViewById(R.id.specificButton);
        imflexibleButton = findViewById(R.id.imflexibleButton);
        letMeSelectTimeButton = findViewById(R.id.letMeSelectTimeButton);
        appointmentDateTime = findViewById(R.id.appointmentDateTime);
        firstSlotDateTime = findViewById(R.id.firstSlotDateTime);
        secondSlotDateTime = findViewById(R.id.secondSlotDateTime);
        thirdSlotDateTime = findViewById(R.id.thirdSlotDateTime);
        textBudget = findViewById(R.id.textBudget);
        budgetSpinner = findViewById(R.id.budgetSpinner);
        checkboxSendToBBB = findViewById(R.id.checkboxSendToBBB);
        btn_SubmitRequest = findViewById(R.id.btn_SubmitRequest);

        getAssistCommunityLayout = findViewById(R.id.getAssistCommunityLayout);
        textCommunityChoosen = findViewById(R.id.textCommunityChoosen);
        addCommunityButton = findViewById(R.id.addCommunityButton);
        listViewRequestCommunityList = findViewById(R.id.listViewRequestCommunityList);
        selectedCommunityList = new ArrayList<CommunityData>();

        currentDateTime = new Date(Calendar.getInstance().getTimeInMillis());

        apptDateTimeString = null;
        firstSlotTimeString = null;
        secondSlotTimeString = null;
        thirdSlotTimeString = null;
    }

    /**
     * Applies the default selection: business community, urgent frame, flexible appointment, first
     * budget entry and the checkbox cleared.
     */
    private void setValues() {

        // Users with role 2 never see the second tab, so they stay on requestType 1, which the
        // next call sets.
        if (CommonConstants.getLoggedUser(this).getRole() == 2)
            getAssistCommunityTab.setVisibility(View.GONE);
        else
            getAssistCommunityTab.setVisibility(View.VISIBLE);

        setCommunity("Business Community");
        setTimeFrame(1);
        setAppointmentType(1);
        // Appends the logged user's currency unit after a space to the budget label text.
        textBudget.setText(getString(R.string.budget) + " " + CommonConstants.getLoggedUser(this).getCurrencyUnit());
        // The budget options come from the local budget_list string-array resource.
        setBudgetList(Arrays.asList(getResources().getStringArray(R.array.budget_list)));

        isBBBUser = false;
        checkboxSendToBBB.setChecked(false);
    }

    /**
     * Any string other than exactly "Business Community" selects the second tab, so the listener's
     * "Social Community" argument only matters by not matching. Each branch tints both tabs, sets
     * requestType and swaps which panel is visible.
     */
    private void setCommunity(String community) {
        if (community.equals("Business Community")) {
            businessCommunityTab.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.ColorPrimaryGreen));
            getAssistCommunityTab.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.ColorHintText));

            requestType = 1;

            businessCommunityLayout.setVisibility(View.VISIBLE);
            getAssistCommunityLayout.setVisibility(View.GONE);
        }
        else {
            businessCommunityTab.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.ColorHintText));
            getAssistCommunityTab.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.ColorPrimaryGreen));

            requestType = 2;

            businessCommunityLayout.setVisibility(View.GONE);
            getAssistCommunityLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every date and slot is cleared first, because a value picked under one frame means something
     * different under another (date only versus date and time). A value other than 1, 2 or 3
     * clears the fields but changes neither the buttons nor the stored frame.
     */
    private void setTimeFrame(final int timeFrame) {
        apptDateTimeString = null;
        firstSlotTimeString = null;
        secondSlotTimeString = null;
        thirdSlotTimeString = null;
        appointmentDateTime.setText("");
        firstSlotDateTime.setText("");
        secondSlotDateTime.setText("");
        thirdSlotDateTime.setText("");

        if (timeFrame == 1) {
            urgentButton.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.ColorPrimaryGreen));
            regularButton.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.ColorHintText));
            specificButton.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.ColorHintText));
            // Urgent needs no date, so the date field is hidden. validateFields correspondingly
            // skips the date check for this frame.
            GetAssistRequestStep2.timeFrame = timeFrame;
            appointmentDateTime.setVisibility(View.GONE);
        } else if (timeFrame == 2) {
            urgentButton.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.ColorHintText));
            regularButton.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.ColorPrimaryGreen));
            specificButton.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.ColorHintText));
            GetAssistRequestStep2.timeFrame = timeFrame;
            appointmentDateTime.setVisibility(View.VISIBLE);
            // Frames 2 and 3 share this field and differ only in the hint. setAppointmentTime
            // opens a date-only or a date-time picker according to timeFrame.
            appointmentDateTime.setHint(getResources().getString(R.string.select_date));

        } else if (timeFrame == 3) {
            urgentButton.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.ColorHintText));
            regularButton.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.ColorHintText));
            specificButton.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.ColorPrimaryGreen));
            GetAssistRequestStep2.timeFrame = timeFrame;
            appointmentDateTime.setVisibility(View.VISIBLE);
            appointmentDateTime.setHint(getResources().getString(R.string.select_date_time));

        }

    }

    /**
     * Any value other than 1 behaves as 2: type 2 shows the slot panel and type 1 hides it. The
     * parameter shadows the static field, hence the class-qualified assignment.
     */
    private void setAppointmentType(int appointmentType) {
        if (appointmentType == 1) {
            imflexibleButton.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.ColorPrimaryGreen));
            letMeSelectTimeButton.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.ColorHintText));

            GetAssistRequestStep2.appointmentType = appointmentType;

            lnrLayoutTimeSlot.setVisibility(View.GONE);
        } else {
            imflexibleButton.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.ColorHintText));
            letMeSelectTimeButton.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.ColorPrimaryGreen));

            GetAssistRequestStep2.appointmentType = appointmentType;

            lnrLayoutTimeSlot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each handler here only reads or writes the shared fields and the views bound in initialize.
     */
    private void setListeners() {
        businessCommunityTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCommunity("Business Community");
            }
        });

        getAssistCommunityTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCommunity("Social Community");
                // Clicking the second tab drops any earlier selection, so its list always starts
                // empty, even if that tab was already selected.
                clearGetAssistCommunityTab();
            }
        });

        addCommunityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The current selection is passed in so the dialog can start from it.
                SelectCommunityDialogAlert selectCommunityDialogAlert = new SelectCommunityDialogAlert(GetAssistRequestStep2.this, selectedCommunityList);
                selectCommunityDialogAlert.showMe();
                selectCommunityDialogAlert.setCallback(new SelectCommunityDialogAlert.OnSelectCommunityListener() {
                    @Override
                    public void onCommunitySelection(ArrayList<CommunityData> selectedCommunityArray) {
                        // The copy is what validation and submission read. The adapter is given
                        // the dialog's array for display.
                        ArrayList<CommunityData> tempList = new ArrayList<CommunityData>();
                        tempList.addAll(selectedCommunityArray);
                        selectedCommunityList = tempList;


                        setRequestCommunityList(selectedCommunityArray);
                    }
                });
            }
        });

        // Each time-frame button resets the appointment type to flexible and disables itself. This
        // way, clicking the frame that is already selected cannot wipe its dates. The other two
        // buttons are re-enabled.
        urgentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTimeFrame(1);
                setAppointmentType(1);
                urgentButton.setEnabled(false);
                regularButton.setEnabled(true);
                specificButton.setEnabled(true);
            }
        });

        regularButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTimeFrame(2);
                setAppointmentType(1);
                urgentButton.setEnabled(true);
                regularButton.setEnabled(false);
                specificButton.setEnabled(true);
            }
        });

        specificButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTimeFrame(3);
                setAppointmentType(1);
                urgentButton.setEnabled(true);
                regularButton.setEnabled(true);
                specificButton.setEnabled(false);
            }
        });

        imflexibleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setAppointmentType(1);
            }
        });

        // Slot picking needs an appointment date as its upper bound for frames 2 and 3. For
        // urgent, a slot only has to be no earlier than currentDateTime. Without a date, the user
        // is told which frame still needs one.
        letMeSelectTimeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (timeFrame == 1) {
                    setAppointmentType(2);
                } else if (appointmentDateTime.getText() != null && appointmentDateTime.getText().length() > 0) {
                    setAppointmentType(2);
                } else {
                    if (timeFrame == 2) {
                        getAlertDialogManager().showAlertDialog(getResources().getString(R.string.app_name), getResources().getString(R.string.plz_select_regular_timeframe), false);
                    } else if (timeFrame == 3) {
                        getAlertDialogManager().showAlertDialog(getResources().getString(R.string.app_name), getResources().getString(R.string.plz_select_specific_timeframe), false);
                    }
                }
            }
        });

        btn_SubmitRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitRequest();
            }
        });

        // The date field is hidden for urgent, so in practice only frames 2 and 3 open a picker
        // from here.
        appointmentDateTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setAppointmentTime();
            }
        });

        // Only the flag changes here. It is converted to 1 or 0 when the request is sent.
        checkboxSendToBBB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                isBBBUser = isChecked;
            }
        });

        // Each slot field passes its own number, so the shared handler writes to the right slot.
        firstSlotDateTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDateTimePickerDialogForAppointmentSlots(1);
            }
        });

        secondSlotDateTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDateTimePickerDialogForAppointmentSlots(2);
            }
        });

        thirdSlotDateTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDateTimePickerDialogForAppointmentSlots(3);
            }
        });
    }

    /**
     * The heading is updated from the cleared list before an empty adapter is installed.
     */
    private void clearGetAssistCommunityTab() {
        selectedCommunityList.clear();
        setListHeading();
        setRequestCommunityList(new ArrayList<CommunityData>());
    }

    /**
     * The heading follows selectedCommunityList, not the rows the adapter shows.
     */
    private void setListHeading() {

        if (selectedCommunityList.size() > 0)
            textCommunityChoosen.setText(getResources().getString(R.string.ga_communities_choosen));
        else
            textCommunityChoosen.setText(getResources().getString(R.string.select_GA_communities));
    }

    /**
     * A new adapter is built on every change. Its removal callback takes the item out of
     * selectedCommunityList by matching ids and then refreshes the heading, while the rows shown
     * come from data.
     */
    private void setRequestCommunityList(ArrayList<CommunityData> data) {
        RequestCommunityListAdapter adapter = new RequestCommunityListAdapter(this, new RequestCommunityListAdapter.OnRequestCommunityRowActionListener() {
            @Override
            public void onCommunityRemove(CommunityData communityData) {

                // The loop stops at the first id match. Continuing a for-each over a list just
                // modified would throw ConcurrentModificationException. With duplicate ids, only
                // one entry is removed.
                for (CommunityData communities : selectedCommunityList) {
                    if (communities.getCommunityId() == communityData.getCommunityId()) {
                        selectedCommunityList.remove(communities);
                        break;
                    }
                }

                setListHeading();
            }
        });
        setListHeading();

        adapter.setRequestServiceDataList(data);


        listViewRequestCommunityList.setAdapter(adapter);
    }

    /**
     * Collects community ids in list order, giving an empty list when nothing is selected. For
     * example, two picked communities with ids 4 and 9 give [4, 9].
     */
    private List<Integer> getCommunityIdList() {

        List<Integer> idList = new ArrayList<>();

        if (selectedCommunityList != null) {

            for (int i = 0; i < selectedCommunityList.size(); i++) {

                idList.add(selectedCommunityList.get(i).getCommunityId());
            }
        }

        return idList;
    }

    /**
     * Frame 2 asks for a date only and frame 3 for a date and time. Urgent has no date, so nothing
     * opens for it.
     */
    private void setAppointmentTime() {
        if (timeFrame == 3) {
            showDateTimePickerDialog();
        } else if (timeFrame == 2) {
            showDatePickerDialog();
        }
    }

    /**
     * The picker opens at today's date and setMinDate blocks earlier days.
     */
    private void showDatePickerDialog() {
        final Calendar c = Calendar.getInstance();

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                Calendar selectedCalendar = Calendar.getInstance();
                // The time is fixed at 23:55:00 on the chosen day, so the whole day is available
                // to slots. Picking the 10th, for example, lets a slot fall anywhere before 23:55
                // on the 10th.
                selectedCalendar.set(year, month, dayOfMonth, 23, 55, 0);
                apptDateTime = new Date(selectedCalendar.getTimeInMillis());
                // Both forms are kept: the local Date bounds the slot checks, and the UTC string
                // goes to the service.
                apptDateTimeString = Util.convertLocalToUtc(new Date(selectedCalendar.getTimeInMillis()));
                appointmentDateTime.setText(Util.formatMonthStringDate(selectedCalendar.getTime()));

                // Slots chosen against the old date could now fall outside the new range, so they
                // are cleared and the type returns to flexible.
                firstSlotTimeString = null;
                secondSlotTimeString = null;
                thirdSlotTimeString = null;
                firstSlotDateTime.setText("");
                secondSlotDateTime.setText("");
                thirdSlotDateTime.setText("");

                setAppointmentType(1);
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.getDatePicker().setMinDate(c.getTimeInMillis());
        datePickerDialog.show();
    }

    /**
     * Date-and-time picker for frame 3. A choice earlier than currentDateTime is rejected with an
     * alert and nothing is stored.
     */
    private void showDateTimePickerDialog() {

        SwitchDateTimeDialogFragment dateTimeFragment = globalMethods.createNewDateTimePicker(this, true, false, new SwitchDateTimeDialogFragment.OnButtonClickListener() {
            @Override
            public void onPositiveButtonClick(Date date) {

                // before is strict, so a choice exactly equal to currentDateTime is accepted.
                if (date.before(currentDateTime))
                    getAlertDialogManager().showAlertDialog(getResources().getString(R.string.app_name), getResources().getString(R.string.plz_select_greater_time_slot), false);
                else {
                    apptDateTime = date;
                    apptDateTimeString = Util.convertLocalToUtc(date);
                    appointmentDateTime.setText(Util.formatMonthStringWithTimeDate(date));

                    firstSlotTimeString = null;
                    secondSlotTimeString = null;
                    thirdSlotTimeString = null;
                    firstSlotDateTime.setText("");
                    secondSlotDateTime.setText("");
                    thirdSlotDateTime.setText("");

                    setAppointmentType(1);
                }
            }

            // Cancelling leaves the earlier values unchanged.
            @Override
            public void onNegativeButtonClick(Date date) {

            }
        });

        globalMethods.showDateTimePicker(getSupportFragmentManager(), dateTimeFragment);
    }

    /**
     * Shared handler for the three slot fields; slotNo 1 or 2 writes that slot and any other value
     * writes the third. Urgent only requires the slot not to be before currentDateTime. The other
     * frames require it to lie strictly between currentDateTime and apptDateTime.
     */
    private void showDateTimePickerDialogForAppointmentSlots(final int slotNo) {
        SwitchDateTimeDialogFragment dateTimeFragment = globalMethods.createNewDateTimePicker(this, true, false,
                new SwitchDateTimeDialogFragment.OnButtonClickListener() {
                    @Override
                    public void onPositiveButtonClick(Date date) {
                        if (timeFrame == 1) {
                            if (date.before(currentDateTime)) {
                                getAlertDialogManager().showAlertDialog(getResources().getString(R.string.app_name), getResources().getString(R.string.plz_select_greater_time_slot), false);
                            } else {
                                if (slotNo == 1) {
                                    firstSlotDateTime.setText(Util.formatMonthStringWithTimeDate(date));
                                    firstSlotTimeString = Util.convertLocalToUtc(date);
                                } else if (slotNo == 2) {
                                    secondSlotDateTime.setText(Util.formatMonthStringWithTimeDate(date));
                                    secondSlotTimeString = Util.convertLocalToUtc(date);
                                } else {
                                    thirdSlotDateTime.setText(Util.formatMonthStringWithTimeDate(date));
                                    thirdSlotTimeString = Util.convertLocalToUtc(date);
                                }
                            }
                        } else {
                            // This path runs for frames 2 and 3, where the slot panel only opens
                            // after a date has been picked, so apptDateTime has been set.
                            if (compareAppointmentDateSlots(date)) {
                                if (slotNo == 1) {
                                    firstSlotDateTime.setText(Util.formatMonthStringWithTimeDate(date));
                                    firstSlotTimeString = Util.convertLocalToUtc(date);
                                } else if (slotNo == 2) {
                                    secondSlotDateTime.setText(Util.formatMonthStringWithTimeDate(date));
                                    secondSlotTimeString = Util.convertLocalToUtc(date);
                                } else {
                                    thirdSlotDateTime.setText(Util.formatMonthStringWithTimeDate(date));
                                    thirdSlotTimeString = Util.convertLocalToUtc(date);
                                }
                            } else {

                                // All three slots get the same out-of-range message, and the slot
                                // keeps its previous value.
                                if (slotNo == 1) {
                                    getAlertDialogManager().showAlertDialog(getResources().getString(R.string.app_name), "Please select date in range", false);
                                } else if (slotNo == 2) {
                                    getAlertDialogManager().showAlertDialog(getResources().getString(R.string.app_name), "Please select date in range", false);
                                } else {
                                    getAlertDialogManager().showAlertDialog(getResources().getString(R.string.app_name), "Please select date in range", false);
                                }
                            }
                        }
                    }

                    @Override
                    public void onNegativeButtonClick(Date date) {

                    }
                });

        globalMethods.showDateTimePicker(getSupportFragmentManager(), dateTimeFragment);
    }

    /**
     * Both bounds are exclusive. If the screen opened at 09:00 on the 10th and the 10th was picked
     * date-only (23:55), a slot at 23:54 passes but one at 23:55 or 09:00 fails.
     */
    private boolean compareAppointmentDateSlots(Date selectedDate) {
        return selectedDate.after(currentDateTime) && selectedDate.before(apptDateTime);
    }

    /**
     * validateFields shows its own alert on failure, so nothing else is needed here. On success
     * the request runs as an AsyncTask.
     */
    private void submitRequest() {
        if (validateFields()) {
            new MakeGetAssistRequestAsync().execute();
        }
    }

    // ================================= onCreateOptionsMenu Method ================================= //

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_get_assist_request_step1, menu);

        // The first menu item carries a custom action view, and its right button serves as Cancel.
        MenuItem menuItem = menu.getItem(0);
        View menuActionView = menuItem.getActionView();
        TextView menuRightButton = menuActionView.findViewById(R.id.menuRightButton);
        menuRightButton.setVisibility(View.VISIBLE);
        menuRightButton.setText(getString(R.string.cancel));

        menuRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel finishes with 141, the same result code a successful submit sets; back
                // uses 142.
                setResult(141);
                finish();
            }
        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // action_settings is consumed without any action, and other items go to the superclass.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The list is copied before the blank entry is added, because Arrays.asList returns a
     * fixed-size list that would throw on add. An empty input gets no blank entry.
     */
    private void setBudgetList(List<String> budgetList) {
        RegularSpinnerAdapter budgetSpinnerAdapter = new RegularSpinnerAdapter(this);

        budgetSpinner.setVisibility(View.VISIBLE);
        List<String> tempArray = new ArrayList<String>(budgetList);
        if (tempArray.size() > 0)
            tempArray.add(" ");  // Blank entry appended after the budget options.
        budgetSpinnerAdapter.addItems(tempArray);
        budgetSpinner.setAdapter(budgetSpinnerAdapter);

        // By default first item is selected.
        budgetSpinner.setSelection(0);
        // Spinner reports its initial selection through this listener after layout, so
        // budgetString is normally set even if the user never touches the spinner.
        budgetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapter, View v, int position, long id) {
                // On selecting a spinner item
                budgetString = (String) adapter.getAdapter().getItem(position);
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    // Validation Method
    private boolean validateFields() {
        // Stops at the first problem and shows it as an alert. For requestType 1, frames 2 and 3
        // need an appointment date, and appointment type 2 also needs at least one slot. Urgent
        // needs a slot only with type 2. Any other requestType needs at least one selected
        // community. The budget is not checked on either path.
        if (requestType == 1) {
            // Frames 2 and 3 apply the same checks and differ only in the alert shown when the
            // date is missing.
            if (timeFrame == 2) {
                if (appointmentDateTime.getText() != null && appointmentDateTime.getText().length() > 0) {
                    // Any one filled slot is enough. For example, only the third slot set still
                    // passes.
                    if (appointmentType == 2) {
                        if (firstSlotDateTime.getText().toString().length() == 0
                                && secondSlotDateTime.getText().toString().length() == 0
                                && thirdSlotDateTime.getText().toString().length() == 0) {
                            getAlertDialogManager().showAlertDialog(getResources().getString(R.string.app_name), getResources().getString(R.string.plz_select_atleast_one_time_slot), false);
                            return false;
                        } else {
                            return true;
                        }
                    } else {
                        return true;
                    }
                } else {
                    getAlertDialogManager().showAlertDialog(getResources().getString(R.string.app_name), getResources().getString(R.string.plz_select_regular_timeframe), false);
                    return false;
                }
            } else if (timeFrame == 3) {
                if (appointmentDateTime.getText() != null && appointmentDateTime.getText().length() > 0) {
                    if (appointmentType == 2) {
                        if (firstSlotDateTime.getText().toString().length() == 0
                                && secondSlotDateTime.getText().toString().length() == 0
                                && thirdSlotDateTime.getText().toString().length() == 0) {
                            getAlertDialogManager().showAlertDialog(getResources().getString(R.string.app_name), getResources().getString(R.string.plz_select_atleast_one_time_slot), false);
                            return false;
                        } else {
                            return true;
                        }
                    } else {
                        return true;
                    }
                } else {
                    getAlertDialogManager().showAlertDialog(getResources().getString(R.string.app_name), getResources().getString(R.string.plz_select_specific_timeframe), false);
                    return false;
                }
            } else if (appointmentType == 2
                    && firstSlotDateTime.getText().toString().length() == 0
                    && secondSlotDateTime.getText().toString().length() == 0
                    && thirdSlotDateTime.getText().toString().length() == 0) {
                getAlertDialogManager().showAlertDialog(getResources().getString(R.string.app_name), getResources().getString(R.string.plz_select_atleast_one_time_slot), false);
                return false;
            } else {
                return true;
            }
        } else {
            // The community path ignores time frame, date and slots.
            if (selectedCommunityList.size() == 0) {
                getAlertDialogManager().showAlertDialog(getResources().getString(R.string.app_name), getResources().getString(R.string.plz_select_atleast_one_community), false);
                return false;
            } else {
                return true;
            }
        }
    }

    // ================================= Other Methods ================================= //

    @Override
    public void onBackPressed() {
        // Back finishes with 142, which differs from the 141 used by cancel and by a successful
        // submit.
        setResult(142);
        finish();
    }

    // ================================= Asynchronous Tasks ================================= //

    private class MakeGetAssistRequestAsync extends AsyncTask<String, Void, MakeRequestResponse> {
        /**
         * The progress overlay shown here is hidden at the start of onPostExecute, whatever the
         * outcome.
         */
        @Override
        protected void onPreExecute() {
            showTransparentProgress();
        }

        @Override
        protected MakeRequestResponse doInBackground(String... params) {
            // requestType is sent as a string and the checkbox flag as 1 or 0. The date and slot
            // strings are null when they were not picked.
            WSServiceCaller wsServiceCaller = WSServiceCaller.getInstance(GetAssistRequestStep2.this);
            wsServiceCaller.startConnectivityMonitoring(GetAssistRequestStep2.this);
            wsServiceCaller.setLOGTAG(TAG);

            return wsServiceCaller.makeRequest(CommonConstants.getUseridString(GetAssistRequestStep2.this),
                    serviceName, serviceDesc, requestType + "", timeFrame, apptDateTimeString, budgetString, appointmentType,
                    firstSlotTimeString, secondSlotTimeString, thirdSlotTimeString, isBBBUser ? 1 : 0,
                    getCommunityIdList());
        }

        @Override
        protected void onPostExecute(MakeRequestResponse response) {
            hideTransparentProgress();

            // Only the four codes below are handled. Any other code just hides the progress.
            WSConstants.WSResponseCodes responseCode = response.getResponseCode();
            if (responseCode == WSConstants.WSResponseCodes.WSResponseSuccess) {
                // The shared flag and result 141 are set before the dialog, so the result is
                // already in place when OK calls finish.
                CommonConstants.isNewPost = true;

                setResult(141);

                getAlertDialogManager().showAlertDialog(getString(R.string.thanks_forreqeust), "OK", new AlertDialogManager.OnCustomDialogClicklistenr() {
                    @Override
                    public void onPositiveClick() {
                        finish();
                    }

                    @Override
                    public void onNegativeClick() {

                    }
                });
            } else if (responseCode == WSConstants.WSResponseCodes.WSResponseNoConnectivity) {
                getAlertDialogManager().showAlertDialog("Communication Error", "No network connection found. Please retry when connected.", false);
            } else if (responseCode == WSConstants.WSResponseCodes.WSResponseInvalid) {

                // The server's message is shown as a yes/no question. Yes clears the checkbox flag
                // and sends the same request again, now with 0 for that field, and No does
                // nothing.
                getAlertDialogManager().showAlertDialog(response.getMessage(), "Yes", "No", new AlertDialogManager.OnCustomDialogClicklistenr() {
                    @Override
                    public void onPositiveClick() {
                        isBBBUser = false;
                        new MakeGetAssistRequestAsync().execute();
                    }

                    @Override
                    public void onNegativeClick() {

                    }
                });

            } else if (responseCode == WSConstants.WSResponseCodes.WSResponseException) {
                // Concatenating with "" turns a null exception message into the text "null"
                // instead of passing null to the dialog.
                getAlertDialogManager().showAlertDialog(getResources().getString(R.string.error), "" + response.getException().getMessage(), false);
            }
        }
    }

    /**
     * Fetches budgets from the service with the same progress handling as the request task. Unlike
     * that task, an invalid response is shown as a plain alert rather than a resend question.
     */
    private class LoadBudgetListAsyncTask extends AsyncTask<Void, Void, WSRequestBudgetResponse> {
        @Override
        protected void onPreExecute() {
            showTransparentProgress();
        }

        @Override
        protected WSRequestBudgetResponse doInBackground(Void... params) {
            WSServiceCaller wsServiceCaller = WSServiceCaller.getInstance(GetAssistRequestStep2.this);
            wsServiceCaller.startConnectivityMonitoring(GetAssistRequestStep2.this);
            wsServiceCaller.setLOGTAG(TAG);

            // Runs on a background thread with the same service-caller setup as the request task.
            return wsServiceCaller.getRequestBudget();
        }

        @Override
        protected void onPostExecute(WSRequestBudgetResponse response) {
            hideTransparentProgress();

            WSConstants.WSResponseCodes responseCode = response.getResponseCode();
            if (responseCode == WSConstants.WSResponseCodes.WSResponseSuccess) {
                List<String> budgetList = Arrays.asList(getResources().getStringArray(R.array.budget_list));
            } else if (responseCode == WSConstants.WSResponseCodes.WSResponseNoConnectivity) {
                getAlertDialogManager().showAlertDialog("Communication Error", "No network connection found. Please retry when connected.", false);
            } else if (responseCode == WSConstants.WSResponseCodes.WSResponseInvalid) {
                getAlertDialogManager().showAlertDialog(getResources().getString(R.string.app_name), response.getMessage(), false);
            } else if (responseCode == WSConstants.WSResponseCodes.WSResponseException) {
                getAlertDialogManager().showAlertDialog(getResources().getString(R.string.error), "" + response.getException().getMessage(), false);
            }
        }
    }
}
