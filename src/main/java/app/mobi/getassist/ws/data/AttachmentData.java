/*
 * Describes one attachment from the service: three flags for whether it holds an image, a file or
 * audio, plus its URL and its id. Each value arrives through an annotated setter.
 */
package app.mobi.getassist.ws.data;

import app.mobi.getassist.ws.WSGenericObject;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class AttachmentData extends WSGenericObject implements Serializable{

	/**
	 * These flags stay false when their keys are absent from the JSON.
	 */
	private boolean hasImage;
	private boolean hasFile;
	private boolean hasAudio;
	private String url;
	private String attachmentId;
	
	public boolean isHasImage() {
		return hasImage;
	}
	
	@JsonProperty("hasImage")
	public void setHasImage(boolean hasImage) {
		this.hasImage = hasImage;
	}
	
	public boolean isHasFile() {
		return hasFile;
	}

	@JsonProperty("hasFile")
	public void setHasFile(boolean hasFile) {
		this.hasFile = hasFile;
	}

	public boolean isHasAudio() {
		return hasAudio;
	}

	@JsonProperty("hasAudio")
	public void setHasAudio(boolean hasAudio) {
		this.hasAudio = hasAudio;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * The URL is read from the contentAttachment key, not from a key named url.
	 */
	@JsonProperty("contentAttachment")
	public void setUrl(String url) {
		this.url = url;
	}
	
	public String getAttachmentId() {
		return attachmentId;
	}

	@JsonProperty("attachmentId")
	public void setAttachmentId(String attachmentId) {
		this.attachmentId = attachmentId;
	}	
	
	
	
}
