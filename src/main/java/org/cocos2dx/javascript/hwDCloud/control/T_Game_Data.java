/*
 * Bridges game-data requests from the script layer to the cloud database wrapper, checking daily
 * counters held in Util before each one. An upload takes two calls: addGameData parses the JSON
 * into gameDatas and starts a user lookup with types set to 3, then postUpload upserts whatever
 * gameDatas holds. A download sets types to 4 before its lookup. Refusals and failures go back
 * through rewardCheckAccount as a code string, evaluated as a gameManager.getLoginReward call on
 * the GL thread.
 */
package org.cocos2dx.javascript.hwDCloud.control;

import android.util.Log;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.apache.commons.codec.binary.Base64;
import org.cocos2dx.javascript.hwDCloud.model.CloudDBZoneWrapper;
import org.cocos2dx.javascript.hwDCloud.model.t_game_data;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * 游戏数据
 * */

public class T_Game_Data {
    private static final String TAG = "T_Game_Data";
    /**
     * Record stored by the last successful addGameData and sent by postUpload; it is null until
     * addGameData first succeeds.
     */
    private static t_game_data gameDatas;

    /**
     * 游戏数据 修改
     * gameDate 游戏参数 json 字符串
     * */
    public static void addGameData(String gameDate){
        try {
            // getNum("2") reads the upload counter, and a value of 6 or more is refused with
            // 11001; passing also spends one query through queryNum.
            if (Integer.parseInt(Util.getNum("2"))<6){
                if (Util.queryNum()==0){
                    //修改
                    ObjectMapper mapper = new ObjectMapper();
                    t_game_data instance  = mapper.readValue(gameDate, t_game_data.class);
                    // types is a shared static that is set just before the lookup: 3 here, 4 for
                    // downloads, and 1 and 2 in T_UserControl.
                    CloudDBZoneWrapper.types = 3;
                    CloudDBZoneWrapper.queryUsersbyAT(instance.getUseraccount());

                    gameDatas = instance;
                }else {
                    // queryNum returned nonzero, either because its cap was reached or because of
                    // a parse failure; 10001 is sent in both cases.
                    rewardCheckAccount("10001", null);
                }
            }else {
                rewardCheckAccount("11001", null);
            }
        } catch (Exception e) {
            // Reached for a non-numeric counter, including the empty string getNum gives for an
            // unknown key, or for JSON that does not map onto t_game_data.
            rewardCheckAccount("11002", null);
        }
    }

    /**
     * 游戏数据 查询
     * account 账号
     * */
    public static void cxGameData(String account){
        Util.mHandler.post(() ->{
            //查询
            CloudDBZoneWrapper.queryGameDatabyAccount(account);
        });
    }

    /**
     * 游戏数据 下载T_Game_Data
     * */
    public static void downloadGameData(String userAt, String account){
        try {
            if (Integer.parseInt(Util.getNum("3"))<6){
                if (Util.queryNum()==0){
                    CloudDBZoneWrapper.types = 4;
                    CloudDBZoneWrapper.queryUsersbyAT(userAt);
                }else {
                    rewardCheckAccount("10001", null);
                }
            }else {
                rewardCheckAccount("12001", null);
            }
        } catch (Exception e) {
            rewardCheckAccount("12002", null);
        }
    }

    /**
     * 游戏数据 查询
     * account 账号
     * */
    public static void getGameData(String account){
        // xzNum spends one download from its allowance of 6; unlike downloadGameData, this path
        // does not touch the query counter.
        if (Util.xzNum()==0){
            Util.mHandler.post(() -> {
                //查询
                CloudDBZoneWrapper.queryGameDatabyAccount(account);
            });
        }else {
            rewardCheckAccount("12001", null);
        }
    }

    /**
     * 游戏数据上传
     * */
    public static void postUpload(){
        // scNum spends one upload slot, with a cap of 3; the refusal code sent matches the one
        // addGameData uses.
        if (Util.scNum()==0){
            Util.mHandler.post(() -> {
                CloudDBZoneWrapper.upsertGameData(gameDatas);
            });
        }else {
            rewardCheckAccount("11001", null);
        }
    }

    /**
     * 获取游戏Data
     * */
    public static void rewardCheckAccount(String code, t_game_data game_data) {
        if (game_data != null) {
            Util.activity.runOnGLThread(() -> {
                // The record's data is Base64-encoded so it fits inside the single-quoted JS
                // literal, while code is inserted unchanged.
                Cocos2dxJavascriptJavaBridge.evalString("gameManager.getLoginReward('"+code+"','" + Base64.encodeBase64String(game_data.getData().toString().getBytes()) + "')");
            });
        }else {
            Util.activity.runOnGLThread(() -> {
                String string = "gameManager.getLoginReward('"+code+"','')";
                Cocos2dxJavascriptJavaBridge.evalString(string);
                Log.e(TAG, "getAdReward evalString"+string);
            });
        }
    }
}
