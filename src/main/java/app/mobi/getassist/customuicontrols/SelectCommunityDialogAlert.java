/*
 * Shows a dialog listing communities with a checkbox per row and fetches them from a web service
 * one page at a time as the user scrolls to the end of the list. The caller's
 * selectedCommunityList is edited in place as rows are ticked or unticked. Rows whose community id
 * is already in that list are shown ticked when each page arrives. A background task fetches each
 * page starting at limitOffset and passes the rows to setCommunityList, which builds or extends
 * the adapter and advances the offset. loadState keeps one request in flight at a time. Tapping
 * Done hands the same list to the registered listener and closes the dialog.
 */
package app.mobi.getassist.customuicontrols;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.mobi.getassist.R;
import app.mobi.getassist.adapters.SelectCommunityListAdapter;
import app.mobi.getassist.commons.CommonConstants;
import app.mobi.getassist.commons.SlideDialogBase;
import app.mobi.getassist.ws.WSConstants;
import app.mobi.getassist.ws.data.CommunityData;
import app.mobi.getassist.ws.response.WSCommunityListResponse;
import app.mobi.getassist.ws.servicecaller.WSServiceCaller;

import java.util.ArrayList;
import java.util.Iterator;

public class SelectCommunityDialogAlert extends SlideDialogBase {

    private static final String LOGTAG = "SelectCommunityDialog";
    private final Context context;

    /**
     * The caller's list instance, edited in place as rows are toggled; the same object goes back
     * to the listener on Done.
     */
    private final ArrayList<CommunityData> selectedCommunityList;

    private ArrayList<CommunityData> communityDataList;
    private SelectCommunityListAdapter communityUserListAdapter;
    private ListView communityListView;
    private TextView textError;
    private ProgressBar progressbar;
    private DialogHeaderRelativeLayout headerRelativeLayout;
    /**
     * Static, so it is shared across all instances of the dialog; init resets it to 0 each time a
     * dialog is created. After each page it holds the number of rows loaded so far and is used as
     * the next request's offset.
     */
    private static int limitOffset;
    //0-idle, 1-loading, 2-load finished
    private final int LOAD_STATE_IDLE = 0;
    /**
     * Set to 1 in onPreExecute and to 2 in onPostExecute. It returns to 0 only when
     * setCommunityList accepts a non-empty page, so an empty page or an error response stops any
     * further loading on scroll.
     */
    private int loadState = LOAD_STATE_IDLE;
    private boolean isFirstTimeLoading;
    private OnSelectCommunityListener listener;

    public interface OnSelectCommunityListener {
        void onCommunitySelection(ArrayList<CommunityData> communityIdList);
    }

    public void setCallback(OnSelectCommunityListener onSelectCommunityListener) {
        this.listener = onSelectCommunityListener;
    }

