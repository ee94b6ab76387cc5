// Stand-in for Google Play services sign-in (com.google.android.gms), which needs Google Play services and Google's servers.
package com.google.android.gms.common.api;

public class OptionalPendingResult<R> extends PendingResult<R> {
    public OptionalPendingResult(R resultado) {
        super(resultado);
    }

    public boolean isDone() {
        return true;
    }

    public R get() {
        return resultado;
    }
}
