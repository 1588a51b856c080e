// Stand-in for loggly-client's LogglyClient (not served): posts each message to Loggly's HTTP input for the token, with its tags, through OkHttp.
package com.github.tony19.loggly;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class LogglyClient implements ILogglyClient {
    private static final String ENDPOINT = "https://logs-01.loggly.com/inputs/";
    private static final MediaType TEXT = MediaType.parse("text/plain; charset=utf-8");
    private final OkHttpClient client = new OkHttpClient();
    private final String token;
    private String tags = "";

    public LogglyClient(String token) {
        this.token = token;
    }

    @Override
    public void setTags(String... tags) {
        StringBuilder joined = new StringBuilder();
        for (String tag : tags) {
            for (String part : tag.split(",")) {
                if (!part.trim().isEmpty()) {
                    joined.append(joined.length() == 0 ? "" : ",").append(part.trim());
                }
            }
        }
        this.tags = joined.toString();
    }

    @Override
    public void log(String message, final Callback callback) {
        HttpUrl.Builder url = HttpUrl.get(ENDPOINT).newBuilder().addPathSegment(token);
        if (!tags.isEmpty()) {
            url.addPathSegment("tag").addPathSegment(tags);
        }
        Request request = new Request.Builder().url(url.build()).post(RequestBody.create(TEXT, message)).build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.failure(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    callback.success();
                } else {
                    callback.failure(response.code() + " " + response.message());
                }
                response.close();
            }
        });
    }
}
