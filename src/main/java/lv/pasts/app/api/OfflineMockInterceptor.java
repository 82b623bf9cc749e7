package lv.pasts.app.api;

import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.annotation.ParametersAreNonnullByDefault;

import lv.pasts.app.utils.IOUtil;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Mock for offline work.
 * The /assets/api folder has the json files that should be fetched.
 */
public class OfflineMockInterceptor implements Interceptor {

    private final AssetManager assetManager;
    private final long sleepTime;
    private final Gson gson;
    private List<MockRequest> mockRequests;
    private List<MockError> mockErrors;

    /**
     * Creates a interceptor to intercept the http request and return a json file as response
     *
     * @param pAssetManager The asset manager that can open the json file from a given path
     * @param pGson gson object for json to object serialization and vice-versa
     * @param pSleepTime Amount in milliseconds to sleep after each request or <= 0 to not sleep
     */
    public OfflineMockInterceptor(final AssetManager pAssetManager,
                                  final Gson pGson,
                                  final long pSleepTime) {
        assetManager = pAssetManager;
        gson = pGson;
        sleepTime = pSleepTime;
    }

    @ParametersAreNonnullByDefault
    @Override
    public Response intercept(final Chain pChain) throws IOException {
        final Request request = pChain.request();
        final Response response = createResponse(request);
        // Requests with no matching mock, or with a missing asset, fall through to the real
        // network.
        if (response == null || response.body() == null) {
            return pChain.proceed(request);
        }
        // The delay is applied only to mocked responses, never to ones passed through.
        if (sleepTime > 0) {
            try {
                Thread.sleep(sleepTime);
            } catch (final InterruptedException e) {
                // The call was interrupted: the flag is restored and the call fails as OkHttp's own
                // interrupted calls do.
                Thread.currentThread().interrupt();
                throw new InterruptedIOException();
            }
        }
        return response;
    }

    /**
     * Returns an ok response for the given request or null if no match
     */
    private synchronized Response createResponse(final Request pRequest) {
        // The mocks are loaded lazily on first use. If loading fails, both lists stay null and a
        // reload is tried on every request.
        if (mockRequests == null && mockErrors == null) {
            loadApiCallsFromJson();
        }
        if (mockRequests == null || mockErrors == null) {
            return null;
        }
        final String method = pRequest.method();
        final String host = pRequest.url().host();
        final String path = pRequest.url().encodedPath();
        final int size = mockRequests.size();
        for (int i = 0; i < size; i++) {
            final MockRequest mockRequest = mockRequests.get(i);
            // A mock with no host matches any host. Path and method must match exactly, and the
            // path is compared in its encoded form.
            final boolean hostMatch = mockRequest.getHost() == null || mockRequest.getHost().equals(host);
            if (mockRequest.getPath().equals(path)
                    && mockRequest.getMethod().equals(method)
                    && hostMatch) {
                // Only the presence of a non-empty Authorization header is checked, not its value.
                if (mockRequest.isAuthorizationRequired() && !hasAuthorizationToken(pRequest)) {
                    return createErrorResponse(mockErrors, 401, pRequest);
                } else {
                    Response response = MockRequest.toResponse(this, mockRequest, pRequest);
                    // A matched mock whose asset file is missing becomes the configured 404 error.
                    // If no 404 is defined, the result is null, so the request goes to the
                    // network.
                    if (response == null) response = createErrorResponse(mockErrors, 404, pRequest);
                    return response;
                }
            }
        }
        return null;
    }

    /**
     * Loads the api calls declared at the /assets/api/api.json file
     */
    private void loadApiCallsFromJson() {
        final String json = getContent("api/api.json");
        if (json == null) {
            return;
        }
        final Type mapFromJson = TypeToken.get(JsonObject.class).getType();
        final Type requestsType = TypeToken.getParameterized(List.class, MockRequest.class).getType();
        final Type errorType = TypeToken.getParameterized(List.class, MockError.class).getType();
        final JsonObject rootNode = gson.fromJson(json, mapFromJson);
        // api.json must contain both "requests" and "errors" arrays. If either is missing,
        // getAsJsonArray returns null, and the toString call then throws a NullPointerException.
        final String requests = rootNode.getAsJsonArray("requests").toString();
        final String errors = rootNode.getAsJsonArray("errors").toString();
        mockRequests = gson.fromJson(requests, requestsType);
        mockErrors = gson.fromJson(errors, errorType);
    }

