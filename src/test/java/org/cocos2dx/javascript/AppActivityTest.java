/*
 * Checks what starting and destroying the activity do. startApp seeds yesterday's spent quotas
 * before the base launch, so the test can see the start sign in anonymously and reset them, and a
 * wrapper made beforehand fails its queries once the activity is destroyed.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.agconnect.auth.AGConnectAuth;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.cocos2dx.javascript.hwDCloud.control.T_UserControl;
import org.cocos2dx.javascript.hwDCloud.control.Util;
import org.cocos2dx.javascript.hwDCloud.model.CloudDBZoneWrapper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest extends ScriptBridge {

    @Override
    public void startApp() {
        saveData("100", "3", "6", "2021-10-13"); // yesterday's quotas all spent
        super.startApp();
    }

    @Test
    public void startSignsInAnonymouslyAndResetsTheDailyQuotas() {
        assertNotNull(AGConnectAuth.getInstance().getCurrentUser());
        assertAnswer("0", uid(), () -> T_UserControl.checkAccount("start-free-name"));

        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        SharedPreferences saveData =
                RuntimeEnvironment.getApplication().getSharedPreferences("SaveData", Context.MODE_PRIVATE);
        // SaveData holds values in the salted Base64 that stored() builds, so the expected values
        // are built the same way. After the reset and the one checkAccount above, the test expects
        // cxNum at 1.
        assertEquals(stored(today), saveData.getString("nowDate", null));
        assertEquals(stored("1"), saveData.getString("cxNum", null));
        assertEquals("2", Util.getVersion());
    }

    @Test
    public void destroyClosesTheZoneSoLaterQueriesFail() {
        Recorder recorder = new Recorder();
        CloudDBZoneWrapper wrapper = new CloudDBZoneWrapper();
        wrapper.addCallBacks(recorder);

        app.pause().stop().destroy();
        wrapper.queryAllUsers();

        // Destroying the activity closes the zone, so the query reports this one error and no
        // users.
        assertEquals(List.of("Query book list from cloud failed"), recorder.errors);
    }
}
