/*
 * Holds the shared handler and activity, plus three daily usage counters (query, upload and
 * download) that gate the cloud calls in T_UserControl and T_Game_Data. The counters and the last
 * reset date are kept in the "SaveData" SharedPreferences, each Base64-encoded with PY appended.
 * initUtil must run first, because it sets activity, mHandler and sp and loads the counters.
 * contrastDate zeroes all counters once the stored date is earlier than today. Each counter method
 * increments and commits while under its cap and returns 0; otherwise it returns a code.
 */
package org.cocos2dx.javascript.hwDCloud.control;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.Date;

import org.apache.commons.codec.binary.Base64;
import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.hwDCloud.model.LoginHelper;
import org.cocos2dx.javascript.utils.DateUtils;

public class Util {
    private static final String appVersion = "2";
    //sp
    private static SharedPreferences sp;
    /**
     * Counters are decimal strings that are parsed on every check; a non-numeric value makes the
     * check methods return their code ending in 5.
     */
    private static String scNum;
    private static String xzNum;
    private static String cxNum;

    private static String nowDate;

    public static Handler mHandler;
    public static AppActivity activity;
    // base64 私钥
    private static final String PY = "kside@def#wcc";

    //base64解密
    public static String base64Decode(String str) throws Exception {
        // Every occurrence of PY is removed after decoding; replaceAll treats PY as a regex, and
        // since it holds no special characters it matches literally.
        return new String(Base64.decodeBase64(str.getBytes()),"utf-8").replaceAll(PY,"");
    }

    public static String base64Encode(String str){
        // PY is appended so that base64Decode's removal returns the input; for example, "2" is
        // stored as the Base64 of "2" followed by PY.
        str += PY;
        return Base64.encodeBase64String(str.getBytes());
    }

    //日期对比
    public static void contrastDate(){
        long savedDay = DateUtils.parseDate(nowDate).getTime();
        long today = DateUtils.parseDate(DateUtils.formatDate(new Date())).getTime();
        // Today is passed through formatDate and parseDate just like the saved date, so both
        // values are compared at the same precision and the reset happens once per new day.
        if (savedDay<today){
            scNum = "0";
            xzNum = "0";
            cxNum = "0";
            nowDate = DateUtils.formatDate(new Date());

            SharedPreferences.Editor  editor = sp.edit();
            editor.putString("scNum", base64Encode(scNum));
            editor.putString("xzNum",base64Encode(xzNum));
            editor.putString("cxNum",base64Encode(cxNum));
            editor.putString("nowDate",base64Encode(nowDate));
            // commit writes synchronously, so the reset is on disk before the next counter check.
            editor.commit();
        }
    }

    public static String getVersion() {
        return appVersion;
    }

    public static void initUtil(Context context){
        activity = (AppActivity) context;
        mHandler = new Handler(Looper.getMainLooper());
        // The logout runs immediately, while the anonymous sign-in is posted to run later on the
        // main looper.
        LoginHelper.logOut();
        mHandler.post(() -> {
            LoginHelper.anonymousAccount();
        });
        sp = context.getSharedPreferences("SaveData", Context.MODE_PRIVATE);
        try {
            scNum = base64Decode(sp.getString("scNum", base64Encode("0")));
            xzNum = base64Decode(sp.getString("xzNum",base64Encode("0")));
            cxNum = base64Decode(sp.getString("cxNum",base64Encode("0")));
            // Missing keys fall back to encoded defaults, so a first run loads zero counters and a
            // past date, which contrastDate then replaces with today.
            nowDate = base64Decode(sp.getString("nowDate",base64Encode("2021-10-12")));
            contrastDate();
        }catch (Exception e){
            // Used if any stored value fails to decode; with upload at 3, scNum() refuses from
            // then on, while download at 3 and query at 6 leave 3 and 94 uses.
            scNum = "3";
            xzNum = "3";
            cxNum = "6";
            nowDate = DateUtils.formatDate(new Date());
        }
    }

    /**
     * Keys are "1" for query, "2" for upload and "3" for download; any other key returns "", which
     * Integer.parseInt rejects.
     */
    public static String getNum(String str){
        String num = "";
        switch (str){
            case "1":
                num += cxNum;
                break;
            case "2":
                num += scNum;
                break;
            case "3":
                num += xzNum;
                break;
        }
        return num;
    }
    public static int queryNum(){
        try {
            // Values 0 through 99 pass and are stored incremented, so from zero the 101st call
            // returns 10001.
            if (Integer.parseInt(cxNum)<100){
                cxNum = (Integer.parseInt(cxNum)+1)+"";
                SharedPreferences.Editor  editor = sp.edit();
                editor.putString("cxNum",base64Encode(cxNum));
                editor.commit();
                return 0;
            }else {
                return 10001;
            }

        }catch (Exception e){
            return 10005;
        }
    }
    public static int scNum(){
        try {
            // Values 0, 1 and 2 pass, so the fourth upload returns 11001.
            if (Integer.parseInt(scNum)<3){
                scNum = (Integer.parseInt(scNum)+1)+"";
                SharedPreferences.Editor  editor = sp.edit();
                editor.putString("scNum",base64Encode(scNum));
                editor.commit();
                return 0;
            }else {
                return 11001;
            }

        }catch (Exception e){
            return 11005;
        }
    }

    public static int xzNum(){
        try {
            // Six downloads pass from zero, and the seventh returns 12001.
            if (Integer.parseInt(xzNum)<6){
                xzNum = (Integer.parseInt(xzNum)+1)+"";
                SharedPreferences.Editor  editor = sp.edit();
                editor.putString("xzNum",base64Encode(xzNum));
                editor.commit();
                return 0;
            }else {
                return 12001;
            }
        }catch (Exception e){
            return 12005;
        }
    }
}
