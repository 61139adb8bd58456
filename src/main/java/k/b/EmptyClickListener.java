/*
 * Click listener tied to one InputBox whose handler reads the box's inputListener field and
 * otherwise has no effect.
 */
package k.b;

import android.view.View;

import zendesk.commonui.InputBox;

public class EmptyClickListener implements View.OnClickListener {

    public final InputBox inputBox;

    public EmptyClickListener(InputBox inputBox) {
        this.inputBox = inputBox;
    }

    @Override
    public void onClick(View v) {
        InputBox.InputListener externalListener = inputBox.inputListener;
    }
}
