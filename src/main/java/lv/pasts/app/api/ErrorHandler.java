package lv.pasts.app.api;

import retrofit2.HttpException;

/**
 * Tells apart the HTTP errors that callers react to.
 */
public class ErrorHandler {

    /**
     * True only for a Retrofit HTTP error with status 401; network and parse errors give false.
     */
    public static boolean isError401(Throwable throwable) {
        // The instanceof check also makes a null throwable give false.
        return throwable instanceof HttpException && ((HttpException) throwable).code() == 401;
    }
}
