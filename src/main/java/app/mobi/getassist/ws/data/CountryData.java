/*
 * Holds one country name bound from the JSON key country; the getter returns it as received, and
 * toString appends it after the base object's text.
 */
package app.mobi.getassist.ws.data;

import app.mobi.getassist.ws.WSGenericObject;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One entry of the country list in ProfileZipCodeDetailsData.
 */
public class CountryData extends WSGenericObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private String country;

    public String getCountry() {
        return country;
    }

    @JsonProperty("country")
    public void setCountry(String country) {
        this.country = country;
    }

    @Override
    public String toString() {
        return super.toString() + "\n{\n" + "country:" + country + "\n}";
    }
}
