// Replacement for the cloud database's checked exception.
package com.huawei.agconnect.cloud.database.exceptions;

public class AGConnectCloudDBException extends Exception {
    public AGConnectCloudDBException(String message) {
        super(message);
    }
}
