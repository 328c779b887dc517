// Replacement for the cloud database's description of the object types an app registers.
package com.huawei.agconnect.cloud.database;

import java.util.ArrayList;
import java.util.List;

public class ObjectTypeInfo {
    private int formatVersion;
    private int objectTypeVersion;
    List<Class<? extends CloudDBZoneObject>> objectTypes = new ArrayList<>();

    public void setFormatVersion(int formatVersion) {
        this.formatVersion = formatVersion;
    }

    public void setObjectTypeVersion(int objectTypeVersion) {
        this.objectTypeVersion = objectTypeVersion;
    }

    public void setObjectTypes(List<Class<? extends CloudDBZoneObject>> objectTypes) {
        this.objectTypes = new ArrayList<>(objectTypes);
    }
}
