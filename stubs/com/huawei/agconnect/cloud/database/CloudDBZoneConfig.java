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
    private final CloudDBZoneSyncProperty syncProperty;
    private final CloudDBZoneAccessProperty accessProperty;
    private boolean persistenceEnabled;

    public CloudDBZoneConfig(String zoneName, CloudDBZoneSyncProperty syncProperty,
                             CloudDBZoneAccessProperty accessProperty) {
        this.zoneName = zoneName;
        this.syncProperty = syncProperty;
        this.accessProperty = accessProperty;
    }

    public void setPersistenceEnabled(boolean persistenceEnabled) {
        this.persistenceEnabled = persistenceEnabled;
    }

    public String getCloudDBZoneName() {
        return zoneName;
    }
}
