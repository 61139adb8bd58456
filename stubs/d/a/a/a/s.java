package d.a.a.a;

import java.util.List;

/** Stand-in for Play Billing's SkuDetailsResponseListener. */
public interface s {
    void onSkuDetailsResponse(l result, List<r> details);
}
