/*
 * A plain holder with public fields and a no-argument constructor, so it can be filled field by
 * field or built with both values at once.
 */
package unnamed;

/**
 * A server call's outcome: code 0 with data on success, else an error code (negative: the app's own, e.g.
 * -1004 no response; positive: the server's) and no data.
 */
public class ApiResult<T> {
    public int code;
    public T data;

    public ApiResult() {
    }

    public ApiResult(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
