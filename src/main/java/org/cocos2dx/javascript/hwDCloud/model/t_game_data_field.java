/*
 * Column-name constant and edit-mode enum for t_game_data.
 */
package org.cocos2dx.javascript.hwDCloud.model;

public interface t_game_data_field {
    enum EditMode {
        ADD,
        MODIFY,
        QUERY
    }

    String account = "useraccount";

}
