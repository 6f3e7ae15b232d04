package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Plain stand-in for Google Play services' AppIndexApi (Play services is not served). The real one
 * tells Google Search that a page view started or ended; with no Google service here both calls do
 * nothing.
 */
public class AppIndexApi {

    AppIndexApi() {
    }

    /**
     * Both calls return nothing; Play services returns a PendingResult<Status>.
     */
    public void start(GoogleApiClient client, Action action) {
    }

    public void end(GoogleApiClient client, Action action) {
    }
}
