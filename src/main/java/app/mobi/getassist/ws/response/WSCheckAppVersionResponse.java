/*
 * Holds the app-version check reply; status comes through WSGetaGenericResponse, and the JSON
 * "data" object binds to appVersionInfoData.
 */
package app.mobi.getassist.ws.response;

import app.mobi.getassist.ws.WSConstants;
import app.mobi.getassist.ws.data.AppVersionInfoData;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class WSCheckAppVersionResponse extends WSGetaGenericResponse implements Serializable{

    private AppVersionInfoData appVersionInfoData;

    public WSCheckAppVersionResponse() {

    }

    public WSCheckAppVersionResponse(Exception e) {
        super(e);
    }

    public WSCheckAppVersionResponse(WSConstants.WSResponseCodes responseCodes) {
        super(responseCodes);
    }

    public AppVersionInfoData getAppVersionInfoData() {
        return appVersionInfoData;
    }

    /**
     * The annotation maps the wire key "data" onto this setter, whose name differs from it.
     */
    @JsonProperty(value = "data")
    public void setAppVersionInfoData(AppVersionInfoData appVersionInfoData) {
        this.appVersionInfoData = appVersionInfoData;
    }

    @Override
    public String toString() {
        // Prints the parent's text, then the version data in braces, or "null" when none was
        // bound.
        return super.toString() + "\n{" +
                "\nappVersionInfoData:" + appVersionInfoData +
                "\n}";
    }
}
