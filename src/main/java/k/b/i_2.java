package k.b;

/**
 * Colour resource IDs, inlined into callers at compile time. They are the IDs that aapt gives the
 * colours in src/main/res, so callers must be recompiled if the resources change.
 */
public final class i_2 {
    public static final int zui_color_primary = 2130837504;
    public static final int zui_input_box_send_btn_color_inactive = 2130837505;
}
