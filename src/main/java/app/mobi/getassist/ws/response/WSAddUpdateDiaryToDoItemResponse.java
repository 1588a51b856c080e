package app.mobi.getassist.ws.response;

import app.mobi.getassist.ws.WSConstants;
import app.mobi.getassist.ws.data.ToDoObject;

import com.fasterxml.jackson.annotation.JsonProperty;

public class WSAddUpdateDiaryToDoItemResponse extends WSGetaGenericResponse {
    private ToDoObject data;

    public WSAddUpdateDiaryToDoItemResponse() {

    }

    public WSAddUpdateDiaryToDoItemResponse(Exception e) {
        super(e);
    }

    public WSAddUpdateDiaryToDoItemResponse(WSConstants.WSResponseCodes responseCodes) {
        super(responseCodes);
    }

    public ToDoObject getData() {
        return data;
    }

    @JsonProperty(value = "data")
    public void setData(ToDoObject data) {
        this.data = data;
    }
}
