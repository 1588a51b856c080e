/*
 * Holds the users and communities read from the userList and communityList keys. The constructor
 * starts both lists empty, so they are non-null unless a setter replaces them, and toString prints
 * every element on its own line.
 */
package app.mobi.getassist.ws.data;

import app.mobi.getassist.ws.WSGenericObject;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

public class ShareListData extends WSGenericObject implements Serializable {
    
    private static final long serialVersionUID = 1L;
    
    private ArrayList<UserLoggedData> userDataList;
    private ArrayList<CommunityData> communityDataList;
    
    /**
     * Empty starting lists mean that a response without a key leaves an empty list, not null; an
     * explicit JSON null still reaches the setter, which is why toString checks for null.
     */
    public ShareListData() {
        userDataList = new ArrayList<UserLoggedData>();
        communityDataList = new ArrayList<CommunityData>();
    }

    public ArrayList<UserLoggedData> getUserDataList() {
        return userDataList;
    }

    @JsonProperty("userList")
    public void setUserDataList(ArrayList<UserLoggedData> userDataList) {
        this.userDataList = userDataList;
    }

    public ArrayList<CommunityData> getCommunityDataList() {
        return communityDataList;
    }

    @JsonProperty("communityList")
    public void setCommunityDataList(ArrayList<CommunityData> communityDataList) {
        this.communityDataList = communityDataList;
    }

    /**
     * Builds nested text: the inherited header, then a bracketed userList block and a bracketed
     * communityList block, each element's toString on its own line, or <null> in place of the
     * elements. With one user and no communities it gives
     * "{\nuserList:\n[\n<user>\n]\ncommunityList:\n[\n]\n}" after the header.
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append(super.toString());
        stringBuilder.append("\n{");

        stringBuilder.append("\nuserList:\n[");
        if(userDataList != null) {
            for(UserLoggedData userLoggedData : userDataList) {
                stringBuilder.append("\n");
                stringBuilder.append(userLoggedData.toString());
            }
        } else {
            stringBuilder.append("<null>");
        }
        stringBuilder.append("\n]");

        stringBuilder.append("\ncommunityList:\n[");
        if(communityDataList != null) {
            for(CommunityData communityData : communityDataList) {
                stringBuilder.append("\n");
                stringBuilder.append(communityData.toString());
            }
        } else {
            stringBuilder.append("<null>");
        }
        stringBuilder.append("\n]");

        stringBuilder.append("\n}");

        return stringBuilder.toString();
    }
}
