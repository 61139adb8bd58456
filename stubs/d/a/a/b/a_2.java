package d.a.a.b;

import android.os.Bundle;
import android.util.Log;

/** Stand-in for Play Billing's log and answer-bundle helpers. */
public class a_2 {
    public static void a(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void b(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static String a(Bundle x, String tag) {
        return x == null ? "" : x.getString("DEBUG_MESSAGE", "");
    }

    public static int b(Bundle x, String tag) {
        return x == null ? 6 : x.getInt("RESPONSE_CODE", 6);
    }
}
