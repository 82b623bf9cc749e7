/*
 * Declares two constants, POST_OFFICES and IN_QUEUE, with no fields or behaviour of their own.
 */
package lv.pasts.app.ui.main;

public enum BinaryQRedirection {
    POST_OFFICES,
    IN_QUEUE
}
