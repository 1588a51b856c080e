// Stand-in for Restlet's org.restlet.data.Status (Restlet is not served): an HTTP status, or one
// of Restlet's connector codes (1000: the connection could not be made, 1001: it failed midway).
package org.restlet.data;

public class Status {

    public static final int CONNECTOR_ERROR_CONNECTION = 1000;
    public static final int CONNECTOR_ERROR_COMMUNICATION = 1001;

    private final int code;
    private final String reasonPhrase;

    public Status(int code, String reasonPhrase) {
        this.code = code;
        this.reasonPhrase = reasonPhrase;
    }

    public int getCode() {
        return code;
    }

    public String getReasonPhrase() {
        return reasonPhrase;
    }

    @Override
    public String toString() {
        return reasonPhrase + " (" + code + ")";
    }
}
