/*
 * Reads the stored weather JSON string and turns it into a WeatherInfo.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;

/** Reads the weather data the weather service stores in the app's preferences ("weather_data"). */
public class WeatherUtils {
    public static final String KEY_WEATHER_DATA = "weather_data";

    public static String loadWeatherData(Context context) {
        return PreferenceHelper.getString(context, KEY_WEATHER_DATA);
    }

    /** null when there is no data or it does not parse. */
    public static WeatherInfo parseWeather(String json) {
        try {
            // A new Gson per call; any exception, such as one from malformed JSON, is caught here,
            // and Gson itself gives null for null or empty input.
            return new Gson().fromJson(json, WeatherInfo.class);
        } catch (Exception e) {
            return null;
        }
    }
}
