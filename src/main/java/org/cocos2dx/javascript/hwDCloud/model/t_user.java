/*
 * Cloud DB object for a login record, keyed and indexed by useraccount, with a password and a
 * usertoken. CloudDBZoneWrapper queries it by account, password or token and upserts it on login.
 */
package org.cocos2dx.javascript.hwDCloud.model;

import com.huawei.agconnect.cloud.database.CloudDBZoneObject;
import com.huawei.agconnect.cloud.database.annotations.Indexes;
import com.huawei.agconnect.cloud.database.annotations.PrimaryKeys;

@Indexes({"index_account:useraccount"})
@PrimaryKeys({"useraccount"})
public final class t_user extends CloudDBZoneObject {
    public t_user() {
        super(t_user.class);
    }
    // Primary key, so upserting the same account overwrites that account's record.
    private String useraccount;

    // Set to the current auth uid on login, and matched by queryUsersbyAT.
    private String usertoken;

    private String password;

    public String getPassword() {
        return password;
    }

    public String getUseraccount() {
        return useraccount;
    }

    public String getUsertoken() {
        return usertoken;
    }

    public void setPassword(String password) {

        this.password = password;
    }

    public void setUseraccount(String useraccount) {

        this.useraccount = useraccount;
    }

    public void setUsertoken(String usertoken) {

        this.usertoken = usertoken;
    }
}
