/*
 * Forwards each call to BinaryApi unchanged and adds the same threading to every one: subscription
 * on the network scheduler, and delivery of the result or error on the UI scheduler.
 */
package lv.pasts.app.data.repository.binary;

import io.inout.models.Ticket;
import io.reactivex.Single;

import javax.inject.Inject;

import lv.pasts.app.api.BinaryApi;
import lv.pasts.app.api.model.binary.OfficeResponse;
import lv.pasts.app.app.SchedulerProvider;

import okhttp3.ResponseBody;

public class BinaryRepositoryImpl implements BinaryRepository {

    private final BinaryApi api;
    private final SchedulerProvider schedulerProvider;

    /**
     * Keeps no state besides these two collaborators, so one instance can serve any number of
     * calls.
     */
    @Inject
    public BinaryRepositoryImpl(BinaryApi api, SchedulerProvider schedulerProvider) {
        this.api = api;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public Single<ResponseBody> loadOffices() {
        // observeOn makes both onSuccess and onError run on the UI scheduler, so subscribers can
        // update views without switching threads.
        return api.getOffices()
                .subscribeOn(schedulerProvider.network())
                .observeOn(schedulerProvider.ui());
    }

    @Override
    public Single<OfficeResponse> loadOffice(int officeId) {
        return api.getOffice(officeId)
                .subscribeOn(schedulerProvider.network())
                .observeOn(schedulerProvider.ui());
    }

    @Override
    public Single<Ticket> createTicket(int companyId, int serviceId) {
        return api.createTicket(companyId, serviceId)
                .subscribeOn(schedulerProvider.network())
                .observeOn(schedulerProvider.ui());
    }

    @Override
    public Single<Ticket> cancelTicket(int ticketId) {
        return api.cancelTicket(ticketId)
                .subscribeOn(schedulerProvider.network())
                .observeOn(schedulerProvider.ui());
    }
}
