package d.a.c.a;

import android.os.Bundle;

/** Stand-in for Play Billing's one-entry Bundle helper. */
public class a_2 {
    public static Bundle c(String key, String value) {
        Bundle b = new Bundle();
        b.putString(key, value);
        return b;
    }
}
