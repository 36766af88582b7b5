/*
 * Listens for the weather response action, then loads and parses the stored weather data through a
 * BackgroundTask. The parsed result is handed to the listener given at construction.
 */
package android.media.ViviTV.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.BackgroundTask;
import unnamed.WeatherInfo;
import unnamed.WeatherUtils;

public class WeatherReceiver extends BroadcastReceiver {

    /**
     * The action must match the sender's string exactly, or onReceive ignores the broadcast.
     */
    public static final String ACTION_WEATHER_RESPONSE = "android.media.ViviTV.v1.weatherservice.responseweather";

    public interface WeatherListener {
        void onWeatherReceived(WeatherInfo weather);
    }

    /** Gets the weather; the context onReceive is handed need not be the registering one. */
    public final WeatherListener listener;

    public WeatherReceiver(WeatherListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Acts only when the receiver was made with a listener.
        if (intent.getAction().equals(ACTION_WEATHER_RESPONSE) && listener != null) {
            // Loading and parsing run in doWork, off the receive call, and the result is passed to
            // the listener as parseWeather returns it, with no null check.
            new BackgroundTask<WeatherInfo>(new BackgroundTask.Worker<WeatherInfo>() {

                @Override
                public WeatherInfo doWork() {
                    return WeatherUtils.parseWeather(WeatherUtils.loadWeatherData(context));
                }

            }, new BackgroundTask.Callback<WeatherInfo>() {

                @Override
                public void onResult(WeatherInfo data) {
                    listener.onWeatherReceived(data);
                }
            }).execute();
        }
    }
}
