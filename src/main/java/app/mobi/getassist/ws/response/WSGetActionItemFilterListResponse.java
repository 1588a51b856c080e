/*
 * Holds the action-item filter list: WSGetaGenericResponse reads code, success, message and count
 * by key, while the JSON "data" array binds here as ActionItemFilterData entries.
 */
package app.mobi.getassist.ws.response;

import app.mobi.getassist.ws.WSConstants;
import app.mobi.getassist.ws.data.ActionItemFilterData;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class WSGetActionItemFilterListResponse extends WSGetaGenericResponse implements Serializable {
    private List<ActionItemFilterData> data;

    public WSGetActionItemFilterListResponse() {
        super();
    }

    public WSGetActionItemFilterListResponse(Exception e) {
        super(e);
    }

    public WSGetActionItemFilterListResponse(WSConstants.WSResponseCodes responseCodes) {
        super(responseCodes);
    }

    public List<ActionItemFilterData> getData() {
        return data;
    }

    /**
     * Stores the caller's list reference; getData returns null until this runs, including after
     * the error constructors.
     */
    @JsonProperty(value = "data")
    public void setData(List<ActionItemFilterData> data) {
        this.data = data;
    }
}
