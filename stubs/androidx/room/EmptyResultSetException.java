/*
 * Stand-in for androidx.room.EmptyResultSetException of room-rxjava2, which the registries here
 * do not serve. The generated DAO throws it when a single-row query finds no row.
 */
package androidx.room;

public class EmptyResultSetException extends RuntimeException {

    public EmptyResultSetException(String message) {
        super(message);
    }
}
