package app.mobi.getassist.ws.data;

import app.mobi.getassist.ws.WSGenericObject;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One job expertise: the label shown and the value sent. CreateJobStep1 puts a placeholder with
 * value "-1" ahead of the list.
 */
public class Expertise extends WSGenericObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private String label;
    private String value;

    public String getLabel() {
        return label;
    }

    @JsonProperty("label")
    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    @JsonProperty("value")
    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return super.toString() + "\n{\n" + "label:" + label + "\n" + "value:" + value + "\n}";
    }
}
