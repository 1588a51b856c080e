// Stand-in for Restlet's org.restlet.util.Series (Restlet is not served): a list of named values
// whose add(name, value) builds an entry of the class given to the constructor.
package org.restlet.util;

import java.util.concurrent.CopyOnWriteArrayList;

public class Series<T> extends CopyOnWriteArrayList<T> {

    private final Class<T> entryClass;

    public Series(Class<T> entryClass) {
        this.entryClass = entryClass;
    }

    public boolean add(String name, String value) {
        try {
            return add(entryClass.getConstructor(String.class, String.class).newInstance(name, value));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
