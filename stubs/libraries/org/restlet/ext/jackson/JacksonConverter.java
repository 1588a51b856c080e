// Stand-in for Restlet's org.restlet.ext.jackson.JacksonConverter (Restlet is not served): JSON
// bodies, written and read by Jackson's ObjectMapper.
package org.restlet.ext.jackson;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.restlet.engine.converter.ConverterHelper;

import java.io.IOException;

/**
 * Restlet's own converter reads and writes Representation objects; this stub uses plain byte
 * arrays for bodies.
 */
public class JacksonConverter extends ConverterHelper {

    private final ObjectMapper mapper = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    @Override
    public String getMediaType() {
        return "application/json";
    }

    @Override
    public byte[] toBytes(Object source) throws IOException {
        return mapper.writeValueAsBytes(source);
    }

    @Override
    public <T> T toObject(byte[] body, Class<T> target) throws IOException {
        return mapper.readValue(body, target);
    }
}
