package unnamed;

/**
 * Stand-in for the request type of the HTTP helper library that RequestCallback belongs to; the
 * library could not be identified, and RequestCallback only names the type.
 */
public class NetRequest {
}
