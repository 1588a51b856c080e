/*
 * Holds the action-items list reply; status comes from WSGetaGenericResponse, and setData binds
 * the JSON "data" array as ActionItemsData entries.
 */
package app.mobi.getassist.ws.response;

import app.mobi.getassist.ws.WSConstants;
import app.mobi.getassist.ws.data.ActionItemsData;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class WSGetActionItemsListResponse extends WSGetaGenericResponse implements Serializable {
    private List<ActionItemsData> data;

    public WSGetActionItemsListResponse() {
        super();
    }

    public WSGetActionItemsListResponse(Exception e) {
        super(e);
    }

    public WSGetActionItemsListResponse(WSConstants.WSResponseCodes responseCodes) {
        super(responseCodes);
    }

    public List<ActionItemsData> getData() {
        return data;
    }

    /**
     * Keeps the given list reference, so changes to that list show through getData; null until
     * set.
     */
    @JsonProperty(value = "data")
    public void setData(List<ActionItemsData> data) {
        this.data = data;
    }
}
