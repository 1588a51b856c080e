/*
 * Request body for fetching a user's wall content one page at a time from limitOffset, with an
 * optional mode and a list of search categories, written by Jackson under the annotated keys.
 */
package app.mobi.getassist.ws.request;

import app.mobi.getassist.ws.WSGenericRequest;
import app.mobi.getassist.ws.data.SearchCategoryData;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class WSGetWallContentRequestData extends WSGenericRequest{
	
	@JsonProperty("userId")
	private String userId;
	
	@JsonProperty("limitOffset")
	private int limitOffset;

    @JsonProperty("mode")
    private String mode;

    @JsonProperty("searchCategory")
    private List<SearchCategoryData> searchCategoryDataList;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setLimitOffset(int limitOffset) {
        this.limitOffset = limitOffset;
    }

    public List<SearchCategoryData> getSearchCategoryDataList() {
        return searchCategoryDataList;
    }

    public void setSearchCategoryDataList(List<SearchCategoryData> searchCategoryDataList) {
        this.searchCategoryDataList = searchCategoryDataList;
    }

    public String getUserId() {
        return userId;
    }

    public int getLimitOffset() {
        return limitOffset;
    }

    /**
     * Turns null into an empty string, so once this runs mode is never null; for example,
     * setMode(null) stores "". If setMode is never called, the field stays null.
     */
    public void setMode(String mode){
        if(mode == null) {
            this.mode = "";
        }else{
            this.mode = mode;
        }
    }
}
