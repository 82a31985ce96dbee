/*
 * Stand-in for the Baidu map SDK's SearchResult (com.baidu.mapapi.search.core): the base of search
 * results, with their error code.
 */
package com.baidu.mapapi.search.core;

public class SearchResult {
    public ERRORNO error = ERRORNO.NO_ERROR;

    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND,
        // The SDK was not initialised (SDKInitializer.initialize).
        PERMISSION_UNFINISHED
    }
}
