/*
 * Fetches the menu from the redirect repository as soon as it is constructed and stores whether
 * the parcel entry is visible. It then tells the bound view that loading is done, and on error it
 * stores false before doing the same.
 */
package lv.pasts.app.ui;

import javax.inject.Inject;

import lv.pasts.app.api.model.MenuResponse;
import lv.pasts.app.app.Settings;
import lv.pasts.app.data.repository.RedirectRepository;
import lv.pasts.app.mvp.BasePresenter;

public class SplashPresenter extends BasePresenter<SplashContract.View> implements SplashContract.Presenter {

    private final RedirectRepository redirectRepository;

    @Inject
    public SplashPresenter(Settings settings, RedirectRepository redirectRepository) {
        super(settings);
        this.redirectRepository = redirectRepository;

        loadMenu();
    }

    @Override
    public void loadMenu() {
        compositeDisposable.add(redirectRepository.loadMenu()
                .subscribe(menuResponses -> {

                    // Only items whose item number is 1 change the flag. If several match, the
                    // last one wins; if none match, the stored value is left unchanged.
                    for (MenuResponse menuResponse : menuResponses) {
                        if (menuResponse.getItem() == 1) {
                            settings().setParcelVisible(menuResponse.getVisible());
                        }
                    }

                    view().onComplete();
                }, error -> {
                    settings().setParcelVisible(false);

                    view().onComplete();
                }));
    }

}
