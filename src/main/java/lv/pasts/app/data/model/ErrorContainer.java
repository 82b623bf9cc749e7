/*
 * Wraps one Error value that is fixed at construction and exposed through a single getter.
 */
package lv.pasts.app.data.model;

public class ErrorContainer {

    private final Error error;

    public ErrorContainer(Error error) {
        this.error = error;
    }

    public Error getError() {
        return error;
    }

}
