/*
 * Hooks the game's Android activity to the cloud services: once Cocos2d-x has set up, it
 * initializes Util and the cloud database, and on destroy it closes the zone before the base class
 * tears down.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.javascript.hwDCloud.control.Util;
import org.cocos2dx.javascript.hwDCloud.model.CloudDBZoneWrapper;
import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.initUtil(this);
        CloudDBZoneWrapper.initAGConnectCloudDB(this);
    }

    @Override
    protected void onDestroy() {
        CloudDBZoneWrapper.closeCloudDBZone();
        super.onDestroy();
    }
}
