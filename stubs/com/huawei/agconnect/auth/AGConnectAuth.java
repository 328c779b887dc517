// Stand-in for the sign-in service (no service here): an anonymous sign-in makes a new user
// with a fresh random uid the current one, on this device only.
package com.huawei.agconnect.auth;

import java.util.UUID;

import f.b.a.a.e_2;

public class AGConnectAuth {
    private static final AGConnectAuth INSTANCE = new AGConnectAuth();

    private volatile AGConnectUser currentUser;

    public static AGConnectAuth getInstance() {
        return INSTANCE;
    }

    public e_2<SignInResult> signInAnonymously() {
        AGConnectUser user = new AGConnectUser(UUID.randomUUID().toString().replace("-", ""));
        currentUser = user;
        return e_2.succeeded(new SignInResult(user));
    }

    /** The signed-in user, or null when signed out. */
    public AGConnectUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }
}
