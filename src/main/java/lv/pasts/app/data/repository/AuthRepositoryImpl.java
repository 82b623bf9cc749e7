/*
 * Performs account calls through RedirectApi and keeps the returned access and refresh tokens in
 * Settings. persistProfile and refreshToken parse tokens from a raw JSON body under data.
 * testLogin reads an already unwrapped object and stores an empty refresh token, and logout clears
 * both tokens. getUser handles a 401 by clearing the access token and, if a refresh token exists,
 * refreshing and then calling getUser again. Every chain subscribes on the network scheduler and
 * delivers on the UI scheduler.
 */
package lv.pasts.app.data.repository;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.io.IOException;

import javax.inject.Inject;

import lv.pasts.app.api.ErrorHandler;
import lv.pasts.app.api.RedirectApi;
import lv.pasts.app.api.model.SaveCardRequest;
import lv.pasts.app.app.SchedulerProvider;
import lv.pasts.app.app.Settings;
import lv.pasts.app.data.model.DataSingleContainer;
import lv.pasts.app.data.model.User;

import okhttp3.ResponseBody;

public class AuthRepositoryImpl implements AuthRepository {

	private final SchedulerProvider schedulerProvider;
	private final RedirectApi redirectApi;
	private final Settings settings;
	/**
	 * One parser is created in the constructor and reused for every token response.
	 */
	private JsonParser jsonParser;

	@Inject
	public AuthRepositoryImpl(SchedulerProvider schedulerProvider, RedirectApi redirectApi, Settings settings) {
		this.schedulerProvider = schedulerProvider;
		this.redirectApi = redirectApi;
		this.settings = settings;
		jsonParser = new JsonParser();
	}

	@Override
	public Completable persistProfile() {
		return redirectApi.persistProfile()
				.flatMapCompletable(this::processTokenResponseBody)
				.subscribeOn(schedulerProvider.network())
				.observeOn(schedulerProvider.ui());
	}

	@Override
	public Completable refreshToken() {
		return redirectApi.refreshToken()
				.flatMapCompletable(this::processTokenResponseBody)
				.subscribeOn(schedulerProvider.network())
				.observeOn(schedulerProvider.ui());
	}

	@Override
	public Completable logoutProfile() {
		return redirectApi.logoutProfile()
				.flatMapCompletable(response -> {
					// Tokens are cleared only after the server logout call succeeds; if that
					// request fails, both tokens stay stored.
					settings.setRefreshToken("");
					settings.setAccessToken("");
					return Completable.complete();
				})
				.subscribeOn(schedulerProvider.network())
				.observeOn(schedulerProvider.ui());
	}

	private Completable processTokenResponseBody(ResponseBody response) throws IOException {
		// OkHttp lets string be read only once and consumes the body. The body must be a JSON
		// object whose data object holds both tokens.
		JsonObject jsonObject = jsonParser.parse(response.string()).getAsJsonObject();
		JsonObject data = jsonObject.getAsJsonObject("data");
		return processTokensJson(data, true);
	}

	private Completable processTokensJson(JsonObject data, boolean isOAuth) {
		// A missing key makes getAsJsonPrimitive return null, and the resulting
		// NullPointerException reaches subscribers as an error. An empty string takes the explicit
		// error path below.
		String accessToken = data.getAsJsonPrimitive("accessToken").getAsString();
		String refreshToken = data.getAsJsonPrimitive("refreshToken").getAsString();
		if (accessToken.isEmpty() || refreshToken.isEmpty())
			return Completable.error(new Throwable("Didn't work"));

		settings.setAccessToken(accessToken);
		// With isOAuth false, the refresh token is stored as an empty string, so handleError401
		// later only clears the access token and cannot refresh.
		settings.setRefreshToken(isOAuth ? refreshToken : "");
		return Completable.complete();
	}

	@Override
	public Completable deletePaymentCard() {
		// The response body is ignored; any successful response completes the Completable.
		return redirectApi.deletePaymentCard()
				.flatMapCompletable(responseBody -> Completable.complete())
				.subscribeOn(schedulerProvider.network())
				.observeOn(schedulerProvider.ui());
	}

	@Override
	public Completable savePaymentCard(String paymentCard) {
		return redirectApi.savePaymentCard(new SaveCardRequest(paymentCard))
				.flatMapCompletable(responseBody -> Completable.complete())
				.subscribeOn(schedulerProvider.network())
				.observeOn(schedulerProvider.ui());
	}

	@Override
	public Single<User> getUser() {
		return redirectApi.getUser()
				.map(DataSingleContainer::getData)
				.onErrorResumeNext(this::handleError401)
				.subscribeOn(schedulerProvider.network())
				.observeOn(schedulerProvider.ui());
	}

	@Override
	public Single<User> patchUser(User user) {
		// Calls user.getAddress().getAddressId(), so the user must carry a non-null Address. Only
		// name, surname, phone and the address id are sent.
		PatchUserObject patchUserObject = new PatchUserObject(user.getName(), user.getSurname(), user.getPhone(), user.getAddress().getAddressId());
		return redirectApi.patchUser(patchUserObject)
				.map(DataSingleContainer::getData)
				.subscribeOn(schedulerProvider.network())
				.observeOn(schedulerProvider.ui());
	}

	private Single<User> handleError401(Throwable throwable) {
		// Errors other than 401 pass through unchanged. A 401 always clears the access token
		// first, whether or not a refresh follows.
		if (ErrorHandler.isError401(throwable)) {
			if (!settings.getRefreshToken().isEmpty()) {
				settings.setAccessToken("");
				// andThen subscribes to getUser only after refreshToken has completed and stored
				// the new tokens. A failed refresh ends the chain with the refresh error, and a
				// repeated 401 goes through this handler again.
				return refreshToken().andThen(getUser());
			} else {
				settings.setAccessToken("");
			}
		}
		return Single.error(throwable);
	}

	@Override
	public Completable testLogin() {
		// Unlike the token responses above, data arrives here already unwrapped to a JsonObject,
		// and it is processed as a non-OAuth login.
		return redirectApi.testLogin()
				.map(DataSingleContainer::getData)
				.flatMapCompletable(data -> processTokensJson(data, false))
				.subscribeOn(schedulerProvider.network())
				.observeOn(schedulerProvider.ui());
	}

	/**
	 * Non-static inner class, so each instance also holds a hidden reference to the enclosing
	 * repository.
	 */
	public class PatchUserObject {
		private String name;
		private String surname;
		private String phone;
		private String addressID;

		public PatchUserObject(String name, String surname, String phone, String addressID) {
			this.name = name;
			this.surname = surname;
			this.phone = phone;
			this.addressID = addressID;
		}
	}

}
