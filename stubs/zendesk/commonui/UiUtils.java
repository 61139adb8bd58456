// Stand-in for the SDK's UI colour helpers: theme colour lookup and drawable tinting.
package zendesk.commonui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

public class UiUtils {
    public static int themeAttributeToColor(int attr, Context context, int colourRes) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attr, value, true)
                ? value.data : ContextCompat.getColor(context, colourRes);
    }

    public static void applyTint(int colour, Drawable drawable, ImageView view) {
        Drawable tinted = drawable.mutate();
        tinted.setColorFilter(new PorterDuffColorFilter(colour, PorterDuff.Mode.SRC_IN));
        view.setImageDrawable(tinted);
    }
}
