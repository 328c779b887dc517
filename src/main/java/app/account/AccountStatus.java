package app.account;

import android.content.Context;

/**
 * Reads the state of the current account from the shared account store.
 */
public class AccountStatus {
    public static boolean isLoggedIn(Context context) {
        return AccountStore.getInstance(context).isLoggedIn();
    }

    public static String getUserId(Context context) {
        return AccountStore.getInstance(context).getUserId();
    }
}
