/*
 * Screen for composing mail. It installs a custom toolbar whose own TextView shows the activity
 * title, and it inflates a menu that holds a send action.
 */
package app.mobi.getassist.businessuser;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.mobi.getassist.R;

public class ComposeMailActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compose_mail);

        Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        // The up arrow uses a custom drawable. The built-in title is hidden because the toolbar's
        // headerText view shows it instead.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_previous_item);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView headerTextView = toolbar.findViewById(R.id.headerText);
        headerTextView.setText(getTitle());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_compose_mail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_send_mail) {
            // The send item is reported as handled and nothing else happens. Every other item
            // falls through to the superclass handling.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
