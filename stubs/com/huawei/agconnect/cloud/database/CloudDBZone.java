// Replacement for an open cloud database zone: upserts, queries and deletes the zone's objects
// in memory, keyed by each type's @PrimaryKeys fields. Every call finishes before it returns;
// a failure reaches the returned task, not the caller.
package com.huawei.agconnect.cloud.database;

import com.huawei.agconnect.cloud.database.annotations.PrimaryKeys;
import com.huawei.agconnect.cloud.database.exceptions.AGConnectCloudDBException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import async.task.core.api.Task;

public class CloudDBZone {
    private final AGConnectCloudDB cloudDB;
    private final String zoneName;
    private volatile boolean open = true;

    CloudDBZone(AGConnectCloudDB cloudDB, String zoneName) {
        this.cloudDB = cloudDB;
        this.zoneName = zoneName;
    }

    void close() {
        open = false;
    }

    public Task<Integer> executeUpsert(CloudDBZoneObject object) {
        try {
            synchronized (cloudDB) {
                table(object.getClass()).put(primaryKey(object), copy(object));
            }
            return Task.succeeded(1);
        } catch (Exception e) {
            return Task.failed(e);
        }
    }

    /**
     * The policy argument is ignored here, so every query reads the in-memory store, unlike the
     * service, where the policy chooses between the cloud and the local cache.
     */
    public <T extends CloudDBZoneObject> Task<CloudDBZoneSnapshot<T>> executeQuery(
            CloudDBZoneQuery<T> query, CloudDBZoneQuery.CloudDBZoneQueryPolicy policy) {
        try {
            List<T> found = new ArrayList<>();
            synchronized (cloudDB) {
                for (CloudDBZoneObject stored : table(query.objectType).values()) {
                    if (matches(stored, query)) {
                        found.add(query.objectType.cast(copy(stored)));
                    }
                }
            }
            return Task.succeeded(new CloudDBZoneSnapshot<>(found));
        } catch (Exception e) {
            return Task.failed(e);
        }
    }

    public <T extends CloudDBZoneObject> Task<Integer> executeDelete(List<T> objects) {
        try {
            int deleted = 0;
            synchronized (cloudDB) {
                for (T object : objects) {
                    if (table(object.getClass()).remove(primaryKey(object)) != null) {
                        deleted++;
                    }
                }
            }
            return Task.succeeded(deleted);
        } catch (Exception e) {
            return Task.failed(e);
        }
    }

    private Map<List<Object>, CloudDBZoneObject> table(Class<?> objectType) throws AGConnectCloudDBException {
        if (!open) {
            throw new AGConnectCloudDBException("The zone " + zoneName + " is closed");
        }
        return cloudDB.table(zoneName, objectType);
    }

    private static boolean matches(CloudDBZoneObject object, CloudDBZoneQuery<?> query) throws Exception {
        for (Map.Entry<String, String> equalTo : query.equalTos.entrySet()) {
            Object value = field(object.getClass(), equalTo.getKey()).get(object);
            if (value == null || !value.toString().equals(equalTo.getValue())) {
                return false;
            }
        }
        return true;
    }

    private static List<Object> primaryKey(CloudDBZoneObject object) throws Exception {
        PrimaryKeys keys = object.getClass().getAnnotation(PrimaryKeys.class);
        if (keys == null) {
            throw new AGConnectCloudDBException("No @PrimaryKeys on " + object.getClass().getName());
        }
        List<Object> key = new ArrayList<>();
        for (String name : keys.value()) {
            Object value = field(object.getClass(), name).get(object);
            if (value == null) {
                throw new AGConnectCloudDBException("Primary key " + name + " is null");
            }
            key.add(value);
        }
        return key;
    }

    private static Field field(Class<?> type, String name) throws AGConnectCloudDBException {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            throw new AGConnectCloudDBException("No field " + name + " in " + type.getName());
        }
    }

    /** A copy of the object's own fields, so that stored and handed-out objects stay apart. */
    private static CloudDBZoneObject copy(CloudDBZoneObject object) throws Exception {
        Class<? extends CloudDBZoneObject> type = object.getClass();
        Constructor<? extends CloudDBZoneObject> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        CloudDBZoneObject copy = constructor.newInstance();
        for (Field field : type.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                field.set(copy, field.get(object));
            }
        }
        return copy;
    }
}
