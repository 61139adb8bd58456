// Stand-in for the IronSource ad SDK: an error code and its message.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {

    public static final int ERROR_CODE_NOT_INITIALIZED = 508;
    public static final int ERROR_CODE_NO_PLACEMENT = 1021;

    private final int errorCode;
    private final String errorMessage;

    public IronSourceError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
