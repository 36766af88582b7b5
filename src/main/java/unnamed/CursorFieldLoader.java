/*
 * Binds one column by handing the cursor, field and target inherited from CursorColumnBinder to
 * ReflectionUtil.setFieldValueFromCursor, which sets the field.
 */
package unnamed;

import android.database.Cursor;

import java.lang.reflect.Field;

import com.orm.util.ReflectionUtil;

public class CursorFieldLoader extends CursorColumnBinder {

    public CursorFieldLoader(Field field, Cursor cursor, Object target, Class<?> valueClass) {
        super(field, cursor, target, valueClass);
    }

    @Override
    public void bindField() {
        ReflectionUtil.setFieldValueFromCursor(this.cursor, this.field, target);
    }
}
