/*
 * Public request type that adds only a public no-argument constructor to WSRequestObject.
 */
package app.mobi.getassist.ws;

public class WSGenericRequest extends WSRequestObject {

    public WSGenericRequest()  {
        super();
    }

}
