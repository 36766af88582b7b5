/*
 * AsyncTask that builds the catch-up list for one channel. In the background it serves a cached
 * list if it is under 30 minutes old. Otherwise it requests cacheKey from the API, retrying once,
 * and parses the "data" object, whose keys are compact dates. Only days inside the recent-days
 * window are kept. Each kept day's local program guide, plus the server's hourly play URLs,
 * becomes an EpgItemReviewInfo. Window days the server omitted are filled from local data, and the
 * list is sorted newest first. The date formats, calendar and now are set once by initialize and
 * shared by all these methods.
 */
package unnamed;

import android.content.Context;
import android.media.ViviTV.MainApp;
import android.media.ViviTV.R;
import android.media.ViviTV.model.persistent.EpgItemInfo;
import android.media.ViviTV.model.persistent.EpgItemReviewInfo;
import android.media.ViviTV.model.persistent.LiveChannelInfo;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.LruCache;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * 回看列表加载
 */
public abstract class EpgReviewLoader extends AsyncTask<Void, Integer, List<EpgItemReviewInfo>> {

    public Context context;

    /**
     * Set to -1010 when the retry returns nothing, -1002 for an empty body and -4001 for any
     * exception; otherwise it takes the retry response's code for its status.
     */
    public int errorCode;
    /**
     * Indexed by DAY_OF_WEEK minus one, so index 0 is Sunday; a non-null value also tells
     * initialize that setup has run.
     */
    public String[] weekDays;

    public String channelId;

    /**
     * Serves both as the API request key and as the key in reviewCache.
     */
    public String cacheKey;

    public SimpleDateFormat compactDateFormat;


    /**
     * addLostDays passes this map, and nothing in this class adds to it, so filled-in days get
     * play URLs only if entries are put in from outside.
     */
    public Map<String, String> playUrls = new HashMap<>();


    /**
     * Device-time day in yyyy-MM-dd form, taken at initialize; buildReviewInfo compares it with
     * each day to find today.
     */
    public String today = "";


    /**
     * Static, so it is shared by every loader; it holds up to 100 keys, each with the save time in
     * milliseconds and the list.
     */
    public static LruCache<String, Pair<Long/*time*/, List<EpgItemReviewInfo>>> reviewCache
            = new LruCache<>(100);

    public EpgReviewLoader(Context context, String channelId, String cacheKey) {
        this.context = context;
        this.channelId = channelId;
        this.cacheKey = cacheKey;
        // Formats and calendars must exist before execute, because doInBackground uses them at
        // once.
        initialize();
    }

