// Stand-in for the Zendesk SDK's message input box: attach button, text field, attachments indicator and send button in a row.
package zendesk.commonui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import k.b.EmptyClickListener;
import k.b.FocusAnimationListener;
import k.b.ForwardingClickListener;
import k.b.InputBoxTextWatcher;

public class InputBox extends LinearLayout {

    public final EditText text;
    public final Button attach;
    public final AttachmentsIndicator attachmentsIndicator;
    public final ImageView sendButton;
    public final ObjectAnimator focusGainedAnimator = ObjectAnimator.ofFloat(this, View.ALPHA, 1f);
    public final ObjectAnimator focusLostAnimator = ObjectAnimator.ofFloat(this, View.ALPHA, .8f);
    public InputListener inputListener;
    public TextWatcher textWatcher;
    public View.OnClickListener attachClickListener;

    public InputBox(Context context) {
        super(context);
        attach = new Button(context);
        attach.setText("Attach");
        text = new EditText(context);
        attachmentsIndicator = new AttachmentsIndicator(context);
        sendButton = new ImageView(context);
        GradientDrawable sendShape = new GradientDrawable();
        sendShape.setShape(GradientDrawable.OVAL);
        sendShape.setColor(0xFFFFFFFF);
        sendShape.setSize(48, 48);
        sendButton.setImageDrawable(sendShape);
        addView(attach);
        addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(attachmentsIndicator);
        addView(sendButton);

        InputBoxTextWatcher watcher = new InputBoxTextWatcher(this);
        text.addTextChangedListener(watcher);
        text.setOnFocusChangeListener(new FocusAnimationListener(this));
        attach.setOnClickListener(new ForwardingClickListener(this));
        sendButton.setOnClickListener(new EmptyClickListener(this));
        watcher.afterTextChanged(text.getText());
    }

    /** Called when a message is to be sent. */
    public interface InputListener {
    }

    /** Shows how many attachments the message has. */
    public static class AttachmentsIndicator extends TextView {
        private int count;

        public AttachmentsIndicator(Context context) {
            super(context);
        }

        public int getAttachmentsCount() {
            return count;
        }

        public void setAttachmentsCount(int count) {
            this.count = count;
        }
    }
}
