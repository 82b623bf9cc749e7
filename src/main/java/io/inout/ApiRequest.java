/*
 * Builds one JSON request when constructed and sends it when execute is called. It goes through a
 * client shared by every instance, whose ServerUrlInterceptor can point it at another server.
 * OkHttp's callback thread reads the whole answer and builds either a parsed object or an error
 * object before calling the responder.
 */
package io.inout;

import java.io.IOException;

import lv.pasts.app.api.ServerUrlInterceptor;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a JSON body to the queue server on a background thread and calls exactly one of the
 * responder's methods, on that thread. Errors come as {"code":<HTTP status, or 0 without an
 * answer>,"data":<message or answer text>}.
 */
public class ApiRequest {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Static, so all instances share one connection pool and dispatcher.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new ServerUrlInterceptor())
            .build();

    private final Request request;
    private final IResponder<JSONObject> responder;

    public enum Method {
        POST
    }

    /**
     * body must not be null. It is turned into text here, so later edits to the JSONObject do not
     * reach the request.
     */
    public ApiRequest(String url, Method method, JSONObject body, IResponder<JSONObject> responder) {
        this.request = new Request.Builder()
                .url(url)
                .method(method.name(), RequestBody.create(JSON, body.toString()))
                .build();
        this.responder = responder;
    }

    public void execute() {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                responder.onError(error(0, e.toString()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                JSONObject result = null;
                JSONObject error;
                try {
                    // Read before the status check so a failed status still carries the server
                    // text; for example, a 404 answer gives {"code":404,"data":<answer text>}.
                    String text = response.body().string();
                    if (response.isSuccessful()) {
                        result = new JSONObject(text);
                    }
                    error = error(response.code(), text);
                } catch (IOException | JSONException e) {
                    // A 2xx answer that is not a JSON object also lands here, keeping its status
                    // code with the parse message.
                    error = error(response.code(), e.toString());
                } finally {
                    response.close();
                }
                if (result != null) {
                    responder.onSuccess(result);
                } else {
                    responder.onError(error);
                }
            }
        });
    }

    private static JSONObject error(int code, String data) {
        JSONObject error = new JSONObject();
        try {
            error.put("code", code);
            error.put("data", data);
        } catch (JSONException ignored) {
            // put only fails for a null key or a non-finite number
        }
        return error;
    }
}
