package d.a.a.a;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for Play Billing's Purchase. */
public class p {
    public String a, b;
    public JSONObject c;

    public p(String json, String signature) throws JSONException {
        a = json;
        b = signature;
        c = new JSONObject(json);
    }

    public String a() {
        return c.optString("purchaseToken");
    }

    public String b() {
        return c.optString("productId");
    }

    /** The purchases a store answer bundle lists, null when it lists none. */
    public static List<p> a(Bundle x) {
        ArrayList<String> data = x.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        ArrayList<String> sigs = x.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
        if (data == null) {
            return null;
        }
        List<p> out = new ArrayList<>();
        try {
            for (int i = 0; i < data.size(); i++) {
                out.add(new p(data.get(i), sigs.get(i)));
            }
        } catch (JSONException e) {
            return null;
        }
        return out;
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + a;
    }

    public static class a_2 {
        public List<p> a;
        public l b;

        public a_2(l result, List<p> purchases) {
            b = result;
            a = purchases;
        }
    }
}
