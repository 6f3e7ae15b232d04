package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.Api;

/**
 * Plain stand-in for Google Play services' App Indexing entry point (Play services is not served).
 * CaseContactInfoActivity adds API to its GoogleApiClient and reports its page view through
 * AppIndexApi.start/end.
 */
public final class AppIndex {

    public static final Api API = new Api("AppIndex.API");

    public static final AppIndexApi AppIndexApi = new AppIndexApi();

    private AppIndex() {
    }
}
