// Stand-in for the Zendesk SDK's anonymous user identity.
package zendesk.core;

public class AnonymousIdentity {
}
