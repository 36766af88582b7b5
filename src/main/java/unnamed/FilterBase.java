/*
 * xLog interceptor that returns null for items isRejected flags and passes all other items on
 * unchanged.
 */
package unnamed;

import com.elvishew.xlog.LogItem;
import com.elvishew.xlog.interceptor.Interceptor;

public abstract class FilterBase implements Interceptor {

    public abstract boolean isRejected(LogItem input);

    @Override
    public LogItem intercept(LogItem item) {
        return isRejected(item) == true ? null : item;
    }
}
