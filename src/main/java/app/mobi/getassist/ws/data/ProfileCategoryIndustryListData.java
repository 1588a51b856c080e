/*
 * Carries the lookup lists a profile form draws on: industries, categories, grade entries and
 * communication preferences. Jackson binds each list from its own JSON key through the annotated
 * setters, and the getters return the stored lists themselves.
 */
package app.mobi.getassist.ws.data;

import app.mobi.getassist.ws.WSGenericObject;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

public class ProfileCategoryIndustryListData extends WSGenericObject implements Serializable {

    /**
     * Each list stays null until its setter runs, so a response that lacks a key leaves that list
     * null.
     */
    private ArrayList<IndustryData> industryList;
    private ArrayList<CategoryData> categoryList;
    private ArrayList<BBBGradeData> gradeBBBList;
    private ArrayList<CommPreferenceData> commPreferencesList;
    
    /**
     * No-argument constructor used by Jackson before it calls the setters; all lists start null.
     */
    public ProfileCategoryIndustryListData() {}
    
    public ArrayList<IndustryData> getIndustryList() {
        return industryList;
    }

    @JsonProperty("industry")
    public void setIndustryList(ArrayList<IndustryData> industryList) {
        this.industryList = industryList;
    }

    public ArrayList<CategoryData> getCategoryList() {
        return categoryList;
    }

    @JsonProperty("category")
    public void setCategoryList(ArrayList<CategoryData> categoryList) {
        this.categoryList = categoryList;
    }

    public ArrayList<BBBGradeData> getGradeBBBList() {
        return gradeBBBList;
    }

    /**
     * The key is bbbGrade, while the field is named gradeBBBList.
     */
    @JsonProperty("bbbGrade")
    public void setGradeBBBList(ArrayList<BBBGradeData> gradeBBBList) {
        this.gradeBBBList = gradeBBBList;
    }
    
    public ArrayList<CommPreferenceData> getCommPreferencesList() {
        return commPreferencesList;
    }

    /**
     * The key is spelled commPerference and must match the JSON exactly; a different spelling here
     * would leave the list unbound and null.
     */
    @JsonProperty("commPerference")
    public void setCommPreferencesList(ArrayList<CommPreferenceData> commPreferencesList) {
        this.commPreferencesList = commPreferencesList;
    }
}
