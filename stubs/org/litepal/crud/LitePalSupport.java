// Stand-in for LitePal (org.litepal): the model base class; save() inserts a new row or updates the saved one.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;

public class LitePalSupport {

    private transient long baseObjId;

    /**
     * LitePal's save() returns false on any exception, but this stub catches only reflection
     * errors, so other failures propagate.
     */
    public boolean save() {
        try {
            SQLiteDatabase db = LitePal.database(getClass());
            ContentValues values = new ContentValues();
            for (Field field : LitePal.fields(getClass())) {
                LitePal.put(values, field.getName(), field.get(this));
            }
            if (baseObjId > 0) {
                return db.update(getClass().getSimpleName(), values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0;
            }
            long id = db.insert(getClass().getSimpleName(), null, values);
            if (id == -1) {
                return false;
            }
            LitePal.setId(this, id);
            return true;
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }
}
