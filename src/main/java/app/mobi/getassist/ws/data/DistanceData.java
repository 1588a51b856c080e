/*
 * Holds one distance bound from the JSON key JOB_DISTANCE, kept as text rather than parsed to a
 * number. toString prints it under the field name distance, not under the key.
 */
package app.mobi.getassist.ws.data;

import app.mobi.getassist.ws.WSGenericObject;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One entry of the jobDistance list in JobSettingsData; upper-case key, as JOB_TYPE.
 */
public class DistanceData extends WSGenericObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private String distance;

    public String getDistance() {
        return distance;
    }

    /**
     * Jackson matches keys by exact case by default, so only the upper-case JOB_DISTANCE binds
     * here.
     */
    @JsonProperty("JOB_DISTANCE")
    public void setDistance(String distance) {
        this.distance = distance;
    }

    @Override
    public String toString() {
        return super.toString() + "\n{\n" + "distance:" + distance + "\n}";
    }
}
