// Stand-in for an SDK class holding the static flag the plugin switches on at init.
package d.i.b;

public class a_2 {
    public static boolean d_5;
}
