package com.evnelio.common.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evnelio.common.CommonInitializer;
import com.evnelio.common.R;
import com.evnelio.common.models.LocaleInfoResponse;
import com.evnelio.common.models.Translation;
import com.evnelio.common.utils.AppLogger;
import com.evnelio.common.utils.TaskFinishedInterface;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class LocalizationManager {

    private List<LocaleInfoResponse> mSupportedLocales = new ArrayList<>();

    private Map<String, Translation> mCurrentTranslations = new HashMap<String, Translation>();

    private String mCurrentLocale;

    public String getStringSafe(String key) {
        String translation = getString(key);
        // Returns the bundled no-connection text whenever the translation appears anywhere inside
        // this literal, which includes an exact match.
        if ("API_List_No_Internet_Connection".contains(translation)) {
            return CommonInitializer.getInstance().getApplicationContext()
                    .getResources().getString(R.string.lbl_err_no_connection);
        }
        return translation;
    }

    public List<LocaleInfoResponse> getSupportedLocales() {
        return mSupportedLocales;
    }

    public Map<String, String> getTranslationsMap() {
        if (mCurrentTranslations == null) {
            return new HashMap<>();
        }
        // Collectors.toMap throws on a duplicate key or a null value. Keys stay unique while each
        // entry is stored under its own getKey, as setTranslations does.
        return mCurrentTranslations.values().stream().collect(Collectors.toMap(key -> key.getKey(), val -> val.getValue()));
    }

    public void loadLocale(final Context context, final String currentLocale) {
        loadLocale(context, currentLocale, false);
    }

    public void reloadCurrentLocale(final Context context) {
        String currentLocale = SettingsManager.getInstance().getCurrentLocaleAsString(context);
        this.mCurrentLocale = currentLocale;
        loadLocale(context, currentLocale);

        // After the supported list syncs, the locale is kept only if it is still offered.
        // Otherwise settings and the in-memory locale fall back to en_US.
        LocalizationSyncHelper.getInstance().syncSupportedLocales(new TaskFinishedInterface() {
            @Override
            public void onTaskFinished() {
                boolean localeExist = false;
                for (LocaleInfoResponse em : getSupportedLocales()) {
                    // This compares against the code captured before the sync, while the reload
                    // below re-reads it from settings.
                    if (em.getCode().equals(currentLocale)) {
                        localeExist = true;
                        break;
                    }
                }
                if (localeExist) {
                    loadLocale(context, SettingsManager.getInstance().getCurrentLocaleAsString(context), true);
                } else {
                    //reset to default en_US
                    SettingsManager.getInstance().setCurrentLocale(context, "en_US");
                    setCurrentLocale(context, "en_US");
                }
            }
        });
    }

    public void reloadCurrentLocaleFromSP(final Context context) {
        String currentLocale = SettingsManager.getInstance().getCurrentLocaleAsString(context);
        this.mCurrentLocale = currentLocale;
        loadLocale(context, currentLocale);
    }

    public void reloadCurrentLocaleIfEmpty(final Context context) {
        if ((mCurrentTranslations == null) || (mCurrentTranslations != null && mCurrentTranslations.size() == 0)) {
            reloadCurrentLocale(context);
        }
    }


    public void setCurrentLocale(final Context context, final String pLocaleCode) {
        // Reloads only when no locale is set yet or the code changes. Passing the same code does
        // nothing.
        if (TextUtils.isEmpty(mCurrentLocale) ||
                (!TextUtils.isEmpty(mCurrentLocale) && !mCurrentLocale.equals(pLocaleCode))) {
            mCurrentLocale = pLocaleCode;
            loadLocale(context, mCurrentLocale, true);
        }
    }

    public void setLastETag(String eTag) {
        CommonInitializer.getInstance().getApplicationContext()
                .getSharedPreferences("translations_prefs", 0).edit()
                .putString("eTag", eTag).commit();
    }

    public void setSupportedLocales(List<LocaleInfoResponse> supportedLocales) {
        this.mSupportedLocales = supportedLocales;
    }

    /**
     * Later entries with the same key overwrite earlier ones. The in-memory map is updated even
     * when saving the JSON fails.
     */
    public void setTranslations(List<Translation> response) {
        mCurrentTranslations.clear();
        for (Translation entity : response) {
            mCurrentTranslations.put(entity.getKey(), entity);
        }
        SharedPreferences.Editor editor = CommonInitializer.getInstance().getApplicationContext()
                .getSharedPreferences("translations_prefs", 0).edit();

        Gson gson = new Gson();
        try {
            String json = gson.toJson(mCurrentTranslations);
            editor.putString("translations", json);
            editor.commit();
        } catch (Exception e) {
            AppLogger.logMessage("failed to save json of translations to sharedPrefernces");
        }
    }

    public void updateLocale(String currentLocale) {
        mCurrentLocale = currentLocale;
    }

    public void loadLocale(final Context context, final String currentLocale, boolean force) {
        if (TextUtils.isEmpty(currentLocale)) {
            return;
        }
        // Without force, existing translations are kept and nothing is read from storage.
        if (!force) {
            // avoid redundant reloading
            if (mCurrentTranslations != null && mCurrentTranslations.size() != 0) {
                return;
            }
        }
        if (context != null) {
            mCurrentLocale = currentLocale;
            SharedPreferences prefs = context.getSharedPreferences(
                    "translations_prefs", Context.MODE_PRIVATE);
            Gson gson = new Gson();
            // The stored map is not tied to a locale code, so this loads whatever was last saved
            // by setTranslations.
            String json = prefs.getString("translations", "");
            try {
                if (!TextUtils.isEmpty(json)) {
                    Type typeToken = new TypeToken<Map<String, Translation>>() {
                    }.getType();

                    Map<String, Translation> map = (Map<String, Translation>) gson.f(typeToken, json);
                    // A missing, empty or unreadable stored map leaves the current translations
                    // unchanged.
                    if (map != null && map.size() > 0) {
                        mCurrentTranslations = (Map<String, Translation>) map;
                    }
                }
            } catch (Exception e) {
                AppLogger.logMessage("failed to read json of translations");
            }
        }
    }

    public String getString(final String key, final String... params) {
        String res = getString(key);
        if (TextUtils.isEmpty(res)) {
            return "";
        }
        // Replaces {i} with params[i]. For example, "Page {0} of {1}" with ("3", "5") gives "Page
        // 3 of 5". Placeholders without a matching param stay as they are.
        for (int i = 0; i < params.length; i++) {
            while (res.contains("{" + i + "}")) {
                res = res.replace("{" + i + "}", params[i]);
            }
        }
        return res;
    }
}
