// Replacement for the cloud database's query: an object type and the fields it must equal.
package com.huawei.agconnect.cloud.database;

import java.util.LinkedHashMap;
import java.util.Map;

public class CloudDBZoneQuery<T extends CloudDBZoneObject> {
    public enum CloudDBZoneQueryPolicy {
        POLICY_QUERY_FROM_CLOUD_ONLY
    }

    final Class<T> objectType;
    final Map<String, String> equalTos = new LinkedHashMap<>();

    private CloudDBZoneQuery(Class<T> objectType) {
        this.objectType = objectType;
    }

    public static <T extends CloudDBZoneObject> CloudDBZoneQuery<T> where(Class<T> objectType) {
        return new CloudDBZoneQuery<>(objectType);
    }

    public CloudDBZoneQuery<T> equalTo(String fieldName, String value) {
        equalTos.put(fieldName, value);
        return this;
    }
}
