// Stand-in for the Zendesk SDK's screen Configuration (a support desk that can't be had here).
package zendesk.core;

import android.content.Intent;

public interface Configuration {
    void putInto(Intent intent);
}
