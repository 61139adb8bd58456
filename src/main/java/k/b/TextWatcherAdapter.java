package k.b;

import android.text.TextWatcher;

/**
 * A TextWatcher whose before and on-change callbacks do nothing, so subclasses override only
 * afterTextChanged.
 */
public abstract class TextWatcherAdapter implements TextWatcher {

    /**
     * Empty so a subclass supplies only afterTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
