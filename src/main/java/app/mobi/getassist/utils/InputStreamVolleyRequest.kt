/*
 * A Volley GET request that hands the response body to its listener as raw bytes, for downloads of
 * any content type.
 */
package app.mobi.getassist.utils

import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import java.util.HashMap

class InputStreamVolleyRequest(
    mUrl: String,
    private val mListener: Response.Listener<ByteArray>,
    errorListener: Response.ErrorListener,
    params: HashMap<String, String>
) : Request<ByteArray>(Request.Method.GET, mUrl, errorListener) {

    private val mParams: Map<String, String> = params

    init {
        // Responses are not kept in Volley's cache, so each request goes to the network.
        setShouldCache(false)
    }

    override fun getParams(): Map<String, String> {
        return mParams
    }

    override fun deliverResponse(response: ByteArray) {
        mListener.onResponse(response)
    }

    override fun parseNetworkResponse(response: NetworkResponse): Response<ByteArray> {
        // The body is passed on unparsed, and the cache headers are still read into the entry that
        // Volley attaches to the result.
        return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response))
    }
}
