// Stand-in for Restlet's org.restlet.engine.Engine (Restlet is not served): the process-wide list
// of registered converters that ClientResource uses for request and response bodies.
package org.restlet.engine;

import org.restlet.engine.converter.ConverterHelper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Engine {

    private static final Engine INSTANCE = new Engine();

    private final List<ConverterHelper> registeredConverters = new CopyOnWriteArrayList<>();

    public static Engine getInstance() {
        return INSTANCE;
    }

    public List<ConverterHelper> getRegisteredConverters() {
        return registeredConverters;
    }
}
