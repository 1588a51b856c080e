/*
 * Wraps one PostData, its attachment map and the user's time zone as the body of a save-post
 * request. Nothing is checked or copied: each setter stores the reference it is given.
 */
package app.mobi.getassist.ws.request;

import java.util.HashMap;

public class SaveGrapevinePostRequest {

    private HashMap<String,String> attachmentData;
    private PostData postData;
    private String userTimeZone;

    public void setAttachmentData(HashMap<String,String> attachmentData){
        this.attachmentData = attachmentData;
    }
     public HashMap<String,String> getAttachmentData(){
        return this.attachmentData;
    }
 
    public void setPostData(PostData postData){
        this.postData = postData;
    }
     public PostData getPostData(){
        return this.postData;
    }
 
    public void setUserTimeZone(String userTimeZone){
        this.userTimeZone = userTimeZone;
    }
     public String getUserTimeZone(){
        return this.userTimeZone;
    }
    @Override
    public String toString(){
        // Nests PostData's own toString inside this one, so the whole post appears on a single
        // line.
        return 
            "SaveGrapevinePostRequest{" +
            "attachmentData = '" + attachmentData + '\'' +
            ",postData = '" + postData + '\'' +
            ",userTimeZone = '" + userTimeZone + '\'' +
            "}";
    }
}
