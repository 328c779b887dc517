// Replacement for the cloud database's cursor over a snapshot's objects.
package com.huawei.agconnect.cloud.database;

import com.huawei.agconnect.cloud.database.exceptions.AGConnectCloudDBException;

import java.util.List;

public class CloudDBZoneObjectList<T extends CloudDBZoneObject> {
    private final CloudDBZoneSnapshot<T> snapshot;
    private int position;

    CloudDBZoneObjectList(CloudDBZoneSnapshot<T> snapshot) {
        this.snapshot = snapshot;
    }

    public boolean hasNext() throws AGConnectCloudDBException {
        return position < snapshot.objects().size();
    }

    public T next() throws AGConnectCloudDBException {
        List<T> objects = snapshot.objects();
        if (position >= objects.size()) {
            throw new AGConnectCloudDBException("No more objects in the snapshot");
        }
        return objects.get(position++);
    }
}
