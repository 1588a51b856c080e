/*
 * Holds diary details returned as the JSON "data" array of DiaryDetailsData, with status read
 * through WSGetaGenericResponse.
 */
package app.mobi.getassist.ws.response;

import app.mobi.getassist.ws.WSConstants;
import app.mobi.getassist.ws.data.DiaryDetailsData;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class WSGetDiaryDetails extends WSGetaGenericResponse {
    private List<DiaryDetailsData> data;

    public WSGetDiaryDetails() {
        super();
    }

    public WSGetDiaryDetails(Exception e) {
        super(e);
    }

    public WSGetDiaryDetails(WSConstants.WSResponseCodes responseCodes) {
        super(responseCodes);
    }

    public List<DiaryDetailsData> getData() {
        return data;
    }

    /**
     * Stored as given; callers must handle null before reading entries, since the error
     * constructors never set it.
     */
    @JsonProperty(value = "data")
    public void setData(List<DiaryDetailsData> data) {
        this.data = data;
    }
}
