/*
 * Wraps RedirectApi calls as Singles that subscribe on the network scheduler and deliver on the UI
 * scheduler. Most responses arrive in a DataListContainer or DataSingleContainer and are unwrapped
 * with getData. The validation, notification and binary state calls instead return the API's value
 * directly. The inner request classes carry the bodies for adding a redirect and setting its
 * destination.
 */
package lv.pasts.app.data.repository;

import com.google.gson.JsonObject;

import io.inout.models.BinaryQState;
import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

import lv.pasts.app.api.RedirectApi;
import lv.pasts.app.api.model.MenuResponse;
import lv.pasts.app.api.model.NotificationSeenRequest;
import lv.pasts.app.app.SchedulerProvider;
import lv.pasts.app.data.model.DataListContainer;
import lv.pasts.app.data.model.DataSingleContainer;
import lv.pasts.app.data.model.Destination;
import lv.pasts.app.data.model.News;
import lv.pasts.app.data.model.Redirect;

import okhttp3.ResponseBody;

public class RedirectRepositoryImpl implements RedirectRepository {

    private final RedirectApi api;
    private final SchedulerProvider schedulerProvider;

    @Inject
    public RedirectRepositoryImpl(RedirectApi api, SchedulerProvider schedulerProvider) {
        this.api = api;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public Single<List<News>> loadNews() {
        return api.getNews()
                .map(DataListContainer::getData)
                .subscribeOn(schedulerProvider.network())
                .observeOn(schedulerProvider.ui());
    }

    @Override
    public Single<List<MenuResponse>> loadMenu() {
        return api.getMenu()
                .map(DataListContainer::getData)
                .subscribeOn(schedulerProvider.network())
                .observeOn(schedulerProvider.ui());
    }

    @Override
    public Single<List<Redirect>> loadActiveRedirects() {
        return api.loadActiveRedirects()
                .map(DataListContainer::getData)
                .subscribeOn(schedulerProvider.network())
                .observeOn(schedulerProvider.ui());
    }

    @Override
    public Single<List<Redirect>> loadInactiveRedirects() {
        return api.loadInactiveRedirects()
                .map(DataListContainer::getData)
                .subscribeOn(schedulerProvider.network())
                .observeOn(schedulerProvider.ui());
    }

    @Override
    public Single<Redirect> addRedirect(String packageNumber, String phoneNumber) {
        // Wraps the parcel and phone in an AddRedirectRequest body; the response's data is the
        // created redirect.
        return api.addRedirect(new AddRedirectRequest(packageNumber, phoneNumber))
                .map(DataSingleContainer::getData)
                .subscribeOn(schedulerProvider.network())
                .observeOn(schedulerProvider.ui());
    }

    @Override
    public Single<Redirect> addNewDestination(String id, Destination destination) {
        final Single<DataSingleContainer<Redirect>> single;
        // ADDRESS sends the address id with a null place id. Every other type sends the place's id
        // with a null address id, so a destination that is not an address must have a place set.
        switch (destination.getType()) {
            case ADDRESS: {
                single = api.setRedirectDestination(id, new AddDestinationRequest(new Envelope(destination.getType().getValue(), null, destination.getAddress().getAddressId())));
                break;
            }
            default: {
                single = api.setRedirectDestination(id, new AddDestinationRequest(new Envelope(destination.getType().getValue(), destination.getPlace().getId(), null)));
                break;
            }
        }

        // Scheduling is applied once, to whichever request the switch chose.
        return single
                .map(DataSingleContainer::getData)
                .subscribeOn(schedulerProvider.network())
                .observeOn(schedulerProvider.ui());
    }

    @Override
    public Single<JsonObject> validatePackageId(String packageId, String phoneNumber) {
        // Passes the phone number before the package id, the reverse of this method's parameter
        // order, together with the fixed language tag "lv-LV".
        return api.validatePackageId(phoneNumber, packageId, "lv-LV")
                .subscribeOn(schedulerProvider.network())
                .observeOn(schedulerProvider.ui());
    }

    @Override
    public Single<ResponseBody> markNotificationAsRead(String notificationId) {
        return api.saveNotificationRead(new NotificationSeenRequest(notificationId))
                .subscribeOn(schedulerProvider.network())
                .observeOn(schedulerProvider.ui());
    }

    @Override
    public Single<DataSingleContainer<BinaryQState>> getBinaryQState() {
        // The container is returned without unwrapping, unlike the list loads above.
        return api.getBinaryState()
                .subscribeOn(schedulerProvider.network())
                .observeOn(schedulerProvider.ui());
    }

    /**
     * An inner, non-static class, so each instance holds a reference to the enclosing repository.
     * Its fields are final and have no getters.
     */
    public class AddRedirectRequest {
        private final String parcelNumber;
        private final String phone;

        public AddRedirectRequest(String parcelNumber, String phone) {
            this.parcelNumber = parcelNumber;
            this.phone = phone;
        }
    }

    /**
     * Wraps an Envelope in a public field named destination.
     */
    public class AddDestinationRequest {
        public final Envelope destination;

        public AddDestinationRequest(Envelope envelope) {
            this.destination = envelope;
        }
    }

    /**
     * Holds the destination type value plus a place id and an address id. addNewDestination fills
     * at most one of the two ids and leaves the other null.
     */
    public class Envelope {
        private final int type;
        private final String placeID;
        private final String addressID;

        public Envelope(int type, String id, String addressID) {
            // The constructor's second argument, id, is stored as placeID.
            this.type = type;
            this.placeID = id;
            this.addressID = addressID;
        }
    }
}
