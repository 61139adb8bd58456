/*
 * Drives the send button from the input's state: after each edit it shows, enables and tints the
 * button when there is text or at least one attachment, otherwise hides it with the inactive
 * colour, then passes the Editable to the box's textWatcher if set.
 */
package k.b;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zendesk.util.StringUtils;

import org.ralnevo.lib.R;
import zendesk.commonui.InputBox;
import zendesk.commonui.UiUtils;

public class InputBoxTextWatcher extends TextWatcherAdapter {

    public final InputBox inputBox;

    public InputBoxTextWatcher(InputBox inputBox) {
        this.inputBox = inputBox;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        final boolean hasText = StringUtils.hasLength(editable.toString());
        final boolean hasAttachments = inputBox.attachmentsIndicator.getAttachmentsCount() > 0;

        final boolean shouldShowSendButton = hasText || hasAttachments;
        final boolean enableSendButton = hasText || hasAttachments;

        final Context context = inputBox.getContext();
        // For empty text with 2 attachments, 2 > 0 makes this true, so the tint is the theme's
        // colorPrimary with zui_color_primary given as fallback.
        final int backgroundColor = enableSendButton
                ? UiUtils.themeAttributeToColor(R.attr.colorPrimary, context, R.color.zui_color_primary)
                : ContextCompat.getColor(context, R.color.zui_input_box_send_btn_color_inactive);

        inputBox.sendButton.setEnabled(shouldShowSendButton && enableSendButton);
        // INVISIBLE rather than GONE keeps the button's space in the layout, so neighbouring views
        // do not shift as text comes and goes.
        inputBox.sendButton.setVisibility(shouldShowSendButton ? View.VISIBLE : View.INVISIBLE);
        UiUtils.applyTint(backgroundColor, inputBox.sendButton.getDrawable(), inputBox.sendButton);

        // Forwarded last, so an outside watcher sees the button already updated.
        final TextWatcher externalWatcher = inputBox.textWatcher;
        if (externalWatcher != null) {
            externalWatcher.afterTextChanged(editable);
        }
    }
}
