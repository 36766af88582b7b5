package unnamed;

/**
 * Stand-in for the response type of the HTTP helper library that RequestCallback belongs to; the
 * library could not be identified, and RequestCallback only names the type.
 */
public class NetResponse<T> {
}
