/*
 * Holds one compile-time int constant, copied into every class that reads it.
 */
package k.b;

public final class ArrayRes {
    public static final int zui_avatar_view__background_color_palette = 2130903040;
}
