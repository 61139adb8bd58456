package d.a.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Stand-in for Play Billing's purchases-updated broadcast manager. */
public class a_2 {
    public Context a;
    public b_2 b;
    private final q c;

    public a_2(Context context, q listener) {
        a = context;
        c = listener;
        b = new b_2();
        b.this$0 = this;
    }

    public static b_2 a(a_2 manager) {
        return manager.b;
    }

    public q b() {
        return c;
    }

    public static class b_2 extends BroadcastReceiver {
        public boolean b;
        public a_2 this$0;

        @Override
        public void onReceive(Context context, Intent intent) {
            this$0.c.onPurchasesUpdated(l.a(intent.getExtras()), p.a(intent.getExtras()));
        }
    }
}
