// Stand-in for Google Play services sign-in (com.google.android.gms), which needs Google Play services and Google's servers.
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;

public final class Auth {
    /**
     * A plain Object here; in the library this is an Api.
     */
    public static final Object GOOGLE_SIGN_IN_API = new Object();
    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi();
}
