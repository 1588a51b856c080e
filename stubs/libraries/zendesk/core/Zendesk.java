// Stand-in for the Zendesk SDK's Zendesk (a support desk that can't be had here): keeps the settings and the identity it is given.
package zendesk.core;

import android.content.Context;

public enum Zendesk {
    INSTANCE;

    private String url;
    private Identity identity;

    public void init(Context context, String zendeskUrl, String applicationId, String oauthClientId) {
        url = zendeskUrl;
    }

    public void setIdentity(Identity identity) {
        this.identity = identity;
    }

    public Identity getIdentity() {
        return identity;
    }

    public String getZendeskUrl() {
        return url;
    }
}
