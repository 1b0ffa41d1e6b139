// Stand-in for Appnext (com.appnext.core.AppnextAdCreativeType).
package com.appnext.core;

public enum AppnextAdCreativeType {
    STATIC
}
