/*
 * Keeps one shared AGConnect Cloud DB zone in static state and runs the game's account and
 * save-data reads and writes against it. initAGConnectCloudDB must run first: it initializes the
 * SDK, registers the object types and opens the zone, and the other calls use the result. Queries
 * are built as equality filters on t_user or t_game_data and run cloud-only. Results arrive later
 * in success listeners, which hand them to processUserQueryResult or processGameDataQueryResult.
 * Those report status codes back to T_UserControl or T_Game_Data through rewardCheckAccount, and
 * the static types value chooses how a user result is read.
 */
package org.cocos2dx.javascript.hwDCloud.model;

import android.content.Context;
import android.util.Log;

import com.huawei.agconnect.auth.AGConnectAuth;
import com.huawei.agconnect.cloud.database.AGConnectCloudDB;
import com.huawei.agconnect.cloud.database.CloudDBZone;
import com.huawei.agconnect.cloud.database.CloudDBZoneConfig;
import com.huawei.agconnect.cloud.database.CloudDBZoneObjectList;
import com.huawei.agconnect.cloud.database.CloudDBZoneQuery;
import com.huawei.agconnect.cloud.database.CloudDBZoneSnapshot;
import com.huawei.agconnect.cloud.database.exceptions.AGConnectCloudDBException;

import async.task.core.api.OnFailureListener;
import async.task.core.api.OnSuccessListener;
import async.task.core.api.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.cocos2dx.javascript.hwDCloud.control.T_Game_Data;
import org.cocos2dx.javascript.hwDCloud.control.T_UserControl;
import org.cocos2dx.javascript.hwDCloud.control.Util;

public class CloudDBZoneWrapper {
    private static final String TAG = "CloudDBZoneWrapper";
    /**
     * Replaced with a new list on every user or game-data result and then filled with the matching
     * users, so readers see only the latest result.
     */
    public static List<t_user> queryUserArr = new ArrayList<>();
    /**
     * Read by processUserQueryResult to choose its branch; callers set it before issuing a user
     * query.
     */
    public static int types =0; //1.查询用户注册 2.查询用户登录 3.上传存档信息 4.查询存档信息 5.外网版本查询存档信息
    private static int mUserIndex = 0;
    private static AGConnectCloudDB mCloudDB;
    /**
     * Stays null if opening fails, and every operation checks it before use.
     */
    private static CloudDBZone mCloudDBZone;
    private static ReadWriteLock mReadWriteLock = new ReentrantReadWriteLock();
    private static CloudDBZoneConfig mConfig;
    /**
     * Starts as DEFAULT, so callbacks fired before addCallBacks only log.
     */
    private static UiCallBack mUiCallBack = UiCallBack.DEFAULT;
    /**
     * Hooks through which results and errors are pushed back to the caller; DEFAULT only logs.
     */
    public interface UiCallBack {
        void updateUiOnError(String errorMsg);

        void onAddOrQuery(List<t_user> newUserList);

        void onDelete(List<t_user> deleteUserList);

