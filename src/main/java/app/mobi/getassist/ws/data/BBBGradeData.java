/*
 * Wraps a single grade string from the service, filled by Jackson from the bbbGrade key and
 * printed after the inherited text.
 */
package app.mobi.getassist.ws.data;

import app.mobi.getassist.ws.WSGenericObject;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class BBBGradeData extends WSGenericObject implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private String bbbGrade;

	public String getBbbGrade() {
		return bbbGrade;
	}

	@JsonProperty("bbbGrade")
	public void setBbbGrade(String bbbGrade) {
		this.bbbGrade = bbbGrade;
	}
	
	@Override
	public String toString() {
		return super.toString()
				+ "\n{"
				+ "\nbbbGrade:" + bbbGrade
				+ "\n}";
	}
	
}
