/*
 * Carries a wall type and a list of wall IDs, bound by Jackson from the wallType and wallId keys
 * through annotations on the fields.
 */
package app.mobi.getassist.ws.data;

import app.mobi.getassist.ws.WSGenericObject;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class SearchCategoryData extends WSGenericObject implements Serializable {

	@JsonProperty("wallType")
    private String wallType;
    
    /**
     * A list of ID strings that stays null when the key is missing; the getter returns the stored
     * list itself.
     */
    @JsonProperty("wallId")
    private List<String> wallId;
    
    public void setWallType(String wallType) {
        this.wallType = wallType;
    }
   
    public List<String> getWallId() {
		return wallId;
	}

	public void setWallId(List<String> wallId) {
		this.wallId = wallId;
	}

	public String getWallType() {
        return wallType; 
    }
    
}
