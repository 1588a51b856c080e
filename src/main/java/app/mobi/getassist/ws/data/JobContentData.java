/*
 * Holds one job posting as read from the web service, filled by Jackson through annotated setters
 * that bind each JSON key to a field. Company details, job text fields, creator contact details,
 * counters, flags and two nested lists of appointment schedules and message bodies are stored as
 * plain fields with matching getters. The two timestamps arrive as text and are turned into Date
 * values by the inherited getDateFromDateStringLocal helper, so the Date getters return whatever
 * that helper produced. Lists of these objects are carried inside MyJobListData.
 */
package app.mobi.getassist.ws.data;

import app.mobi.getassist.ws.WSGenericObject;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class JobContentData extends WSGenericObject implements Serializable {
    
    /**
     * Fixed version ID, so Java serialization checks this value and not one computed from the
     * class shape; it has to change if fields change in an incompatible way.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * Read from the jobId key and kept as text, so no numeric parsing or checking happens here.
     */
    private String jobId;
    
    private String companyName;
    private String companyDesc;
    
    private String jobTitle;
    private String jobExperience;
    private String jobFunction;
    private String jobType;
    private String jobCategory;
    private String jobDesc;
    private String jobDesiredSkills;
    /**
     * Read from its own jobGuid key, apart from jobId; nothing here ties the two together.
     */
    private String jobGuid;
    
    /**
     * Numeric state code from the jobState key; its display form arrives separately as
     * jobStateText, and this class does not keep the two in agreement.
     */
    private int jobState;
    private String jobStateText;
    private String userProfileID;
    
    /**
     * Both flags are primitives, so they stay false when their key is missing, because Jackson
     * calls a setter only for keys present in the JSON.
     */
    private boolean freeInterviewSchedule;
    private boolean applied;
    
    /**
     * Filled from the profileImage key, not a key named after the field.
     */
    private String profileImageUrl;
    /**
     * Set only through setJobCreatedAtString, because no setter here takes a Date; it stays null
     * when the jobCreatedAt key is missing.
     */
    private Date jobCreatedAt;
    /**
     * The jobCreatedBy fields describe who posted the job, each read from a JSON key named exactly
     * like the field.
     */
    private String jobCreatedBy;
    private String jobCreatedByUsername;
    private String jobCreatedByEmail;
    private String jobCreatedByCompanyName;
    private String jobCreatedByProfileImageUrl;
    private String jobCreatedByZip;
    private String jobCreatedByAddress;
    private String jobCreatedByPhone;
    /**
     * Read from the isJobCreator key; false when that key is missing.
     */
    private boolean jobCreator;
    
    /**
     * Counters default to 0 when their keys are missing, since they are primitive ints.
     */
    private int jobViewCount;
    private int jobAppliedCount;
    
    private int jobSelectedBy;
    /**
     * Set only through setJobClosedAtString from the jobClosedAt text, so it is null when that key
     * is missing.
     */
    private Date jobClosedAt;
    
    /**
     * Both lists stay null when their keys are missing, and their getters return the stored list
     * itself, so changes made by a caller show up in this object.
     */
    private ArrayList<JobAppointmentScheduleData> appointmentScheduleList;
    private ArrayList<MessageBodyData> messageBodyData;
    
    /**
     * Jackson needs this no-argument constructor to create the object before it calls the
     * annotated setters; every field starts at its default.
     */
    public JobContentData() {}
    
    public String getJobId() {
        return jobId;
    }
    
    @JsonProperty("jobId")
    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getCompanyName() {
        return companyName;
    }

    @JsonProperty("companyName")
    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyDesc() {
        return companyDesc;
    }

    @JsonProperty("companyDesc")
    public void setCompanyDesc(String companyDesc) {
        this.companyDesc = companyDesc;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    @JsonProperty("jobTitle")
    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getJobExperience() {
        return jobExperience;
    }

    @JsonProperty("jobExperience")
    public void setJobExperience(String jobExperience) {
        this.jobExperience = jobExperience;
    }

    public String getJobFunction() {
        return jobFunction;
    }

    @JsonProperty("jobFunction")
    public void setJobFunction(String jobFunction) {
        this.jobFunction = jobFunction;
    }

    public String getJobType() {
        return jobType;
    }

    @JsonProperty("jobType")
    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public String getJobCategory() {
        return jobCategory;
    }

    @JsonProperty("jobCategory")
    public void setJobCategory(String jobCategory) {
        this.jobCategory = jobCategory;
    }

    public String getJobDesc() {
        return jobDesc;
    }

    @JsonProperty("jobDesc")
    public void setJobDesc(String jobDesc) {
        this.jobDesc = jobDesc;
    }

    public String getJobDesiredSkills() {
        return jobDesiredSkills;
    }

    @JsonProperty("jobDesiredSkills")
    public void setJobDesiredSkills(String jobDesiredSkills) {
        this.jobDesiredSkills = jobDesiredSkills;
    }

    public String getJobGuid() {
        return jobGuid;
    }

    @JsonProperty("jobGuid")
    public void setJobGuid(String jobGuid) {
        this.jobGuid = jobGuid;
    }

    public int getJobState() {
        return jobState;
    }

    @JsonProperty("jobState")
    public void setJobState(int jobState) {
        this.jobState = jobState;
    }

    public String getJobStateText() {
        return jobStateText;
    }

    @JsonProperty("jobStateText")
    public void setJobStateText(String jobStateText) {
        this.jobStateText = jobStateText;
    }
    
    public String getUserProfileID() {
        return userProfileID;
    }
    
    @JsonProperty("userProfileID")
    public void setUserProfileID(String userProfileID) {
        this.userProfileID = userProfileID;
    }

    public boolean isFreeInterviewSchedule() {
        return freeInterviewSchedule;
    }

    /**
     * The JSON key carries an is prefix while the setter is named setFreeInterviewSchedule, so
     * this annotation is what binds the key.
     */
    @JsonProperty("isFreeInterviewSchedule")
    public void setFreeInterviewSchedule(boolean freeInterviewSchedule) {
        this.freeInterviewSchedule = freeInterviewSchedule;
    }

    public boolean isApplied() {
        return applied;
    }

    /**
     * Binds the isApplied key to the applied field; without the annotation Jackson would look for
     * a key named applied.
     */
    @JsonProperty("isApplied")
    public void setApplied(boolean applied) {
        this.applied = applied;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    /**
     * The key is profileImage, while the field and getter use the longer profileImageUrl name.
     */
    @JsonProperty("profileImage")
    public void setProfileImageUrl(String profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }

    /**
     * Takes the jobCreatedAt text and stores the Date that the inherited helper returns; how empty
     * or unreadable text is handled is up to that helper, and getJobCreatedAt later returns the
     * stored result.
     */
    @JsonProperty("jobCreatedAt")
    public void setJobCreatedAtString(String dateStr) {
        jobCreatedAt = getDateFromDateStringLocal(dateStr);
    }
    
    public String getJobCreatedBy() {
        return jobCreatedBy;
    }

    @JsonProperty("jobCreatedBy")
    public void setJobCreatedBy(String jobCreatedBy) {
        this.jobCreatedBy = jobCreatedBy;
    }

    public String getJobCreatedByUsername() {
        return jobCreatedByUsername;
    }

    @JsonProperty("jobCreatedByUsername")
    public void setJobCreatedByUsername(String jobCreatedByUsername) {
        this.jobCreatedByUsername = jobCreatedByUsername;
    }

    public String getJobCreatedByEmail() {
        return jobCreatedByEmail;
    }

    @JsonProperty("jobCreatedByEmail")
    public void setJobCreatedByEmail(String jobCreatedByEmail) {
        this.jobCreatedByEmail = jobCreatedByEmail;
    }

    public String getJobCreatedByCompanyName() {
        return jobCreatedByCompanyName;
    }

    @JsonProperty("jobCreatedByCompanyName")
    public void setJobCreatedByCompanyName(String jobCreatedByCompanyName) {
        this.jobCreatedByCompanyName = jobCreatedByCompanyName;
    }

    public String getJobCreatedByProfileImageUrl() {
        return jobCreatedByProfileImageUrl;
    }

    @JsonProperty("jobCreatedByProfileImageUrl")
    public void setJobCreatedByProfileImageUrl(String jobCreatedByProfileImageUrl) {
        this.jobCreatedByProfileImageUrl = jobCreatedByProfileImageUrl;
    }

    public String getJobCreatedByZip() {
        return jobCreatedByZip;
    }

    @JsonProperty("jobCreatedByZip")
    public void setJobCreatedByZip(String jobCreatedByZip) {
        this.jobCreatedByZip = jobCreatedByZip;
    }

    public String getJobCreatedByAddress() {
        return jobCreatedByAddress;
    }

    @JsonProperty("jobCreatedByAddress")
    public void setJobCreatedByAddress(String jobCreatedByAddress) {
        this.jobCreatedByAddress = jobCreatedByAddress;
    }

    public String getJobCreatedByPhone() {
        return jobCreatedByPhone;
    }

    @JsonProperty("jobCreatedByPhone")
    public void setJobCreatedByPhone(String jobCreatedByPhone) {
        this.jobCreatedByPhone = jobCreatedByPhone;
    }

    public boolean isJobCreator() {
        return jobCreator;
    }

    @JsonProperty("isJobCreator")
    public void setJobCreator(boolean jobCreator) {
        this.jobCreator = jobCreator;
    }

    public int getJobViewCount() {
        return jobViewCount;
    }

    @JsonProperty("jobViewCount")
    public void setJobViewCount(int jobViewCount) {
        this.jobViewCount = jobViewCount;
    }

    public int getJobAppliedCount() {
        return jobAppliedCount;
    }

    @JsonProperty("jobAppliedCount")
    public void setJobAppliedCount(int jobAppliedCount) {
        this.jobAppliedCount = jobAppliedCount;
    }

    public int getJobSelectedBy() {
        return jobSelectedBy;
    }

    @JsonProperty("jobSelectedBy")
    public void setJobSelectedBy(int jobSelectedBy) {
        this.jobSelectedBy = jobSelectedBy;
    }

    /**
     * Same path as setJobCreatedAtString: the jobClosedAt text goes through the inherited helper,
     * and getJobClosedAt returns the result.
     */
    @JsonProperty("jobClosedAt")
    public void setJobClosedAtString(String dateStr) {
        jobClosedAt = getDateFromDateStringLocal(dateStr);
    }
    
    public ArrayList<JobAppointmentScheduleData> getAppointmentScheduleList() {
        return appointmentScheduleList;
    }

    /**
     * Bound from the apptSchedule key; Jackson builds each element of the JSON array as a
     * JobAppointmentScheduleData.
     */
    @JsonProperty("apptSchedule")
    public void setAppointmentScheduleList(ArrayList<JobAppointmentScheduleData> appointmentScheduleList) {
        this.appointmentScheduleList = appointmentScheduleList;
    }
    
    public ArrayList<MessageBodyData> getMessageBodyData() {
        return messageBodyData;
    }
    
    /**
     * Bound from the messageBody key; each array element becomes a MessageBodyData read from its
     * own MessageText key.
     */
    @JsonProperty("messageBody")
    public void setMessageBodyData(ArrayList<MessageBodyData> messageBodyData) {
        this.messageBodyData = messageBodyData;
    }
    
    /**
     * Returns the value parsed in setJobCreatedAtString, or null if the jobCreatedAt key never
     * arrived.
     */
    public Date getJobCreatedAt() {
        return jobCreatedAt;
    }
    
    public Date getJobClosedAt() {
        return jobClosedAt;
    }
}
