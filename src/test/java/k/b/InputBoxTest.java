/*
 * Checks how the input box on the help center screen reacts to its own views. The send button
 * follows the text and the attachment count, a focus change starts one of two animators, and the
 * attach button's click is passed on. Each test builds a fresh HelpCenterActivity and takes the
 * input box as the first child of its content view. The tests set the box's public textWatcher and
 * attachClickListener fields to see when the box calls out to them.
 */
package k.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralnevo.lib.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import zendesk.commonui.InputBox;
import zendesk.support.guide.HelpCenterActivity;

/** The input box's listeners on the help center screen: send button state, focus animators, attach click. */
@RunWith(RobolectricTestRunner.class)
public class InputBoxTest {

    private HelpCenterActivity activity;
    private InputBox box;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        box = (InputBox) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Hidden means INVISIBLE, not GONE, and the tint is compared as a SRC_IN filter built from the
     * given colour resource.
     */
    private void assertSendButton(boolean shown, int colourRes) {
        assertEquals(shown ? View.VISIBLE : View.INVISIBLE, box.sendButton.getVisibility());
        assertEquals(shown, box.sendButton.isEnabled());
        assertEquals(new PorterDuffColorFilter(activity.getColor(colourRes), PorterDuff.Mode.SRC_IN),
                box.sendButton.getDrawable().getColorFilter());
    }

    @Test
    public void sendButtonFollowsTextAndAttachmentsThenOutsideWatcherIsCalled() {
        assertSendButton(false, R.color.zui_input_box_send_btn_color_inactive);

        List<Integer> seen = new ArrayList<>();
        // The outside watcher records the button's visibility when it is called; seeing VISIBLE
        // after "hi" shows the box updates the button before passing the change on.
        box.textWatcher = new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                seen.add(box.sendButton.getVisibility());
            }
        };
        box.text.setText("hi");
        assertSendButton(true, R.color.zui_color_primary);

        box.text.setText("");
        assertSendButton(false, R.color.zui_input_box_send_btn_color_inactive);

        // With one attachment the button shows even for empty text; the empty setText makes the
        // box run its watcher again with the new count.
        box.attachmentsIndicator.setAttachmentsCount(1);
        box.text.setText("");
        assertSendButton(true, R.color.zui_color_primary);
        // One entry per text change, in order: "hi", then "", then "" with one attachment.
        assertEquals(List.of(View.VISIBLE, View.INVISIBLE, View.VISIBLE), seen);
    }

    @Test
    public void focusStartsAnimatorsAndAttachClickReachesOutsideListener() {
        // Focus and both animators are reset first, so the asserts see only what requestFocus and
        // clearFocus start.
        box.text.clearFocus();
        box.focusGainedAnimator.cancel();
        box.focusLostAnimator.cancel();
        assertTrue(box.text.requestFocus());
        assertTrue(box.focusGainedAnimator.isStarted());
        assertFalse(box.focusLostAnimator.isStarted());
        box.text.clearFocus();
        assertTrue(box.focusLostAnimator.isStarted());

        // A click with no outside listener set must not throw, and it is not recorded because the
        // list is attached only afterwards.
        box.attach.performClick();
        List<View> clicked = new ArrayList<>();
        box.attachClickListener = clicked::add;
        box.attach.performClick();
        assertEquals(List.of(box.attach), clicked);
    }
}
