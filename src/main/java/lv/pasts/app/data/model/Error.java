package lv.pasts.app.data.model;

/**
 * Error object of an answer {"error":{"code":...,"message":...}}.
 */
public class Error {
    /**
     * 0 when the answer omits the code.
     */
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
