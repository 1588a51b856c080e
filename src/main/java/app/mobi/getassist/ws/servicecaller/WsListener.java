/*
 * Callbacks that WsHandler chooses among by response code when a call finishes.
 */
package app.mobi.getassist.ws.servicecaller;

public interface WsListener
{
	public void OnSuccess(Object result);
	public void OnOtherError();
	public void OnException(Exception ex);
	public void OnNetworkError();
}
