// Stand-in for Restlet's org.restlet.engine.converter.ConverterHelper (Restlet is not served): turns
// a request entity into a body and a response body into an object of the asked class.
package org.restlet.engine.converter;

import java.io.IOException;

public abstract class ConverterHelper {

    /** The media type of the bodies this converter writes, e.g. "application/json". */
    public abstract String getMediaType();

    public abstract byte[] toBytes(Object source) throws IOException;

    public abstract <T> T toObject(byte[] body, Class<T> target) throws IOException;
}
