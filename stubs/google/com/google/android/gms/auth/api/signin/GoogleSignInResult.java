// Stand-in for Google Play services sign-in (com.google.android.gms), which needs Google Play services and Google's servers.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInResult {
    private final GoogleSignInAccount conta;

    public GoogleSignInResult(GoogleSignInAccount conta) {
        this.conta = conta;
    }

    public boolean isSuccess() {
        // Success here is only a non-null account; the library takes it from its Status.
        return conta != null;
    }

    public GoogleSignInAccount getSignInAccount() {
        return conta;
    }
}
