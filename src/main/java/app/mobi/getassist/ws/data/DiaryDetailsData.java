/*
 * Holds one diary entry from the web service: the diary and request identifiers and texts, a to-do
 * type, and the lists of to-do items and notes. Jackson fills it through the annotated setters, so
 * the JSON key names live on the setters, while the getters only hand back the stored values. A
 * field whose key is absent stays null, and that includes both lists, so callers reading them must
 * allow for null.
 */
package app.mobi.getassist.ws.data;

import app.mobi.getassist.ws.WSGenericObject;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class DiaryDetailsData extends WSGenericObject implements Serializable {
    private String todoType;
    private List<ToDoObject> todDoList;
    /**
     * Filled from the notesDetails key, which differs from the field name.
     */
    private List<NotesDetails> myNotesList;
    private String diaryId;
    private String requestId;
    private String requestName;
    private String requestDescription;
    private String diaryCreatedBy;
    private String diaryCreatedAt;

    /**
     * Jackson needs this no-argument constructor to create the object before it calls the setters.
     */
    public DiaryDetailsData() {

    }

    public String getTodoType() {
        return todoType;
    }

    @JsonProperty("todoType")
    public void setTodoType(String todoType) {
        this.todoType = todoType;
    }

    public List<ToDoObject> getTodDoList() {
        return todDoList;
    }

    @JsonProperty("todoDetails")
    public void setTodDoList(List<ToDoObject> todDoList) {
        this.todDoList = todDoList;
    }

    public List<NotesDetails> getMyNotesList() {
        return myNotesList;
    }

    @JsonProperty("notesDetails")
    public void setMyNotesList(List<NotesDetails> myNotesList) {
        this.myNotesList = myNotesList;
    }

    public String getDiaryId() {
        return diaryId;
    }

    @JsonProperty("diaryId")
    public void setDiaryId(String diaryId) {
        this.diaryId = diaryId;
    }

    public String getRequestId() {
        return requestId;
    }

    @JsonProperty("requestId")
    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getRequestName() {
        return requestName;
    }

    @JsonProperty("requestName")
    public void setRequestName(String requestName) {
        this.requestName = requestName;
    }

    public String getRequestDescription() {
        return requestDescription;
    }

    @JsonProperty("requestDescription")
    public void setRequestDescription(String requestDescription) {
        this.requestDescription = requestDescription;
    }

    public String getDiaryCreatedBy() {
        return diaryCreatedBy;
    }

    @JsonProperty("diaryCreatedBy")
    public void setDiaryCreatedBy(String diaryCreatedBy) {
        this.diaryCreatedBy = diaryCreatedBy;
    }

    public String getDiaryCreatedAt() {
        return diaryCreatedAt;
    }

    @JsonProperty("diaryCreatedAt")
    public void setDiaryCreatedAt(String diaryCreatedAt) {
        this.diaryCreatedAt = diaryCreatedAt;
    }
}
