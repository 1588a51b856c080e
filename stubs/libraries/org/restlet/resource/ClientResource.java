// Stand-in for Restlet's org.restlet.resource.ClientResource (Restlet is not served): posts an
// entity to one URI through OkHttp, with the headers of the request's "org.restlet.http.headers"
// series, the body written and the answer read by the first registered converter.
package org.restlet.resource;

import org.restlet.Request;
import org.restlet.data.Header;
import org.restlet.data.Status;
import org.restlet.engine.Engine;
import org.restlet.engine.converter.ConverterHelper;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ClientResource {

    private static final String HEADERS_ATTRIBUTE = "org.restlet.http.headers";
    private static final OkHttpClient HTTP = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();

    private final String uri;
    private final Request request = new Request();

    public ClientResource(String uri) {
        this.uri = uri;
    }

    /** OkHttp always sends a body of known length, so buffering needs no further work here. */
    public void setRequestEntityBuffering(boolean buffering) {
    }

    public Request getRequest() {
        return request;
    }

    public <T> T post(Object entity, Class<T> resultClass) throws ResourceException {
        List<ConverterHelper> converters = Engine.getInstance().getRegisteredConverters();
        if (converters.isEmpty()) {
            throw new IllegalStateException("No converter registered with the Restlet engine");
        }
        // This stub always takes the first registered converter, whereas Restlet chooses whichever
        // registered converter best fits the entity and result class.
        ConverterHelper converter = converters.get(0);
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(uri);
        Object headers = request.getAttributes().get(HEADERS_ATTRIBUTE);
        if (headers instanceof List) {
            for (Object item : (List<?>) headers) {
                Header header = (Header) item;
                builder.addHeader(header.getName(), header.getValue() == null ? "" : header.getValue());
            }
        }
        try {
            byte[] body = converter.toBytes(entity);
            builder.post(RequestBody.create(MediaType.get(converter.getMediaType()), body));
        } catch (IOException e) {
            throw new ResourceException(new Status(Status.CONNECTOR_ERROR_COMMUNICATION, e.toString()), e);
        }
        Response response;
        try {
            // Calls go through one shared OkHttp client with 60-second connect and read timeouts
            // in this stub, not through a Restlet client connector.
            response = HTTP.newCall(builder.build()).execute();
        } catch (ConnectException | UnknownHostException e) {
            throw new ResourceException(new Status(Status.CONNECTOR_ERROR_CONNECTION, e.toString()), e);
        } catch (IOException e) {
            throw new ResourceException(new Status(Status.CONNECTOR_ERROR_COMMUNICATION, e.toString()), e);
        }
        try {
            if (!response.isSuccessful()) {
                throw new ResourceException(new Status(response.code(), response.message()), null);
            }
            byte[] bytes;
            try {
                bytes = response.body() == null ? new byte[0] : response.body().bytes();
            } catch (IOException e) {
                throw new ResourceException(new Status(Status.CONNECTOR_ERROR_COMMUNICATION, e.toString()), e);
            }
            try {
                return bytes.length == 0 ? null : converter.toObject(bytes, resultClass);
            } catch (IOException e) {
                // an answer that does not convert keeps the HTTP status it came with
                throw new ResourceException(new Status(response.code(), e.toString()), e);
            }
        } finally {
            response.close();
        }
    }
}
