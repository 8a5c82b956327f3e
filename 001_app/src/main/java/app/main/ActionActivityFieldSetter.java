/*
 * Static helpers that write a push repository and a user DAO straight into an ActionActivity's
 * public fields, one setter per field.
 */
package app.main;

import app.child.dao.ParentDao;
import app.data.repository.PushRepository;

import com.dordenix.garvelor.ui.ActionActivity;

public final class ActionActivityFieldSetter {
    public static void setPushRepository(ActionActivity target, PushRepository value) {
        target.pushRepository = value;
    }

    public static void setUserDao(ActionActivity target, ParentDao value) {
        target.userDao = value;
    }
}
