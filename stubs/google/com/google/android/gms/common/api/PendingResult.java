// Stand-in for Google Play services sign-in (com.google.android.gms), which needs Google Play services and Google's servers.
// Results are ready at once.
package com.google.android.gms.common.api;

public class PendingResult<R> {
    protected final R resultado;

    public PendingResult(R resultado) {
        this.resultado = resultado;
    }

    public void setResultCallback(ResultCallback<? super R> callback) {
        callback.onResult(resultado);
    }
}
