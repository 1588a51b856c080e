/*
 * Holds one city name bound from the JSON key city by its setter, and toString appends it to the
 * base object's text.
 */
package app.mobi.getassist.ws.data;

import app.mobi.getassist.ws.WSGenericObject;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One entry of the city list in ProfileZipCodeDetailsData.
 */
public class CityData extends WSGenericObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private String city;

    public String getCity() {
        return city;
    }

    @JsonProperty("city")
    public void setCity(String city) {
        // A missing key or a JSON null leaves city null.
        this.city = city;
    }

    @Override
    public String toString() {
        return super.toString() + "\n{\n" + "city:" + city + "\n}";
    }
}
