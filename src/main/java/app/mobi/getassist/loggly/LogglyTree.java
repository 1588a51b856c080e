/*
 * Sends each Timber log call to a Loggly client. The formatter turns priority, tag, message and
 * throwable into one string, which goes to the client along with the callback. The public
 * constructor builds all three parts from a token; the package-level one takes them ready-made.
 */
package app.mobi.getassist.loggly;

import com.github.tony19.loggly.ILogglyClient;
import com.github.tony19.loggly.LogglyClient;

import timber.log.Timber;

public class LogglyTree extends Timber.Tree {
    private ILogglyClient loggly;
    private ILogglyClient.Callback handler;
    private IFormatter formatter;

    public LogglyTree(String token) {
        loggly = new LogglyClient(token);
        handler = new DummyCallback();
        formatter = new JsonFormatter();
    }

    LogglyTree(ILogglyClient loggly, ILogglyClient.Callback handler, IFormatter formatter) {
        this.loggly = loggly;
        this.handler = handler;
        this.formatter = formatter;
    }

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        String formattedMsg = formatter.format(priority, tag, message, t);
        this.loggly.log(formattedMsg, handler);
    }

    /**
     * Passes the tag string straight to the client, which applies it to later log calls.
     */
    public void tag(String tags) {
        loggly.setTags(tags);
    }

}
