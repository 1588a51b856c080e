/*
 * Wraps one job-type entry read from the JOB_TYPE key; JobSettingsData holds these as its jobType
 * list.
 */
package app.mobi.getassist.ws.data;

import app.mobi.getassist.ws.WSGenericObject;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class JobTypeData extends WSGenericObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private String jobType;
    
    public JobTypeData() {}
    
    public String getJobType() {
        return jobType;
    }
    
    @JsonProperty("JOB_TYPE")
    public void setJobType(String jobType) {
        this.jobType = jobType;
    }
    
    @Override
    public String toString() {
        // Appends the value in braces after the inherited text, e.g. "<inherited>\n{\nJobType:Full
        // time\n}".
        return super.toString() + "\n{\nJobType:" + jobType + "\n}";
    }
}
