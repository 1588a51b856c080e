/*
 * Holds one request summary filled by Jackson. Each annotated setter takes the JSON key of the
 * same name, and the getters return the values unchanged, with null for any key missing from the
 * payload.
 */
package app.mobi.getassist.ws.data;

import app.mobi.getassist.ws.WSGenericObject;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class YourRequestData extends WSGenericObject implements Serializable {

	/**
	 * All four values, including the ids, are stored as text, so no number parsing happens during
	 * binding.
	 */
	private String requestId, requestTitle, requestDescription, wallId;

	public String getRequestId() {
		return requestId;
	}

	@JsonProperty("requestId")
	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public String getRequestTitle() {
		return requestTitle;
	}

	@JsonProperty("requestTitle")
	public void setRequestTitle(String requestTitle) {
		this.requestTitle = requestTitle;
	}

	public String getRequestDescription() {
		return requestDescription;
	}

	@JsonProperty("requestDescription")
	public void setRequestDescription(String requestDescription) {
		this.requestDescription = requestDescription;
	}

	public String getWallId() {
		return wallId;
	}

	@JsonProperty("wallId")
	public void setWallId(String wallId) {
		this.wallId = wallId;
	}

}
