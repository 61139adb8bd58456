package com.android.billingclient.api;

/** Stand-in for Play Billing's fixed BillingResults. */
public class BillingResults {
    public static final BillingResult BILLING_UNAVAILABLE = BillingResult.of(3, "Billing service unavailable on device.");
    public static final BillingResult CLIENT_CONNECTING = BillingResult.of(5, "Client is already connecting.");
    public static final BillingResult EMPTY_SKU_TYPE = BillingResult.of(5, "SKU type can't be empty.");
    public static final BillingResult EXTRA_PARAMS_NOT_SUPPORTED = BillingResult.of(-2, "Client doesn't support extra params.");
    public static final BillingResult INTERNAL_ERROR = BillingResult.of(6, "An internal error occurred.");
    public static final BillingResult NULL_SKU = BillingResult.of(5, "SKU can't be null.");
    public static final BillingResult NULL_SKU_TYPE = BillingResult.of(5, "SKU type can't be null.");
    public static final BillingResult OK = BillingResult.of(0, "");
    public static final BillingResult SERVICE_DISCONNECTED = BillingResult.of(-1, "Service not connected.");
    public static final BillingResult SERVICE_TIMEOUT = BillingResult.of(-3, "Timeout communicating with service.");
    public static final BillingResult SUBSCRIPTIONS_NOT_SUPPORTED = BillingResult.of(-2, "Client doesn't support subscriptions.");
    public static final BillingResult SUBSCRIPTIONS_UPDATE_NOT_SUPPORTED = BillingResult.of(-2, "Client doesn't support subscriptions update.");
}
