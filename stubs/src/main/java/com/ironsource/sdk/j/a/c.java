// Smallest type for an obfuscated IronSource name (com.ironsource.sdk.j.a.c, an interstitial
// listener) that the code casts to; it exists in no library.
package com.ironsource.sdk.j.a;

public interface c {
}
