// Stand-in for the sign-in service (no service here): an anonymous sign-in makes a new user
// with a fresh random uid the current one, on this device only.
package com.huawei.agconnect.auth;

import java.util.UUID;

import async.task.core.api.Task;

public class AGConnectAuth {
    private static final AGConnectAuth INSTANCE = new AGConnectAuth();

    private volatile AGConnectUser currentUser;

    public static AGConnectAuth getInstance() {
        return INSTANCE;
    }

    public Task<SignInResult> signInAnonymously() {
        AGConnectUser user = new AGConnectUser(UUID.randomUUID().toString().replace("-", ""));
        currentUser = user;
        return Task.succeeded(new SignInResult(user));
    }

    /** The signed-in user, or null when signed out. */
    public AGConnectUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }
}
