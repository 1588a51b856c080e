// Stand-in for Restlet's org.restlet.data.Header (Restlet is not served): one HTTP header.
package org.restlet.data;

public class Header {

    private final String name;
    private final String value;

    public Header(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
