/*
 * Package-private WSGenericObject subclass with no members, which WSGenericRequest extends
 * publicly.
 */
package app.mobi.getassist.ws;

class WSRequestObject extends WSGenericObject {

}
