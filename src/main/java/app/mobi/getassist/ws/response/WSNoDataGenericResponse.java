package app.mobi.getassist.ws.response;

import app.mobi.getassist.ws.WSConstants;

/**
 * This is a class used for "do this" WS Calls that do not return meaningful data
 */
public class WSNoDataGenericResponse
        extends WSGetaGenericResponse {
    /**
     * Success, code and message still come from the parent's unmapped values.
     */
    public WSNoDataGenericResponse() {
    }

    public WSNoDataGenericResponse(Exception e) {
        super(e);
    }

    public WSNoDataGenericResponse(WSConstants.WSResponseCodes responseCodes) {
        super(responseCodes);
    }
}
