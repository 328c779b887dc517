// Replacement for the cloud database's query result: copies of the matching objects.
package com.huawei.agconnect.cloud.database;

import com.huawei.agconnect.cloud.database.exceptions.AGConnectCloudDBException;

import java.util.List;

public class CloudDBZoneSnapshot<T extends CloudDBZoneObject> {
    private List<T> objects;

    CloudDBZoneSnapshot(List<T> objects) {
        this.objects = objects;
    }

    public CloudDBZoneObjectList<T> getSnapshotObjects() {
        return new CloudDBZoneObjectList<>(this);
    }

    List<T> objects() throws AGConnectCloudDBException {
        if (objects == null) {
            throw new AGConnectCloudDBException("The snapshot is released");
        }
        return objects;
    }

    public void release() {
        objects = null;
    }
}