    /**
     * Search (on the @param pMockErrors list) for a MockError that has the same status code with @param pStatusCode.
     * Create the error response with MockError.toResponse
     *
     * @return The Error response built for the given Request or null if nothing found
     */
    private Response createErrorResponse(final List<MockError> pMockErrors,
                                         final int pStatusCode,
                                         final Request pRequest) {
        int size = pMockErrors.size();
        for (int i = 0; i < size; i++) {
            final MockError mockError = pMockErrors.get(i);
            if (mockError.getStatusCode() == pStatusCode) return MockError.toResponse(this, mockError, pRequest);
        }
        return null;
    }

    /**
     * @return The json file content or null if error
     */
    private String getContent(final String path) {
        InputStream inputStream = null;
        try {
            // The path is relative to the assets root, for example "api/api.json".
            inputStream = assetManager.open(path);
            return IOUtil.toString(inputStream);
        } catch (IOException e) {
            return null;
        } finally {
            // This runs on both the success and failure paths, so the stream is always released.
            IOUtil.closeQuietly(inputStream);
        }
    }

    private boolean hasAuthorizationToken(Request request) {
        final String authorization = request.header("Authorization");
        return !(authorization == null || authorization.length() <= 0);
    }

    // ==========================
    // ==== Inner classes ===
    // ==========================

    private static class MockRequest {

        @Expose private boolean authorizationRequired;
        @Expose private String contentType;
        @Expose private String host;
        @Expose private String json;
        @Expose private String method;
        @Expose private String path;
        @Expose private int statusCode;

        /**
         * Creates a response for the given request and mock definition.
         *
         * @return The built Response or null if the mock or request is null or its content is missing
         */
        static Response toResponse(final OfflineMockInterceptor pInterceptor,
                                   final MockRequest pMockRequest,
                                   final Request pRequest) {
            if (pMockRequest == null || pRequest == null) {
                return null;
            }
            final String json = pInterceptor.getContent(pMockRequest.getJson());
            if (json == null) {
                return null;
            }
            // The asset text is encoded as UTF-8 bytes, and the content type comes from the mock
            // definition.
            final ResponseBody body = ResponseBody.create(
                    MediaType.parse(pMockRequest.getContentType())
                    , json.getBytes(StandardCharsets.UTF_8));
            return new Response.Builder()
                    .code(pMockRequest.getStatusCode())
                    .request(pRequest)
                    .message("offline")
                    .protocol(Protocol.HTTP_2)
                    .body(body)
                    .build();
        }

        public String getHost() {
            return host;
        }

        public void setHost(final String host) {
            this.host = host;
        }

        public String getPath() {
            return path;
        }

        public void setPath(final String url) {
            this.path = url;
        }

        public String getContentType() {
            return contentType;
        }

        public void setContentType(final String contentType) {
            this.contentType = contentType;
        }

        public String getJson() {
            return json;
        }

        public void setJson(final String json) {
            this.json = json;
        }

        public String getMethod() {
            return method;
        }

        public void setMethod(final String method) {
            this.method = method;
        }

        public int getStatusCode() {
            return statusCode;
        }

        public void setStatusCode(final int statusCode) {
            this.statusCode = statusCode;
        }

        public boolean isAuthorizationRequired() {
            return authorizationRequired;
        }

        public void setAuthorizationRequired(final boolean authorizationRequired) {
            this.authorizationRequired = authorizationRequired;
        }
    }


    private static class MockError {

        @Expose private String contentType;
        @Expose private String json;
        @Expose private int statusCode;

        /**
         * Creates a response for the given request and mock definition.
         *
         * @return The built Response or null if the mock or request is null or its content is missing
         */
        public static Response toResponse(final OfflineMockInterceptor pInterceptor,
                                          final MockError pMockError,
                                          final Request pRequest) {
            // Same construction as MockRequest.toResponse, but the status code comes from the
            // error definition.
            if (pMockError == null || pRequest == null) {
                return null;
            }
            final String json = pInterceptor.getContent(pMockError.getJson());
            if (json == null) {
                return null;
            }
            final Response.Builder responseBuilder = new Response.Builder();
            responseBuilder.code(pMockError.getStatusCode());
            responseBuilder.request(pRequest);
            responseBuilder.message("offline");
            responseBuilder.protocol(Protocol.HTTP_2);
            responseBuilder.body(ResponseBody.create(
                    MediaType.parse(pMockError.getContentType())
                    , json.getBytes(StandardCharsets.UTF_8)));
            return responseBuilder.build();
        }

        public int getStatusCode() {
            return statusCode;
        }

        public void setStatusCode(final int statusCode) {
            this.statusCode = statusCode;
        }

        public String getJson() {
            return json;
        }

        public void setJson(final String json) {
            this.json = json;
        }

        public String getContentType() {
            return contentType;
        }

        public void setContentType(final String contentType) {
            this.contentType = contentType;
        }
    }
}
