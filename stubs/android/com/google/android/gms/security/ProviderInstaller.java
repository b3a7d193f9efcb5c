package com.google.android.gms.security;

import android.content.Context;

/**
 * Stand-in for Google Play services' ProviderInstaller. The served client library works only
 * beside the Play services app on a device, which the host (Robolectric) lacks; there it would
 * throw and skip the catalog download. The platform's own TLS provider is used as it is.
 */
public class ProviderInstaller {

    public static void installIfNeeded(Context context) {
    }
}
