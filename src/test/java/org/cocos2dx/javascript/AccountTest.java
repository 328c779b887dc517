/*
 * Checks account handling as the script hears it over the bridge, where each call answers with one
 * getLoginReward code and payload. A name is free until added. addUser stores a SHA-256 hex of the
 * password with the current anonymous uid as token. A correct login rebinds the account to a later
 * start's uid, so uploads for it then succeed.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;

import org.cocos2dx.javascript.hwDCloud.control.T_Game_Data;
import org.cocos2dx.javascript.hwDCloud.control.T_UserControl;
import org.cocos2dx.javascript.hwDCloud.model.CloudDBZoneWrapper;
import org.cocos2dx.javascript.hwDCloud.model.t_user;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends ScriptBridge {

    @Test
    public void aNameIsFreeUntilAUserIsAddedUnderIt() {
        // Code 0 with this device's uid means the name is free, and 1 with an empty payload means
        // it is taken.
        assertAnswer("0", uid(), () -> T_UserControl.checkAccount("amy"));
        // addUser sends nothing over the bridge, so the empty list is what is heard.
        assertEquals(List.of(), heard(() -> T_UserControl.addUser("{\"useraccount\":\"amy\",\"password\":\"pw\"}")));
        assertAnswer("1", "", () -> T_UserControl.checkAccount("amy"));
    }

    @Test
    public void addUserStoresTheHashedPasswordAndThisDeviceAsToken() throws Exception {
        heard(() -> T_UserControl.addUser("{\"useraccount\":\"ben\",\"password\":\"secret\"}"));

        Recorder recorder = new Recorder();
        CloudDBZoneWrapper wrapper = new CloudDBZoneWrapper();
        wrapper.addCallBacks(recorder);
        // The row is read back through the wrapper directly, not the bridge, and the recorder
        // collects what the query returns.
        wrapper.queryAllUsers();

        t_user ben = recorder.foundUser("ben");
        byte[] sha256 = MessageDigest.getInstance("SHA-256").digest("secret".getBytes(StandardCharsets.UTF_8));
        // %064x pads to 64 hex digits, so a digest whose first bytes are zero still matches.
        assertEquals(String.format("%064x", new BigInteger(1, sha256)), ben.getPassword());
        assertEquals(uid(), ben.getUsertoken());
    }

    @Test
    public void logInChecksNameAndPasswordAndBindsTheAccountToThisDevice() {
        heard(() -> T_UserControl.addUser("{\"useraccount\":\"cat\",\"password\":\"pw\"}"));
        app.pause().stop().destroy();
        app = launch(); // another start: a new anonymous uid
        String save = "{\"useraccount\":\"cat\",\"data\":\"{}\"}";
        // The new uid is not yet bound to cat, so the upload is refused with 1.
        assertAnswer("1", "", () -> T_Game_Data.addGameData(save));

        assertAnswer("1", "", () -> T_UserControl.dengLu("cat", "wrong"));
        // A wrong password and an unknown name get the same code, 1.
        assertAnswer("1", "", () -> T_UserControl.dengLu("nobody", "pw"));
        assertAnswer("0", uid(), () -> T_UserControl.dengLu("cat", "pw"));
        // After the login the answer carries this start's uid, and the same upload now succeeds
        // with 0.
        assertAnswer("0", "", () -> T_Game_Data.addGameData(save));
    }
}
