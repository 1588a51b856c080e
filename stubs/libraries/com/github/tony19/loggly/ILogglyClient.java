// Stand-in for loggly-client's ILogglyClient (not served).
package com.github.tony19.loggly;

public interface ILogglyClient {
    void setTags(String... tags);

    void log(String message, Callback callback);

    interface Callback {
        void success();

        void failure(String error);
    }
}
