package d.a.a.a;

import android.os.Bundle;

/** Stand-in for Play Billing's BillingResult. */
public class l {
    public int a;
    public String b;

    public static b_2 a() {
        return new b_2();
    }

    public static l a(int code, String message) {
        b_2 builder = a();
        builder.a = code;
        builder.b = message;
        return builder.a();
    }

    /** The result a store answer bundle carries. */
    public static l a(Bundle x) {
        return a(d.a.a.b.a_2.b(x, "BillingClient"), d.a.a.b.a_2.a(x, "BillingClient"));
    }

    @Override
    public String toString() {
        return "Response Code: " + a + ", Debug Message: " + b;
    }

    public static class b_2 {
        public int a;
        public String b;

        public l a() {
            l result = new l();
            result.a = a;
            result.b = b;
            return result;
        }
    }
}
