/*
 * Maps a stored request failure to a message for the user, and clears the saved profile token when
 * the server answers 401. Caller stores the error with setError and then asks for the message, so
 * every call works on whatever error was stored last.
 */
package app.mobi.getassist.remote;

import android.content.Context;
import android.os.Build;

import app.mobi.getassist.utils.SessionManager;
import app.mobi.getassist.utils.Util;
import app.mobi.getassist.v2.remote.DefaultError;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;
import java.util.Objects;

import retrofit2.HttpException;

public class NetworkError {
    /**
     * The message for an IO failure while no network is available.
     */
    private static final String NETWORK_ERROR_MESSAGE = "No network connection found. Please retry when connected.";
    private static final String DEFAULT_ERROR_MESSAGE = "Something went wrong!";
    private static final String TIMEOUT_ERROR_MESSAGE = "The Operation could not be completed due to a timeout. Please Retry.";
    private static final String INTERNAL_SERVER_ERROR = "Internal server showError";
    /**
     * Holds the failure to describe; it stays null until setError is called.
     */
    private Throwable error;

    /**
     * Package-private, so only classes in this package, such as Caller, create it.
     */
    NetworkError() {}

    public void setError(Throwable error) {
        this.error = error;
    }

    /**
     * Checks are ordered from specific to general: SocketTimeoutException must be tested before
     * IOException because it is a subclass, or timeouts would get the generic IO message.
     */
    String getAppErrorMessage(Context mContext) {
        if (error instanceof HttpException) {
            int code = ((HttpException) error).code();
            if (code == 404) {
                return INTERNAL_SERVER_ERROR;
            } else {
                String json;
                try {
                    // Reads the error body and parses it with Gson into the server's error shape;
                    // a read failure or malformed JSON falls to the catch below.
                    json = ((HttpException) error).response().errorBody().string();
                    DefaultError errorResponse = new Gson().fromJson(json, DefaultError.class);
                    if (code == 401) {
                        // On 401 the stored profile token is cleared to an empty value before the
                        // message is returned.
                        SessionManager sessionManager = new SessionManager(mContext);
                        sessionManager.setProfileTokenValue("");
                    }
                    // Gson returns null for empty JSON input, so an empty error body ends here.
                    if (errorResponse == null) return INTERNAL_SERVER_ERROR;
                    errorResponse.setCode(code);
                    return errorResponse.getMessage();
                } catch (IOException | JsonParseException e) {
                    e.printStackTrace();
                    return INTERNAL_SERVER_ERROR;
                }
            }
        } else if (error instanceof SocketTimeoutException) {
            return TIMEOUT_ERROR_MESSAGE;
        } else if (error instanceof IOException) {
            // Remaining interrupted IO errors get the generic message without a network check; for
            // other IO errors, Util.isNetworkAvailable decides between the generic and the
            // no-network message.
            boolean isException = error instanceof InterruptedIOException;
            if (isException) {
                return DEFAULT_ERROR_MESSAGE;
            } else return Util.isNetworkAvailable(mContext) ?
                    DEFAULT_ERROR_MESSAGE : NETWORK_ERROR_MESSAGE;

        } else {
            return DEFAULT_ERROR_MESSAGE;
        }
    }

    public Throwable getError() {
        return error;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        NetworkError that = (NetworkError) obj;
        // Objects.equals only exists from API 19, so older devices use the manual null-safe
        // comparison, which gives the same result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return Objects.equals(error, that.error);
        } else {
            return error != null ? error.equals(that.error) : that.error == null;
        }
    }

    @Override
    public int hashCode() {
        // Hashes the same field that equals compares, so equal instances have equal hashes.
        return error != null ? error.hashCode() : 0;
    }


    /**
     * Needs setError to have been called with a non-null error, otherwise this throws a
     * NullPointerException.
     */
    public String getMessage() {
        return error.getMessage();
    }
}
