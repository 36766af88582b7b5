/*
 * Builds str, then startAt in decimal, then suffix: ("a", 3, "b") gives "a3b".
 */
package unnamed;

public final class StringConcat {

    public static StringBuilder concat(String str, int startAt, String suffix) {
	return new StringBuilder(str)
	    .append(startAt)
	    .append(suffix);
    }
}
