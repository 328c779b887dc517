/*
 * Column-name constants for t_user that match the query literals, plus an edit-mode enum.
 */
package org.cocos2dx.javascript.hwDCloud.model;

public interface t_user_field {
    enum EditMode {
        ADD,
        MODIFY,
        QUERY
    }

    String account = "useraccount";

    String usertoken = "usertoken";

    String password = "password";
}
