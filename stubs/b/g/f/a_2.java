// Stand-in for the support library's ContextCompat colour lookup.
package b.g.f;

import android.content.Context;

public class a_2 {
    public static int a(Context context, int colourRes) {
        return context.getColor(colourRes);
    }
}
