// Replacement for the cloud database's base of every stored object type.
package com.huawei.agconnect.cloud.database;

public abstract class CloudDBZoneObject {
    private final Class<? extends CloudDBZoneObject> objectType;

    protected CloudDBZoneObject(Class<? extends CloudDBZoneObject> objectType) {
        this.objectType = objectType;
    }

    Class<? extends CloudDBZoneObject> objectType() {
        return objectType;
    }
}
