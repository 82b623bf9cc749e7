package lv.pasts.app.api;

import io.reactivex.Single;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Info service: one endpoint that takes a JSON request string {"method":{"name":{...}}} and
 * answers with a JSON object keyed by the method name. The body is read raw by JsonParser.
 */
public interface API {
    String BASE_URL = "https://info.example/";

    /**
     * The JSON request goes in a form field named request, not as a JSON body.
     */
    @FormUrlEncoded
    @POST("info")
    Single<ResponseBody> getInfoRx(@Field("request") String request);
}
