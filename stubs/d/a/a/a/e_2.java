package d.a.a.a;

/** Stand-in for Play Billing's SKU details timeout. */
public class e_2 implements Runnable {
    private final s o;

    public e_2(s listener) {
        o = listener;
    }

    @Override
    public void run() {
        o.onSkuDetailsResponse(m.l_2, null);
    }
}
