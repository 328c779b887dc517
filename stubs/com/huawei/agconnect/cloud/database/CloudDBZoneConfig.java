// Replacement for the cloud database's zone settings; the in-memory replacement keys a zone by
// its name and keeps its data for the life of the process, whatever the properties say.
package com.huawei.agconnect.cloud.database;

public class CloudDBZoneConfig {
    public enum CloudDBZoneSyncProperty {
        CLOUDDBZONE_CLOUD_CACHE
    }

    public enum CloudDBZoneAccessProperty {
        CLOUDDBZONE_PUBLIC
    }

    private final String zoneName;

    public CloudDBZoneConfig(String zoneName, CloudDBZoneSyncProperty syncProperty,
                             CloudDBZoneAccessProperty accessProperty) {
        this.zoneName = zoneName;
    }

    /** Data lives in memory for the life of the process either way. */
    public void setPersistenceEnabled(boolean persistenceEnabled) {
    }

    public String getCloudDBZoneName() {
        return zoneName;
    }
}
