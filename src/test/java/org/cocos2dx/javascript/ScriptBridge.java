package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.huawei.agconnect.auth.AGConnectAuth;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.cocos2dx.javascript.hwDCloud.model.CloudDBZoneWrapper;
import org.cocos2dx.javascript.hwDCloud.model.t_user;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts the game as Android does and reads what the script hears over the bridge. */
public abstract class ScriptBridge {
    protected ActivityController<AppActivity> app;

    @Before
    public void startApp() {
        CloudDBZoneWrapper.types = 0; // as in a fresh process; the cloud data stays, so names differ per test
        app = launch();
    }

    protected static ActivityController<AppActivity> launch() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        idle();
        return controller;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs what the script calls and returns every script that it got back. */
    protected static List<String> heard(Runnable scriptCall) {
        ShadowLog.clear();
        scriptCall.run();
        idle();
        List<String> scripts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge")) {
            scripts.add(item.msg);
        }
        return scripts;
    }

    /** Runs what the script calls and checks that it got back just the one answer. */
    protected static void assertAnswer(String code, String payload, Runnable scriptCall) {
        assertEquals(List.of("gameManager.getLoginReward('" + code + "','" + payload + "')"), heard(scriptCall));
    }

    protected static String uid() {
        return AGConnectAuth.getInstance().getCurrentUser().getUid();
    }

    /** Writes the quota counters and date into SaveData as Util stores them: salted Base64. */
    protected static void saveData(String cxNum, String scNum, String xzNum, String nowDate) {
        RuntimeEnvironment.getApplication().getSharedPreferences("SaveData", Context.MODE_PRIVATE).edit()
                .putString("cxNum", stored(cxNum)).putString("scNum", stored(scNum))
                .putString("xzNum", stored(xzNum)).putString("nowDate", stored(nowDate)).commit();
    }

    protected static String stored(String value) {
        return Base64.getEncoder().encodeToString((value + "kside@def#wcc").getBytes(StandardCharsets.UTF_8));
    }

    /** Records what the wrapper hands its callback. */
    protected static class Recorder implements CloudDBZoneWrapper.UiCallBack {
        final List<String> errors = new ArrayList<>();
        final List<t_user> found = new ArrayList<>();
        final List<t_user> deleted = new ArrayList<>();

        @Override
        public void updateUiOnError(String errorMsg) {
            errors.add(errorMsg);
        }

        @Override
        public void onAddOrQuery(List<t_user> users) {
            found.addAll(users);
        }

        @Override
        public void onDelete(List<t_user> users) {
            deleted.addAll(users);
        }

        t_user foundUser(String account) {
            for (t_user user : found) {
                if (user.getUseraccount().equals(account)) {
                    return user;
                }
            }
            return null;
        }
    }
}
