/*
 * Shows a full-screen walk-through of swipeable images with a dot indicator and one button that
 * closes it. Back presses are swallowed, so that button is the way out. The button label depends
 * on an "ismain" boolean extra. Tapping it may update the walk-through skip preference through
 * SessionManager before the activity finishes.
 */
package app.mobi.getassist.walkthrough;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import app.mobi.getassist.R;
import app.mobi.getassist.utils.SessionManager;

import me.relex.circleindicator.CircleIndicator;

public class WalkThroughActivity extends FragmentActivity {

    private SessionManager managerSession;

    @Override
    public void onBackPressed() {
        // override the back button to do nothing, prevents dropping out of the walk-through
        return;
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.walkthrough_layout);
        Intent intent = getIntent();

        managerSession = new SessionManager(this);
        ViewPager pager = findViewById(R.id.pager);
        WalkthroughAdapter adapter = new WalkthroughAdapter(this);
        CircleIndicator indicator = findViewById(R.id.indicator);

        // The indicator builds its dots from the pager's adapter, so the adapter is attached
        // before setViewPager is called.
        pager.setAdapter(adapter);
        indicator.setViewPager(pager);

        final TextView gotItView = findViewById(R.id.gotidTextView);
        // A missing "ismain" extra counts as false and gives the "Got It" label.
        if(intent.getBooleanExtra("ismain",false))
            gotItView.setText("Done");
        else
            gotItView.setText("Got It");
        gotItView.setOnClickListener(v -> {
            // The preference is written only when getWalkthroughSkipValue returns true; finish
            // runs in both cases.
            if(managerSession.getWalkthroughSkipValue())
                managerSession.addUpdateSkipWalkthroughPref(true);

            finish();
        });


    }
}
