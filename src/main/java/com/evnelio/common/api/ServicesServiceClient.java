/*
 * Lazily holds one app-wide Retrofit client for the services backend and hands out the typed
 * endpoint interfaces built from it. Each getter checks its own field and, when it is null, calls
 * initServiceEndpoints. That method reads the server URL saved in shared preferences, builds a
 * Gson converter and a Retrofit instance on the inherited HTTP client, and assigns all thirteen
 * service fields in one pass. updateEnvironment saves a new URL under the same preferences entry,
 * so the next initServiceEndpoints call picks it up. The fields mSelectedEnvUrl, mOkHttpClient and
 * mRetrofitJson are inherited and shared with the base class.
 */
package com.evnelio.common.api;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.registration.LoginActivityHO;
import com.evnelio.common.ui.activities.LoginActivity;
import com.evnelio.common.utils.DateDeserializer;

import java.util.GregorianCalendar;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServicesServiceClient extends ServiceClientBase {
    /**
     * Each base URL ends in a slash, which Retrofit's baseUrl requires when the URL has a path
     * such as services/. Without it the builder throws.
     */
    public static final String BASE_SERVICES_PROD = "https://monitoring.vendor.example/services/";
    public static final String BASE_SERVICES_BETA_CHART = "https://monitoringstg.vendor.example/services/";
    public static final String BASE_SERVICES_RND = "https://rnd.vendor.example/services/";
    /**
     * Preference key under which the chosen server URL is stored and read back.
     */
    public static final String SERVICES_SERVER_URL = "services_server_url";
    public static final String BASE_SERVICES_DIG = "https://dig.vendor.example/services/";

    /**
     * Fallback used when no URL has been saved, and the first mSelectedEnvUrl of the singleton.
     */
    public static final String BASE_SERVICES_URL = BASE_SERVICES_PROD;

    
    private static ServicesServiceClient sInstance;
    private ServicesAPI.WeatherService mWeatherService;

    private ServicesAPI.PowerFlowService mPowerFlowService;
    private ServicesAPI.ReferralService mReferralsReferralService;
    private ServicesAPI.UtilityRatesService mUtilityRatesService;
    private ServicesAPI.IncentivesService mIncentivesService;
    private ServicesAPI.SessionAuditService mSessionAuditService;
    private ServicesAPI.ChartsService mChartsService;
    private ServicesAPI.AlertsServices mAlertsServices;
    private ServicesAPI.ActiveAlertsServices mActiveAlertsServices;
    private ServicesAPI.ProductionTotalsService mProductionTotalsService;
    private ServicesAPI.SiteListServices mSiteListServices;
    private ServicesAPI.BillSavingsServices mBillSavingsServices;
    private ServicesAPI.FeatureAccessServices mFeatureAccessServices;

    /**
     * Creates the single instance on the first call and seeds its URL with the production default.
     * The endpoints themselves are not built until a getter or initServiceEndpoints runs.
     */
    public static ServicesServiceClient getInstance() {
        if (sInstance == null) {
            sInstance = new ServicesServiceClient();
            sInstance.mSelectedEnvUrl = BASE_SERVICES_URL;
        }
        return sInstance;
    }

    /**
     * Every getter follows this pattern: a null field triggers a full rebuild, which fills all
     * service fields at once, so later getters return without rebuilding.
     */
    public ServicesAPI.BillSavingsServices getBillSavingsServices() {
    	if(mBillSavingsServices == null) {
    		initServiceEndpoints();
       }
       return mBillSavingsServices;
    }
    
    public ServicesAPI.ChartsService getChartsService() {
    	if(mChartsService == null) {
    		initServiceEndpoints();
       }
       return mChartsService;
    }
    
    public ServicesAPI.FeatureAccessServices getFeatureAccessServices() {
    	if(mFeatureAccessServices == null) {
    		initServiceEndpoints();
       }
       return mFeatureAccessServices;
    }
    
    public ServicesAPI.IncentivesService getIncentivesService() {
    	if(mIncentivesService == null) {
    		initServiceEndpoints();
       }
       return mIncentivesService;
    }
    
    public ServicesAPI.PowerFlowService getPowerFlowService() {
    	if(mPowerFlowService == null) {
    		initServiceEndpoints();
       }
       return mPowerFlowService;
    }
    
    public ServicesAPI.ProductionTotalsService getProductionTotalsService() {
    	if(mProductionTotalsService == null) {
    		initServiceEndpoints();
       }
       return mProductionTotalsService;
    }
    
    public ServicesAPI.ReferralService getReferralsService() {
    	if(mReferralsReferralService == null) {
    		initServiceEndpoints();
       }
       return mReferralsReferralService;
    }
    
    public ServicesAPI.SessionAuditService getSessionAuditService() {
    	if(mSessionAuditService == null) {
    		initServiceEndpoints();
       }
       return mSessionAuditService;
    }
    
    public ServicesAPI.SiteListServices getSiteListServices() {
    	if(mSiteListServices == null) {
    		initServiceEndpoints();
       }
       return mSiteListServices;
    }
                
    public ServicesAPI.UtilityRatesService getUtilityRatesService() {
    	if(mUtilityRatesService == null) {
    		initServiceEndpoints();
       }
       return mUtilityRatesService;
    }
    
    public ServicesAPI.WeatherService getWeatherService() {
        if (mWeatherService == null) {
            initServiceEndpoints();
        }
        return mWeatherService;
    }
     
    public ServicesAPI.ActiveAlertsServices getmActiveAlertsServices() {
        if (mActiveAlertsServices == null) {
        	initServiceEndpoints();
        }
        return mActiveAlertsServices;
    }
        
    public ServicesAPI.AlertsServices getmAlertsServices() {
        if (mAlertsServices == null) {
           initServiceEndpoints();
        }
        return mAlertsServices;
    }
        
        
    /**
     * Rebuilds the Retrofit client and every service interface from the currently saved URL.
     * Calling it again replaces the fields with fresh objects, while callers still holding older
     * references keep the base URL those were built with.
     */
    @Override
    public void initServiceEndpoints() {
    	
    	super.initServiceEndpoints();
    	
    	String app_name = CommonInitializer.getInstance().getAppName();

        // The preferences file is named after a login activity class: LoginActivityHO for the app
        // name myEvneLioApplication (case ignored), otherwise LoginActivity. This must match the
        // same choice in updateEnvironment, or the saved URL would never be read back.
        Class className = app_name.equalsIgnoreCase("myEvneLioApplication") ?  LoginActivityHO.class : LoginActivity.class;
        // If nothing was saved under services_server_url, the production URL is used.
        String serverUrl = CommonInitializer.getInstance().getApplicationContext().
                          getSharedPreferences(className.getName(),Context.MODE_PRIVATE).
                          getString(SERVICES_SERVER_URL,ServicesServiceClient.BASE_SERVICES_URL);
    	
    	
    	 Log.d("ServicesServiceClient",serverUrl);
    	 
         // Stored so the inherited client state reflects the URL actually in use.
         mSelectedEnvUrl = serverUrl;
    	 GsonBuilder builder = new GsonBuilder();
    	 // Lenient parsing lets Gson accept JSON that strict mode would reject.
    	 builder.setLenient();
         builder.registerTypeAdapter(GregorianCalendar.class, new DateDeserializer());
        
         builder.registerTypeAdapter(GregorianCalendar.class, new JsonMillisecDeserializer());
         
         // Only fields annotated with @Expose in the response models are read or written; an
         // unannotated field stays at its default.
         builder.excludeFieldsWithoutExposeAnnotation();
         Gson myGson = builder.create();
         
        // The converter uses the customised Gson above, so its leniency, date adapter and Expose
        // rule apply to every endpoint created below.
        mRetrofitJson = new Retrofit.Builder().baseUrl(mSelectedEnvUrl).client(mOkHttpClient).addConverterFactory(GsonConverterFactory.create(myGson)).build();
         
         mWeatherService     = mRetrofitJson.create(ServicesAPI.WeatherService.class);
         mPowerFlowService = mRetrofitJson.create(ServicesAPI.PowerFlowService.class);
         mReferralsReferralService = mRetrofitJson.create(ServicesAPI.ReferralService.class);
         mIncentivesService = mRetrofitJson.create(ServicesAPI.IncentivesService.class);
         mSessionAuditService = mRetrofitJson.create(ServicesAPI.SessionAuditService.class);
         mChartsService = mRetrofitJson.create(ServicesAPI.ChartsService.class);
         mProductionTotalsService = mRetrofitJson.create(ServicesAPI.ProductionTotalsService.class);
         mUtilityRatesService = mRetrofitJson.create(ServicesAPI.UtilityRatesService.class);
         mAlertsServices = mRetrofitJson.create(ServicesAPI.AlertsServices.class);
         mActiveAlertsServices = mRetrofitJson.create(ServicesAPI.ActiveAlertsServices.class);
         mSiteListServices = mRetrofitJson.create(ServicesAPI.SiteListServices.class);
         mBillSavingsServices = mRetrofitJson.create(ServicesAPI.BillSavingsServices.class);
         mFeatureAccessServices = mRetrofitJson.create(ServicesAPI.FeatureAccessServices.class);
    }
    
    /**
     * Persists the new URL with commit, which writes synchronously, so an initServiceEndpoints
     * call made right afterwards reads the new value. This method itself does not rebuild the
     * service fields.
     */
    @Override
    public void updateEnvironment(String serverUrl) {

        super.updateEnvironment(serverUrl);

    	String app_name = CommonInitializer.getInstance().getAppName();

        Class className = app_name.equalsIgnoreCase("myEvneLioApplication") ?  LoginActivityHO.class : LoginActivity.class;
        CommonInitializer.getInstance().getApplicationContext().
                  getSharedPreferences(className.getName(),Context.MODE_PRIVATE).edit().
                  putString(SERVICES_SERVER_URL,serverUrl).commit();

    }

}
