/*
 * Callback pair used to return either a parsed result or an error object.
 */
package io.inout;

import org.json.JSONObject;

/**
 * T is the type of the success payload, such as the ticket list in InoutApi; errors always arrive
 * as raw JSON.
 */
public interface IResponder<T> {
    void onSuccess(T response);

    void onError(JSONObject response);
}
