/*
 * Declares redirect and content calls as RxJava Singles: news, menu, active and inactive
 * redirects, creating a redirect and setting its destination, package validation, marking a
 * notification read and reading a BinaryQState container.
 */
package lv.pasts.app.data.repository;

import com.google.gson.JsonObject;

import io.inout.models.BinaryQState;
import io.reactivex.Single;

import java.util.List;

import lv.pasts.app.api.model.MenuResponse;
import lv.pasts.app.data.model.DataSingleContainer;
import lv.pasts.app.data.model.Destination;
import lv.pasts.app.data.model.News;
import lv.pasts.app.data.model.Redirect;

import okhttp3.ResponseBody;

public interface RedirectRepository {
    Single<List<News>> loadNews();

    Single<List<Redirect>> loadActiveRedirects();

    Single<List<Redirect>> loadInactiveRedirects();

    Single<Redirect> addRedirect(String parcel, String phone);

    Single<Redirect> addNewDestination(String id, Destination destination);

    Single<List<MenuResponse>> loadMenu();

    /**
     * In RedirectRepositoryImpl, recipient is passed to the API as the phone number.
     */
    Single<JsonObject> validatePackageId(String packageId, String recipient);

    Single<ResponseBody> markNotificationAsRead(String notificationId);

    Single<DataSingleContainer<BinaryQState>> getBinaryQState();
}
