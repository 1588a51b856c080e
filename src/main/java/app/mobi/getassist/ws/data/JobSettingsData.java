/*
 * Gathers the option lists a job form draws on: distances, job types, experience levels,
 * functions, industries and expertise. Jackson binds each list from its own JSON key, builds each
 * element as the matching small entry class, and leaves a list null when its key is missing.
 * Getters return the stored lists themselves, so a caller that changes a list also changes this
 * object.
 */
package app.mobi.getassist.ws.data;

import app.mobi.getassist.ws.WSGenericObject;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;
import java.util.ArrayList;

public class JobSettingsData extends WSGenericObject implements Serializable {
    
    private static final long serialVersionUID = 1L;
    
    private ArrayList<DistanceData> distance;
    private ArrayList<JobTypeData> jobTypeList;
    private ArrayList<JobExperienceData> jobExperienceList;
    private ArrayList<JobFunctionData> jobFunctionList;
    private ArrayList<JobIndustryData> jobIndustryList;
    private ArrayList<Expertise> expertiseList;
    
    public JobSettingsData() {}

    public ArrayList<DistanceData> getDistance() {
        return distance;
    }

    /**
     * The JSON key is jobDistance, while the field and its accessors are named distance.
     */
    @JsonProperty("jobDistance")
    public void setDistance(ArrayList<DistanceData> distance) {
        this.distance = distance;
    }
    
    public ArrayList<JobTypeData> getJobTypes() {
        return jobTypeList;
    }

    /**
     * Bound from the jobType key; the accessors use the plural name getJobTypes and setJobTypes.
     */
    @JsonProperty("jobType")
    public void setJobTypes(ArrayList<JobTypeData> jobTypeList) {
        this.jobTypeList = jobTypeList;
    }

    public ArrayList<JobExperienceData> getJobExperienceList() {
        return jobExperienceList;
    }

    /**
     * Bound from the jobExperienceLevel key; each element reads its own JOB_EXPERIENCE key.
     */
    @JsonProperty("jobExperienceLevel")
    public void setJobExperienceList(ArrayList<JobExperienceData> jobExperienceLevel) {
        this.jobExperienceList = jobExperienceLevel;
    }

    public ArrayList<JobFunctionData> getJobFunctionList() {
        return jobFunctionList;
    }

    @JsonProperty("jobFunction")
    public void setJobFunctionList(ArrayList<JobFunctionData> jobFunctionList) {
        this.jobFunctionList = jobFunctionList;
    }

    public ArrayList<JobIndustryData> getJobIndustryList() {
        return jobIndustryList;
    }

    @JsonProperty("jobIndustry")
    public void setJobIndustryList(ArrayList<JobIndustryData> jobIndustryList) {
        this.jobIndustryList = jobIndustryList;
    }
    
    public ArrayList<Expertise> getExpertiseList() {
        return expertiseList;
    }
    
    @JsonSetter("userExpertise")
    public void setExpertiseList(ArrayList<Expertise> expertiseList) {
        this.expertiseList = expertiseList;
    }

    @Override
    public String toString() {
        // String concatenation prints each list in ArrayList's bracketed form, calling each
        // element's toString, and prints "null" for a list that was never set.
        return super.toString() + "\n{\nDistance:" + distance + "\n}"
                + "\nJobTypes:" + jobTypeList + "\n}"
                + "\nJobExperience Level:" + jobExperienceList + "\n}"
                + "\nJob Function List:" + jobFunctionList + "\n}"
                + "\nJob Industry List:" + jobIndustryList;
    }
}
