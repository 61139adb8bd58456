// Stand-in for the Zendesk SDK's request config: the ticket form's custom fields.
package k.b;

import java.util.List;

import zendesk.support.CustomField;

public class RequestConfig {
    public final List<CustomField> fields;

    public RequestConfig(List<CustomField> fields) {
        this.fields = fields;
    }
}
