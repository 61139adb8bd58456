// Stand-in for the Zendesk SDK's core singleton: keeps what init and setIdentity were given.
package zendesk.core;

import android.content.Context;

public enum Zendesk {
    INSTANCE;

    public String url, appId, clientId;
    public AnonymousIdentity identity;

    public void init(Context context, String url, String appId, String clientId) {
        this.url = url;
        this.appId = appId;
        this.clientId = clientId;
    }

    public void setIdentity(AnonymousIdentity identity) {
        this.identity = identity;
    }
}
