package d.a.a.a;

/** Stand-in for Play Billing's ConsumeParams. */
public class n {
    public String a, b;

    public n(Object unused) {
    }
}
