/*
 * A sliding dialog that lists SimpleData options under a caller-supplied title and hands the
 * tapped option to a listener. onCreate sets the layout, and init sets up the header with Cancel
 * only, Done being hidden, and fills the list. setListeners then makes a row tap report the item
 * and close the dialog, while Cancel just closes it.
 */
package app.mobi.getassist.customuicontrols;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.mobi.getassist.R;
import app.mobi.getassist.adapters.JobSettingsListAdapter;
import app.mobi.getassist.commons.SlideDialogBase;
import app.mobi.getassist.ws.data.SimpleData;

import java.util.ArrayList;

public class JobSettingsDialogAlert extends SlideDialogBase {

    private final Context context;
    private DialogHeaderRelativeLayout headerRelativeLayout;
    private ListView jobSettingsListView;
    /**
     * May be null or empty. In that case no adapter is set and the list shows nothing.
     */
    private final ArrayList<SimpleData> jobSettingList;
    private OnSelectListItemListener listener;
    private final String title;

    public interface OnSelectListItemListener {
        void onSelectItem(SimpleData selectItem);
    }

    public void setCallback(OnSelectListItemListener listener) {
        this.listener = listener;
    }

    public JobSettingsDialogAlert(Context context, ArrayList<SimpleData> jobSettingList, String title) {
        super(context);
        this.context = context;
        this.jobSettingList = jobSettingList;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.job_settings_dialog);
        this.init();
        this.setListeners();
    }

    private void init() {
        this.jobSettingsListView = this.findViewById(R.id.jobSettingsListView);

        this.headerRelativeLayout = this.findViewById(R.id.headerDialogLayout);

        this.headerRelativeLayout.setHeaderText(title);
        this.headerRelativeLayout.showLeftHeaderLayout(true);
        // Only Cancel is shown, because choosing a row is what completes a selection.
        this.headerRelativeLayout.showRightHeaderButton(false);
        this.headerRelativeLayout.setLeftText(this.context.getString(R.string.cancel));
        this.headerRelativeLayout.setRightText(this.context.getString(R.string.done));

        loadJobSettingsList();
    }

    private void setListeners() {
        // setCallback must have been called before a row is tapped, since the listener is used
        // without a null check. The dialog closes right after reporting the item.
        this.jobSettingsListView.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        listener.onSelectItem((SimpleData) adapterView.getAdapter().getItem(i));
                        JobSettingsDialogAlert.this.dismiss();
                    }
                }
        );

        this.headerRelativeLayout.setLeftCallback(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        JobSettingsDialogAlert.this.dismiss();
                    }
                }
        );
    }

    /**
     * An adapter is set only when the list holds at least one item.
     */
    private void loadJobSettingsList() {
        if (jobSettingList != null && jobSettingList.size() > 0) {
            JobSettingsListAdapter jobSettingsListAdapter = new JobSettingsListAdapter(context);
            jobSettingsListAdapter.setJobSettingsList(jobSettingList);
            jobSettingsListView.setAdapter(jobSettingsListAdapter);
        }
    }
}
