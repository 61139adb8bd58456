// Stand-in for the SDK's string helper: whether a text is non-null and not empty.
package d.i.e;

public class c_2 {
    public static boolean a(String text) {
        return text != null && text.length() > 0;
    }
}
