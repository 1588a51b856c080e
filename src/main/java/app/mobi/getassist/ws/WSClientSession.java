/*
 * Session response deserialized by Jackson: "sessid" and "session_name" fill the id and name, and
 * any other JSON fields go to the unmapped map inherited from WSGenericObject. A "name=id" cookie
 * string is built lazily and cached. Each id or name setter clears the cache so the next getCookie
 * call rebuilds it. Validity combines the inherited response code with the presence of a session
 * token.
 */
package app.mobi.getassist.ws;

import app.mobi.getassist.ws.WSConstants.WSResponseCodes;

import com.fasterxml.jackson.annotation.JsonProperty;

public class WSClientSession extends WSGenericResponse {

    private String sessionCookie;

    private String sessionName;
    private String sessionId;
    private String sessionToken;

    @JsonProperty("sessid")
    public void setSessionId(String aSessionId) {
        sessionId = aSessionId;
        sessionCookie = null;
    }

    @JsonProperty("session_name")
    public void setSessionName(String aSessionName) {
        sessionName = aSessionName;
        sessionCookie = null;
    }

    public String getCookie() {
        if (sessionCookie == null) {
            // Example: name "SESS" and id "abc" give "SESS=abc"; a null part is formatted as the
            // text "null".
            sessionCookie = String.format("%s=%s", sessionName, sessionId);
        }
        return sessionCookie;
    }

    public String getSessionName() {
        return sessionName;
    }

    public String getSeesionId() {
        return sessionId;
    }

    /**
     * A cookie set here is returned unchanged until setSessionId or setSessionName clears it.
     */
    public void setCookie(String aSessionCookie) {
        sessionCookie = aSessionCookie;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public Boolean isValid() {
           // Both conditions are needed: a WSResponseValid code without a token is invalid, and so
           // is a token with any other code.
           if ((getResponseCode() == WSResponseCodes.WSResponseValid) && (sessionToken != null)) {
                return true;
            }
        return false;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(super.toString());
        builder.append("\n{\n" +
                "sessionName: ");
        builder.append(sessionName);
        builder.append("\nsessionId: ");
        builder.append(sessionId);
        builder.append("\nsessionToken: ");
        builder.append(sessionToken);
        builder.append("\n}");
        return builder.toString();
    }

}
