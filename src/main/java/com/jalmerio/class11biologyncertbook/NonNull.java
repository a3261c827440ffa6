package com.jalmerio.class11biologyncertbook;

/**
 * No retention or target is declared, so this annotation is descriptive only.
 */
public @interface NonNull {
}
