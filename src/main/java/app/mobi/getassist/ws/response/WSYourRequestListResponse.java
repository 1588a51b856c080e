/*
 * Carries a request-list reply whose status fields come from WSGetaGenericResponse. Jackson fills
 * the YourRequestData list from the JSON key "data". The constructors forward an exception or a
 * response code to the parent.
 */
package app.mobi.getassist.ws.response;

import app.mobi.getassist.ws.WSConstants;
import app.mobi.getassist.ws.data.YourRequestData;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class WSYourRequestListResponse extends WSGetaGenericResponse implements Serializable
{
	private List<YourRequestData> data;

	public WSYourRequestListResponse()
	{
		super();
	}

	public WSYourRequestListResponse(Exception systemError)
	{
		super(systemError);
	}

	public WSYourRequestListResponse(WSConstants.WSResponseCodes responseCode)
	{
		super(responseCode);
	}

	public List<YourRequestData> getData() {
		return data;
	}

	@JsonProperty("data")
	public void setData(List<YourRequestData> data) {
		this.data = data;
	}
}
