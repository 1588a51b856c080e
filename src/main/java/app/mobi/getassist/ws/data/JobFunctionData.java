/*
 * Wraps one job-function string that Jackson reads from the upper-case key JOB_FUNCTION; toString
 * appends it after the parent's text.
 */
package app.mobi.getassist.ws.data;

import app.mobi.getassist.ws.WSGenericObject;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One entry of the jobFunction list in JobSettingsData; upper-case key, as JOB_TYPE.
 */
public class JobFunctionData extends WSGenericObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private String jobFunction;

    public String getJobFunction() {
        return jobFunction;
    }

    /**
     * Under Jackson's default case-sensitive matching, only the exact upper-case key binds, and a
     * key written jobFunction would leave the field null.
     */
    @JsonProperty("JOB_FUNCTION")
    public void setJobFunction(String jobFunction) {
        this.jobFunction = jobFunction;
    }

    @Override
    public String toString() {
        return super.toString() + "\n{\n" + "jobFunction:" + jobFunction + "\n}";
    }
}
