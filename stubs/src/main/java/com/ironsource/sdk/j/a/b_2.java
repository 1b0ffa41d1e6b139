// Smallest type for an obfuscated IronSource name (com.ironsource.sdk.j.a.b_2, a banner listener)
// that the code casts to; it exists in no library.
package com.ironsource.sdk.j.a;

public interface b_2 {
}
