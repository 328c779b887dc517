/*
 * Builds the schema that CloudDBZoneWrapper.createObjectType registers: format version 2 and
 * object type version 1, listing t_user and t_game_data as the stored object types.
 */
package org.cocos2dx.javascript.hwDCloud.model;

import com.huawei.agconnect.cloud.database.CloudDBZoneObject;
import com.huawei.agconnect.cloud.database.ObjectTypeInfo;

import java.util.ArrayList;
import java.util.Collections;

public final class ObjectTypeInfoHelper {
    private static final int OBJECT_TYPE_VERSION = 1;

    private static final int FORMAT_VERSION = 2;

    /**
     * Returns a new ObjectTypeInfo on each call.
     */
    public static ObjectTypeInfo getObjectTypeInfo() {
        ObjectTypeInfo info = new ObjectTypeInfo();
        info.setFormatVersion(FORMAT_VERSION);
        info.setObjectTypeVersion(OBJECT_TYPE_VERSION);
        ArrayList<Class<? extends CloudDBZoneObject>> list = new ArrayList<Class<? extends CloudDBZoneObject>>();
        Collections.addAll(list, t_user.class, t_game_data.class);
        info.setObjectTypes(list);
        return info;
    }
}
