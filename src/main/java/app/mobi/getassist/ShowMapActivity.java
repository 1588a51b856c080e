/*
 * Fills five text views from the starting Intent's extras; a missing extra leaves its view empty.
 * On a button press it asks the system to show the address in a map app through a geo: URI, and
 * shows a toast when there is no address or no app that can open it.
 */
package app.mobi.getassist;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import app.mobi.getassist.baseclasses.GABaseActivity;

/**
 * Project log location: shows the log's title, start date, phone, email and address, and opens
 * the address in the device's map app.
 */
public class ShowMapActivity extends GABaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_map);

        Intent intent = getIntent();
        final String address = intent.getStringExtra("address");
        ((TextView) findViewById(R.id.mapTitleText)).setText(intent.getStringExtra("title"));
        ((TextView) findViewById(R.id.mapStartDateText)).setText(intent.getStringExtra("StartDate"));
        ((TextView) findViewById(R.id.mapPhoneText)).setText(intent.getStringExtra("PhoneNumber"));
        ((TextView) findViewById(R.id.mapEmailText)).setText(intent.getStringExtra("email"));
        ((TextView) findViewById(R.id.mapAddressText)).setText(address);

        Button openMapButton = findViewById(R.id.btnOpenMap);
        openMapButton.setOnClickListener(view -> {
            // An absent or empty address is refused before any URI is built.
            if (address == null || address.isEmpty()) {
                Toast.makeText(this, R.string.no_address, Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                // The address is percent-encoded into the geo query, so "1 A St" becomes
                // q=1%20A%20St and spaces or symbols survive parsing.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address))));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, R.string.no_map_app, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
