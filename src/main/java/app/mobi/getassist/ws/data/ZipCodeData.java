/*
 * Wraps one postal code as a String bound by Jackson from "postal_code"; toString shows it after
 * the parent's text.
 */
package app.mobi.getassist.ws.data;

import app.mobi.getassist.ws.WSGenericObject;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One postal code of the zip-code autocomplete.
 */
public class ZipCodeData extends WSGenericObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private String postal_code;

    /**
     * Null when the suggestion had no postal_code key.
     */
    public String getPostal_code() {
        return postal_code;
    }

    @JsonProperty("postal_code")
    public void setPostal_code(String postal_code) {
        this.postal_code = postal_code;
    }

    @Override
    public String toString() {
        return super.toString() + "\n{\n" + "postal_code:" + postal_code + "\n}";
    }
}
