package com.syrenia.jinzhangtong.support;

import java.security.Permission;

/**
 * Turns System.exit into a throwable the test can see, on any thread. It is an Error, so that the
 * app's own catch (Exception) blocks don't go on running after an exit, as they would not on a device.
 */
@SuppressWarnings("removal")
public class ExitTrap extends SecurityManager implements AutoCloseable {
    public static class Exited extends Error {
        public final int status;

        Exited(int status) {
            super("System.exit(" + status + ")");
            this.status = status;
        }
    }

    public volatile Integer status;
    private final SecurityManager previous = System.getSecurityManager();

    public ExitTrap() {
        System.setSecurityManager(this);
    }

    @Override
    public void checkExit(int status) {
        this.status = status;
        throw new Exited(status);
    }

    @Override
    public void checkPermission(Permission perm) {
    }

    @Override
    public void checkPermission(Permission perm, Object context) {
    }

    @Override
    public void close() {
        System.setSecurityManager(previous);
    }
}
