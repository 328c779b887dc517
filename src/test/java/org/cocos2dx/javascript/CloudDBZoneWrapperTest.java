/*
 * Checks the wrapper against the in-memory zone: queryAllUsers hands every stored user to the
 * registered callback, and deleteUserInfos removes the given users and reports them back.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.hwDCloud.control.T_UserControl;
import org.cocos2dx.javascript.hwDCloud.model.CloudDBZoneWrapper;
import org.cocos2dx.javascript.hwDCloud.model.t_user;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CloudDBZoneWrapperTest extends ScriptBridge {

    @Test
    public void queryAllUsersFindsEveryUserAndDeleteUserInfosRemovesThem() {
        Recorder recorder = new Recorder();
        CloudDBZoneWrapper wrapper = new CloudDBZoneWrapper();
        wrapper.addCallBacks(recorder);
        wrapper.deleteCloudDBZone(); // drops what other tests stored
        // Deleting the zone drops it entirely, so it is opened again before any user is added.
        CloudDBZoneWrapper.openCloudDBZone();
        heard(() -> T_UserControl.addUser("{\"useraccount\":\"hal\",\"password\":\"pw\"}"));
        heard(() -> T_UserControl.addUser("{\"useraccount\":\"ida\",\"password\":\"pw\"}"));

        wrapper.queryAllUsers();
        // Exactly two shows that the deletion above cleared the users other tests left behind.
        assertEquals(2, recorder.found.size());
        assertNotNull(recorder.foundUser("hal"));
        assertNotNull(recorder.foundUser("ida"));

        // This copy is needed because recorder.found is cleared below, which would also empty the
        // list compared with recorder.deleted.
        List<t_user> users = new ArrayList<>(recorder.found);
        wrapper.deleteUserInfos(users);
        assertEquals(users, recorder.deleted);
        recorder.found.clear();
        wrapper.queryAllUsers();
        assertTrue(recorder.found.isEmpty());
        // Neither the delete nor the two queries reported an error.
        assertTrue(recorder.errors.isEmpty());
    }
}
