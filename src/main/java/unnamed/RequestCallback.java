/*
 * Two hooks: one receives the client and request, the other the response.
 */
package unnamed;

public interface RequestCallback {
    void onDispatch(NetClient client, NetRequest request);

    void onResult(NetRequest request, NetResponse<?> response);
}
