/*
 * Splits a user's jobs into active and closed lists, bound from the activeJobs and closeJobs keys,
 * with each element a full JobContentData.
 */
package app.mobi.getassist.ws.data;

import app.mobi.getassist.ws.WSGenericObject;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

public class MyJobListData extends WSGenericObject implements Serializable {
    
    private ArrayList<JobContentData> activeJobsList;
    private ArrayList<JobContentData> closedJobsList;
    
    public MyJobListData() {}
    
    public ArrayList<JobContentData> getActiveJobsList() {
        return activeJobsList;
    }

    @JsonProperty("activeJobs")
    public void setActiveJobsList(ArrayList<JobContentData> activeJobsList) {
        this.activeJobsList = activeJobsList;
    }

    public ArrayList<JobContentData> getClosedJobsList() {
        return closedJobsList;
    }

    /**
     * The JSON key is closeJobs, not closedJobs, and must match the server's spelling exactly.
     */
    @JsonProperty("closeJobs")
    public void setClosedJobsList(ArrayList<JobContentData> closedJobsList) {
        this.closedJobsList = closedJobsList;
    }

    @Override
    public String toString() {
        // Calls toString on both lists directly, so both setters must have run before printing;
        // each JobContentData prints with whatever toString it inherits.
        return super.toString() + "\n{\n" + "activeJobsList:" + activeJobsList.toString()
                + "\nclosedJobsList:" + closedJobsList.toString() + "\n}";
    }
}
