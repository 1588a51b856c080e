/*
 * Wraps one communication preference string, filled from the commPerference key and shown after
 * the inherited text in toString.
 */
package app.mobi.getassist.ws.data;

import app.mobi.getassist.ws.WSGenericObject;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class CommPreferenceData extends WSGenericObject implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String commPerference;

	public String getCommPerference() {
		return commPerference;
	}

	/**
	 * Jackson matches this key string exactly, so its spelling must equal the incoming JSON key.
	 */
	@JsonProperty("commPerference")
	public void setCommPerference(String commPerference) {
		this.commPerference = commPerference;
	}
	
	@Override
	public String toString() {
		return super.toString()
				+ "\n{"
				+ "\ncommPerference:" + commPerference
				+ "\n}";
	}
}
