/*
 * Minimal host screen that inflates the open-request layout, binds its category title and
 * implements the fragment listener; only showing and hiding that title have an effect, while the
 * other callbacks, back presses included, do nothing.
 */
package app.mobi.getassist.openrequest;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.mobi.getassist.R;
import app.mobi.getassist.baseclasses.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

public class TestActivity extends BaseActivity implements OpenRequestFragmentListner {

    /**
     * Builds an Intent for OpenRequestActivity carrying the query under the key "searchedQuery";
     * the caller starts it.
     */
    public static Intent newInstance(Context mContext, String searchedQuery){
        Intent intent=new Intent(mContext, OpenRequestActivity.class);
        intent.putExtra("searchedQuery",searchedQuery);
        return intent;
    }

    @BindView(R.id.selectedRequestCategory)
    TextView selectedRequestCategory;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // set the view from the layout
        setContentView(R.layout.activity_open_request);
        // Binding must follow setContentView so the title view exists to be found.
        ButterKnife.bind(this);

    }

    @Override
    public void hideTitle() {
        selectedRequestCategory.setVisibility(View.GONE);
    }

    @Override
    public void showTitle() {
        selectedRequestCategory.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTitleText(String title) {

    }

    @Override
    public void callMainActivity(boolean isReserved) {

    }
    @Override
    public void onBackPressed() {
    }

    @Override
    public void showLoginScreen() {
    }
    @Override
    public void cancelRequest() {
    }
}
