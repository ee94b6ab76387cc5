// Stand-in for Google Play services sign-in (com.google.android.gms), which needs Google Play services and Google's servers.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

public class GoogleSignInAccount {
    private final String nome, email;

    public GoogleSignInAccount(String nome, String email) {
        this.nome = nome;
        this.email = email;
    }

    public String getDisplayName() {
        return nome;
    }

    public String getEmail() {
        return email;
    }

    public Uri getPhotoUrl() {
        return null;
    }
}