    /**
     * Adds an entry for each recent day that results does not list, using local program data only.
     * The second parameter is the output list.
     */
    public final void addLostDays(Map<String, String> results, List<EpgItemReviewInfo> reviewList) {
        if (results == null || reviewList == null) {
            return;
        }

        // Days run from the server date backwards, so today's date is included and is checked like
        // any other day.
        List<String> dates = getRecentDays();
        for (int i = 0; i < dates.size(); ++i) {
            String day = dates.get(i);
            Logger.debug(String.format(Locale.CHINA, "check_review_day: %s", day));

            // Only days for which doInBackground produced no entry get filled here.
            if (!results.containsKey(day)) {

                Logger.debug(String.format(Locale.CHINA, "check_review_day add_lost_date: %s", day));

                Date date;
                try {
                    date = dateFormat.parse(day);
                } catch (ParseException ignore) {
                    continue;
                }

                EpgItemReviewInfo epgInfo = null;
                try {
                    // A failure on one day is logged and skipped so the other days are still
                    // added.
                    epgInfo = buildReviewInfo(day, date, playUrls);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // 不需要过滤，因为当天也在此队列内
                if (epgInfo != null) {
                    reviewList.add(epgInfo);
                }
            }
        }
    }

    /**
     * 为某一天的节目单填充回看地址与结束时间
     */
    @Nullable
    public final EpgItemReviewInfo buildReviewInfo(String dateValue, Date date, Map<String, String> playUrls) {
        // With no local guide for the day there is nothing to list, and callers skip the null.
        List<EpgItemInfo> epgItems = queryDayEpg(channelId, dateValue);
        if (epgItems == null || epgItems.isEmpty()) {
            return null;
        }

        boolean isToday = today.equals(dateValue);
        EpgItemReviewInfo reviewInfo = new EpgItemReviewInfo();
        for (int i = 0; i < epgItems.size(); ++i) {
            EpgItemInfo item = epgItems.get(i);
            // The hour key is the first two characters of the play time, so "08:30" looks up "08".
            String hour = item.getPlayTime().substring(0, 2);
            if (playUrls.containsKey(hour)) {
                item.setPlayUrl(playUrls.get(hour));
            }

            // The index is clamped to the last item, so at first the last program gets its own
            // start time as end time; this is replaced below when the next day has data.
            int nextIndex = i + 1 >= epgItems.size() ? epgItems.size() - 1 : i + 1;
            String nextHour = epgItems.get(nextIndex).getPlayTime().substring(0, 2);
            // The next-hour URL is stored only when URLs exist for both this program's hour and
            // the next program's hour; for example 08:50 followed by 09:10 needs "08" and "09".
            if (playUrls.containsKey(hour) && playUrls.containsKey(nextHour)) {
                item.setPlayUrl(playUrls.get(hour));
                item.setPlayUrlNextHour(playUrls.get(nextHour));
            }
            item.setEndTime(epgItems.get(nextIndex).getPlayTime());

            String endDate = dateValue;
            boolean endTimeFound = true;
            if (i == epgItems.size() - 1) {
                // 最后一个节目的结束时间取第二天的第一个节目
                calendar.setTime(date);
                calendar.add(Calendar.DAY_OF_YEAR, 1);
                String nextDay = dateFormat.format(calendar.getTime());
                List<EpgItemInfo> nextDayItems = queryDayEpg(channelId, nextDay);
                if (nextDayItems == null || nextDayItems.isEmpty()) {
                    Logger.info("epgfix end time not found: playtime: %s %s", item.getPlayDate(), item.getPlayTime());
                    // endTimeFound stays false, which keeps the API-review check below off for
                    // this program.
                    endTimeFound = false;
                } else {
                    EpgItemInfo firstItem = nextDayItems.get(0);
                    item.setEndTime(firstItem.getPlayTime());
                    item.setEndTimeAtNextDay(true);
                    endDate = firstItem.getPlayDate();
                    Logger.info("epgfix end time found:playtime %s %s, end: %s %s.", item.getPlayDate(),
                            item.getPlayTime(), endDate, item.getEndTime());
                }
            }

            // This applies only to today's programs that have no server URL. If one ended at least
            // reviewApiDelay seconds before now, review through the API is marked available; with
            // a delay of 600 and an end 900 seconds ago, it is set. now is fixed at initialize,
            // not at this call.
            if (isToday && endTimeFound && TextUtils.isEmpty(item.getPlayUrl())) {
                int reviewDelay = ConfigManager.getInstance().getReviewApiDelay();
                String endDateTime = String.format(Locale.CHINA, "%s %s", endDate, item.getEndTime());
                try {
                    Date endDateValue = timeFormat.parse(endDateTime);
                    long elapsedSeconds = (now.getTime() - endDateValue.getTime()) / 1000L;
                    if (reviewDelay > 0 && elapsedSeconds >= reviewDelay) {
                        item.setReviewAvailableWithApi(true);
                        Logger.info("epgfix fix_play_url:playtime %s %s, end: %s %s.", item.getPlayDate(),
                                item.getPlayTime(), endDate, item.getEndTime());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        reviewInfo.setEpgItemInfoList(epgItems);
        calendar.setTime(date);
        // DAY_OF_WEEK runs 1 for Sunday to 7 for Saturday, so subtracting one gives indexes 0 to
        // 6; an index outside the array gives an empty label.
        int dayIndex = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        String weekDay;
        if (dayIndex >= 0 && dayIndex < weekDays.length) {
            weekDay = weekDays[dayIndex];
        } else {
            weekDay = "";
        }
        reviewInfo.setWeekTime(weekDay);
        // The yyyy-MM-dd start time later marks the day as covered and is the sort key.
        reviewInfo.setStartTime(dateValue);
        return reviewInfo;
    }

    @Override
    public final List<EpgItemReviewInfo> doInBackground(Void... voids) {
        try {
            //检查缓存
            Pair<Long, List<EpgItemReviewInfo>> cached = reviewCache.get(cacheKey);
            if (cached != null && cached.second != null) {
                //半小时 缓存时间
                if (System.currentTimeMillis() - cached.first < 30 * 60 * 1000) {
                    //缓存是有效的，直接在此构造列表返回
                    List<EpgItemReviewInfo> liveEpgList = new ArrayList<>(cached.second.size());
                    liveEpgList.addAll(cached.second);
                    notifyResult(liveEpgList, true);
                    return liveEpgList;
                }
            }

            // A failed or null first response is retried once after 200 ms; errorCode is set only
            // on that retry.
            HttpResponse response = ApiClient.request(cacheKey, false, false);
            if (response == null || !response.isSuccessful()) {
                SystemClock.sleep(200);
                response = ApiClient.request(cacheKey, false, false);
                errorCode = response == null ? -1010 : response.getErrorCode(response.getStatusCode());
                if (response == null || !response.isSuccessful()) {
                    notifyResult(null, false);
                    return null;
                }
            }

            String body = response.getBody();
            if (TextUtils.isEmpty(body)) {
                errorCode = -1002;
                notifyResult(null, false);
                return null;
            }

            //已取得节目单的日期
            Map<String, String> recentDayMapNoInit = new HashMap<>();

            // The body is expected to hold a "data" object keyed by compact dates, each with a
            // "urls" object mapping hour keys to play URLs. A missing key throws JSONException,
            // which the outer catch turns into -4001.
            JSONObject json = new JSONObject(body);
            JSONObject obj = json.getJSONObject("data");
            Iterator<String> dates = obj.keys();

            List<EpgItemReviewInfo> epgList = new ArrayList<>();

            //从服务器当天日期开始，向过去倒序数若干天的日期
            Map<String, String> recentDays = getRecentDayMap();

            while (dates.hasNext()) {
                String currentDate = dates.next();
                final Date dateValue;
                String formatToDate;
                try {
                    // Keys that do not parse as compact dates are skipped, and the rest are turned
                    // into yyyy-MM-dd to match the window.
                    dateValue = compactDateFormat.parse(currentDate);
                    formatToDate = dateFormat.format(dateValue);
                } catch (Exception ignore) {
                    continue;
                }

                //过滤阶段，不在近期日期范围内，丢弃
                if (!recentDays.containsKey(formatToDate)) {
                    continue;
                }

                JSONObject tmpObj = obj.getJSONObject(currentDate);
                JSONObject jsUrls = tmpObj.getJSONObject("urls");

                Iterator<String> epgUrlIterator = jsUrls.keys();
                final Map<String, String> epgUrls = new HashMap<>();
                while (epgUrlIterator.hasNext()) {
                    String epgUrlKey = epgUrlIterator.next();
                    epgUrls.put(epgUrlKey, jsUrls.getString(epgUrlKey));
                }


                EpgItemReviewInfo epgInfo = null;
                try {
                    epgInfo = buildReviewInfo(formatToDate, dateValue, epgUrls);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (epgInfo == null) {
                    continue;
                }

                // Days recorded here are the ones addLostDays leaves alone.
                recentDayMapNoInit.put(epgInfo.getStartTime(), "");
                epgList.add(epgInfo);
            }

            addLostDays(recentDayMapNoInit, epgList);

            Collections.sort(epgList, new Comparator<EpgItemReviewInfo>() {
                @Override
                public int compare(EpgItemReviewInfo o1, EpgItemReviewInfo o2) {
                    try {
                        Date date1 = dateFormat.parse(o1.getStartTime());
                        Date date2 = dateFormat.parse(o2.getStartTime());
                        // Returning -1 whenever o1 is not before o2 puts later days ahead of
                        // earlier ones. Equal days also return -1, and an unparseable day returns
                        // 1.
                        if (date1 == null || !date1.before(date2)) {
                            //降序
                            return -1;
                        }

                        return 1;

                    } catch (ParseException e) {
                        return 1;
                    }
                }
            });

            notifyResult(epgList, false);
            return epgList;
        } catch (Exception e) {
            errorCode = -4001;
            notifyResult(null, false);
            e.printStackTrace();
        }

        return null;
    }


    public final List<EpgItemInfo> queryDayEpg(String channelId, String date) {
        if (channelId == null || date == null) {
            return null;
        }

        // Keys join channel and day with an underscore, so each channel's days are cached
        // separately.
        String cacheKey = String.format(Locale.CHINA, "%s_%s", channelId, date);
        // dayEpgCache belongs to this instance and holds 21 lists, one more than MAX_DAYS.
        List<EpgItemInfo> cachedList = dayEpgCache.get(cacheKey);
        if (cachedList != null) {
            Logger.info("epgfix query_day_epg cached,count: %d, %s", cachedList.size(), date);
            return cachedList;
        }

        List<EpgItemInfo> epgList = LiveDbHelper.getInstance(context).queryByDay(date, this.channelId);

        if (epgList == null || epgList.isEmpty()) {
            // When the local database has no rows for the day, the collected guide is tried
            // instead.
            epgList = queryFallbackEpg(date);
        }

        //缓存结果
        if (epgList != null) {
            dayEpgCache.put(cacheKey, epgList);
            Logger.info("epgfix query_day_epg ,count: %d, %s", epgList.size(), date);
        }
        return epgList;
    }

    public final void notifyResult(List<EpgItemReviewInfo> reviewList, boolean fromCache) {
        try {
            // Exceptions from the subclass hook are dropped, so they cannot turn a good load into
            // the -4001 path.
            onLoaded(reviewList, fromCache);
        } catch (Exception ignore) {
        }
    }

    private static final int MAX_DAYS = 20;


    /**
     * 日期格式化
     */
    public SimpleDateFormat dateFormat;
    public Date now;
    public SimpleDateFormat timeFormat;
    public Calendar calendar, todayCalendar;


    public void initialize() {
        // The weekDays check makes setup run only once per instance.
        if (weekDays != null) {
            return;
        }

        weekDays = context.getResources().getStringArray(R.array.day_of_week_lite);

        // Both formats and calendars use the app's time zone, so parsed and formatted days agree
        // with the server's dates.
        TimeZone timeZone = MainApp.getInstance().getTimeZone();
        compactDateFormat = new SimpleDateFormat("yyyyMMdd");
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        compactDateFormat.setTimeZone(timeZone);
        dateFormat.setTimeZone(timeZone);

        calendar = Calendar.getInstance(timeZone);
        todayCalendar = Calendar.getInstance(timeZone);

        today = dateFormat.format(todayCalendar.getTime());
        // now is captured once, and every end-time comparison in buildReviewInfo measures against
        // it.
        now = Calendar.getInstance(timeZone).getTime();

        timeFormat = MainApp.timeFormats.createTimeFormat();
    }

    @NonNull
    public final List<String> getRecentDays() {
        List<String> tmpDays = new ArrayList<>();
        PlayerConfig config = ConfigManager.getInstance().getPlayerConfig();
        // A missing config or a non-positive reviewDays falls back to the app default. The count
        // is taken as an absolute value and capped at 20, so 7 gives the server date and the six
        // days before it.
        int reviewDays = config != null ? config.reviewDays : 0;
        int fixedDays = reviewDays > 0 ? reviewDays : MainApp.defaultReviewDays;
        int days = Math.min(MAX_DAYS, Math.abs(fixedDays));

        Date serverDate = MainApp.getInstance().getServerDate();

        for (int i = 0; i < days; ++i) {
            calendar.setTime(serverDate);
            calendar.add(Calendar.DAY_OF_YEAR, -i);
            tmpDays.add(dateFormat.format(calendar.getTime()));
        }
        return tmpDays;
    }

    public final Map<String, String> getRecentDayMap() {
        Map<String, String> result = new HashMap<>();
        List<String> recentDays = getRecentDays();
        if (recentDays == null) {
            return result;
        }

        for (int i = 0; i < recentDays.size(); ++i) {
            result.put(recentDays.get(i), "");
        }
        return result;
    }

    /**
     * Called from the worker thread through notifyResult, with fromCache true only when a cache
     * hit is served.
     */
    public void onLoaded(List<EpgItemReviewInfo> epgList, boolean fromCache) {
    }

    @Override
    public final void onPostExecute(List<EpgItemReviewInfo> epgList) {
        // Only non-null results are cached; each copy is stamped with the current time in
        // milliseconds.
        if (epgList != null) {
            //缓存
            List<EpgItemReviewInfo> cachedList = new ArrayList<>();
            cachedList.addAll(epgList);
            reviewCache.put(cacheKey, new Pair<>(System.currentTimeMillis(), cachedList));
        }
        // Runs on the main thread as part of AsyncTask, and receives null on failure.
        onReviewsReady(epgList);
    }

    public abstract void onReviewsReady(List<EpgItemReviewInfo> epgList);

    public LruCache<String, List<EpgItemInfo>> dayEpgCache = new LruCache<>(21);

    public final List<EpgItemInfo> queryFallbackEpg(String date) {
        try {
            // A non-numeric channel id throws NumberFormatException; the catch below turns it into
            // null.
            int id = Integer.parseInt(channelId);
            LiveChannelInfo channelInfo = LiveDbHelper.getInstance(context).getChannel(id);
            if (channelInfo == null) {
                return null;
            }

            // The fetch returns (day, programs) pairs, and the loop picks the pair whose day
            // string equals date.
            List<Pair<String, List<EpgItemInfo>>> fetchedList = CollectEpgProvider.getInstance(context).fetchCollectEpg(channelId, channelInfo.getCollectEpg());
            if (fetchedList == null || fetchedList.size() == 0) {
                return null;
            }

            for (int i = 0; i < fetchedList.size(); ++i) {
                Pair<String, List<EpgItemInfo>> item = fetchedList.get(i);
                if (date.equals(item.first)) {
                    return item.second;
                }
            }

        } catch (Exception ignore) {
        }
        return null;
    }
}
