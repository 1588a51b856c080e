/*
 * Holds a list of diary requests from the service: status values come through
 * WSGetaGenericResponse, and setData binds the JSON "data" array as DiaryRequestData items.
 */
package app.mobi.getassist.ws.response;

import app.mobi.getassist.ws.WSConstants;
import app.mobi.getassist.ws.data.DiaryRequestData;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class WSDiaryMyRequestList extends WSGetaGenericResponse {
    private List<DiaryRequestData> data;

    public WSDiaryMyRequestList() {

    }

    public WSDiaryMyRequestList(Exception e) {
        super(e);
    }

    public WSDiaryMyRequestList(WSConstants.WSResponseCodes responseCodes) {
        super(responseCodes);
    }

    public List<DiaryRequestData> getData() {
        return data;
    }

    /**
     * The list is kept as passed and is null, not empty, until set.
     */
    @JsonProperty(value = "data")
    public void setData(List<DiaryRequestData> data) {
        this.data = data;
    }
}
