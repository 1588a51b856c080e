package app.mobi.getassist.ws.response;

/**
 * Reply that carries only the envelope (e.g. the device-token update); success, code and message
 * come from the parent's unmapped values.
 */
public class SimpleWebResponse extends WSGetaGenericResponse {
}
