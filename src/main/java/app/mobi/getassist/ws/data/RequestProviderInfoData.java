/*
 * Holds four provider contact strings: name, address, email and contact. Jackson binds each from a
 * key of the same name and leaves it null when that key is absent. toString lists all four after
 * the parent's text, one per line.
 */
package app.mobi.getassist.ws.data;

import app.mobi.getassist.ws.WSGenericObject;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Contact details of the provider of a request, as shown on its wall post.
 */
public class RequestProviderInfoData extends WSGenericObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String address;
    private String email;
    /**
     * Free text as sent. The class does no format check, so this may hold a phone number, an empty
     * string or null.
     */
    private String contact;

    public String getName() {
        return name;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    @JsonProperty("address")
    public void setAddress(String address) {
        this.address = address;
    }

    public String getEmail() {
        return email;
    }

    @JsonProperty("email")
    public void setEmail(String email) {
        this.email = email;
    }

    public String getContact() {
        return contact;
    }

    @JsonProperty("contact")
    public void setContact(String contact) {
        this.contact = contact;
    }

    @Override
    public String toString() {
        // A null field prints as the word null; for example, an absent email gives "email:null".
        return super.toString() + "\n{\n" + "name:" + name + "\n" + "address:" + address + "\n" + "email:" + email + "\n" + "contact:" + contact + "\n}";
    }
}
