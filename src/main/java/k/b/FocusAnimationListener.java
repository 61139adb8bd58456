package k.b;

import android.view.View;

import zendesk.commonui.InputBox;

/**
 * Starts the input box's focus animator when focus is gained and its other animator when focus is lost.
 */
public class FocusAnimationListener implements View.OnFocusChangeListener {

    public final InputBox inputBox;

    public FocusAnimationListener(InputBox inputBox) {
        this.inputBox = inputBox;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Each focus change starts one of the two animators. This code does not cancel the other
        // one first.
        if (hasFocus) {
            inputBox.focusGainedAnimator.start();
        } else {
            inputBox.focusLostAnimator.start();
        }
    }
}
