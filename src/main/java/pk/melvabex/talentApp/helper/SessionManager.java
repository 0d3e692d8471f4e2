/*
 * When constructed, opens the app-private preferences file named by PREF_NAME and keeps it in pref
 * for the instance.
 */
package pk.melvabex.talentApp.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's session preferences.
 */
public class SessionManager {
    private static final String PREF_NAME = "talentAppLogin";

    private SharedPreferences pref;

    public SessionManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }
}
