/*
 * Wraps one Socket.IO client connection to the chat server and reports its lifecycle to a
 * registered BaseSocketListeners. initSocket must run first to create mSocket; until then every
 * other call silently does nothing through the null-safe calls. setupSocket attaches the connect,
 * disconnect and error handlers and opens the connection, while stopSocket detaches them and
 * closes it. The isManual flag is shared by disconnect, connect and the handlers, and it decides
 * whether a dropped connection is reopened automatically.
 */
package app.mobi.getassist.v2.util

import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter
import app.mobi.getassist.remote.ApiConstants
import okhttp3.OkHttpClient
import org.json.JSONObject

class SocketManager
{
    interface BaseSocketListeners {
        fun onConnect(data: JSONObject?)
        fun onDisconnect()
        fun onConnectError(data: JSONObject?)
    }

    interface SocketListener {
        fun onJoinGroup(data: JSONObject?)
        fun onNewMessage(data: JSONObject?)
        fun onTyping(data: JSONObject)
        fun onChatProcessError(data: String?)
        fun onChatDenied(data: String?)
    }

    var mSocket: Socket? = null
    private var socketListener: SocketListener? = null
    private var baseSocketListeners: BaseSocketListeners ?= null

    // Set when the app disconnects on purpose, so no automatic reconnect follows
    private var isManual : Boolean = false

    fun initSocket()
    {
        // Both default factories are set before IO.socket builds the client, because the client
        // picks up these defaults when it is created.
        val okHttpClient = OkHttpClient.Builder()
            .build()
        IO.setDefaultOkHttpWebSocketFactory(okHttpClient)
        IO.setDefaultOkHttpCallFactory(okHttpClient)

        mSocket = IO.socket(ApiConstants.url("https://chat.messaging.example/"))
    }

    fun registerSocketListener(socketListener: SocketListener) {
        this.socketListener = socketListener
    }

    fun registerBaseSocketListeners(baseSocketListeners: BaseSocketListeners) {
        this.baseSocketListeners = baseSocketListeners
    }

    fun setupSocket()
    {
        mSocket?.on(Socket.EVENT_CONNECT, onConnect)
        mSocket?.on(Socket.EVENT_DISCONNECT, onDisconnect)
        mSocket?.on(Socket.EVENT_CONNECT_ERROR, onConnectError)

        // Socket Events
        mSocket?.on(Socket.EVENT_ERROR, onConnectError)
        mSocket?.on(Socket.EVENT_CONNECT_TIMEOUT, onConnectError)
        // Cleared before connecting so that a later drop is reconnected by onDisconnect.
        isManual = false

        mSocket?.connect()
    }

    fun stopSocket() {
        // Standard Socket Events
        mSocket?.off(Socket.EVENT_CONNECT, onConnect)
        mSocket?.off(Socket.EVENT_DISCONNECT, onDisconnect)
        mSocket?.off(Socket.EVENT_CONNECT_ERROR, onConnectError)

        // Socket Events
        mSocket?.off(Socket.EVENT_ERROR, onConnectError)
        mSocket?.off(Socket.EVENT_CONNECT_TIMEOUT, onConnectError)

        // The handlers are removed before disconnecting, so onDisconnect neither reconnects nor
        // notifies the listener for this close.
        mSocket?.disconnect()

    }

    fun isConnected() : Boolean {
        return (mSocket?.connected() ?: false)
    }

    /**
     * Same as isConnected(); for callers written against a property.
     */
    @get:JvmName("isConnectedValue")
    val isConnected: Boolean
        get() = isConnected()

    fun comeOnline(userId: String, memberName: String, profileImgUrl: String, role :Int)
    {
        val jsonObject = JSONObject()
        jsonObject.put("memberId", userId)
        jsonObject.put("memberName", memberName)
        jsonObject.put("memberProfileImage", profileImgUrl)
        jsonObject.put("memberRole", role)

        // When not connected, this only starts a connect; the online event is not queued and must
        // be sent again once connected.
        if (isConnected()) {
            // Send online event
            mSocket?.emit(SocketConstants.EVENT_ONLINE_USER, jsonObject)
        } else {
            mSocket?.connect()
        }
    }

    fun goOffline(userId: String)
    {
        val jsonObject = JSONObject()
        jsonObject.put("memberId", userId)

        if (isConnected()) {
            // Send offline event
            mSocket?.emit(SocketConstants.EVENT_OFFLINE_USER, jsonObject)
        }
    }

    // Returns true only if already connected; false means a connect attempt was just started, not
    // that it failed.
    fun connect(): Boolean
    {
        isManual = false
        if (!isConnected())
        {
            mSocket?.connect()
            return false
        }
        return true
    }

    // With no arguments the listener gets null; a first argument that is not a JSONObject reports
    // nothing at all.
    private val onConnect = Emitter.Listener {

        if (it != null && it.isNotEmpty()) {
            if (it[0] is JSONObject) {
                baseSocketListeners?.onConnect(it[0] as JSONObject)
            }
        } else {
            baseSocketListeners?.onConnect(null)
        }
    }

    private val onDisconnect = Emitter.Listener {
        // Only disconnect() sets isManual, so any other drop is reconnected; the listener is told
        // either way.
        if (!isManual) {
            mSocket?.connect()
        }
        baseSocketListeners?.onDisconnect()
    }

    private val onConnectError = Emitter.Listener {
        isManual = false
        // Exceptions and empty argument lists are dropped; a string such as "timeout" becomes
        // {"message":"timeout"}.
        if (it != null && it.isNotEmpty() && it[0] !is Exception) {
            if (it[0] is String) {
                val jsonObject = JSONObject()
                jsonObject.put("message", it[0] as String)
                baseSocketListeners?.onConnectError(jsonObject)
            } else if (it[0] is JSONObject) {
                baseSocketListeners?.onConnectError(it[0] as JSONObject)
            }
        }
    }

    fun disconnect() {
        // Set before disconnecting so that onDisconnect skips the reconnect; unlike after
        // stopSocket, that handler is still registered here.
        isManual = true
        mSocket?.disconnect()
    }
}
