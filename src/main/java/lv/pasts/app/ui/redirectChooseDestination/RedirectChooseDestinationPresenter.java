/*
 * Presenter for choosing a redirect destination. It sends a new destination to the redirect
 * repository and loads an address's full text from the address repository, then reports each
 * result to the attached view. Each subscription is added to compositeDisposable from
 * BasePresenter, so it is disposed together with the presenter. When adding a destination fails
 * with an HTTP error, the server's error code selects a message. Any other failure shows the
 * view's default error through showError(null).
 */
package lv.pasts.app.ui.redirectChooseDestination;

import javax.inject.Inject;

import lv.pasts.app.app.Settings;
import lv.pasts.app.data.model.Destination;
import lv.pasts.app.data.repository.AddressRepository;
import lv.pasts.app.data.repository.RedirectRepository;
import lv.pasts.app.mvp.BasePresenter;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

import timber.log.Timber;

public class RedirectChooseDestinationPresenter extends BasePresenter<RedirectChooseDestinationContract.View> implements RedirectChooseDestinationContract.Presenter {
	private final RedirectRepository redirectRepository;
	private final AddressRepository addressRepository;

	@Inject
	public RedirectChooseDestinationPresenter(Settings settings, RedirectRepository redirectRepository, AddressRepository addressRepository) {
		super(settings);
		this.redirectRepository = redirectRepository;
		this.addressRepository = addressRepository;
	}

	@Override
	public void addNewDestination(String redirectId, Destination destination) {
		compositeDisposable.add(
				redirectRepository.addNewDestination( redirectId, destination )
				                  .subscribe(redirect -> view().onPendingPayment(redirect), e -> {
					                  Timber.e(e);
					                  // HTTP errors get a specific message; any other failure shows
					                  // the connection error.
					                  if (e instanceof HttpException) {
						                  HttpException exception = (HttpException) e;
						                  // The server's error body is read as JSON: its "error"
						                  // object holds an integer "code" that selects the
						                  // message. For example, the body {"error":{"code":603}}
						                  // leads to the message of case 603.
						                  ResponseBody body = exception.response().errorBody();
						                  try {
							                  JSONObject jsonObject = new JSONObject(body.string()).getJSONObject("error");
							                  if (jsonObject != null) {
								                  // Codes 600, 602 and 604 all lead to the same
								                  // not-found message. Any code not listed, such as
								                  // 605, falls through to the default error.
								                  switch (jsonObject.getInt("code")) {
									                  case 600:
										                  view().showError("S\u016bt\u012bjums nav atrasts.");
										                  break;
									                  case 601:
										                  view().showError("Sist\u0113ma nav pieejama. L\u016bdzu, izejiet no profila un piere\u0123istr\u0113jaties atk\u0101rtoti!");
										                  break;
									                  case 602:
										                  view().showError("S\u016bt\u012bjums nav atrasts.");
										                  break;
									                  case 603:
										                  view().showError("Nor\u0101d\u012btajam s\u016bt\u012bjumam p\u0101rvirz\u012b\u0161anas pakalpojums nav pieejams.");
										                  break;
									                  case 604:
										                  view().showError("S\u016bt\u012bjums nav atrasts");
										                  break;
									                  default:
										                  view().showError(null);
										                  break;
								                  }
							                  } else {
								                  throw new JSONException("object null");
							                  }
						                  } catch (JSONException e1) {
							                  Timber.e(e1);
							                  view().showError(null);
						                  }
					                  } else {
						                  view().showError(null);
					                  }
				                  } )
		);
	}

	@Override
	public void loadAddress(String addressId) {
		compositeDisposable.add(
				addressRepository.loadAddress( addressId )
				                 .subscribe( address -> view().showAddressText(address.getFullAddress()), e -> view().showError(null) )
		);
	}
}
