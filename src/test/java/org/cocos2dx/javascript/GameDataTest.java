/*
 * Checks game-save upload, download and lookup as answered over the bridge. A save comes back as
 * the Base64 of its data text, and a later upload replaces an earlier one. Accounts not bound to
 * this start's uid are refused, except by cxGameData, which finds a save by name from any start.
 */
package org.cocos2dx.javascript;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.cocos2dx.javascript.hwDCloud.control.T_Game_Data;
import org.cocos2dx.javascript.hwDCloud.control.T_UserControl;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameDataTest extends ScriptBridge {

    private static void addUser(String account) {
        // The account name is spliced into the JSON unescaped, so it must contain no quote.
        heard(() -> T_UserControl.addUser("{\"useraccount\":\"" + account + "\",\"password\":\"pw\"}"));
    }

    private static String base64(String data) {
        // This builds the expected download payload: for example, "x" encodes to "eA==".
        return Base64.getEncoder().encodeToString(data.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void anUploadedSaveDownloadsAsBase64AndAnotherUploadReplacesIt() {
        addUser("dan");
        // Code 2 answers an account that is bound here but has no save yet.
        assertAnswer("2", "", () -> T_Game_Data.downloadGameData("dan", "dan"));

        // The data field is a JSON string that holds escaped JSON, so the stored save is the text
        // {"lv":3}.
        assertAnswer("0", "", () -> T_Game_Data.addGameData("{\"useraccount\":\"dan\",\"data\":\"{\\\"lv\\\":3}\"}"));
        assertAnswer("0", base64("{\"lv\":3}"), () -> T_Game_Data.downloadGameData("dan", "dan"));

        assertAnswer("0", "", () -> T_Game_Data.addGameData("{\"useraccount\":\"dan\",\"data\":\"{\\\"lv\\\":4}\"}"));
        assertAnswer("0", base64("{\"lv\":4}"), () -> T_Game_Data.downloadGameData("dan", "dan"));
    }

    @Test
    public void uploadAndDownloadRefuseAnAccountNotBoundHereAndBadJson() {
        assertAnswer("1", "", () -> T_Game_Data.addGameData("{\"useraccount\":\"stranger\",\"data\":\"x\"}"));
        assertAnswer("1", "", () -> T_Game_Data.downloadGameData("stranger", "stranger"));
        // Truncated JSON is answered with 11002 rather than the refusal code 1.
        assertAnswer("11002", "", () -> T_Game_Data.addGameData("{\"useraccount\":"));
    }

    @Test
    public void lookUpFindsASaveFromAnyDevice() {
        addUser("eve");
        heard(() -> T_Game_Data.addGameData("{\"useraccount\":\"eve\",\"data\":\"saved\"}"));
        app.pause().stop().destroy();
        app = launch(); // another start: eve is not bound to this uid

        assertAnswer("0", base64("saved"), () -> T_Game_Data.cxGameData("eve"));
        // A name that has no save gets 2, as a bound account without a save does.
        assertAnswer("2", "", () -> T_Game_Data.cxGameData("nobody"));
    }
}
