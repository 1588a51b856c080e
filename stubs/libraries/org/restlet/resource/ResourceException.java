// Stand-in for Restlet's org.restlet.resource.ResourceException (Restlet is not served): a call that
// ended with an HTTP error status or a connector failure, with that status.
package org.restlet.resource;

import org.restlet.data.Status;

public class ResourceException extends RuntimeException {

    private final Status status;

    public ResourceException(Status status, Throwable cause) {
        super(status.toString(), cause);
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}
