/*
 * Holds one message text read from the capitalized MessageText key; JobContentData keeps a list of
 * these under its messageBody key.
 */
package app.mobi.getassist.ws.data;

import app.mobi.getassist.ws.WSGenericObject;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class MessageBodyData extends WSGenericObject implements Serializable {

    private static final long serialVersionUID = 1L;
    
    private String messageText;
    
    public MessageBodyData() {}
    
    public String getMessageText() {
        return messageText;
    }

    /**
     * The key starts with a capital letter, unlike the other keys in this package, and must match
     * the JSON exactly.
     */
    @JsonProperty("MessageText")
    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    @Override
    public String toString() {
        return super.toString() + "\n{\nMessageText :" + messageText + "\n}";
    }
}
