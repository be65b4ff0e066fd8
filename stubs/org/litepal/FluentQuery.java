// Stand-in for LitePal (org.litepal): the chained query of LitePal.where(...), values bound as parameters.
package org.litepal;

import android.database.Cursor;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class FluentQuery {

    String[] conditions;
    private String order;
    private int limit = -1;
    private int offset;

    public FluentQuery order(String column) {
        order = column;
        return this;
    }

    public FluentQuery limit(int value) {
        limit = value;
        return this;
    }

    public FluentQuery offset(int value) {
        offset = value;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        List<T> list = new ArrayList<>();
        String limits = offset > 0 ? offset + "," + (limit < 0 ? Integer.MAX_VALUE : limit) : limit < 0 ? null : String.valueOf(limit);
        try (Cursor cursor = LitePal.database(modelClass).query(modelClass.getSimpleName(), null,
                LitePal.selection(conditions), LitePal.arguments(conditions), null, null, order, limits)) {
            List<Field> fields = LitePal.fields(modelClass);
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T model = constructor.newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index >= 0 && !cursor.isNull(index)) {
                        // Only String, number and boolean fields are read back. A java.util.Date
                        // field, which LitePal itself stores and restores, is left unset here.
                        field.set(model, LitePal.get(cursor, index, field.getType()));
                    }
                }
                LitePal.setId(model, cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                list.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return list;
    }
}
