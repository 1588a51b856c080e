/*
 * Wraps a single state string, bound by Jackson from "state"; toString prints it after the
 * parent's text, or prints "state:null" when the key was absent.
 */
package app.mobi.getassist.ws.data;

import app.mobi.getassist.ws.WSGenericObject;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One entry of the state list in ProfileZipCodeDetailsData.
 */
public class StateData extends WSGenericObject implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Held as given, with no check against any list of states.
     */
    private String state;

    public String getState() {
        return state;
    }

    @JsonProperty("state")
    public void setState(String state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return super.toString() + "\n{\n" + "state:" + state + "\n}";
    }
}
