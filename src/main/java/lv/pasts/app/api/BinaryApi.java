package lv.pasts.app.api;

import io.inout.models.Ticket;
import io.reactivex.Single;

import lv.pasts.app.api.model.binary.OfficeResponse;

import okhttp3.ResponseBody;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Queue system: offices that take tickets, office details, and tickets.
 */
public interface BinaryApi {
    String BASE_URL = "https://queue.example/binary/";

    /**
     * A top-level JSON array of {"externalId":int}, read raw by JsonParser.parseInout.
     */
    @GET("offices")
    Single<ResponseBody> getOffices();

    /**
     * The answer is read by the Gson converter, so OfficeResponse field names must match its keys.
     */
    @GET("offices/{id}")
    Single<OfficeResponse> getOffice(@Path("id") int id);

    /**
     * Form-encoded fields, not JSON; the answer is the new ticket.
     */
    @FormUrlEncoded
    @POST("tickets")
    Single<Ticket> createTicket(@Field("companyId") int companyId, @Field("serviceId") int serviceId);

    /**
     * The answer body is read as a Ticket.
     */
    @DELETE("tickets/{id}")
    Single<Ticket> cancelTicket(@Path("id") int ticketId);
}
