/*
 * Request body for a quick reply to one message, written as JSON by Jackson under the key named in
 * each @JsonProperty. It can carry free reply text, a predefined TextSuggestionDataModel reply, or
 * both, because nothing here makes them exclusive.
 */
package app.mobi.getassist.ws.request;

import app.mobi.getassist.ws.WSGenericRequest;
import app.mobi.getassist.ws.data.TextSuggestionDataModel;

import com.fasterxml.jackson.annotation.JsonProperty;

public class QuickReplyRequest extends WSGenericRequest {

    @JsonProperty("messageId")
    private int messageId;

    /**
     * The reply text goes out under the JSON key diaryNotesKey, not replyText, so the receiving
     * side has to read that key.
     */
    @JsonProperty("diaryNotesKey")
    private String replyText;

    @JsonProperty("preDefinedReply")
    private TextSuggestionDataModel preDefinedReply;

    /**
     * The int ids default to 0 when their setters are never called.
     */
    @JsonProperty("requestId")
    private int requestId;

    @JsonProperty("userId")
    private int userId;

    public QuickReplyRequest() {
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public void setReplyText(String replyText) {
        this.replyText = replyText;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setPreDefinedReply(TextSuggestionDataModel preDefinedReply) {
        this.preDefinedReply = preDefinedReply;
    }

    public int getMessageId() {
        return messageId;
    }

    public String getReplyText() {
        return this.replyText;
    }

    public int getRequestId() {
        return this.requestId;
    }

    public int getUserId() {
        return this.userId;
    }

    public TextSuggestionDataModel getPreDefinedReply() {
        return this.preDefinedReply;
    }
}
