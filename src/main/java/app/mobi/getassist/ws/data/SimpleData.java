package app.mobi.getassist.ws.data;

import java.io.Serializable;

/**
 * An id and the name shown for it, as listed by the settings pickers (JobSettingsDialogAlert).
 */
public class SimpleData implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String id;
    private final String name;

    public SimpleData(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
