/*
 * Wraps the sign-in service: logOut signs the current user out, and anonymousAccount starts an
 * anonymous sign-in whose outcome goes only to the log, the uid on success or the message on
 * failure. Nothing is returned or kept here.
 */
package org.cocos2dx.javascript.hwDCloud.model;

import android.util.Log;

import com.huawei.agconnect.auth.AGConnectAuth;
import com.huawei.agconnect.auth.SignInResult;

import async.task.core.api.OnFailureListener;
import async.task.core.api.OnSuccessListener;

public class LoginHelper {
    private static final String TAG = "LoginHelper";

    public static void logOut() {
        AGConnectAuth.getInstance().signOut();
    }

    public static void anonymousAccount() {
        // The method returns once both listeners are attached, and the caller is told nothing of
        // the result.
        AGConnectAuth.getInstance().signInAnonymously()
                .addOnSuccessListener(new OnSuccessListener<SignInResult>() {
                    @Override
                    public void onSuccess(SignInResult signInResult) {
                        Log.i(TAG, "signInAnonymously success: " + signInResult.getUser().getUid());
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Log.w(TAG, "signInAnonymously failed: " + e.getMessage());
                    }
                });
    }
}