        UiCallBack DEFAULT = new UiCallBack() {
            @Override
            public void updateUiOnError(String errorMsg) {
                Log.i(TAG, "Using default updateUiOnError");
            }

            @Override
            public void onAddOrQuery(List<t_user> newUserList) {
                Log.i(TAG, "Using default onAddOrQuery");
            }

            @Override
            public void onDelete(List<t_user> deleteUserList) {
                Log.i(TAG, "Using default onDelete");
            }
        };
    }
    /**
     * Although this is an instance method, it sets the static callback, so the change affects
     * every caller.
     */
    public void addCallBacks(UiCallBack callBack){
        mUiCallBack = callBack;
    }
    /**
     * Failures are only logged, and the zone reference is kept.
     */
    public static void closeCloudDBZone() {
        try {
            mCloudDB.closeCloudDBZone(mCloudDBZone);
        } catch (AGConnectCloudDBException e) {
            Log.w(TAG, "closeCloudDBZone: " + e.getMessage());
        }
    }
    /**
     * Reads the zone name from mConfig, so openCloudDBZone must have run first.
     */
    public void deleteCloudDBZone() {
        try {
            mCloudDB.deleteCloudDBZone(mConfig.getCloudDBZoneName());
        } catch (AGConnectCloudDBException e) {
            Log.w(TAG, "deleteCloudDBZone: " + e.getMessage());
        }
    }
    /**
     * Registers the schema built by ObjectTypeInfoHelper; initAGConnectCloudDB runs it before the
     * zone is opened.
     */
    public static void createObjectType() {
        try {
            mCloudDB.createObjectType(ObjectTypeInfoHelper.getObjectTypeInfo());
        } catch (AGConnectCloudDBException e) {
            Log.w(TAG, "createObjectType: " + e.getMessage());
        }
    }
    /**
     * The order matters: the SDK instance must exist before the types are registered, and the
     * types are registered before the zone opens.
     */
    public static void initAGConnectCloudDB(Context context) {
        AGConnectCloudDB.initialize(context);
        mCloudDB = AGConnectCloudDB.getInstance();
        createObjectType();
        openCloudDBZone();
    }
    /**
     * Opens the public zone "ynxxData" with cloud-cache sync and local persistence enabled. On
     * failure mCloudDBZone keeps its earlier value, which is null on the first call.
     */
    public static void openCloudDBZone() {
        // Configure the CloudDBZone and open it
        mConfig = new CloudDBZoneConfig("ynxxData",
                CloudDBZoneConfig.CloudDBZoneSyncProperty.CLOUDDBZONE_CLOUD_CACHE,
                CloudDBZoneConfig.CloudDBZoneAccessProperty.CLOUDDBZONE_PUBLIC);
        mConfig.setPersistenceEnabled(true);
        try {
            mCloudDBZone = mCloudDB.openCloudDBZone(mConfig, true);
        } catch (AGConnectCloudDBException e) {
            Log.w(TAG, "openCloudDBZone: " + e.getMessage());
        }
    }
    /**
     * Runs asynchronously and returns at once. Success only logs the record count, and failure
     * goes to updateUiOnError.
     */
    public static void upsertUserInfos(final t_user userInfos) {
        if (mCloudDBZone == null) {
            Log.w(TAG, "CloudDBZone is null, try re-open it");
            return;
        }
        Task<Integer> upsertTask = mCloudDBZone.executeUpsert(userInfos);
        upsertTask.addOnSuccessListener(new OnSuccessListener<Integer>() {
            @Override
            public void onSuccess(Integer cloudDBZoneResult) {
                Log.i(TAG, "Upsert " + cloudDBZoneResult + " records");
            }
        });
        upsertTask.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                mUiCallBack.updateUiOnError("Insert user failed");
            }
        });
    }
    /**
     * Success reports code "0" with no data to T_Game_Data. Failure is only logged, so T_Game_Data
     * receives no report on that path.
     */
    public static void upsertGameData(final t_game_data gameData) {
        if (mCloudDBZone == null) {
            Log.w(TAG, "CloudDBZone is null, try re-open it");
            return;
        }
        Task<Integer> upsertTask = mCloudDBZone.executeUpsert(gameData);
        upsertTask.addOnSuccessListener(new OnSuccessListener<Integer>() {
            @Override
            public void onSuccess(Integer cloudDBZoneResult) {
                Log.i(TAG, "Upsert " + cloudDBZoneResult + " records");
                T_Game_Data.rewardCheckAccount("0",null);
            }
        });
        upsertTask.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.i(TAG, "Exception"+e.getMessage());
            }
        });
    }
    /**
     * Drains the snapshot cursor into both a local list and queryUserArr, then acts on the types
     * mode. Only the first match is used in any branch.
     */
    private static void processUserQueryResult(CloudDBZoneSnapshot<t_user> snapshot) {
        CloudDBZoneObjectList<t_user> usersInfoCursor = snapshot.getSnapshotObjects();
        List<t_user> userInfoList = new ArrayList<>();
        queryUserArr = new ArrayList<>();
        try {
            while (usersInfoCursor.hasNext()) {
                t_user userinfos = usersInfoCursor.next();
                userInfoList.add(userinfos);
                queryUserArr.add(userinfos);
            }
            // Mode 1: an existing match reports "1"; no match reports "0" with the signed-in
            // user's uid.
            if (types == 1){
                if (queryUserArr.size()>0){
                    T_UserControl.rewardCheckAccount("1","");
                }else {
                    T_UserControl.rewardCheckAccount("0", AGConnectAuth.getInstance().getCurrentUser().getUid());
                }
            }else if(types == 2){
                // Mode 2: a match is written back with its account and password and the current
                // uid as its token. Then "0" and the uid are reported.
                if (queryUserArr.size()>0){
                    t_user user = new t_user();
                    user.setUseraccount(queryUserArr.get(0).getUseraccount());
                    user.setPassword(queryUserArr.get(0).getPassword());
                    user.setUsertoken(AGConnectAuth.getInstance().getCurrentUser().getUid());
                    // Posted to Util.mHandler instead of called directly, so the upsert is not
                    // guaranteed to be issued before rewardCheckAccount on the next line runs.
                    Util.mHandler.post(()-> upsertUserInfos(user));
                    T_UserControl.rewardCheckAccount("0", AGConnectAuth.getInstance().getCurrentUser().getUid());
                }else {
                    T_UserControl.rewardCheckAccount("1","");
                }
            }else if(types == 3){
                    // Mode 3: a match triggers T_Game_Data.postUpload; no match reports "1".
                    if (queryUserArr.size()>0) {
                        T_Game_Data.postUpload();
                    }else {
                        T_Game_Data.rewardCheckAccount("1",null);
                    }
            } else if (types == 4){
                // Modes 4 and 5 are handled the same way: the save data is fetched for the first
                // match's account, and no match reports "1".
                if (queryUserArr.size() > 0){
                    T_Game_Data.getGameData(queryUserArr.get(0).getUseraccount());
                }else {
                    T_Game_Data.rewardCheckAccount("1",null);
                }
            }else if(types == 5){
                if (queryUserArr.size() > 0){
                    T_Game_Data.getGameData(queryUserArr.get(0).getUseraccount());
                }else {
                    T_Game_Data.rewardCheckAccount("1",null);
                }
            }
        } catch (AGConnectCloudDBException e) {
            Log.w(TAG, "processQueryResult: " + e.getMessage());
            T_UserControl.rewardCheckAccount("20001", "");
        } finally {
            // Released in finally, so the snapshot is freed on both the normal path and the error
            // path.
            snapshot.release();
        }
        // Runs after the finally block, so the callback gets any users read before an error.
        mUiCallBack.onAddOrQuery(userInfoList);
    }
    /**
     * Also resets queryUserArr to an empty list. useraccount is the primary key, so a lookup by
     * account yields at most one record. A record is passed to T_Game_Data with "0"; no record
     * reports "2" to T_UserControl.
     */
    private static void processGameDataQueryResult(CloudDBZoneSnapshot<t_game_data> snapshot) {
        CloudDBZoneObjectList<t_game_data> gameDataCursor = snapshot.getSnapshotObjects();
        List<t_game_data> gameDataList = new ArrayList<>();
        queryUserArr = new ArrayList<>();
        try {
            while (gameDataCursor.hasNext()) {
                t_game_data gameData = gameDataCursor.next();
                gameDataList.add(gameData);
            }
            if (gameDataList.size() > 0){
                T_Game_Data.rewardCheckAccount("0",gameDataList.get(0));
            }else {
                T_UserControl.rewardCheckAccount("2","");
            }
        } catch (AGConnectCloudDBException e) {
            Log.w(TAG, "processQueryResult: " + e.getMessage());
            T_UserControl.rewardCheckAccount("20001", "");
        } finally {
            snapshot.release();
        }
    }
    /**
     * Matches a single account name and runs the query through queryUsers.
     */
    public static void queryUsersbyAccount(String key) {
        CloudDBZoneQuery<t_user> query = CloudDBZoneQuery.where(t_user.class)
                .equalTo("useraccount", key);
        queryUsers(query);
    }
    /**
     * Requires both the account and the password to match.
     */
    public static void queryUsersbyAP(String key,String key2) {
        CloudDBZoneQuery<t_user> query = CloudDBZoneQuery.where(t_user.class)
                .equalTo("useraccount", key).equalTo("password",key2);
        queryUsers(query);
    }
    /**
     * Matches the account together with a usertoken equal to the current auth uid, which is the
     * value mode 2 writes.
     */
    public static void queryUsersbyAT(String key) {
        CloudDBZoneQuery<t_user> query = CloudDBZoneQuery.where(t_user.class)
                .equalTo("useraccount", key).equalTo("usertoken", AGConnectAuth.getInstance().getCurrentUser().getUid());
        queryUsers(query);
    }
    /**
     * Looks up save data by account; the result goes to processGameDataQueryResult.
     */
    public static void queryGameDatabyAccount(String key) {
        CloudDBZoneQuery<t_game_data> query = CloudDBZoneQuery.where(t_game_data.class)
                .equalTo("useraccount", key);
        queryGameData(query);
    }
    /**
     * Runs an unfiltered query, and the result is handled under whatever types value is current.
     */
    public void queryAllUsers() {
        if (mCloudDBZone == null) {
            Log.w(TAG, "CloudDBZone is null, try re-open it");
            return;
        }
        CloudDBZoneQuery<t_user> query = CloudDBZoneQuery.where(t_user.class);
        Task<CloudDBZoneSnapshot<t_user>> queryTask = mCloudDBZone.executeQuery(query,
                CloudDBZoneQuery.CloudDBZoneQueryPolicy.POLICY_QUERY_FROM_CLOUD_ONLY);
        queryTask.addOnSuccessListener(new OnSuccessListener<CloudDBZoneSnapshot<t_user>>() {
            @Override
            public void onSuccess(CloudDBZoneSnapshot<t_user> snapshot) {
                processUserQueryResult(snapshot);
            }
        });
        queryTask.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                mUiCallBack.updateUiOnError("Query book list from cloud failed");
            }
        });
    }
    /**
     * Checks for an exception right after issuing the delete, then passes the same list to
     * onDelete.
     */
    public void deleteUserInfos(List<t_user> userInfoList) {
        if (mCloudDBZone == null) {
            Log.w(TAG, "CloudDBZone is null, try re-open it");
            return;
        }
        Task<Integer> deleteTask = mCloudDBZone.executeDelete(userInfoList);
        if (deleteTask.getException() != null) {
            mUiCallBack.updateUiOnError("Delete book info failed");
            return;
        }

        mUiCallBack.onDelete(userInfoList);
    }
    public static void queryUsers(CloudDBZoneQuery<t_user> query) {
        if (mCloudDBZone == null) {
            Log.w(TAG, "CloudDBZone is null, try re-open it");
            // A missing zone is reported as "20001" to T_UserControl.
            T_UserControl.rewardCheckAccount("20001", "");
            return;
        }
        // Captures the mode when the query is issued. The success listener restores it, so the
        // result is handled under this call's mode even if types changed meanwhile.
        final int type = types;
        Task<CloudDBZoneSnapshot<t_user>> queryTask = mCloudDBZone.executeQuery(query,
                CloudDBZoneQuery.CloudDBZoneQueryPolicy.POLICY_QUERY_FROM_CLOUD_ONLY);
        queryTask.addOnSuccessListener(new OnSuccessListener<CloudDBZoneSnapshot<t_user>>() {
            @Override
            public void onSuccess(CloudDBZoneSnapshot<t_user> snapshot) {
                types = type;
                processUserQueryResult(snapshot);
            }
        });
        queryTask.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                mUiCallBack.updateUiOnError("Query failed");
            }
        });
    }
    public static void queryGameData(CloudDBZoneQuery<t_game_data> query) {
        if (mCloudDBZone == null) {
            Log.w(TAG, "CloudDBZone is null, try re-open it");
            // A missing zone is reported to T_UserControl, not T_Game_Data; a failed query only
            // reaches updateUiOnError.
            T_UserControl.rewardCheckAccount("20001", "");
            return;
        }
        Task<CloudDBZoneSnapshot<t_game_data>> queryTask = mCloudDBZone.executeQuery(query,
                CloudDBZoneQuery.CloudDBZoneQueryPolicy.POLICY_QUERY_FROM_CLOUD_ONLY);
        queryTask.addOnSuccessListener(new OnSuccessListener<CloudDBZoneSnapshot<t_game_data>>() {
            @Override
            public void onSuccess(CloudDBZoneSnapshot<t_game_data> snapshot) {
                processGameDataQueryResult(snapshot);
            }
        });
        queryTask.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                mUiCallBack.updateUiOnError("Query failed");
            }
        });
    }
}
