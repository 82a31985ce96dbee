package com.syrenia.jinzhangtong.support;

import java.security.Permission;

/** Turns System.exit into an exception the test can see, on any thread. */
@SuppressWarnings("removal")
public class ExitTrap extends SecurityManager implements AutoCloseable {
    public static class Exited extends SecurityException {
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
