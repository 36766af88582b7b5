/*
 * fastjson fills code through the setter; a reply without code leaves it at 0.
 */
package unnamed;

/** The JSON body of an error reply (fastjson): the server's error code. */
public class ResponseError {
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
