/*
 * Stand-in for JPush's CmdMessage (cn.jpush.android.api): an SDK command result. The app only
 * logs it.
 */
package cn.jpush.android.api;

public class CmdMessage {
}
