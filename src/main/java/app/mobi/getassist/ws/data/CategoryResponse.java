/*
 * Carries the single categoryId returned for a phrase, bound from JSON by its setter, and toString
 * appends it to the base object's text.
 */
package app.mobi.getassist.ws.data;

import app.mobi.getassist.ws.WSGenericObject;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The category found for a phrase (getcategories).
 */
public class CategoryResponse extends WSGenericObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private String categoryId;

    public String getCategoryId() {
        return categoryId;
    }

    @JsonProperty("categoryId")
    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public String toString() {
        // A missing key leaves categoryId null, which prints as categoryId:null.
        return super.toString() + "\n{\n" + "categoryId:" + categoryId + "\n}";
    }
}
