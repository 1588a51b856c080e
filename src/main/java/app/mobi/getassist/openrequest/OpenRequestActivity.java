/*
 * Runs the multi-step open-request flow that the landing screen starts. It reads the searched
 * query from its launch intent, shows it as a title and places the description fragment as the
 * first step. Request fragments drive it through the OpenRequestFragmentListner callbacks. It
 * reports back to the landing activity only through result codes defined there, and that
 * activity's onActivityResult turns them into opening the main screen or the login screen.
 * Cancelling clears the shared OpenRequestSingleton before finishing.
 */
package app.mobi.getassist.openrequest;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.mobi.getassist.R;
import app.mobi.getassist.baseclasses.BaseActivity;
import app.mobi.getassist.utils.AlertDialogManager;

import butterknife.BindView;
import butterknife.ButterKnife;

public class OpenRequestActivity extends BaseActivity implements OpenRequestFragmentListner {

    @BindView(R.id.selectedRequestCategory)
    TextView selectedRequestCategory;

    /**
     * The extra key must match the key that onCreate reads back.
     */
    public static Intent newInstance(Context mContext, String searchedQuery) {
        Intent intent = new Intent(mContext, OpenRequestActivity.class);
        intent.putExtra("searchedQuery", searchedQuery);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_request);
        ButterKnife.bind(this);
        String searchedQuery = getIntent().getExtras().getString("searchedQuery");
        replaceFragment(this, OpenRequestDescriptionFragment.newInstance(searchedQuery));
        // Records the request type on the shared singleton each time the flow starts.
        OpenRequestSingleton.getInstance().addRequestType(1);
        selectedRequestCategory.setText(searchedQuery);
    }

    @Override
    public void setTitleText(String selectedName) {
        selectedRequestCategory.setText(selectedName);

    }

    /**
     * Back presses are consumed with no action, so the flow is left only through cancel, the login
     * result or the main-activity result.
     */
    @Override
    public void onBackPressed() {

    }

    public void onClickCancleRequest() {
        // Request state in OpenRequestSingleton is cleared only on confirmation; declining leaves
        // the flow and its collected data as they are.
        getAlertDialogManager().showAlertDialog("Do you want to cancel this request?", "Yes, please", "No, thanks", new AlertDialogManager.OnCustomDialogClicklistenr() {
            @Override
            public void onPositiveClick() {
                OpenRequestSingleton.getInstance().clear();
                finish();
            }

            @Override
            public void onNegativeClick() {

            }
        });

    }

    @Override
    public void hideTitle() {
        selectedRequestCategory.setVisibility(View.GONE);
    }

    @Override
    public void callMainActivity(boolean isLoggedIn) {
        // The "fromSignup" and "or_request" flags travel in the result extras, which the landing
        // activity copies unchanged into its MainActivity intent.
        Intent returnIntent = new Intent();
        Bundle bundle = new Bundle();
        returnIntent.putExtra("fromSignup", true);
        bundle.putBoolean("or_request", isLoggedIn);
        returnIntent.putExtras(bundle);
        setResult(OpenRequestLandingActivity.FinishMeAsWell, returnIntent);
        finish();
    }

    @Override
    public void cancelRequest() {
        onClickCancleRequest();
    }

    @Override
    public void showLoginScreen() {
        // No data is attached. For this code the landing activity opens LoginActivity but does not
        // finish itself.
        setResult(OpenRequestLandingActivity.ShowLoginScreen);
        finish();
    }


    @Override
    public void showTitle() {
        selectedRequestCategory.setVisibility(View.VISIBLE);
    }
}
