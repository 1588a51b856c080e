// Stand-in for the Zendesk SDK's HelpCenterActivity (a support desk that can't be had here): a plain screen naming the help centre, the signed-in identity and the ticket it would open.
package zendesk.support.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import zendesk.core.AnonymousIdentity;
import zendesk.core.Configuration;
import zendesk.core.Identity;
import zendesk.core.Zendesk;
import zendesk.support.request.RequestActivity;

public class HelpCenterActivity extends Activity {
    public static Builder builder() {
        return new Builder();
    }

    /**
     * In this stub the screen is one text view with the help centre address, the anonymous
     * identity and any request subject and tags; the SDK shows Help Center articles.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringBuilder text = new StringBuilder("Help centre\n").append(Zendesk.INSTANCE.getZendeskUrl());
        Identity identity = Zendesk.INSTANCE.getIdentity();
        if (identity instanceof AnonymousIdentity) {
            text.append("\n").append(((AnonymousIdentity) identity).getName())
                    .append(" <").append(((AnonymousIdentity) identity).getEmail()).append(">");
        }
        String subject = getIntent().getStringExtra(RequestActivity.EXTRA_SUBJECT);
        if (subject != null) {
            text.append("\nNew request: ").append(subject)
                    .append(" (").append(getIntent().getStringExtra(RequestActivity.EXTRA_TAGS)).append(")");
        }
        TextView view = new TextView(this);
        view.setPadding(32, 32, 32, 32);
        view.setText(text);
        setContentView(view);
    }

    public static class Builder {
        public void show(Context context, Configuration... configurations) {
            Intent intent = new Intent(context, HelpCenterActivity.class);
            for (Configuration configuration : configurations) {
                configuration.putInto(intent);
            }
            context.startActivity(intent);
        }
    }
}