    public SelectCommunityDialogAlert(final Context context, ArrayList<CommunityData> selectedCommunityList) {
        super(context);
        this.context = context;
        this.selectedCommunityList = selectedCommunityList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_community_dialog);
        init();
        setListeners();
    }

    private void init() {
        communityListView = findViewById(R.id.selectCommunityListView);
        textError = findViewById(R.id.textViewError);
        progressbar = findViewById(R.id.progressBar);
        headerRelativeLayout = findViewById(R.id.headerDialogLayout);
        headerRelativeLayout.setHeaderText(context.getString(R.string.select_community));
        headerRelativeLayout.showLeftHeaderLayout(false);
        headerRelativeLayout.showRightHeaderButton(true);
        headerRelativeLayout.setLeftText(context.getString(R.string.cancel));
        headerRelativeLayout.setRightText(context.getString(R.string.done));
        limitOffset = 0;
        isFirstTimeLoading = true;
        communityDataList = new ArrayList<CommunityData>();
    }

    private void setListeners() {

        communityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImageView imgViewCheckBox = view.findViewById(R.id.checkBoxSelectUser);
                CommunityData communityData = (CommunityData) parent.getAdapter().getItem(position);
                // Unticking removes the first selected entry with the same community id, matching
                // by id rather than by object, because the selected entries may be different
                // instances from the rows.
                if (communityData.isChecked()) {

                    imgViewCheckBox.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.round_unchecked_circle));
                    communityData.setIsChecked(false);


                    for (Iterator<CommunityData> iterator = selectedCommunityList.iterator(); iterator.hasNext(); ) {
                        CommunityData communityData1 = iterator.next();
                        if (communityData1.getCommunityId() == communityData.getCommunityId()) {
                            selectedCommunityList.remove(communityData1);
                            break;
                        }
                    }
                } else {

                    imgViewCheckBox.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.round_checked_circle));
                    communityData.setIsChecked(true);

                    // Any entry with the same id is removed before this row is added, so the
                    // selection holds at most one entry per community id.
                    for (Iterator<CommunityData> iterator = selectedCommunityList.iterator(); iterator.hasNext(); ) {
                        CommunityData communityData1 = iterator.next();
                        if (communityData1.getCommunityId() == communityData.getCommunityId()) {
                            selectedCommunityList.remove(communityData1);
                            break;
                        }
                    }
                    selectedCommunityList.add(communityData);
                }
            }
        });
        communityListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires when the last row is visible. On an empty list, 0 + 0 == 0 also matches,
                // which is how the first page gets requested; this class has no other call to
                // loadCommunityList.
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    if (loadState == LOAD_STATE_IDLE) {
                        loadCommunityList(CommonConstants.getUseridString(context), limitOffset);
                    }
                }
            }
        });

        headerRelativeLayout.setRightCallback(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is used without a null check, so setCallback must be called before
                // Done can be tapped.
                listener.onCommunitySelection(selectedCommunityList);
                dismiss();
            }
        });
    }

    /**
     * The task copies the offset into its own field when it is created, so the request uses the
     * value as it was when scrolling triggered it.
     */
    private void loadCommunityList(String userId, int limit) {
        RequestSendCommunityListAsyncTask requestSendDocumentAsyncTask = new RequestSendCommunityListAsyncTask();
        requestSendDocumentAsyncTask.userId = userId;
        requestSendDocumentAsyncTask.limitOffset = limit;
        requestSendDocumentAsyncTask.execute();
    }

    private void setCommunityList(ArrayList<CommunityData> communityDataList) {
        if (communityDataList != null && communityDataList.size() > 0) {
            // The first non-empty page adopts the returned list object itself as the backing list
            // and creates the adapter. Later pages are appended only while limitOffset still
            // equals the row count, e.g. offset 20 with 20 rows; a page arriving after that check
            // fails is dropped and loadState stays at 2.
            if (this.communityDataList.size() == 0) {
                this.communityDataList = communityDataList;
                assignSelectionOnCommunityList();
                communityUserListAdapter = new SelectCommunityListAdapter(context);
                communityUserListAdapter.setCommunityDataList(this.communityDataList);
                communityListView.setAdapter(communityUserListAdapter);
                limitOffset = this.communityDataList.size();
                loadState = LOAD_STATE_IDLE;
                isFirstTimeLoading = false;

            } else if (limitOffset > 0 && limitOffset == this.communityDataList.size()) {
                for (CommunityData dataTemp : communityDataList) {
                    //To remove duplicate items from list if added
                    if (!this.communityDataList.contains(dataTemp)) {
                        this.communityDataList.add(dataTemp);
                    }
                }
                assignSelectionOnCommunityList();
                communityUserListAdapter.notifyDataSetChanged();
                // The offset becomes the new row count after duplicates are skipped, so a page
                // made only of duplicates leaves it unchanged and the same offset is requested on
                // the next scroll.
                limitOffset = this.communityDataList.size();
                loadState = LOAD_STATE_IDLE;
            }
        } else {
            if (communityDataList == null || communityDataList.size() == 0) {
                if (communityUserListAdapter != null) {
                    if (isFirstTimeLoading) {
                        communityUserListAdapter.clearCommunityList();
                        this.communityDataList.clear();
                    }
                }
            }
        }
    }

    /**
     * Only ticks rows and never unticks them. Each selected entry marks the first row with a
     * matching id, and rows already on screen keep any earlier ticks.
     */
    private void assignSelectionOnCommunityList() {
        for (int i = 0; i < selectedCommunityList.size(); i++) {
            for (int j = 0; j < communityDataList.size(); j++) {
                if (communityDataList.get(j).getCommunityId() == selectedCommunityList.get(i).getCommunityId()) {
                    communityDataList.get(j).setIsChecked(true);
                    break;
                }
            }
        }
    }

    private class RequestSendCommunityListAsyncTask extends AsyncTask<String, Void, WSCommunityListResponse> {

        public String userId;
        /**
         * Shadows the outer static limitOffset; the request reads only this copy.
         */
        int limitOffset;

        public RequestSendCommunityListAsyncTask() {

        }

        @Override
        protected void onPreExecute() {
            // The state moves to loading on the calling thread, before the request is queued.
            loadState = 1;
            // The spinner is shown only until the first page has been accepted.
            if (isFirstTimeLoading == true)
                progressbar.setVisibility(View.VISIBLE);
        }

        @Override
        protected WSCommunityListResponse doInBackground(String... urls) {
            WSServiceCaller wsServiceCaller = WSServiceCaller.getInstance(context);
            wsServiceCaller.startConnectivityMonitoring(context);
            wsServiceCaller.setLOGTAG(LOGTAG);
            // Runs off the main thread; the returned response is treated as non-null in
            // onPostExecute.
            return wsServiceCaller.getRequestSendCommunity(limitOffset, userId);
        }

        @Override
        protected void onPostExecute(WSCommunityListResponse result) {
            // The spinner is hidden and the state is set to 2 for every response code. Codes not
            // matched below leave the error text as it was.
            progressbar.setVisibility(View.GONE);
            loadState = 2;

            WSConstants.WSResponseCodes responseCode = result.getResponseCode();
            if (responseCode == WSConstants.WSResponseCodes.WSResponseSuccess) {
                textError.setVisibility(View.GONE);
                setCommunityList(result.getCommunityDataList());
            } else if (responseCode == WSConstants.WSResponseCodes.WSResponseNoConnectivity) {
                textError.setVisibility(View.VISIBLE);
                textError.setText(context.getResources().getString(R.string.communicationErrorMessage));
            } else if (responseCode == WSConstants.WSResponseCodes.WSResponseInvalid) {
                textError.setVisibility(View.VISIBLE);
                textError.setText(result.getMessage());
            } else if (responseCode == WSConstants.WSResponseCodes.WSResponseException) {
                textError.setVisibility(View.VISIBLE);
                textError.setText(result.getException().toString());
            }
        }
    }
}
