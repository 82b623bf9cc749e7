package lv.pasts.app.data.repository.binary;

import io.inout.models.Ticket;
import io.reactivex.Single;

import lv.pasts.app.api.model.binary.OfficeResponse;

import okhttp3.ResponseBody;

/**
 * Queue system data: offices that take tickets, office details, and tickets. Results arrive on
 * the UI scheduler.
 */
public interface BinaryRepository {
    /**
     * Raw list of queue offices, [{"externalId":int}], for JsonParser.parseInout.
     */
    Single<ResponseBody> loadOffices();

    /**
     * Emits the office with its services and seven workdays.
     */
    Single<OfficeResponse> loadOffice(int officeId);

    Single<Ticket> createTicket(int companyId, int serviceId);

    /**
     * Emits the ticket the server returns for the cancel call.
     */
    Single<Ticket> cancelTicket(int ticketId);
}
