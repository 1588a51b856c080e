/*
 * Base for responses without status fields: it reads code, success, count and message by key
 * through getUnmappedValueAsString, converting them on each call.
 */
package app.mobi.getassist.ws.response;

import app.mobi.getassist.ws.WSConstants;
import app.mobi.getassist.ws.WSGenericResponse;

public class WSGetaGenericResponse extends WSGenericResponse {
    public WSGetaGenericResponse() {
    }

    public WSGetaGenericResponse(Exception e) {
        super(e);
    }

    public WSGetaGenericResponse(WSConstants.WSResponseCodes responseCodes) {
        super(responseCodes);
    }

    public String getCode() {
        return getUnmappedValueAsString("code");
    }

    public boolean getSuccess() {
        return Boolean.parseBoolean(getUnmappedValueAsString("success"));
    }

    public int getDataCount() {
        // Integer.parseInt throws NumberFormatException when the "count" value is not a plain
        // decimal integer.
        return Integer.parseInt(getUnmappedValueAsString("count"));
    }

    public String getMessage() {
        return getUnmappedValueAsString("message");
    }

    /**
     * The int is turned into text and compared ignoring case, so 200 matches a code of "200".
     */
    public boolean getValidCode(int code) {
        return getValidCode("" + code);
    }

    private boolean getValidCode(String expectedCode) {
        return getCode().equalsIgnoreCase(expectedCode);
    }

 }
