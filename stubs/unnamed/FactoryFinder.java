package unnamed;

/**
 * Stand-in for the XML transform API's factory finder, which the platform keeps package-private:
 * find(factoryId, fallback) instantiates the class named by the system property factoryId, else the
 * fallback class, and fails with FactoryFinder.ConfigurationError when there is none or it cannot be made.
 */
public final class FactoryFinder {

    public static Object find(String factoryId, String fallbackClassName) throws ConfigurationError {
        // Only the system property and then the fallback are tried, whereas the platform's finder
        // also looks in jaxp.properties and service provider files before falling back.
        String className = System.getProperty(factoryId);
        if (className == null) {
            className = fallbackClassName;
        }
        if (className == null) {
            throw new ConfigurationError(null, "Provider for " + factoryId + " cannot be found");
        }
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new ConfigurationError(e, "Provider " + className + " could not be instantiated: " + e);
        }
    }

    /** The finder's configuration error, carrying the exception that caused it. */
    public static class ConfigurationError extends Error {

        private final Exception exception;

        public ConfigurationError(Exception exception, String message) {
            super(message);
            this.exception = exception;
        }

        public Exception getException() {
            return exception;
        }
    }
}
