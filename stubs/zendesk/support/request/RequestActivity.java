// Stand-in for the Zendesk SDK's request screen: only its builder of a ticket-form config.
package zendesk.support.request;

import k.b.RequestConfig;

public class RequestActivity {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private StateRequestTicketForm form;

        public Builder withTicketForm(StateRequestTicketForm form) {
            this.form = form;
            return this;
        }

        public RequestConfig config() {
            return new RequestConfig(form.fields);
        }
    }
}
