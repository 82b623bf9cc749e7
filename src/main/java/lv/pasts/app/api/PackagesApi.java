/*
 * Declares the Retrofit endpoints for package tracking. Every call yields a raw ResponseBody or a
 * Completable, so the caller parses each body. Calls returning Call address a user id in the path
 * or form, while the RxJava ones cover package lists, subscriptions, devices, history and search.
 */
package lv.pasts.app.api;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import lv.pasts.app.api.model.AddDeviceRequest;
import lv.pasts.app.api.model.SubscribePackageRequest;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PackagesApi {

    @FormUrlEncoded
    @POST("packages")
    Call<ResponseBody> subscribePackage(@Field("user_id") String pUserId, @Field("tracking_number") String pTrackingNumber);

    /**
     * The path carries only the user id, so the tracking number goes in the query string.
     */
    @DELETE("packages/{user_id}")
    Call<ResponseBody> deletePackage(@Path("user_id") String pUserId, @Query("tracking_number") String pTrackingNumber);

    @DELETE("packages/{user_id}/all")
    Call<ResponseBody> deleteAllPackages(@Path("user_id") String pUserId);

    @GET("packages/{user_id}")
    Call<ResponseBody> getAllPackages(@Path("user_id") String pUserId);

    /**
     * This call and the two after it take no user id, unlike getAllPackages.
     */
    @GET("packages/active")
    Single<ResponseBody> getUserActivePackages();

    @GET("packages/inactive")
    Single<ResponseBody> getUserAchievedPackages();

    @GET("packages/archive")
    Single<ResponseBody> getUserArchivePackages();

    @PUT("packages/{id}/subscribe")
    Completable subscribeUserPackage(@Path("id") String pPackageId);

    @PUT("packages/{id}/unsubscribe")
    Completable unsubscribeUserPackage(@Path("id") String pPackageId);

    @POST("tracking/devices")
    Single<ResponseBody> addDevice(@Body AddDeviceRequest pRequest);

    /**
     * Sends the same request body as addDevice to the same path, using PATCH instead of POST.
     */
    @PATCH("tracking/devices")
    Single<ResponseBody> patchDevice(@Body AddDeviceRequest pRequest);

    @POST("tracking")
    Single<ResponseBody> subscribePackageRx(@Body SubscribePackageRequest pRequest);

    @DELETE("tracking/{subscription_id}")
    Completable deletePackageRx(@Path("subscription_id") String pSubscriptionId);

    @GET("tracking/history/{number}")
    Single<ResponseBody> getHistoryPackageByNumber(@Path("number") String pNumber);

    @GET("tracking/search")
    Single<ResponseBody> searchPackage(@Query("parcelNumber") String pParcelNumber);

    /**
     * Retrofit repeats the query parameter for each list entry, so ["A1","B2"] sends
     * parcelNumber[] twice, once per number.
     */
    @GET("tracking/search")
    Single<ResponseBody> searchPackageNumbers(@Query("parcelNumber[]") List<String> pParcelNumbers);

    /**
     * Same path as getAllPackages, returned as a Single instead of a Call.
     */
    @GET("packages/{user_id}")
    Single<ResponseBody> getAllPackagesRx(@Path("user_id") String pUserId);
}
