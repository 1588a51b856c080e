/*
 * Carries one suggested reply as read by Jackson. The three annotated private fields are filled by
 * their JSON names and are exposed read-only, because the class declares no setters.
 */
package app.mobi.getassist.ws.data;

import app.mobi.getassist.ws.WSGenericRequest;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TextSuggestionDataModel extends WSGenericRequest {

	@JsonProperty("replyMessageId")
	private int replyMessageId;

	@JsonProperty("message")
	private String message;

	@JsonProperty("isUsed")
	private boolean isUsed;

	public int getReplyMessageId() {
		return replyMessageId;
	}

	public String getMessage() {
		return message;
	}

	public boolean isUsed() {
		return isUsed;
	}

}
