/*
 * Fetches chart measurements for one site, caches them per period, and derives answers from them
 * such as daily peak values and whether the site reports consumption. A process-wide singleton
 * holds the current site id, which is restored from and saved to shared preferences. It also keeps
 * two caches, one for the measurements API and one for the legacy JSON API, both looked up by
 * period start, period end and time-period code. init must run when the site changes so that the
 * caches and the consumption answer are dropped before new requests go out. getChartData and
 * getLegacyChartData block on the network when the cache misses and post network results to the
 * main looper, so callers run them on worker threads, as
 * checkForSiteWithoutMeterWithConsumptionData and getTopValueReferenceChartData do.
 */
package com.evnelio.common.charts.repositories;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import com.google.firebase.firestore.d;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.api.ServiceClient;
import com.evnelio.common.api.ServicesServiceClient;
import com.evnelio.common.charts.adapters.DashboardGraphPagerAdapter;
import com.evnelio.common.charts.models.ChartDataEnum;
import com.evnelio.common.interfaces.Cacheable;
import com.evnelio.common.models.BillingCycleData;
import com.evnelio.common.models.BillingMeasurementsBody;
import com.evnelio.common.models.DashboardCharts;
import com.evnelio.common.models.DateSeries;
import com.evnelio.common.models.EnergySpanInfo;
import com.evnelio.common.models.LegacyPowerEnergyCategory;
import com.evnelio.common.models.UtilizationElement;
import com.evnelio.common.models.response.DataAvailabilityResponse;
import com.evnelio.common.models.response.MeasurementsResponse;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.common.utils.DateHelper;
import com.evnelio.common.utils.repos.SiteDetailsRepo;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChartsRepo {

    private static final String TAG = "ChartsRepo" ;
    /**
     * Created lazily by getInstance, which also restores the saved site id; the synchronized
     * getter keeps two threads from building two instances.
     */
    private static ChartsRepo instance;
    /**
     * Day of the month on which the month period built in
     * checkForSiteWithoutMeterWithConsumptionData starts. With 1, a span ending on day 17 yields a
     * period that begins on day 1 of that month.
     */
    protected int START_MONTH_DAY = 1;
    /**
     * Three states: null means not yet known for the current site and sends
     * checkForSiteWithoutMeterWithConsumptionData to the server. True or false is answered without
     * a request. init resets it to null when the site changes.
     */
    private Boolean isCurrentSiteWithConsumption;
    /**
     * Single-use copy of the last span response that had a body with both dates. getEnergySpanInfo
     * hands it out once and clears it, and init clears it when the site changes.
     */
    private Response<DataAvailabilityResponse> lastSpanInfoResponse;
    /**
     * Restored from shared preferences when the instance is created, where it is 0 if nothing was
     * saved, and written back by init. Every request below sends it.
     */
    private long siteId;
    /**
     * Site type passed to init. The legacy parser removes the production utilization entry when
     * this equals CONSUMPTION, ignoring case.
     */
    private String mSiteType;
    /**
     * Cache for parsed legacy JSON results, looked up by start_end_period strings. It is read and
     * written without the instance lock.
     */
    private HashMap<String, DashboardCharts> legacyChartsData=new HashMap<>();
    /**
     * Cache for measurements responses. Every access goes through the instance lock, by way of the
     * synchronized helpers, synchronized methods or synchronized blocks, because it is read and
     * written from worker threads and from main-looper callbacks.
     */
    private HashMap<String, MeasurementsResponse> chartsData=new HashMap<>();
    private boolean hasBattery;

    /**
     * Reads the response's consumption flag; the caller stores the result in
     * isCurrentSiteWithConsumption.
     */
    private boolean checkForConsumptionData(MeasurementsResponse data) {
        return data.isContainsConsumption();
    }

    /**
     * Synchronized on the instance, the same lock that init, resetCurrentSite and the response
     * callback hold while they change chartsData.
     */
    private synchronized boolean hasCachedChartData(String key) {
        return chartsData.containsKey(key);
    }

    private synchronized MeasurementsResponse getCachedChartData(String key) {
        return chartsData.get(key);
    }

    /**
     * Callback for getEnergySpanInfo. onReceive gets the raw Retrofit response with a non-null
     * body. onFailed covers transport errors and responses that are unsuccessful or have no body.
     */
    public interface OnEnergySpanInfoResponse {
        void onReceive(Response<DataAvailabilityResponse> dataAvailabilityResponse);

        void onFailed();
    }

    /**
     * Result of getLegacyChartData. onReceive gets the DashboardCharts entry from the legacy
     * cache. onFailed is posted after an IOException or an unsuccessful status.
     */
    public interface OnLegacyChartDataReceivedListener {

        void onReceive(Cacheable response);

        void onFailed();
    }

    /**
     * Answer from checkForSiteWithoutMeterWithConsumptionData. onFailed runs when neither the span
     * info nor the month measurements could be obtained.
     */
    public interface OnCheckForSiteWithConsumptionDataListener {
        void onReceive(boolean receive);

        void onFailed();
    }

    /**
     * Result of getChartData. On a cache hit it is invoked synchronously on the caller's thread;
     * after a network fetch it is posted to the main looper.
     */
    public interface OnChartDataReceivedListener {

        void onReceive(Cacheable response);

        void onFailed();
    }

    /**
     * Peak production and peak consumption for one day. Both are 0 when the site's data span ends
     * before that day, and no request is made in that case.
     */
    public interface OnTopValueReceivedListener {
        void onReceive(float production, float consumption);

        void onFailed();
    }

    /**
     * Returns the stored maximum for the requested series. The result is 0 when the response has
     * no measurements object or no maximum for that series. It is -1 when data is null or the type
     * is neither PRODUCTION nor CONSUMPTION. Callers can therefore tell a missing response (-1)
     * from a missing value (0).
     */
    private float getChartDataHigh(MeasurementsResponse data, ChartDataEnum chartDataType) {

        if (data != null) {
            if (chartDataType.equals(ChartDataEnum.PRODUCTION)) {
                Float maxProductionVal = (data.getMeasurements() != null ? data
                        .getMeasurements()
                        .getMaxProductionValue() : null);
                return (maxProductionVal != null ? maxProductionVal
                        .floatValue() : 0);
            } else if (chartDataType.equals(ChartDataEnum.CONSUMPTION)) {
                Float maxConsumptionVal = (data.getMeasurements() != null ? data
                        .getMeasurements()
                        .getMaxConsumptionValue() : null);
                return (maxConsumptionVal != null ? maxConsumptionVal
                        .floatValue() : 0);
            }
        }
        return -1;
    }

    /**
     * Lazily creates the shared instance and restores the saved site id right away, so
     * getCurrentSiteId returns the last stored site even before init runs.
     */
    public static synchronized ChartsRepo getInstance() {
        if (instance == null) {
            instance = new ChartsRepo();
            instance.loadLastData();
        }
        return instance;
    }

    /**
     * Scans one category's date series for its largest value. solarProduction falls back to
     * systemProduction when the map has no solarProduction entry. A null data object, a missing
     * category or any other category name gives -1. Because max starts at -1 and missing server
     * values are stored as -1, placeholder points never raise it; for example, values -1, 3.5 and
     * 2 give 3.5.
     */
    private float getLegacyChartDataHigh(DashboardCharts data,String category) {
        float max = -1;
        if (data != null) {
            LegacyPowerEnergyCategory dashEnergyCat = null;
            if (category.equalsIgnoreCase("solarProduction")){
                dashEnergyCat = data.getPowerEnergyIntervals().get("solarProduction");
                if(dashEnergyCat == null){
                    dashEnergyCat = data.getPowerEnergyIntervals().get("systemProduction");
                }
            }else if (category.equalsIgnoreCase("consumption")){
                dashEnergyCat = data.getPowerEnergyIntervals().get("consumption");
            }

            if (dashEnergyCat != null) {
                for (DateSeries datePoint : dashEnergyCat.getDateSeries()) {
                    float pointValue = datePoint.getValue();
                    if(max < pointValue){
                        max = pointValue;
                    }
                }
            }
        }
        return max;
    }

    /**
     * The index is zero-based, and only the index is checked. Index 0 has no previous page and any
     * positive index has one; with period 12, index 0 gives false and index 5 gives true.
     */
    private boolean lastPeriodExist(int period,int indexInPeriod){
        return indexInPeriod - 1 >= 0;
    }

    /**
     * Reads the site id from a private preferences file named after this class plus _SP. When
     * nothing is stored, the id becomes 0.
     */
    private void loadLastData() {
        Context context = CommonInitializer.getInstance().getApplicationContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(ChartsRepo.class.getName().concat("_SP"), Context.MODE_PRIVATE);
        siteId =  sharedPreferences.getLong("site_id",0L);
    }

    /**
     * True while index + 1 stays below period. With period 12, index 10 gives true (11 < 12) and
     * index 11 gives false, so the last page prefetches no successor.
     */
    private boolean nextPeriodExist(int period,int indexInPeriod){
        return indexInPeriod + 1 < period;
    }

    /**
     * Writes the site id to the same preferences file that loadLastData reads. commit writes
     * synchronously on the calling thread.
     */
    private void saveLastData(){
        Context context = CommonInitializer.getInstance().getApplicationContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences(ChartsRepo.class.getName().concat("_SP"), Context.MODE_PRIVATE);
        sharedPreferences.edit()
                .putLong("site_id",siteId).commit();
    }

    /**
     * Decides whether the current site reports consumption, using the stored answer when there is
     * one. Otherwise it asks for the data span, builds the month period that contains the span's
     * end and checks that month's measurements. The answer is stored only when the month data
     * arrives and a listener was given, so a failure leaves it null and the next call tries again.
     */
    public void checkForSiteWithoutMeterWithConsumptionData(final OnCheckForSiteWithConsumptionDataListener listener) {

        // Stored-answer path: the listener is called synchronously on the caller's thread, and
        // setUserProperty is invoked only when the answer is true. With a null listener the method
        // returns without doing anything.
        if (isCurrentSiteWithConsumption != null) {
            if (listener != null) {
                if (isCurrentSiteWithConsumption) {
                    d.f().setUserProperty("No_PF_With_Consumption", String.valueOf(true));
                }
                listener.onReceive(isCurrentSiteWithConsumption);
            }
            return;
        }

        getEnergySpanInfo(new OnEnergySpanInfoResponse() {
            @Override
            public void onReceive(Response<DataAvailabilityResponse> dataAvailabilityResponse) {
                // Both span dates must be present, because the month period below is derived from
                // the end date; every other outcome reports failure.
                if (dataAvailabilityResponse.isSuccessful()) {
                    if (dataAvailabilityResponse.body() != null &&
                            dataAvailabilityResponse.body().getStartDate() != null &&
                            dataAvailabilityResponse.body().getEndDate() != null) {
                        //Keep the response for the next getEnergySpanInfo call
                        lastSpanInfoResponse = dataAvailabilityResponse;
                        // getChartData blocks on its network request, so the month lookup runs on
                        // a new thread rather than on the thread that delivers this callback.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {

                                EnergySpanInfo energySpanInfo = new EnergySpanInfo();

                                energySpanInfo.setEnergySpanStartDate(dataAvailabilityResponse.body().getStartDate().getTimeInMillis());
                                energySpanInfo.setEnergySpanEndDate(dataAvailabilityResponse.body().getEndDate().getTimeInMillis());
                                // Time period 2 selects the MONTH interval in getChartData, and
                                // the period start is first set to the span's end instant.
                                energySpanInfo.setTimePeriod(2);
                                energySpanInfo.setDisplayedTimePeriod(2);
                                energySpanInfo.setPeriodStartDate(energySpanInfo.getEnergySpanEndDate().getTimeInMillis());
                                //Period starts on START_MONTH_DAY of the span's last month and ends on that month's last day
                                Integer thisDay = energySpanInfo.getEnergySpanEndDate().get(Calendar.DAY_OF_MONTH);
                                // Worked example: for a span ending on day 17 of a 31-day month,
                                // the shift is -17 + 1 = -16 days, which lands on day 1. The
                                // actual maximum read next is 31, so the period ends on day 31 of
                                // that month.
                                energySpanInfo.getPeriodStartDate()
                                        .add(Calendar.DATE, (-thisDay + START_MONTH_DAY));
                                Integer lastDay = energySpanInfo.getPeriodStartDate().getActualMaximum(Calendar.DAY_OF_MONTH);
                                // The end calendar is seeded from the period start and then given
                                // the month's last day, so it stays in the same month and keeps
                                // the start's time of day.
                                energySpanInfo.setPeriodEndDate(energySpanInfo.getPeriodStartDate().getTimeInMillis());
                                energySpanInfo.getPeriodEndDate().set(Calendar.DAY_OF_MONTH, lastDay);

                                // Goes through the singleton, which is this same instance. A null
                                // billing cycle is fine for time period 2. A cached month is
                                // delivered on this worker thread, and a fetched one on the main
                                // looper.
                                ChartsRepo.getInstance().getChartData(energySpanInfo, null, new OnChartDataReceivedListener() {
                                    @Override
                                    public void onReceive(Cacheable response) {
                                        if (listener != null) {
                                            // The flag is computed and stored only inside the
                                            // listener check, so a call with a null listener
                                            // fetches the month but leaves the answer unknown.
                                            isCurrentSiteWithConsumption = checkForConsumptionData((MeasurementsResponse) response);
                                            if (isCurrentSiteWithConsumption) {
                                                d.f().setUserProperty("No_PF_With_Consumption", String.valueOf(true));
                                            }
                                            listener.onReceive(isCurrentSiteWithConsumption);
                                        }
                                    }

                                    @Override
                                    public void onFailed() {
                                        if (listener != null) {
                                            listener.onFailed();
                                        }
                                    }
                                });
                            }
                        }).start();
                    } else {
                        if (listener != null) {
                            listener.onFailed();
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.onFailed();
                    }
                }
            }

            @Override
            public void onFailed() {
                if (listener != null) {
                    listener.onFailed();
                }
            }
        });
    }

    /**
     * Form without prefetching: it uses the normal-timeout endpoints.
     */
    public void getChartData(EnergySpanInfo energySpanInfo, BillingCycleData billingCycleData, OnChartDataReceivedListener listener) {
        getChartData(energySpanInfo, billingCycleData, listener, false);
    }

    /**
     * Boxes the stored id; 0 means no id was ever saved or set.
     */
    public Long getCurrentSiteId() {
        return siteId;
    }

    /**
     * Requests the site's data-availability span. A response kept by
     * checkForSiteWithoutMeterWithConsumptionData is handed over first and cleared, so it serves
     * one call. The network request below is still sent, and its result reaches the same listener.
     */
    public void getEnergySpanInfo(final OnEnergySpanInfoResponse onEnergySpanInfoResponse) {

        if(lastSpanInfoResponse != null && onEnergySpanInfoResponse != null){
            onEnergySpanInfoResponse.onReceive(lastSpanInfoResponse);
            lastSpanInfoResponse = null;
        }

        Call<DataAvailabilityResponse> call = ServicesServiceClient.getInstance().getChartsService()
                .getDataAvailability(siteId);
        call.enqueue(new Callback<DataAvailabilityResponse>() {
            @Override
            public void onFailure(Call<DataAvailabilityResponse> call, Throwable t) {

                // Cancelled calls skip the stack trace, but the listener is still told of the
                // failure.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                }
                if (onEnergySpanInfoResponse != null) {
                    onEnergySpanInfoResponse.onFailed();
                }

            }

            @Override
            public void onResponse(Call<DataAvailabilityResponse> call,
                    Response<DataAvailabilityResponse> response) {

                // Only a successful response with a body counts as received. A null response, an
                // unsuccessful status or a missing body is reported through onFailed.
                if (response != null && response.isSuccessful() && response.body() != null) {
                    if (onEnergySpanInfoResponse != null) {
                        onEnergySpanInfoResponse.onReceive(response);
                    }
                } else {
                    if (onEnergySpanInfoResponse != null) {
                        onEnergySpanInfoResponse.onFailed();
                    }
                }
            }
        });
    }

    /**
     * Form of the legacy request without prefetching, using normal timeouts.
     */
    public void getLegacyChartData(EnergySpanInfo energySpanInfo, BillingCycleData billingCycleData, OnLegacyChartDataReceivedListener listener) {
        getLegacyChartData(energySpanInfo,billingCycleData,listener,false);
    }

    /**
     * Loads the page at indexInPeriod for the listener, then prefetches its neighbours into the
     * cache with no listener and the short-timeout endpoints. All three requests run one after
     * another on the calling thread, so the requested page finishes first.
     * DashboardGraphPagerAdapter.getEnergySpanPeriod derives each neighbour's span; with 12 pages,
     * index 0 prefetches only index 1.
     */
    public void getMultiChartsData(EnergySpanInfo energySpanInfo, BillingCycleData billingCycleData,int period,int indexInPeriod, OnChartDataReceivedListener listener) {
        getChartData(energySpanInfo,billingCycleData,listener,false);
        if(lastPeriodExist(period,indexInPeriod)){
            getChartData(DashboardGraphPagerAdapter.getEnergySpanPeriod(energySpanInfo,billingCycleData,period,indexInPeriod - 1),billingCycleData,null,true);
        }
        if(nextPeriodExist(period,indexInPeriod)){
            getChartData(DashboardGraphPagerAdapter.getEnergySpanPeriod(energySpanInfo,billingCycleData,period,indexInPeriod + 1),billingCycleData,null,true);
        }
    }

    /**
     * Finds the peak production and consumption for today or yesterday, where the calendar date is
     * taken in the given time zone. It builds a day-period (0) span covering that date from 00:00
     * to 23:59:59 GMT and passes it to getChartData, whose DAY branch requests WATT values.
     */
    public void getTopValueReferenceChartData(boolean isYesterdayTopValue, EnergySpanInfo energySpanInfo, TimeZone timeZone,
                                              OnTopValueReceivedListener onTopValueReceivedListener) {

        final EnergySpanInfo topValueEnergySpanInfo = new EnergySpanInfo();
        topValueEnergySpanInfo.setTimePeriod(0);
        topValueEnergySpanInfo.setDisplayedTimePeriod(0);

        // Only the date fields of the local time are copied into the GMT calendars. At 01:30 on
        // day 5 in a zone three hours ahead of GMT, the GMT clock still reads 22:30 on day 4, yet
        // the start becomes day 5 at 00:00 GMT.
        Calendar lastDate = Calendar.getInstance(timeZone);

        //Start date is today\yesterday 00:00 GMT
        Calendar startDate = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        startDate.set(Calendar.DAY_OF_MONTH, lastDate.get(Calendar.DAY_OF_MONTH));
        startDate.set(Calendar.MONTH, lastDate.get(Calendar.MONTH));
        startDate.set(Calendar.YEAR, lastDate.get(Calendar.YEAR));
        startDate.set(Calendar.HOUR_OF_DAY, 0);
        startDate.set(Calendar.MINUTE, 0);
        startDate.set(Calendar.SECOND, 0);
        startDate.set(Calendar.MILLISECOND, 0);

        // add rolls over month and year boundaries, so the day before day 1 of a month becomes the
        // last day of the previous month.
        if (isYesterdayTopValue) {
            //Subtract one day for yesterday top value
            startDate.add(Calendar.DAY_OF_MONTH, -1);
        }

        topValueEnergySpanInfo.setPeriodStartDate(startDate.getTimeInMillis());

        //End date is today\yesterday 23:59:59 GMT
        Calendar endDate = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        endDate.set(Calendar.DAY_OF_MONTH, lastDate.get(Calendar.DAY_OF_MONTH));
        endDate.set(Calendar.MONTH, lastDate.get(Calendar.MONTH));
        endDate.set(Calendar.YEAR, lastDate.get(Calendar.YEAR));
        endDate.set(Calendar.HOUR_OF_DAY, 23);
        endDate.set(Calendar.MINUTE, 59);
        endDate.set(Calendar.SECOND, 59);
        endDate.set(Calendar.MILLISECOND, 0);

        if (isYesterdayTopValue) {
            //Subtract one day for yesterday top value
            endDate.add(Calendar.DAY_OF_MONTH, -1);
        }

        // The end shares the start's date and has its milliseconds zeroed, so the window lasts one
        // second less than a full day.
        topValueEnergySpanInfo.setPeriodEndDate(endDate.getTimeInMillis());

        //If the energy span does not end after the requested start date
        //the expected result is zero without a call to server
        if (energySpanInfo == null || energySpanInfo.getEnergySpanEndDate() == null
                || !startDate.before(energySpanInfo.getEnergySpanEndDate())) {

            // Null span info also ends here, so no request is made without a known span end.
            // Yesterday's value is requested only when the span ends after yesterday's 00:00 GMT.
            if (onTopValueReceivedListener != null) {
                onTopValueReceivedListener.onReceive(0, 0);
            }
            return;
        }

        // getChartData performs a blocking call on a cache miss, so it runs on a new thread;
        // fetched results come back on the main looper.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ChartsRepo.this.getChartData(topValueEnergySpanInfo, null, new OnChartDataReceivedListener() {
                    @Override
                    public void onReceive(Cacheable response) {
                        // A result that is not a MeasurementsResponse calls neither listener
                        // method.
                        if(response instanceof MeasurementsResponse) {
                            float production = getChartDataHigh((MeasurementsResponse) response, ChartDataEnum.PRODUCTION);
                            float consumption = getChartDataHigh((MeasurementsResponse) response, ChartDataEnum.CONSUMPTION);
                            if (onTopValueReceivedListener != null) {
                                onTopValueReceivedListener.onReceive(production, consumption);
                            }
                        }
                    }

                    @Override
                    public void onFailed() {
                        if (onTopValueReceivedListener != null) {
                            onTopValueReceivedListener.onFailed();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Delegates to SiteDetailsRepo on every call and reports whether storage is allowed for the
     * site.
     */
    public boolean hasBattery() {
        return SiteDetailsRepo.getInstance().isStorageAllowed();
    }

    /**
     * When the site id differs, both caches, the consumption answer and the kept span response are
     * dropped. Initialising the same site again keeps the cached charts but still updates the site
     * type and saves the id.
     */
    public void init(long siteId, String siteType) {
        if (this.siteId != siteId) {
            // chartsData is cleared under the instance lock that its other accessors use;
            // legacyChartsData is cleared without it.
            synchronized (this) {
                chartsData.clear();
            }
            legacyChartsData.clear();
            //Reset Consumption data for new site
            isCurrentSiteWithConsumption = null;
            lastSpanInfoResponse = null;
        }
        this.siteId = siteId;
        this.mSiteType = siteType;
        saveLastData();
    }

    /**
     * An unknown (null) answer reads as false.
     */
    public boolean isCurrentSiteWithConsumption() {
        return (isCurrentSiteWithConsumption != null ? isCurrentSiteWithConsumption : false);
    }

    /**
     * Drops cached measurement entries whose data may still change. These are entries whose range
     * contains now or starts after now, and entries whose range contains the moment 24 hours ago.
     * At 10:00, an entry for yesterday from 00:00 to 23:59:59 contains 10:00 yesterday and is
     * removed, while an entry for the day before stays. Legacy entries are not touched.
     */
    public synchronized void resetCurrentSite() {
        //Remove current and yesterday's data from cache
        if (chartsData.values() != null && !chartsData.values().isEmpty()) {
            ArrayList<MeasurementsResponse> values;
            try {
                // Iterates over a copy, so entries can be removed from the map inside the loop
                // without a ConcurrentModificationException.
                values = new ArrayList<>(chartsData.values());
            }catch (NegativeArraySizeException e){
                Log.d(TAG,"Error while resetting repo - reason: " + e.getMessage());
                return;
            }
            for (MeasurementsResponse measureResponse : values) {
                if (measureResponse != null) {
                    long responseStartDate = measureResponse.getDataStartDate().getTimeInMillis();
                    long responseEndDate = measureResponse.getDataEndDate().getTimeInMillis();
                    long nowTimeStamp = System.currentTimeMillis();
                    // 86,400,000 ms is 24 hours, which is what makes the yesterday test below pick
                    // the period that contains the same clock time one day earlier.
                    long yesterdayTimeStamp = nowTimeStamp - 86400000;
                    if ((responseStartDate <= nowTimeStamp && nowTimeStamp <= responseEndDate) || nowTimeStamp < responseStartDate) {
                        //current data
                        try {
                            Log.d(TAG, "remove from cache. ID:" + measureResponse.getObjectId() + "\n" + measureResponse.getDataStartDate().getTime().toString());
                        }catch (Exception e) {}catch (AssertionError er){}
                        // Removal uses the response's object id as the map key.
                        chartsData.remove(measureResponse.getObjectId());
                    } else if (responseStartDate <= yesterdayTimeStamp && yesterdayTimeStamp <= responseEndDate) {
                        //yesterday data
                        try {
                            Log.d(TAG, "remove yesterday's data from cache. ID:" + measureResponse.getObjectId() + "\n" + measureResponse.getDataStartDate().getTime().toString());
                        }catch (Exception e) {}catch (AssertionError er){}
                        chartsData.remove(measureResponse.getObjectId());
                    }
                }
            }
        }
    }

    /**
     * Sets the stored answer directly, so checkForSiteWithoutMeterWithConsumptionData then returns
     * it without a request.
     */
    public void setCurrentSiteWithConsumption(boolean currentSiteWithConsumption) {
        isCurrentSiteWithConsumption = currentSiteWithConsumption;
    }

    /**
     * Returns measurements for the span's period: from chartsData when an entry exists under
     * start_end_period, otherwise through a blocking request. Because execute performs network
     * I/O, a cache miss must not happen on the main thread. The time period chooses the endpoint,
     * and isMultichart selects the short-timeout variants used for prefetching.
     */
    public void getChartData(EnergySpanInfo energySpanInfo, BillingCycleData billingCycleData, OnChartDataReceivedListener onDataReceivedListener, boolean isMultichart){
        final long dataStartDateOfRequester = energySpanInfo.getPeriodStartDate().getTimeInMillis();
        final long dataEndDateOfRequester = energySpanInfo.getPeriodEndDate().getTimeInMillis();
        // Energy totals use watt-hours; only the day branch switches to watts.
        String energyUnit = "WATT_HOUR";
        boolean isDailyCallWithTimeStamp = false, isBillingCall = false;

        // The key joins period start millis, end millis and time-period code; a period from 1000
        // to 2000 with code 2 is looked up as 1000_2000_2. The same string is rebuilt for the read
        // below.
        if (hasCachedChartData(dataStartDateOfRequester + "_" + dataEndDateOfRequester + "_" + energySpanInfo.getTimePeriod())) {
            //found corresponding measurements data object
            try {
                Log.d(TAG, "get from cache. ID:" + dataStartDateOfRequester + "_" + dataEndDateOfRequester + "_" + energySpanInfo.getTimePeriod() + "\n" + new Date(dataStartDateOfRequester).toString());
            }catch (Exception e) {}catch (AssertionError er){}
            // A cache hit calls the listener synchronously on the calling thread, whereas the
            // network path posts to the main looper.
            if (onDataReceivedListener != null) {
                onDataReceivedListener.onReceive(getCachedChartData(dataStartDateOfRequester + "_" + dataEndDateOfRequester + "_" + energySpanInfo.getTimePeriod()));
            }
            return;
        } else {
            //measurements data object for requested dataStartDate was not found
            try {
                Log.d(TAG, "didn't find object in cache. ID:" + dataStartDateOfRequester + "_" + dataEndDateOfRequester + "_" + energySpanInfo.getTimePeriod() + "\n" + new Date(dataStartDateOfRequester).toString());
            }catch (Exception e) {}catch (AssertionError er){}
        }

        //Time periods: 0 day, 1 week, 2 month, 3 year, 4 billing cycle
        String measurementsInterval = null;
        // Billing cycles use the cycle's time unit and default to MONTH without billing data. Any
        // code outside 0 to 4 leaves the interval null and takes the general request branch.
        switch (energySpanInfo.getTimePeriod()) {
            case 0:
                measurementsInterval = "DAY";
                energyUnit = "WATT";
                isDailyCallWithTimeStamp = true;
                break;
            case 1:
                measurementsInterval = "WEEK";
                break;
            case 2:
                measurementsInterval = "MONTH";
                break;
            case 3:
                measurementsInterval = "YEAR";
                break;
            case 4:
                measurementsInterval = "MONTH";
                if (billingCycleData != null) {
                    measurementsInterval = billingCycleData.getTimeUnit();
                }
                isBillingCall = true;
                break;
        }

        // GMT calendars hold the requested bounds; the response is stamped with them and the
        // period code before it is cached.
        Calendar calStart = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        Calendar calEnd = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        calStart.setTimeInMillis(dataStartDateOfRequester);
        calEnd.setTimeInMillis(dataEndDateOfRequester);

        //call to server
        Callback<MeasurementsResponse> callback = new Callback<MeasurementsResponse>() {
            @Override
            public void onResponse(Call<MeasurementsResponse> call, Response<MeasurementsResponse> response) {
                // A successful response with a body is dated, stored under the instance lock, and
                // then read back from the cache by its object id inside the main-looper runnable.
                if (response.isSuccessful() && response.body() != null) {
                    final MeasurementsResponse finalData = response.body();
                    finalData.updateDatesData((GregorianCalendar) calStart, (GregorianCalendar) calEnd,energySpanInfo.getTimePeriod());
                    try {
                        Log.d(TAG, "add to cache. ID:" + finalData.getObjectId() + "\n" + finalData.getDataStartDate().getTime().toString());
                    }catch (Exception e) {}catch (AssertionError er){}
                    synchronized (ChartsRepo.this) {
                        Cacheable.Utils.addCachableObject(finalData, chartsData);
                    }
                    if (onDataReceivedListener != null) {
                        // Listeners for fetched data run on the main thread, through a Handler
                        // bound to the application's main looper.
                        new Handler(CommonInitializer.getInstance().getApplicationContext().getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                onDataReceivedListener.onReceive(getCachedChartData(finalData.getObjectId()));
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(Call<MeasurementsResponse> call, Throwable t) {
                AppLogger.logMessage("dashboard chart call failed");
                // The failure path logs through AppLogger, prints the stack trace unless the call
                // was cancelled, and posts onFailed to the main looper.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                }
                if (onDataReceivedListener != null) {
                    new Handler(CommonInitializer.getInstance().getApplicationContext().getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            onDataReceivedListener.onFailed();
                        }
                    });
                }
            }
        };

        try {
            Log.d(TAG, "get from server. ID:" + dataStartDateOfRequester + "_" + dataEndDateOfRequester + "_" + energySpanInfo.getTimePeriod() + "\n" + new Date(dataStartDateOfRequester).toString());
        }catch (Exception e) {}catch (AssertionError er){}

        // Day requests send only the end date, formatted as yyyy-MM-dd in GMT. The start bound
        // serves only the cache key and the dating of the response.
        if (isDailyCallWithTimeStamp) {
            //get daily measurements with timestamps
            DateFormat userDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            userDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            String endDate = userDateFormat.format(new Date(dataEndDateOfRequester));
            Call<MeasurementsResponse> call = null;
            if(isMultichart){
                call = ServicesServiceClient.getInstance().getChartsService().getMeasurementsWithShortTimeout(siteId, energyUnit, measurementsInterval, endDate);
            }else {
                call = ServicesServiceClient.getInstance().getChartsService().getMeasurements(siteId, energyUnit, measurementsInterval, endDate);
            }
            try {
                Response<MeasurementsResponse> response = call.execute();
                // execute runs synchronously. A non-2xx status goes to onFailure with the status
                // message, and an IOException goes there with its message. Both paths use the
                // shared callback, so caching and main-looper delivery match an asynchronous call.
                if (response.isSuccessful()) {
                    callback.onResponse(call, response);
                } else {
                    callback.onFailure(call, new Throwable(response.message()));
                }
            } catch (IOException e) {
                e.printStackTrace();
                callback.onFailure(call, new Throwable(e.getMessage()));
            }
        } else if (isBillingCall) {
            DateFormat userDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            userDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            //get billing cycle measurements
            String endDate = userDateFormat.format(calEnd.getTime());
            // Billing requests take cycle type, duration and start from BillingMeasurementsBody,
            // take the end from calEnd formatted in GMT, and fix the unit to WATT_HOUR.
            BillingMeasurementsBody body = new BillingMeasurementsBody(billingCycleData);
            Call<MeasurementsResponse> call = null;
            if(isMultichart){
                call = ServicesServiceClient.getInstance().getChartsService().getBillingMeasurementsWithShortTimeout(siteId, body.getBillingCycleType(),
                        body.getDuration(), body.getStartDate(), endDate, "WATT_HOUR");
            }else {
                call = ServicesServiceClient.getInstance().getChartsService().getBillingMeasurements(siteId, body.getBillingCycleType(),
                        body.getDuration(), body.getStartDate(), endDate, "WATT_HOUR");
            }
            try {
                Response<MeasurementsResponse> response = call.execute();
                if (response.isSuccessful()) {
                    callback.onResponse(call, response);
                } else {
                    callback.onFailure(call, new Throwable(response.message()));
                }
            } catch (IOException e) {
                e.printStackTrace();
                callback.onFailure(call, new Throwable(e.getMessage()));
            }
        } else {
            // Week, month and year requests send the interval and the GMT end date, with energy in
            // WATT_HOUR.
            DateFormat userDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            userDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            //get measurements (not daily with timestamps)
            String endDate = userDateFormat.format(new Date(dataEndDateOfRequester));
            Call<MeasurementsResponse> call = null;
            if(isMultichart){
                call = ServicesServiceClient.getInstance().getChartsService().getMeasurementsWithShortTimeout(siteId, energyUnit, measurementsInterval, endDate);
            }else {
                call = ServicesServiceClient.getInstance().getChartsService().getMeasurements(siteId, energyUnit, measurementsInterval, endDate);
            }
            try {
                Response<MeasurementsResponse> response = call.execute();
                if (response.isSuccessful()) {
                    callback.onResponse(call, response);
                } else {
                    callback.onFailure(call, new Throwable(response.message()));
                }
            } catch (IOException e) {
                e.printStackTrace();
                callback.onFailure(call, new Throwable(e.getMessage()));
            }
        }
    }

    /**
     * Legacy counterpart of getChartData. It uses the same key scheme in legacyChartsData and the
     * same period switch, but its endpoints return raw JSON, which is parsed into DashboardCharts
     * here. A cache miss blocks the calling thread on the request.
     */
    public void getLegacyChartData(EnergySpanInfo energySpanInfo, BillingCycleData billingCycleData, OnLegacyChartDataReceivedListener onLegacyDataReceivedListener,boolean isMultichart){
        final long dataStartDateOfRequester = energySpanInfo.getPeriodStartDate().getTimeInMillis();
        final long dataEndDateOfRequester = energySpanInfo.getPeriodEndDate().getTimeInMillis();
        boolean isDailyCallWithTimeStamp = false, isBillingCall = false;

        if (legacyChartsData.containsKey(dataStartDateOfRequester+"_"+dataEndDateOfRequester+"_"+energySpanInfo.getTimePeriod())) {
            //found corresponding measurements data object
            try {
                Log.d(TAG, "get from cache. ID:" + dataStartDateOfRequester + "_" + dataEndDateOfRequester + "_" + energySpanInfo.getTimePeriod() + "\n" + new Date(dataStartDateOfRequester).toString());
            }catch (Exception e) {}catch (AssertionError er){}
            if (onLegacyDataReceivedListener != null) {
                onLegacyDataReceivedListener.onReceive(legacyChartsData.get(dataStartDateOfRequester+"_"+dataEndDateOfRequester+"_"+energySpanInfo.getTimePeriod()));
            }
            return;
        } else {
            //measurements data object for requested dataStartDate was not found
            try {
                Log.d(TAG, "didn't find object in cache. ID:" + dataStartDateOfRequester + "_" + dataEndDateOfRequester + "_" + energySpanInfo.getTimePeriod() + "\n" + new Date(dataStartDateOfRequester).toString());
            }catch (Exception e) {}catch (AssertionError er){}
        }

        //Time periods: 0 day, 1 week, 2 month, 3 year, 4 billing cycle
        String measurementsInterval = null;
        switch (energySpanInfo.getTimePeriod()) {
            case 0:
                measurementsInterval = "DAY";
                isDailyCallWithTimeStamp = true;
                break;
            case 1:
                measurementsInterval = "WEEK";
                break;
            case 2:
                measurementsInterval = "MONTH";
                break;
            case 3:
                measurementsInterval = "YEAR";
                break;
            case 4:
                measurementsInterval = "MONTH";
                if (billingCycleData != null) {
                    measurementsInterval = billingCycleData.getTimeUnit();
                }
                isBillingCall = true;
                break;
        }

        Calendar calStart = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        Calendar calEnd = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        calStart.setTimeInMillis(dataStartDateOfRequester);
        calEnd.setTimeInMillis(dataEndDateOfRequester);

        //call to server
        final Callback<JsonObject> legacyCallback = new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> responses) {

                Gson gson = new Gson();
                if (responses.isSuccessful() && responses.body() != null) {

                    // A new DashboardCharts is created with the requested bounds and period code
                    // and then filled from the top-level JSON keys.
                    DashboardCharts dashboardCharts = new DashboardCharts((GregorianCalendar) calStart, (GregorianCalendar) calEnd,energySpanInfo.getTimePeriod());
                    HashMap<String, LegacyPowerEnergyCategory> intervalsItemList = new HashMap<>();

                    // Becomes true once any solarProduction point carries a non-null value, and
                    // decides below whether systemProduction is dropped.
                    boolean isSystemProductionFromServer = false;

                    for (Map.Entry<String, JsonElement> entry : responses.body().entrySet()) {

                        switch (entry.getKey()) {
                            case "measurementUnit":
                                dashboardCharts.setMeasurementUnit(entry.getValue().getAsString());
                                break;

                            case "fieldStartDate":
                                // JSON null date values are skipped rather than parsed; the same
                                // guard applies to each of the four date keys.
                                if(!(JsonNull.INSTANCE.getClass().isInstance(entry.getValue()))) {
                                    dashboardCharts.setFieldStartDate(DateHelper.parseMilisecToGregorian(entry.getValue().getAsString()));
                                }
                                break;

                            case "fieldEndDate":
                                if(!(JsonNull.INSTANCE.getClass().isInstance(entry.getValue()))) {
                                    dashboardCharts.setFieldEndDate(DateHelper.parseMilisecToGregorian(entry.getValue().getAsString()));
                                }
                                break;

                            case "dataStartDate":
                                if(!(JsonNull.INSTANCE.getClass().isInstance(entry.getValue()))) {
                                    dashboardCharts.setDataStartDate(DateHelper.parseMilisecToGregorian(entry.getValue().getAsString()));
                                }
                                break;

                            case "dataEndDate":
                                if(!(JsonNull.INSTANCE.getClass().isInstance(entry.getValue()))) {
                                    dashboardCharts.setDataEndDate(DateHelper.parseMilisecToGregorian(entry.getValue().getAsString()));
                                }
                                break;

                            case "isMSCMode":
                                dashboardCharts.setMSCMode(entry.getValue().getAsBoolean());
                                break;

                            // For utilization, the two unknown-percentage keys hold a bare number.
                            // Every other key holds an object with value, unit and percentage, and
                            // a missing percentage becomes -1.
                            case "utilizationMeasures":
                                HashMap<String,UtilizationElement> utilizationElementMap = new HashMap<>();

                                for(Map.Entry<String, JsonElement> utilizationEntry : entry.getValue().getAsJsonObject().entrySet()){
                                    if(utilizationEntry.getKey().equals("unknownProductionPercentage")
                                            || utilizationEntry.getKey().equals("unknownConsumptionPercentage")){
                                        UtilizationElement utilizationElement = new UtilizationElement(utilizationEntry.getValue() != null ? utilizationEntry.getValue().getAsFloat() :-1);
                                        utilizationElementMap.put(utilizationEntry.getKey(),utilizationElement);
                                    }else{
                                        JsonObject valuesMap = utilizationEntry.getValue().getAsJsonObject();
                                        Float value = gson.fromJson(valuesMap.get("value"), Float.class);
                                        String unit = gson.fromJson(valuesMap.get("unit"), String.class);
                                        Float percentage = gson.fromJson(valuesMap.get("percentage"), Float.class);
                                        UtilizationElement utilizationElement = new UtilizationElement(value,unit,percentage != null ? percentage :-1);
                                        utilizationElementMap.put(utilizationEntry.getKey(),utilizationElement);
                                    }
                                }
                                // Consumption-only sites drop the production utilization entry
                                // before the map is attached.
                                if ("CONSUMPTION".equalsIgnoreCase(mSiteType)) {
                                    utilizationElementMap.remove("production");
                                }
                                dashboardCharts.setUtilizationElementMap(utilizationElementMap);
                                break;

                            // Every unrecognised top-level key is treated as a power or energy
                            // category: an object whose entries are arrays of points with date and
                            // value. A missing value is stored as -1, so it cannot raise the
                            // maximum above real points in getLegacyChartDataHigh.
                            default:
                                LegacyPowerEnergyCategory powerEnergyCategory = new LegacyPowerEnergyCategory();
                                powerEnergyCategory.setMeasurementName(entry.getKey());

                                for (Map.Entry<String, JsonElement> series : entry.getValue().getAsJsonObject().entrySet()) {

                                    int seriesLength = series.getValue().getAsJsonArray().size();
                                    ArrayList<DateSeries> measurements = new ArrayList<>();

                                    for (int idx = 0; idx < seriesLength; idx++) {
                                        String dateString = gson.fromJson((series.getValue().getAsJsonArray().get(idx).getAsJsonObject().get("date")), String.class);
                                        Float solarVal = gson.fromJson((series.getValue().getAsJsonArray().get(idx).getAsJsonObject().get("value")), Float.class);

                                        GregorianCalendar dealDate = DateHelper.parseDateTimeToGregorian(dateString);

                                        measurements.add(new DateSeries(dealDate, solarVal != null ? solarVal : -1));
                                        // Checked only for solarProduction and only until the
                                        // first non-null value, after which the flag stays true.
                                        if("solarProduction".equalsIgnoreCase(entry.getKey()) && !isSystemProductionFromServer){
                                            isSystemProductionFromServer = solarVal != null;
                                        }
                                    }
                                    powerEnergyCategory.setDateSeries(measurements);
                                }
                                intervalsItemList.put(entry.getKey(), powerEnergyCategory);
                                break;
                        }
                    }

                    // When solar production has at least one real value, systemProduction is
                    // removed. If every solar value was null, both categories stay, and
                    // getLegacyChartDataHigh still reads solarProduction first.
                    if(intervalsItemList.containsKey("solarProduction") && intervalsItemList.containsKey("systemProduction") && isSystemProductionFromServer){
                        intervalsItemList.remove("systemProduction");
                    }

                    dashboardCharts.setPowerEnergyIntervals(intervalsItemList);

                    try {
                        Log.d(TAG, "add to cache. ID:" + dashboardCharts.getObjectId() + "\n" + dashboardCharts.getDataStartDate().getTime().toString());
                    }catch (Exception e) {}catch (AssertionError er){}
                    // Stored without the instance lock; the listener reads the entry back by its
                    // object id on the main looper.
                    Cacheable.Utils.addCachableObject(dashboardCharts,legacyChartsData);

                    if (onLegacyDataReceivedListener != null) {
                        new Handler(CommonInitializer.getInstance().getApplicationContext().getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                onLegacyDataReceivedListener.onReceive(legacyChartsData.get(dashboardCharts.getObjectId()));
                            }
                        });
                    }
                }
            }
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                AppLogger.logMessage("dashboard chart call failed");
                if (!call.isCanceled()) {
                    t.printStackTrace();
                }
                if (onLegacyDataReceivedListener != null) {
                    new Handler(CommonInitializer.getInstance().getApplicationContext().getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            onLegacyDataReceivedListener.onFailed();
                        }
                    });
                }
            }
        };

        try {
            Log.d(TAG, "get from server. ID:" + dataStartDateOfRequester + "_" + dataEndDateOfRequester + "_" + energySpanInfo.getTimePeriod() + "\n" + new Date(dataStartDateOfRequester).toString());
        }catch (Exception e) {}catch (AssertionError er){}

        // Day requests go to the power-chart endpoint with the end millis as a decimal string;
        // week, month and year requests go to the energy-chart endpoint the same way.
        if (isDailyCallWithTimeStamp) {
            //get daily measurements with timestamps
            Call<JsonObject> call = null;
                if(isMultichart){
                    call = ServiceClient.getInstance().getSiteJsonDataService().getDashboardPowerChartDataWithShortTimeout(siteId,measurementsInterval,Long.toString(dataEndDateOfRequester));
                }else {
                    call = ServiceClient.getInstance().getSiteJsonDataService().getDashboardPowerChartData(siteId, measurementsInterval, Long.toString(dataEndDateOfRequester));
                }
            try {
                Response<JsonObject> response = call.execute();
                if (response.isSuccessful()) {
                    legacyCallback.onResponse(call, response);
                } else {
                    legacyCallback.onFailure(call, new Throwable(response.message()));
                }
            } catch (IOException e) {
                e.printStackTrace();
                legacyCallback.onFailure(call, new Throwable(e.getMessage()));
            }
        } else if (isBillingCall) {
            //format start and end dates
            String startDate = DateHelper.formatDate(CommonInitializer.getInstance().getApplicationContext(), calStart, "yyyy-MM-dd HH:mm:ss", "GMT");
            // Billing requests send both bounds formatted as yyyy-MM-dd HH:mm:ss in GMT, and pass
            // the interval taken from the cycle's time unit.
            String endDate = DateHelper.formatDate(CommonInitializer.getInstance().getApplicationContext(), calEnd, "yyyy-MM-dd HH:mm:ss", "GMT");

            //get custom billing measurements
            Call<JsonObject> call = null;
                if(isMultichart){
                    call = ServiceClient.getInstance().getSiteJsonDataService()
                            .getCustomDashboardEnergyChartWithShortTimeout(siteId, measurementsInterval, false, startDate, endDate);
                }else {
                    call = ServiceClient.getInstance().getSiteJsonDataService()
                            .getCustomDashboardEnergyChart(siteId, measurementsInterval, false, startDate, endDate);
                }
            try {
                Response<JsonObject> response = call.execute();
                if (response.isSuccessful()) {
                    legacyCallback.onResponse(call, response);
                } else {
                    legacyCallback.onFailure(call, new Throwable(response.message()));
                }
            } catch (IOException e) {
                e.printStackTrace();
                legacyCallback.onFailure(call, new Throwable(e.getMessage()));
            }

        } else {
            //get measurements (not daily with timestamps)
            Call<JsonObject> call = null;
                // Non-billing energy requests pass the interval code and the end millis; the start
                // bound is used only for the cache key and the dating of the result.
                if(isMultichart){
                    call = ServiceClient.getInstance().getSiteJsonDataService().getDashboardEnergyChartDataWithShortTimeout(siteId, measurementsInterval, Long.toString(dataEndDateOfRequester));
                }else {
                    call = ServiceClient.getInstance().getSiteJsonDataService().getDashboardEnergyChartData(siteId, measurementsInterval, Long.toString(dataEndDateOfRequester));
                }
            try {
                Response<JsonObject> response = call.execute();
                if (response.isSuccessful()) {
                    legacyCallback.onResponse(call, response);
                } else {
                    legacyCallback.onFailure(call, new Throwable(response.message()));
                }
            } catch (IOException e) {
                e.printStackTrace();
                legacyCallback.onFailure(call, new Throwable(e.getMessage()));
            }
        }
    }
}
