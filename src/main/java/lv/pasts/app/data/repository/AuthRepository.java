/*
 * Contract for account operations: persisting the profile, refreshing tokens, logout, a test
 * login, saving and deleting a payment card, and fetching and updating the user. Each is returned
 * as an RxJava Completable or Single.
 */
package lv.pasts.app.data.repository;

import io.reactivex.Completable;
import io.reactivex.Single;

import lv.pasts.app.data.model.User;

public interface AuthRepository {

    Completable persistProfile();
    Completable refreshToken();
    Completable logoutProfile();
    Completable deletePaymentCard();
    Completable savePaymentCard(String paymentCard);
    Single<User> getUser();
    Single<User> patchUser(User user);
	Completable testLogin();

}
