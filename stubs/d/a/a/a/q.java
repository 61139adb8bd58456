package d.a.a.a;

import java.util.List;

/** Stand-in for Play Billing's PurchasesUpdatedListener. */
public interface q {
    void onPurchasesUpdated(l result, List<p> purchases);
}
