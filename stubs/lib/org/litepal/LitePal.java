// Small stand-in for LitePal, written for this project.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/** Holds the app's SQLite database, rzys.db. */
public class LitePal {
    private static Context sContext;
    private static SQLiteDatabase sDatabase;

    /** Called from Application.onCreate; a new Context drops a database opened for an older one. */
    public static synchronized void initialize(Context context) {
        if (sDatabase != null) {
            sDatabase.close();
        }
        sContext = context;
        sDatabase = null;
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (sDatabase == null) {
            if (sContext == null) {
                throw new IllegalStateException("LitePal.initialize(Context) was not called");
            }
            // The name is fixed here; LitePal reads it from assets/litepal.xml.
            sDatabase = sContext.openOrCreateDatabase("rzys.db", Context.MODE_PRIVATE, null);
        }
        return sDatabase;
    }
}
