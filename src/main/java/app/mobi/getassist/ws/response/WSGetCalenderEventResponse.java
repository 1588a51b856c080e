/*
 * Holds calendar events returned by the service: WSGetaGenericResponse answers status queries by
 * key, and the JSON "data" array binds as a list of EventData.
 */
package app.mobi.getassist.ws.response;

import app.mobi.getassist.ws.WSConstants;
import app.mobi.getassist.ws.data.EventData;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class WSGetCalenderEventResponse extends WSGetaGenericResponse {
    private List<EventData> data;

    public WSGetCalenderEventResponse() {
        super();
    }

    public WSGetCalenderEventResponse(Exception e) {
        super(e);
    }

    public WSGetCalenderEventResponse(WSConstants.WSResponseCodes responseCodes) {
        super(responseCodes);
    }

    public List<EventData> getData() {
        return data;
    }

    /**
     * Null, not an empty list, until set, including after the error constructors.
     */
    @JsonProperty(value = "data")
    public void setData(List<EventData> data) {
        this.data = data;
    }
}
