// Stand-in for Google Play services sign-in (com.google.android.gms), which needs Google Play services and Google's servers.
package com.google.android.gms.common.api;

public class Status {
    private final boolean sucesso;

    /**
     * A boolean here; the library's Status is built from a status code.
     */
    public Status(boolean sucesso) {
        this.sucesso = sucesso;
    }

    public boolean isSuccess() {
        return sucesso;
    }
}
