// Stand-in for Google Play services sign-in (com.google.android.gms), which needs Google Play services and Google's servers.
// Keeps the Google account signed in on this device: none until a test or run calls entrar().
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public class GoogleSignInApi {
    public static final String ACAO_LOGIN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    public static final String EXTRA_NOME = "nome", EXTRA_EMAIL = "email";
    private static GoogleSignInAccount conta;

    public static void entrar(GoogleSignInAccount nova) {
        conta = nova;
    }

    public OptionalPendingResult<GoogleSignInResult> silentSignIn(GoogleApiClient client) {
        return new OptionalPendingResult<>(new GoogleSignInResult(conta));
    }

    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent(ACAO_LOGIN);
    }

    // o resultado da tela de login traz a conta escolhida; sem conta, o login falhou
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null || data.getStringExtra(EXTRA_EMAIL) == null) {
            return new GoogleSignInResult(null);
        }
        entrar(new GoogleSignInAccount(data.getStringExtra(EXTRA_NOME), data.getStringExtra(EXTRA_EMAIL)));
        return new GoogleSignInResult(conta);
    }

    public PendingResult<Status> signOut(GoogleApiClient client) {
        entrar(null);
        return new PendingResult<>(new Status(true));
    }

    public PendingResult<Status> revokeAccess(GoogleApiClient client) {
        return signOut(client);
    }
}
