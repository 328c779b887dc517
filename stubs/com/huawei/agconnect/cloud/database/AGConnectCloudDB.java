// Replacement for the cloud database service (none can be had here): keeps each zone's objects
// in memory for the life of the process, across closing and reopening the zone.
package com.huawei.agconnect.cloud.database;

import android.content.Context;

import com.huawei.agconnect.cloud.database.exceptions.AGConnectCloudDBException;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class AGConnectCloudDB {
    private static AGConnectCloudDB instance;

    /** Zone name to object type to primary key values to the stored object. */
    private final Map<String, Map<Class<?>, Map<List<Object>, CloudDBZoneObject>>> zones = new HashMap<>();
    private final Set<Class<? extends CloudDBZoneObject>> objectTypes = new CopyOnWriteArraySet<>();

    public static synchronized void initialize(Context context) {
        if (instance == null) {
            instance = new AGConnectCloudDB();
        }
    }

    public static synchronized AGConnectCloudDB getInstance() {
        return instance;
    }

    public void createObjectType(ObjectTypeInfo objectTypeInfo) throws AGConnectCloudDBException {
        if (objectTypeInfo == null || objectTypeInfo.objectTypes.isEmpty()) {
            throw new AGConnectCloudDBException("No object types to create");
        }
        objectTypes.addAll(objectTypeInfo.objectTypes);
    }

    public synchronized CloudDBZone openCloudDBZone(CloudDBZoneConfig config, boolean isAllowToCreate)
            throws AGConnectCloudDBException {
        String name = config.getCloudDBZoneName();
        if (!zones.containsKey(name)) {
            if (!isAllowToCreate) {
                throw new AGConnectCloudDBException("No such zone: " + name);
            }
            zones.put(name, new HashMap<>());
        }
        return new CloudDBZone(this, name);
    }

    public void closeCloudDBZone(CloudDBZone zone) throws AGConnectCloudDBException {
        if (zone == null) {
            throw new AGConnectCloudDBException("No zone to close");
        }
        zone.close();
    }

    public synchronized void deleteCloudDBZone(String zoneName) throws AGConnectCloudDBException {
        if (zones.remove(zoneName) == null) {
            throw new AGConnectCloudDBException("No such zone: " + zoneName);
        }
    }

    /** The objects of one type in a zone, by primary key; the caller holds this instance's lock. */
    Map<List<Object>, CloudDBZoneObject> table(String zoneName, Class<?> objectType)
            throws AGConnectCloudDBException {
        if (!objectTypes.contains(objectType)) {
            throw new AGConnectCloudDBException("Object type not created: " + objectType.getName());
        }
        Map<Class<?>, Map<List<Object>, CloudDBZoneObject>> zone = zones.get(zoneName);
        if (zone == null) {
            throw new AGConnectCloudDBException("No such zone: " + zoneName);
        }
        return zone.computeIfAbsent(objectType, type -> new LinkedHashMap<>());
    }
}
