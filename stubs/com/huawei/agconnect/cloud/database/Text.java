// Replacement for the cloud database's long-text field type: holds a string.
package com.huawei.agconnect.cloud.database;

public class Text {
    private final String value;

    public Text(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
