// Stand-in for ironSource's ErrorBuilder: builds the init-failure error.
package com.ironsource.mediationsdk.utils;

import com.ironsource.mediationsdk.logger.IronSourceError;

public class ErrorBuilder {
    /** The error for an ad unit used before the SDK's init succeeded. */
    public static IronSourceError buildInitFailedError(String message, String adUnit) {
        return new IronSourceError(IronSourceError.ERROR_CODE_INIT_FAILED, adUnit + " - " + message);
    }
}
