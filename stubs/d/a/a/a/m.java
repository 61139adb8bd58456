package d.a.a.a;

/** Stand-in for Play Billing's fixed BillingResults. */
public class m {
    public static final l b = l.a(3, "Billing service unavailable on device.");
    public static final l c = l.a(5, "Client is already connecting.");
    public static final l e = l.a(5, "SKU type can't be empty.");
    public static final l f = l.a(-2, "Client doesn't support extra params.");
    public static final l g = l.a(6, "An internal error occurred.");
    public static final l h = l.a(5, "SKU can't be null.");
    public static final l i = l.a(5, "SKU type can't be null.");
    public static final l j = l.a(0, "");
    public static final l k = l.a(-1, "Service not connected.");
    public static final l l_2 = l.a(-3, "Timeout communicating with service.");
    public static final l m = l.a(-2, "Client doesn't support subscriptions.");
    public static final l n = l.a(-2, "Client doesn't support subscriptions update.");
}
