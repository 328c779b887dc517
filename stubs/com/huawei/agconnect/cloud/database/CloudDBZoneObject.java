// Replacement for the cloud database's base of every stored object type; the type is the
// object's own class.
package com.huawei.agconnect.cloud.database;

public abstract class CloudDBZoneObject {
    protected CloudDBZoneObject(Class<? extends CloudDBZoneObject> objectType) {
    }
}
