/*
 * Response base that pairs a WSResponseCodes value with an optional exception, on top of
 * WSGenericObject's unmapped-field handling. A new response starts as WSResponseNotInitialized
 * unless a code is given. Building one from an exception sets WSResponseException and keeps that
 * exception for callers.
 */
package app.mobi.getassist.ws;

import app.mobi.getassist.ws.WSConstants.WSResponseCodes;

public class WSGenericResponse extends WSGenericObject {

    private WSResponseCodes responseCode;
    private Exception exception;

    public WSGenericResponse()  {
        this.responseCode = WSResponseCodes.WSResponseNotInitialized;
        this.exception = null;
    }

    public WSGenericResponse(WSResponseCodes aResponseCode)  {
        this.responseCode = aResponseCode;
        this.exception = null;
    }

    public WSGenericResponse(Exception anException)  {
        this.responseCode = WSResponseCodes.WSResponseException;
        this.exception = anException;
    }

    public WSResponseCodes getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(WSResponseCodes aResponseCode) {
        this.responseCode = aResponseCode;
    }

    public Exception getException() {
        return exception;
    }

    public void setException(Exception anException) {
        this.exception = anException;
    }

    @Override
    public String toString() {
        StringBuilder response = new StringBuilder();
        response.append(super.toString());
        response.append(" { ResponseCode: ");
        // responseCode must be non-null here; setResponseCode accepts null, and name() would then
        // throw.
        response.append(responseCode.name());
        if (exception != null) {
            response.append(", Exception: ");
            response.append(exception.toString());
        }
        response.append(" }");
        return response.toString();
    }


}
