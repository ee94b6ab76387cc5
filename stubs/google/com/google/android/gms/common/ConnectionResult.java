// Stand-in for Google Play services sign-in (com.google.android.gms), which needs Google Play services and Google's servers.
package com.google.android.gms.common;

/**
 * No error code or resolution here, unlike the library's class.
 */
public class ConnectionResult {
}
