/*
 * Exposes one permission name as a string constant inside a nested holder class.
 */
package br.com.quaratra.mestre_do_palpite;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "br.com.quaratra.mestre_do_palpite.permission.C2D_MESSAGE";
    }
}
