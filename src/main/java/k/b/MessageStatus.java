/*
 * Declares PENDING, DELIVERED and FAILED; declaration order fixes ordinals 0, 1, 2.
 */
package k.b;

public enum MessageStatus {
    PENDING,
    DELIVERED,
    FAILED
}
