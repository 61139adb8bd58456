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
    public final AttachmentsIndicator j;
    public final ImageView k_4;
    public final ObjectAnimator f = ObjectAnimator.ofFloat(this, View.ALPHA, 1f);
    public final ObjectAnimator g = ObjectAnimator.ofFloat(this, View.ALPHA, .8f);
    public a_2 l_2;
    public TextWatcher m_3;
    public View.OnClickListener n_2;

    public InputBox(Context context) {
        super(context);
        attach = new Button(context);
        attach.setText("Attach");
        text = new EditText(context);
        j = new AttachmentsIndicator(context);
        k_4 = new ImageView(context);
        GradientDrawable sendShape = new GradientDrawable();
        sendShape.setShape(GradientDrawable.OVAL);
        sendShape.setColor(0xFFFFFFFF);
        sendShape.setSize(48, 48);
        k_4.setImageDrawable(sendShape);
        addView(attach);
        addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(j);
        addView(k_4);

        InputBoxTextWatcher watcher = new InputBoxTextWatcher(this);
        text.addTextChangedListener(watcher);
        text.setOnFocusChangeListener(new FocusAnimationListener(this));
        attach.setOnClickListener(new ForwardingClickListener(this));
        k_4.setOnClickListener(new EmptyClickListener(this));
        watcher.afterTextChanged(text.getText());
    }

    /** Called when a message is to be sent. */
    public interface a_2 {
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
