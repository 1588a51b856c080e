// Stand-in for the Zendesk SDK's Support (a support desk that can't be had here): nothing to set up beyond Zendesk's own settings.
package zendesk.support;

import zendesk.core.Zendesk;

public enum Support {
    INSTANCE;

    public void init(Zendesk zendesk) {
    }
}
