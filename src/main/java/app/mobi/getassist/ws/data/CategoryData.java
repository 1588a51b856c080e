/*
 * Holds one category's id and name as read from JSON, each bound by its annotated setter. toString
 * adds both fields after the base object's text.
 */
package app.mobi.getassist.ws.data;

import app.mobi.getassist.ws.WSGenericObject;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One entry of the category list in ProfileCategoryIndustryListData. The id is kept as a String,
 * as on IndustryData.
 */
public class CategoryData extends WSGenericObject implements Serializable {

    /**
     * Fixed, so serialized instances stay readable after the class changes.
     */
    private static final long serialVersionUID = 1L;

    private String categoryId;
    private String categoryName;

    public String getCategoryId() {
        return categoryId;
    }

    @JsonProperty("categoryId")
    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    @JsonProperty("categoryName")
    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    @Override
    public String toString() {
        // For id "7" and name "Plumbing", the tail is a brace block with categoryId:7 and
        // categoryName:Plumbing on separate lines; a null field prints as null.
        return super.toString() + "\n{\n" + "categoryId:" + categoryId + "\n" + "categoryName:" + categoryName + "\n}";
    }
}
