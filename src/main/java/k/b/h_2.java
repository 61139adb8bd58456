package k.b;

/**
 * Attribute resource ID, inlined into callers at compile time. It is the ID that aapt gives the
 * attr in src/main/res, so callers must be recompiled if the resources change.
 */
public final class h_2 {
    public static final int colorPrimary = 2130771968;
}
