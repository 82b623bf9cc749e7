/*
 * Declares the backend HTTP endpoints for Retrofit, which generates the implementation; each call
 * returns an RxJava Single that sends nothing until subscribed and then emits one parsed response
 * or an error. Most replies are wrapped in DataSingleContainer or DataListContainer, and
 * ResponseBody is used where the caller reads the raw reply itself. The address calls form a
 * chain: a county narrows parishes and cities, then villages, streets, houses and apartments, each
 * step passing every choice made so far and ending in a postal index or an address identifier.
 */
package lv.pasts.app.api;

import com.google.gson.JsonObject;

import io.inout.models.BinaryQState;
import io.reactivex.Single;

import lv.pasts.app.api.model.LoginRequest;
import lv.pasts.app.api.model.LoginResponse;
import lv.pasts.app.api.model.MenuResponse;
import lv.pasts.app.api.model.NotificationSeenRequest;
import lv.pasts.app.api.model.SaveCardRequest;
import lv.pasts.app.api.model.VerifyRequest;
import lv.pasts.app.api.model.VerifyResponse;
import lv.pasts.app.data.model.Address;
import lv.pasts.app.data.model.AddressEntity;
import lv.pasts.app.data.model.DataListContainer;
import lv.pasts.app.data.model.DataSingleContainer;
import lv.pasts.app.data.model.News;
import lv.pasts.app.data.model.Place;
import lv.pasts.app.data.model.Redirect;
import lv.pasts.app.data.model.User;
import lv.pasts.app.data.repository.AuthRepositoryImpl;
import lv.pasts.app.data.repository.RedirectRepositoryImpl;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RedirectApi {
    /**
     * When this is the Retrofit base URL, relative paths below such as "user" resolve against it,
     * and Retrofit rejects a base URL without the trailing slash.
     */
    String BASE_URL = "https://api.example/api/";
    @GET("user")
    Single<DataSingleContainer<User>> getUser();

    /**
     * The reply comes back unparsed as ResponseBody, which the caller must read and close itself.
     */
    @POST("user/refresh")
    Single<ResponseBody> refreshToken();

    @GET("redirects/active")
    Single<DataListContainer<Redirect>> loadActiveRedirects();

    @GET("redirects/inactive")
    Single<DataListContainer<Redirect>> loadInactiveRedirects();

    /**
     * The explicit JSON Content-Type goes with the AddRedirectRequest body that the configured
     * converter serializes.
     */
    @Headers({"Content-Type: application/json"})
    @POST("redirects")
    Single<DataSingleContainer<Redirect>> addRedirect(@Body RedirectRepositoryImpl.AddRedirectRequest addRedirect);

    /**
     * Retrofit substitutes the id argument into {id} and URL-encodes it, so an id containing "/"
     * cannot split the path.
     */
    @PUT("redirects/{id}/destination")
    Single<DataSingleContainer<Redirect>> setRedirectDestination(@Path("id") String id, @Body RedirectRepositoryImpl.AddDestinationRequest request);

    @GET("news")
    Single<DataListContainer<News>> getNews();

    @GET("menu")
    Single<DataListContainer<MenuResponse>> getMenu();

    @POST("user/logout")
    Single<ResponseBody> logoutProfile();

    @POST("user/persist")
    Single<ResponseBody> persistProfile();

    @POST("user/login")
    Single<DataSingleContainer<LoginResponse>> doLogin(@Body LoginRequest loginRequest);

    /**
     * The caller supplies the Authorization value for this request alone, instead of an annotation
     * fixing it; Retrofit omits the header when the value is null.
     */
    @POST("user/verify")
    Single<DataSingleContainer<VerifyResponse>> doVerify(@Body VerifyRequest verifyRequest, @Header("Authorization") String authorization);

    /**
     * Answers with the User in a DataSingleContainer, like getUser.
     */
    @PATCH("user")
    Single<DataSingleContainer<User>> patchUser(@Body AuthRepositoryImpl.PatchUserObject patchUserObject);

    /**
     * Same path as getUser but POST with no body, and the data is kept as a generic JsonObject.
     */
    @POST("user")
    Single<DataSingleContainer<JsonObject>> testLogin();

    @GET("places/parcelMachines")
    Single<DataListContainer<Place>> getParcelMachines();

    @GET("places/dus")
    Single<DataListContainer<Place>> getFillingStations();

    @GET("places/offices")
    Single<DataListContainer<Place>> getPostOffices();

    /**
     * A full URL in the annotation makes Retrofit bypass BASE_URL for this call, as it also does
     * for validatePackageId below.
     */
    @GET("https://api-dev.example/apiproxy/v1/unit")
    Single<ResponseBody> getParcelMachinesApiProxy();


    @PUT("user/savePaymentCard")
    Single<ResponseBody> savePaymentCard(@Body SaveCardRequest cardRequest);

    @DELETE("user/paymentCard")
    Single<ResponseBody> deletePaymentCard();

    @GET("address/counties")
    Single<DataListContainer<AddressEntity>> getCounties();

    /**
     * Parishes and cities need only the county; later steps add the parish, city, village, street
     * and house already chosen.
     */
    @GET("address/parishes")
    Single<DataListContainer<AddressEntity>> getParishes(@Query("county") String county);

    @GET("address/cities")
    Single<DataListContainer<AddressEntity>> getCities(@Query("county") String county);

    @GET("address/villages")
    Single<DataListContainer<AddressEntity>> getVillages(@Query("county") String county, @Query("parish") String parish);

    /**
     * Retrofit leaves out any query parameter whose value is null, so streets of a city can be
     * fetched with parish and village null, sending only county and city.
     */
    @GET("address/streets")
    Single<DataListContainer<AddressEntity>> getStreets(@Query("county") String county, @Query("parish") String parish, @Query("city") String city, @Query("village") String village);

    @GET("address/houses")
    Single<DataListContainer<AddressEntity>> getHouses(@Query("county") String county, @Query("parish") String parish, @Query("city") String city, @Query("village") String village, @Query("street") String street);

    @GET("address/apartments")
    Single<DataListContainer<AddressEntity>> getApartments(@Query("county") String county, @Query("parish") String parish, @Query("city") String city, @Query("village") String village, @Query("street") String street, @Query("house") String house);

    /**
     * Same six filters as getApartments, but one AddressEntity comes back instead of a list.
     */
    @GET("address/zip")
    Single<DataSingleContainer<AddressEntity>> getPostalIndex(@Query("county") String county, @Query("parish") String parish, @Query("city") String city, @Query("village") String village, @Query("street") String street, @Query("house") String house);

    /**
     * Adds the apartment filter, and the identifier arrives as a bare JsonObject.
     */
    @GET("address/identifier")
    Single<DataSingleContainer<JsonObject>> getAddressId(@Query("county") String county, @Query("parish") String parish, @Query("city") String city, @Query("village") String village, @Query("street") String street, @Query("house") String house, @Query("apartment") String apartment);

    @GET("address")
    Single<DataSingleContainer<Address>> getAddress(@Query("id") String address_id);

    @PUT("me/notifications/read")
    Single<ResponseBody> saveNotificationRead(@Body NotificationSeenRequest request);

    /**
     * Calls a static url for validation
     */
    @GET("https://tracking.example/api/consignment/tracking")
    Single<JsonObject> validatePackageId(@Query("access-token") String access_token, @Query("id") String package_id, @Query("lang") String lang);
    /**
     * Fetches the settings resource, parsed as one BinaryQState.
     */
    @GET("settings")
    Single<DataSingleContainer<BinaryQState>> getBinaryState();
}
