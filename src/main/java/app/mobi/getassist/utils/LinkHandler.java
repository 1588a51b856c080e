package app.mobi.getassist.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;
import android.widget.Toast;

import app.mobi.getassist.CommunityDetailActivity;
import app.mobi.getassist.commons.CommonConstants;
import app.mobi.getassist.remote.ApiConstants;

import java.util.List;
import java.util.regex.Matcher;

/**
 * Opens what a tapped post text links to. A link to a community of this app is looked up by the
 * screen (CrossUserListener) and then opened with handleCommunityLink; any other web link opens
 * in the browser. Text that is not a link does nothing.
 */
public class LinkHandler {

    /**
     * Receives the community id of a tapped community link, for the cross-user lookup.
     */
    public interface CrossUserListener {
        void onLinkClicked(String link);
    }

    /**
     * True when the whole text (trimmed) is one web address, for example "www.site.com/a" or
     * "https://site.com".
     */
    public static boolean IsValidUrl(String text) {
        if (text == null) {
            return false;
        }
        String trimmed = text.trim();
        return !trimmed.isEmpty() && Patterns.WEB_URL.matcher(trimmed).matches();
    }

    public static void handle(Context context, String text, CrossUserListener listener) {
        if (context == null || !IsValidUrl(text)) {
            return;
        }
        String url = text.trim();
        if (!url.toLowerCase().startsWith("http://") && !url.toLowerCase().startsWith("https://")) {
            url = "http://" + url;
        }
        String communityId = getCommunityId(Uri.parse(url));
        if (communityId != null && listener != null) {
            listener.onLinkClicked(communityId);
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, url, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The server's answer for a community link: a community the user may open is shown in the
     * community screen; for another user's community (cross user) its message is shown instead.
     */
    public static void handleCommunityLink(Context context, boolean isCrossUser, String communityId,
                                           String communityType, String crossUserErrorMessage) {
        if (context == null) {
            return;
        }
        if (isCrossUser || communityId == null || communityId.isEmpty()) {
            String message = crossUserErrorMessage == null || crossUserErrorMessage.isEmpty()
                    ? "This community is not available" : crossUserErrorMessage;
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent = new Intent(context, CommunityDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("VIA_GRAPEVINE", true);
        bundle.putString("COMMUNITYID", communityId);
        bundle.putString("USERID", CommonConstants.getUseridString(context));
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * A community link is one to the app's own site (the server's host) that names the community
     * after a "community" path segment (".../community/42", ".../communities/view/42") or in a
     * communityId query parameter.
     */
    private static String getCommunityId(Uri uri) {
        if (!Uri.parse(ApiConstants.DEFAULT_SERVER_URL).getHost().equalsIgnoreCase(uri.getHost())) {
            return null;
        }
        String fromQuery = uri.getQueryParameter("communityId");
        if (fromQuery != null && !fromQuery.isEmpty()) {
            return fromQuery;
        }
        List<String> segments = uri.getPathSegments();
        for (int i = 0; i < segments.size(); i++) {
            if (segments.get(i).toLowerCase().startsWith("communit")) {
                for (int j = i + 1; j < segments.size(); j++) {
                    Matcher matcher = java.util.regex.Pattern.compile("^[0-9A-Za-z-]+$").matcher(segments.get(j));
                    if (matcher.matches() && !"view".equalsIgnoreCase(segments.get(j))
                            && !"details".equalsIgnoreCase(segments.get(j))) {
                        return segments.get(j);
                    }
                }
            }
        }
        return null;
    }
}
