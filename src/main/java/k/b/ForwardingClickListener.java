/*
 * Passes each click on to the InputBox's current attachClickListener, skipping the call when that
 * field is null.
 */
package k.b;

import android.view.View;

import zendesk.commonui.InputBox;

public class ForwardingClickListener implements View.OnClickListener {

    public final InputBox inputBox;

    public ForwardingClickListener(InputBox inputBox) {
        this.inputBox = inputBox;
    }

    @Override
    public void onClick(View v) {
        // Read at click time, so later changes to the field take effect without re-registering.
        View.OnClickListener externalListener = inputBox.attachClickListener;
        if (externalListener != null) {
            externalListener.onClick(v);
        }
    }
}
