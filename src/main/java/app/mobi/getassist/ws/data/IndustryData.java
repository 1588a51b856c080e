/*
 * Holds one industry entry, an id and a name both kept as Strings, filled by Jackson through
 * setters annotated with keys that match the field names.
 */
package app.mobi.getassist.ws.data;

import app.mobi.getassist.ws.WSGenericObject;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class IndustryData extends WSGenericObject implements Serializable {

	private static final long serialVersionUID = 1L;

	private String industryId;
	private String industryName;

	public String getIndustryId() {
		return industryId;
	}

	@JsonProperty("industryId")
	public void setIndustryId(String industryId) {
		this.industryId = industryId;
	}

	public String getIndustryName() {
		return industryName;
	}

	@JsonProperty("industryName")
	public void setIndustryName(String industryName) {
		this.industryName = industryName;
	}

	@Override
	public String toString() {
		// Adds both fields to the parent's string, one per line inside braces.
		return super.toString() + "\n{"
		+ "\nindustryId:" + industryId
		+ "\nindustryName :" + industryName
		+"\n}";
	}
}
