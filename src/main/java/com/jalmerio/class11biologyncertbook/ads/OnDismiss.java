/*
 * Callback that Admob runs after a full-screen ad closes, fails to show, or is absent.
 */
package com.jalmerio.class11biologyncertbook.ads;

public interface OnDismiss {

    void onDismiss();
}
