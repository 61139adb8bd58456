// Stand-in for the SDK's UI colour helpers: theme colour lookup and drawable tinting.
package a.a.a.a;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.ImageView;

public class a_2 {
    public static int a(int attr, Context context, int colourRes) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attr, value, true)
                ? value.data : b.g.f.a_2.a(context, colourRes);
    }

    public static void a(int colour, Drawable drawable, ImageView view) {
        Drawable tinted = drawable.mutate();
        tinted.setColorFilter(new PorterDuffColorFilter(colour, PorterDuff.Mode.SRC_IN));
        view.setImageDrawable(tinted);
    }
}
