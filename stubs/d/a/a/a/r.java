package d.a.a.a;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for Play Billing's SkuDetails. */
public class r {
    public JSONObject b;

    public r(String json) throws JSONException {
        b = new JSONObject(json);
    }

    public String a() {
        return b.optString("productId");
    }

    public String b() {
        return b.optString("skuDetailsToken");
    }
}
