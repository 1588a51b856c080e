/*
 * Holds three integer IDs for a message: messageId, request_provider_id and to_id. Jackson binds
 * them through the annotations on the fields, and plain getters and setters expose them.
 */
package app.mobi.getassist.ws.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class RequestMessageDetailsData implements Serializable {
    
    private static final long serialVersionUID = 1L;
    
    @JsonProperty("messageId")
    private int messageId;
    
    /**
     * The JSON keys are snake_case and the Java names keep that form, so the accessors carry
     * underscores too.
     */
    @JsonProperty("request_provider_id")
    private int request_provider_id;
    
    @JsonProperty("to_id")
    private int to_id;

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public int getRequest_provider_id() {
        return request_provider_id;
    }

    public void setRequest_provider_id(int request_provider_id) {
        this.request_provider_id = request_provider_id;
    }

    public int getTo_id() {
        return to_id;
    }

    public void setTo_id(int to_id) {
        this.to_id = to_id;
    }
    
    @Override
    public String toString() {
        // This class extends only Object, so super.toString() yields the class name and hash code,
        // and the three IDs follow in braces.
        return super.toString() + "\n{\n" + "messageId:" + messageId 
                + "\nrequest_provider_id:" + request_provider_id
                + "\nto_id:" + to_id + "\n}";
    }
}
