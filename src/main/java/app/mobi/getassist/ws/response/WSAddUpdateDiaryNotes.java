/*
 * Holds the reply to adding or updating a diary note: status values are read through
 * WSGetaGenericResponse, and setData binds the JSON "data" object to a single NotesDetails, which
 * stays null after either error constructor.
 */
package app.mobi.getassist.ws.response;

import app.mobi.getassist.ws.WSConstants;
import app.mobi.getassist.ws.data.NotesDetails;

import com.fasterxml.jackson.annotation.JsonProperty;

public class WSAddUpdateDiaryNotes extends WSGetaGenericResponse {

    private NotesDetails data;

    public WSAddUpdateDiaryNotes() {
    }

    public WSAddUpdateDiaryNotes(Exception e) {
        super(e);
    }

    public WSAddUpdateDiaryNotes(WSConstants.WSResponseCodes responseCodes) {
        super(responseCodes);
    }

    public NotesDetails getData() {
        return data;
    }

    @JsonProperty(value = "data")
    public void setData(NotesDetails data) {
        this.data = data;
    }
}
