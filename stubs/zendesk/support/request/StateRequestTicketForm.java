// Stand-in for the Zendesk SDK's ticket form: its custom fields.
package zendesk.support.request;

import java.util.List;

import zendesk.support.CustomField;

public class StateRequestTicketForm {
    public final List<CustomField> fields;

    public StateRequestTicketForm(List<CustomField> fields) {
        this.fields = fields;
    }
}
