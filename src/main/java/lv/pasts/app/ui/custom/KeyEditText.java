package lv.pasts.app.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Edit box that reports every key event it dispatches, so a screen can react to keys such as
 * delete even when the box is empty and its text does not change.
 */
public class KeyEditText extends AppCompatEditText {

    public interface OnDispatchKeyEventListener {
        void onDispatchKeyEvent(KeyEditText editText, KeyEvent keyEvent);
    }

    private OnDispatchKeyEventListener onDispatchKeyEventListener;

    public KeyEditText(Context context) {
        super(context);
    }

    public KeyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnDispatchKeyEventListener(OnDispatchKeyEventListener listener) {
        this.onDispatchKeyEventListener = listener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (onDispatchKeyEventListener != null) {
            // The listener runs before the normal handling, so it sees the key while the text is
            // unchanged. It cannot consume the event.
            onDispatchKeyEventListener.onDispatchKeyEvent(this, event);
        }
        // The result reports only the normal handling. The listener has no say in it.
        return super.dispatchKeyEvent(event);
    }

    /**
     * Soft keyboards often delete through the input connection instead of sending a key; a
     * one-character backspace is turned into a delete key press, so it reaches dispatchKeyEvent.
     */
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        // The superclass returns null when it offers no input connection, and then there is
        // nothing to wrap.
        if (connection == null) {
            return null;
        }
        // true makes the wrapper mutable, so setTarget can later point it at another connection.
        return new InputConnectionWrapper(connection, true) {
            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                // Only a delete of one character before the cursor, (1, 0), is converted. Longer
                // deletes and deletes after the cursor pass through unchanged.
                if (beforeLength == 1 && afterLength == 0) {
                    // Both events are sent whatever sendKeyEvent returns; the platform's returns
                    // false even when the event was delivered.
                    sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                    sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
                    // Reports the delete as handled. The delete key events do the actual removal.
                    return true;
                }
                return super.deleteSurroundingText(beforeLength, afterLength);
            }
        };
    }
}
