/*
 * Stand-in for OkGo's cache modes (com.lzy.okgo 3.x, not served by Maven Central): the one the app sets.
 */
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}
