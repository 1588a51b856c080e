// Stand-in for the Zendesk SDK's RequestActivity builder (a support desk that can't be had here): the subject and tags of a ticket.
package zendesk.support.request;

import android.content.Intent;

import java.util.Arrays;

import zendesk.core.Configuration;

public class RequestActivity {
    public static final String EXTRA_SUBJECT = "zendesk.request.subject";
    public static final String EXTRA_TAGS = "zendesk.request.tags";

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String subject;
        private String[] tags = new String[0];

        public Builder withRequestSubject(String subject) {
            this.subject = subject;
            return this;
        }

        public Builder withTags(String... tags) {
            this.tags = tags;
            return this;
        }

        public Configuration config() {
            final String subject = this.subject;
            final String tags = String.join(", ", Arrays.asList(this.tags));
            return intent -> intent.putExtra(EXTRA_SUBJECT, subject).putExtra(EXTRA_TAGS, tags);
        }
    }
}
