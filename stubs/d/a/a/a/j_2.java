package d.a.a.a;

/** Stand-in for Play Billing's BillingClientStateListener. */
public interface j_2 {
    void onBillingSetupFinished(l result);

    void onBillingServiceDisconnected();
}
