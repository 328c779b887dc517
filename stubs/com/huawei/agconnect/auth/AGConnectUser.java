// Stand-in for the sign-in service's user: only its uid.
package com.huawei.agconnect.auth;

public class AGConnectUser {
    private final String uid;

    AGConnectUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
