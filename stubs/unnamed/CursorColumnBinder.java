package unnamed;

import android.database.Cursor;

import java.lang.reflect.Field;

/**
 * Stand-in for the ORM's field inflater base, which no released Sugar ORM artifact holds: keeps the
 * field, the cursor and the target object for a subclass that fills the field from the cursor.
 */
public abstract class CursorColumnBinder {

    protected final Field field;

    protected final Cursor cursor;

    protected final Object target;

    protected final Class<?> valueClass;

    public CursorColumnBinder(Field field, Cursor cursor, Object target, Class<?> valueClass) {
        this.field = field;
        this.cursor = cursor;
        this.target = target;
        this.valueClass = valueClass;
    }

    public abstract void bindField();
}
