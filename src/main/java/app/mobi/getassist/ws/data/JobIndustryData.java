/*
 * Holds an industry's id and name as strings, bound by Jackson from "id" and "name"; toString
 * prints both after the parent's own text.
 */
package app.mobi.getassist.ws.data;

import app.mobi.getassist.ws.WSGenericObject;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One entry of the jobIndustry list in JobSettingsData: an industry id and its name.
 */
public class JobIndustryData extends WSGenericObject implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Kept as text, so compare ids with equals rather than as numbers.
     */
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    @JsonProperty("id")
    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return super.toString() + "\n{\n" + "id:" + id + "\n" + "name:" + name + "\n}";
    }
}
