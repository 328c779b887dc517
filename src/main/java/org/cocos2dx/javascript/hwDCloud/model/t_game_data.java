/*
 * Cloud DB object that holds one save per account. useraccount is both the primary key and the
 * index, and data holds the save as Text. CloudDBZoneWrapper upserts it and queries it by account.
 */
package org.cocos2dx.javascript.hwDCloud.model;

import com.huawei.agconnect.cloud.database.CloudDBZoneObject;
import com.huawei.agconnect.cloud.database.Text;
import com.huawei.agconnect.cloud.database.annotations.Indexes;
import com.huawei.agconnect.cloud.database.annotations.PrimaryKeys;

@Indexes({"index_acc:useraccount"})
@PrimaryKeys({"useraccount"})
public final class t_game_data extends CloudDBZoneObject {

    public t_game_data() {
        super(t_game_data.class);
    }

    // Primary key, so an upsert with an existing account replaces that account's row.
    private String useraccount;

    private Text data;


    public Text getData() {
        return data;
    }

    public String getUseraccount() {
        return useraccount;
    }

    public void setData(Text data) {
        this.data = data;
    }

    public void setUseraccount(String useraccount) {

        this.useraccount = useraccount;
    }
}
