// Stand-in for the Zendesk Support singleton: keeps the Zendesk it was initialised with.
package zendesk.support;

import zendesk.core.Zendesk;

public enum Support {
    INSTANCE;

    public Zendesk zendesk;

    public void init(Zendesk zendesk) {
        this.zendesk = zendesk;
    }
}
