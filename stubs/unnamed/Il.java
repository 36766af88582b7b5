package unnamed;

/**
 * Stand-in for the XML transform API's factory finder, which the platform keeps package-private:
 * c(factoryId, fallback) instantiates the class named by the system property factoryId, else the
 * fallback class, and fails with Il.a when there is none or it cannot be made.
 */
public final class Il {

    public static Object c(String factoryId, String fallbackClassName) throws a {
        String className = System.getProperty(factoryId);
        if (className == null) {
            className = fallbackClassName;
        }
        if (className == null) {
            throw new a(null, "Provider for " + factoryId + " cannot be found");
        }
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new a(e, "Provider " + className + " could not be instantiated: " + e);
        }
    }

    /** The finder's configuration error, carrying the exception that caused it. */
    public static class a extends Error {

        private final Exception exception;

        public a(Exception exception, String message) {
            super(message);
            this.exception = exception;
        }

        public Exception a() {
            return exception;
        }
    }
}
