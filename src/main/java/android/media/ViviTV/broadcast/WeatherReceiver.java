package android.media.ViviTV.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.BackgroundTask;
import unnamed.WeatherInfo;
import unnamed.WeatherUtils;

public class WeatherReceiver extends BroadcastReceiver {

    public static final String ACTION_WEATHER_RESPONSE = "android.media.ViviTV.v1.weatherservice.responseweather";

    public interface WeatherListener {
        void onWeatherReceived(WeatherInfo weather);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Acts only when the receiver was registered on a context that implements WeatherListener.
        // Other contexts are ignored.
        if (intent.getAction().equals(ACTION_WEATHER_RESPONSE) && context instanceof WeatherListener) {
            WeatherListener listener = (WeatherListener) context;
            // Loading and parsing run in the background task, and the parsed result goes to the
            // listener through the callback.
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
