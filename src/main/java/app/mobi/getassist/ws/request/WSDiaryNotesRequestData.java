/*
 * Request body for a diary note: the user, the diary, the note text and type, a note key and a
 * list of attachments, written by Jackson under the keys in its annotations. Most fields have only
 * setters, so their JSON keys come from the field annotations.
 */
package app.mobi.getassist.ws.request;

import app.mobi.getassist.ws.WSGenericRequest;
import app.mobi.getassist.ws.data.AttachmentData;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class WSDiaryNotesRequestData extends WSGenericRequest {

    public WSDiaryNotesRequestData() {
    }

    @JsonProperty("userId")
    private String userId;
    @JsonProperty("diaryId")
    private String diaryId;
    /**
     * Goes out as notesText, although the field and its setter say diaryNotesText.
     */
    @JsonProperty("notesText")
    private String diaryNotesText;
    private String notesType;

    @JsonProperty("diaryNotesKey")
    private String diaryNotesKey;

    @JsonProperty("attachmentData")
    private List<AttachmentData> attachementList;

    public String getType() {
        return notesType;
    }

    /**
     * The notesType field has no annotation; its JSON key is attached to this setter instead,
     * while the getter is named getType.
     */
    @JsonProperty("notesType")
    public void setType(String type) {
        this.notesType = type;
    }

    public List<AttachmentData> getAttachementList() {
        return attachementList;
    }

    public void setUserId(String userId){this.userId = userId;}

    public void setDiaryNotesKey(String diaryNotesKey){this.diaryNotesKey = diaryNotesKey;}

    public void setDiaryId(String diaryId) { this.diaryId = diaryId;}

    public void setDiaryNotesText(String diaryNotesText) {this.diaryNotesText =  diaryNotesText;}

    public void setAttachementList(List<AttachmentData> attachmentList) {this.attachementList =  attachmentList;}

}
