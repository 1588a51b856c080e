/*
 * Wraps one experience-level entry read from the JOB_EXPERIENCE key; JobSettingsData holds these
 * as its jobExperienceLevel list.
 */
package app.mobi.getassist.ws.data;

import app.mobi.getassist.ws.WSGenericObject;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class JobExperienceData extends WSGenericObject implements Serializable {
    
    private static final long serialVersionUID = 1L;
    
    private String jobExperience;

    public JobExperienceData() {}
    
    public String getJobExperience() {
        return jobExperience;
    }
    
    @JsonProperty("JOB_EXPERIENCE")
    public void setJobExperience(String jobExperience) {
        this.jobExperience = jobExperience;
    }

    @Override
    public String toString() {
        // Appends the value in braces after the inherited text, e.g.
        // "<inherited>\n{\nJobExperience:Senior\n}".
        return super.toString() + "\n{\nJobExperience:" + jobExperience + "\n}";
    }
}
