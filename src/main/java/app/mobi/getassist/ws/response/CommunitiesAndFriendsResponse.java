package app.mobi.getassist.ws.response;

import app.mobi.getassist.remote.ApiResponse;

/**
 * The envelope of the community and friend lists: CommunitiesAndFriends under "data".
 */
public class CommunitiesAndFriendsResponse extends ApiResponse<CommunitiesAndFriends> {

    public CommunitiesAndFriends getData() {
        return getContent();
    }
}
