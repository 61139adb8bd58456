package d.a.a.a;

/** Stand-in for Play Billing's BillingClient. */
public abstract class b_2 {
    public abstract void a();

    public abstract void a(n params, o listener);
}
