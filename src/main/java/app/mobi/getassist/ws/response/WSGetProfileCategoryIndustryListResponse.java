/*
 * Holds the profile category and industry list reply: annotated setters bind success, code,
 * message, dataCount and data into fields that the getters read back. The Exception and
 * response-code constructors go straight to WSGenericResponse and set none of these fields.
 */
package app.mobi.getassist.ws.response;

import app.mobi.getassist.ws.WSConstants;
import app.mobi.getassist.ws.WSGenericResponse;
import app.mobi.getassist.ws.data.ProfileCategoryIndustryListData;

import com.fasterxml.jackson.annotation.JsonProperty;

public class WSGetProfileCategoryIndustryListResponse extends WSGenericResponse {

    private String success;
    private int code;
    private String message;
    private int dataCount;
    private ProfileCategoryIndustryListData data;

    public WSGetProfileCategoryIndustryListResponse() {
    }

    public WSGetProfileCategoryIndustryListResponse(Exception e) {
        super(e);
    }

    public WSGetProfileCategoryIndustryListResponse(WSConstants.WSResponseCodes responseCodes) {
        super(responseCodes);
    }

    /**
     * Parsed on each call; only "true" in any case gives true, so a missing success or "1" reads
     * as false.
     */
    public boolean getSuccess() {
        return Boolean.parseBoolean(success);
    }

    @JsonProperty(value = "success")
    public void setSuccess(String success) {
        this.success = success;
    }

    public int getCode() {
        return code;
    }

    @JsonProperty(value = "code")
    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    @JsonProperty(value = "message")
    public void setMessage(String message) {
        this.message = message;
    }

    public int getDataCount() {
        return dataCount;
    }

    @JsonProperty(value = "dataCount")
    public void setDataCount(int dataCount) {
        this.dataCount = dataCount;
    }

    public ProfileCategoryIndustryListData getData() {
        return data;
    }

    /**
     * The JSON "data" value binds to one ProfileCategoryIndustryListData object, not a list.
     */
    @JsonProperty(value = "data")
    public void setData(ProfileCategoryIndustryListData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Prints the raw success string, not the parsed boolean, so a reply with success "1" shows
        // 1 here while getSuccess returns false.
        return super.toString() + "\n{" +
                "\nsuccess:" + success +
                "\ncode:" + code +
                "\nmessage:" + message +
                "\ndataCount:" + dataCount +
                "\ndata:" + data +
                "\n}";
    }
}
