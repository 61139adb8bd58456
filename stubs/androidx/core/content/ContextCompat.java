// Stand-in for the support library's ContextCompat colour lookup.
package androidx.core.content;

import android.content.Context;

public class ContextCompat {
    public static int getColor(Context context, int colourRes) {
        // Has no fallback below API 23, unlike the library.
        return context.getColor(colourRes);
    }
}
