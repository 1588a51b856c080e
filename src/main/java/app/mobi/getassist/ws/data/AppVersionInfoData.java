/*
 * Carries the service's answer about app updates: whether an update is required, whether it is
 * critical, its details text and a build version. Only buildVersion has a setter, so Jackson
 * writes the other three straight into their private fields through the field annotations.
 */
package app.mobi.getassist.ws.data;

import app.mobi.getassist.ws.WSGenericObject;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class AppVersionInfoData  extends WSGenericObject implements Serializable  {
	
	private static final long serialVersionUID = 1L;
	
	@JsonProperty("isUpdateRequire")
	private boolean isUpdateRequire;
	
	@JsonProperty("isCriticalUpdate")
	private boolean isCriticalUpdate; 
	
	@JsonProperty("updateDetails")
	private String updateDetails;	
	
	@JsonProperty("buildVersion")
	private String buildVersion;	
	
	public boolean isUpdateRequire() {
		return isUpdateRequire;
	}

	public boolean isCriticalUpdate() {
		return isCriticalUpdate;
	}

	public String getUpdateDetails() {
		return updateDetails;
	}

	public String getBuildVersion() {
		return buildVersion;
	}
	
	public void setBuildVersion(String buildVersion) {
		this.buildVersion = buildVersion;
	}

	@Override
	public String toString() {
		// Builds its bracketed text from these four fields alone, without the superclass text that
		// the sibling data classes prepend.
		return ("["
				+ "isUpdateRequire = " + isUpdateRequire
				+ ", isCriticalUpdate = " + isCriticalUpdate
				+ ", updateDetails = " + updateDetails
				+ ", buildVersion = " + buildVersion
				+ "]");
	}
	
	
}
