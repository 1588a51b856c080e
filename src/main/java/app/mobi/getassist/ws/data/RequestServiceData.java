/*
 * One autocomplete suggestion: the service text to show and the service_id that goes with it, both
 * strings that Jackson binds from keys matching the field names.
 */
package app.mobi.getassist.ws.data;

import app.mobi.getassist.ws.WSGenericObject;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One service suggestion of the request-service autocomplete.
 */
public class RequestServiceData extends WSGenericObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private String service;
    /**
     * The snake-case name follows the JSON key. Binding rests on the setter's annotation, not on
     * this field name.
     */
    private String service_id;

    public String getService() {
        return service;
    }

    @JsonProperty("service")
    public void setService(String service) {
        this.service = service;
    }

    public String getService_id() {
        return service_id;
    }

    @JsonProperty("service_id")
    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    @Override
    public String toString() {
        return super.toString() + "\n{\n" + "service:" + service + "\n" + "service_id:" + service_id + "\n}";
    }
}
