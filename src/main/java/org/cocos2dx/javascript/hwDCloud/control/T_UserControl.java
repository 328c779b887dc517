/*
 * Handles account requests from the script layer: creating or updating a user, checking whether an
 * account exists, and logging in. Each request spends one query from Util's allowance and posts
 * the cloud call to the main-thread handler. Passwords become SHA-256 hex both before they are
 * stored and before a login lookup, so the two values compare equal. Account checks and logins set
 * CloudDBZoneWrapper.types to 1 or 2 inside the posted task; refusals reply through
 * rewardCheckAccount with a code.
 */
package org.cocos2dx.javascript.hwDCloud.control;

import android.util.Log;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.agconnect.auth.AGConnectAuth;

import org.apache.commons.codec.digest.DigestUtils;
import org.cocos2dx.javascript.hwDCloud.model.CloudDBZoneWrapper;
import org.cocos2dx.javascript.hwDCloud.model.t_user;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class T_UserControl {
    private static final String TAG = "T_UserControl";

    /**
     * 用户 修改
     * user 用户参数 json 字符串
     * */
    public static void addUser(String user){
        try {
            if (Util.queryNum()==0){
                //修改
                ObjectMapper mapper = new ObjectMapper();
                t_user instance  = mapper.readValue(user, t_user.class);
                // Stored in the same hashed form that dengLu queries with; storing the raw
                // password would make every later login lookup miss.
                instance.setPassword(DigestUtils.sha256Hex(instance.getPassword()));

                // The record is bound to the signed-in auth user's uid; if parsing or this call
                // throws, the empty catch drops the request with no reply to the script.
                instance.setUsertoken(AGConnectAuth.getInstance().getCurrentUser().getUid());

                Util.mHandler.post(() ->
                        CloudDBZoneWrapper.upsertUserInfos(instance)
                );
            }else {
                rewardCheckAccount("10002", null);
            }
        } catch (Exception e) {

        }
    }

    /**
     * 用户 通过账号查询
     * account 账号
     * */
    public static void checkAccount(String account){
        if (Util.queryNum()==0){
            //通过账号查询
            try {
                // types is assigned inside the posted task, so it is set on the main thread right
                // before the query.
                Util.mHandler.post(() -> {
                    CloudDBZoneWrapper.types = 1;
                    CloudDBZoneWrapper.queryUsersbyAccount(account);
                });
            } catch (Exception ex) {

            }
        }else {
            rewardCheckAccount("10003", null);
        }
    }

    /**
     * 用户 登录
     * account 账号
     * password 密码
     * */
    public static void dengLu(String account,String password){
        if (Util.queryNum()==0){
            //通过账号密码查询
            try {
                Util.mHandler.post(() -> {
                    CloudDBZoneWrapper.types = 2;
                    CloudDBZoneWrapper.queryUsersbyAP(account, DigestUtils.sha256Hex(password));
                });
            } catch (Exception ex) {

            }
        }else {
            rewardCheckAccount("10004", null);
        }
    }
    /**
     * 账号
     * */
    public static void rewardCheckAccount(String code, String user) {
        Util.activity.runOnGLThread(() -> {
            // escape for a single-quoted JS string literal
            String safeUser = String.valueOf(user).replace("\\", "\\\\").replace("'", "\\'")
                    .replace("\n", "\\n").replace("\r", "\\r");
            // String.valueOf turns a null user into the text "null", which is escaped and sent
            // like any other value.
            String string = "gameManager.getLoginReward('"+code+"','"+safeUser+"')";
            Cocos2dxJavascriptJavaBridge.evalString(string);
            Log.e(TAG, "getAdReward evalString"+string);
        });
    }
}
