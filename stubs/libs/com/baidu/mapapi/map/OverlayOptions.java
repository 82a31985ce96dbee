/*
 * Stand-in for the Baidu map SDK's OverlayOptions (com.baidu.mapapi.map): the base of the things
 * drawn on a map (markers, circles, polylines).
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
