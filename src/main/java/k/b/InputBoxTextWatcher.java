package k.b;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import d.i.e.c_2;
import org.ralnevo.lib.R;
import zendesk.commonui.InputBox;

public class InputBoxTextWatcher extends TextWatcherAdapter {

    public final InputBox inputBox;

    public InputBoxTextWatcher(InputBox inputBox) {
        this.inputBox = inputBox;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        final boolean hasText = c_2.a(editable.toString());
        final boolean hasAttachments = inputBox.j.getAttachmentsCount() > 0;

        // Attachments alone are enough to show the send button. With no text and a count of, say,
        // 1, the button still appears.
        final boolean shouldShowSendButton = hasText || hasAttachments;
        final boolean enableSendButton = hasText || hasAttachments;

        final Context context = inputBox.getContext();
        // The active colour comes from the theme attribute, with a resource colour as fallback.
        // The inactive colour is read straight from a resource.
        final int backgroundColor = enableSendButton
                ? a.a.a.a.a_2.a(R.attr.colorPrimary, context, R.color.zui_color_primary)
                : b.g.f.a_2.a(context, R.color.zui_input_box_send_btn_color_inactive);

        // Both flags use the same expression, so the button is enabled exactly when it is visible.
        // INVISIBLE keeps its layout space, so the box does not reflow.
        inputBox.k_4.setEnabled(shouldShowSendButton && enableSendButton);
        inputBox.k_4.setVisibility(shouldShowSendButton ? View.VISIBLE : View.INVISIBLE);
        a.a.a.a.a_2.a(backgroundColor, inputBox.k_4.getDrawable(), inputBox.k_4);

        // The outside watcher is called only after the button state is updated. It is read on
        // every change, so a null watcher is skipped.
        final TextWatcher externalWatcher = inputBox.m_3;
        if (externalWatcher != null) {
            externalWatcher.afterTextChanged(editable);
        }
    }
}
