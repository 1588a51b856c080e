/*
 * Reads a page of wall posts into a list of WallContentData bound from "data". Unlike the similar
 * response classes, it declares no success, code or message fields of its own and relies on the
 * parent for them.
 */
package app.mobi.getassist.ws.response;

import app.mobi.getassist.ws.WSConstants;
import app.mobi.getassist.ws.data.WallContentData;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of a community's posts under "data". Success, code and message come from the parent's
 * unmapped values.
 */
public class WSGetWallContentResponse extends WSGetaGenericResponse implements Serializable {

    /**
     * Null until Jackson meets a "data" key, and also after either the exception or the
     * response-code constructor.
     */
    private ArrayList<WallContentData> wallContentDataList;

    public WSGetWallContentResponse() {
        super();
    }

    public WSGetWallContentResponse(Exception e) {
        super(e);
    }

    public WSGetWallContentResponse(WSConstants.WSResponseCodes responseCodes) {
        super(responseCodes);
    }

    public ArrayList<WallContentData> getWallContentDataList() {
        return wallContentDataList;
    }

    @JsonProperty("data")
    public void setWallContentDataList(ArrayList<WallContentData> wallContentDataList) {
        this.wallContentDataList = wallContentDataList;
    }
}
