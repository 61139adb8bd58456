package d.a.a.a;

/** Stand-in for Play Billing's ConsumeResponseListener. */
public interface o {
    void onConsumeResponse(l result, String purchaseToken);
}
