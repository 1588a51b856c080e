/*
 * Holds one process-wide REST client built on Restlet. It builds ClientResource objects from a
 * server base URL plus a method path, and for session calls adds a "token" header read from
 * SessionManager. Construction registers a Jackson converter with the Restlet engine and creates
 * an empty WSClientSession, whose validity drives isLoggedIn. A connectivity broadcast receiver,
 * started by startConnectivityMonitoring, keeps the public hasNoConnectivity flag current.
 * setServerBaseUrl must be called before any resource is built, because the URL is formed by plain
 * concatenation.
 */
package app.mobi.getassist.ws;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import app.mobi.getassist.utils.SessionManager;

import java.util.concurrent.ConcurrentMap;

import org.restlet.data.Header;
import org.restlet.engine.Engine;
import org.restlet.ext.jackson.JacksonConverter;
import org.restlet.resource.ClientResource;
import org.restlet.util.Series;

public class WSClient {

    public static final boolean LOGV = WSClient.LOGD;

    private static boolean LOGD;
    private String LOGTAG;

    private String serverBaseUrl;

    public boolean hasNoConnectivity;

    private SessionManager sessionManager;
    public WSClientSession clientSession;

    // WSClient singleton reference
    private static WSClient sWSClientSingleton = null;

    /**
     * Creates the single instance on the first call; later calls ignore their Context argument and
     * return the same object.
     */
    public static WSClient getInstance(Context appContext) {
        if (sWSClientSingleton == null) {
            sWSClientSingleton = new WSClient(appContext);
        }
        return sWSClientSingleton;
    }

    private WSClient(Context appContext)  {
        sessionManager = new SessionManager(appContext);

        // Registering JacksonConverter lets Restlet convert JSON entities to and from Java objects
        // such as WSClientSession.
        Engine.getInstance().getRegisteredConverters().add(new JacksonConverter());
        clientSession = new WSClientSession();
        if (LOGD) {Log.d(LOGTAG, "WSClient: using server at: " + serverBaseUrl);}
    }


    public String getLOGTAG() {
        return LOGTAG;
    }

    public void setLOGTAG(String logTag) {
        LOGTAG = logTag;
    }

    public String getServerBaseUrl() {
        return serverBaseUrl;
    }

    public void setServerBaseUrl(String serverBaseUrl) {
        this.serverBaseUrl = serverBaseUrl;
    }

    public void setLOGD(boolean lOGD) {
        this.LOGD = lOGD;
    }

    /**
     * True only when a session object exists and reports valid, which needs a WSResponseValid code
     * and a non-null session token.
     */
    public Boolean isLoggedIn() {
        if ((clientSession == null) || (!clientSession.isValid())) {
            return false;
        }
        return true;
    }

    private ClientResource getClientResourceForRestMethod(String restMethod) {
        Log.v("server url", serverBaseUrl+restMethod);
        // No separator is added, so a base ending in "/api/" with method "login" gives a path
        // ending "/api/login".
        ClientResource clientResource = new ClientResource(serverBaseUrl+restMethod);
        // Buffering makes Restlet hold the outgoing request entity in memory before sending it.
        clientResource.setRequestEntityBuffering(true);
        return clientResource;
    }

    public ClientResource getSessionClientResourceForRestMethod(String restMethod) {
        ClientResource resource = getClientResourceForRestMethod(restMethod);
        // Restlet keeps extra HTTP headers in the request attribute map under
        // "org.restlet.http.headers"; the series is created below if absent.
        ConcurrentMap<String, Object> attribs = resource.getRequest().getAttributes();
        Series<Header> headerList = (Series<Header>) attribs.get("org.restlet.http.headers");
        if (headerList == null) {
            headerList = new Series<Header>(Header.class);
            // putIfAbsent returns any series stored first by another caller, and that one is used
            // so the headers are not split across two objects.
            Series<Header> prevHeaderList = (Series<Header>) attribs.putIfAbsent("org.restlet.http.headers",
                    headerList);
            if (prevHeaderList != null) {
                headerList = prevHeaderList;
            }
        }
        // The token value comes from SessionManager, not from clientSession; the session object
        // only has to be non-null here.
        if (clientSession != null) {
            headerList.add("token", sessionManager.getProfileTokenValue());
        }
        return resource;
    }

    private class ConnectivityChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            handleConnectivityNotification(intent);
        }

    }

    public void startConnectivityMonitoring(Context appContext) {
        // The receiver is registered on the application context, so it is not tied to the lifetime
        // of the calling component.
        appContext.getApplicationContext().registerReceiver(new ConnectivityChangeReceiver(),
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) appContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = (connectivityManager != null) ? connectivityManager.getActiveNetworkInfo()
                    : null;
            // The flag is seeded from the current active network so it is correct before the first
            // broadcast arrives; no active network counts as disconnected.
            hasNoConnectivity = (networkInfo == null) || (networkInfo.isConnected() == false);
        } catch (Exception e) {
            // Any failure while querying the connectivity service is treated as no connectivity.
            hasNoConnectivity = true;
        }
    }

    private void handleConnectivityNotification(Intent intent) {
        // A broadcast without EXTRA_NO_CONNECTIVITY yields false, so the client is treated as
        // connected.
        hasNoConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
        if (LOGD && LOGV) {
            String reason = intent.getStringExtra(ConnectivityManager.EXTRA_REASON);
            if ((reason != null) && (reason.length() > 0)) {
            }
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("<");
        builder.append(getClass().getName());
        builder.append(">: Session:");
        // Requires clientSession to be non-null; the constructor sets it, but the field is public
        // and can be replaced.
        builder.append(clientSession.toString());
        return builder.toString();
    }
}
