/*
 * Checks the daily quotas that Util keeps in SaveData. When the query quota is spent, every
 * account and game-data call is refused with a code of its own. Otherwise three uploads and six
 * downloads go through in a day, and the next one is refused.
 */
package org.cocos2dx.javascript;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.cocos2dx.javascript.hwDCloud.control.T_Game_Data;
import org.cocos2dx.javascript.hwDCloud.control.T_UserControl;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuotaTest extends ScriptBridge {
    private static final String SAVE = "{\"useraccount\":\"fay\",\"data\":\"x\"}";

    @Test
    public void pastTodaysQueryQuotaEveryCallIsRefusedWithItsCode() {
        // Seeding today's date keeps the start from resetting the counters, so the query count
        // stays at its seeded 100.
        saveData("100", "0", "0", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
        app = launch(); // the same day: nothing is reset

        // Account calls answer with the text null as payload and game-data calls with an empty
        // one. Upload and download share 10001.
        assertAnswer("10003", "null", () -> T_UserControl.checkAccount("fay"));
        assertAnswer("10002", "null", () -> T_UserControl.addUser("{\"useraccount\":\"fay\",\"password\":\"pw\"}"));
        assertAnswer("10004", "null", () -> T_UserControl.dengLu("fay", "pw"));
        assertAnswer("10001", "", () -> T_Game_Data.addGameData(SAVE));
        assertAnswer("10001", "", () -> T_Game_Data.downloadGameData("fay", "fay"));
    }

    @Test
    public void theFourthUploadOfADayIsRefused() {
        heard(() -> T_UserControl.addUser("{\"useraccount\":\"fay\",\"password\":\"pw\"}"));
        for (int i = 0; i < 3; i++) {
            assertAnswer("0", "", () -> T_Game_Data.addGameData(SAVE));
        }
        // The three uploads above took codes 0, so this fourth one gets 11001.
        assertAnswer("11001", "", () -> T_Game_Data.addGameData(SAVE));
    }

    @Test
    public void theSeventhDownloadOfADayIsRefused() {
        heard(() -> T_UserControl.addUser("{\"useraccount\":\"gus\",\"password\":\"pw\"}"));
        heard(() -> T_Game_Data.addGameData("{\"useraccount\":\"gus\",\"data\":\"x\"}"));
        for (int i = 0; i < 6; i++) {
            // eA== is the Base64 of the uploaded data, x.
            assertAnswer("0", "eA==", () -> T_Game_Data.downloadGameData("gus", "gus"));
        }
        // After six downloads, the seventh gets 12001.
        assertAnswer("12001", "", () -> T_Game_Data.downloadGameData("gus", "gus"));
    }
}
