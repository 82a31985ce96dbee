/*
 * Stand-in for MobSDK (com.mob), the base of ShareSDK, which Maven Central does not serve. It only
 * keeps the user's privacy answer; no Mob service is reached.
 */
package com.mob;

public class MobSDK {
    private static boolean policyGranted;

    public static void submitPolicyGrantResult(boolean granted) {
        policyGranted = granted;
    }

    /**
     * The privacy answer given (stand-in only).
     */
    public static boolean isPolicyGranted() {
        return policyGranted;
    }
}
