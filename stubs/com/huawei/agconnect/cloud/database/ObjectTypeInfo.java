// Replacement for the cloud database's description of the object types an app registers.
package com.huawei.agconnect.cloud.database;

import java.util.ArrayList;
import java.util.List;

public class ObjectTypeInfo {
    List<Class<? extends CloudDBZoneObject>> objectTypes = new ArrayList<>();

    /** One format and one version of each type are kept here, so the number is not used. */
    public void setFormatVersion(int formatVersion) {
    }

    /** One format and one version of each type are kept here, so the number is not used. */
    public void setObjectTypeVersion(int objectTypeVersion) {
    }

    public void setObjectTypes(List<Class<? extends CloudDBZoneObject>> objectTypes) {
        this.objectTypes = new ArrayList<>(objectTypes);
    }
}
