// Stand-in for Restlet's org.restlet.Request (Restlet is not served): only the attributes map the
// app reads; ClientResource takes its header series from the "org.restlet.http.headers" entry.
package org.restlet;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class Request {

    private final ConcurrentMap<String, Object> attributes = new ConcurrentHashMap<>();

    public ConcurrentMap<String, Object> getAttributes() {
        return attributes;
    }
}
