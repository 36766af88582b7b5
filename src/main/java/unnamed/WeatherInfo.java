/*
 * Holds the city, weather description and temperature read back from stored JSON.
 */
package unnamed;

/** The weather the weather service saved (Gson bean). */
public class WeatherInfo {
    public String city;
    public String weather;
    public String temperature;
}
