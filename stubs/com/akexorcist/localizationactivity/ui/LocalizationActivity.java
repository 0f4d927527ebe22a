/*
 * Stand-in for com.akexorcist:localization's LocalizationActivity, which no registry here serves:
 * written for this app from its callers, with only the members the app calls.
 */
package com.akexorcist.localizationactivity.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.support.v7.app.AppCompatActivity;

import java.util.Locale;

/**
 * An AppCompatActivity shown in the language last chosen with setLanguage: the choice is kept in
 * shared preferences and applied to the screen's context in attachBaseContext. A screen made in
 * another language than the one chosen since recreates itself on resume.
 */
public class LocalizationActivity extends AppCompatActivity {
    private static final String PREFERENCES = "localization", KEY = "language";
    private String madeIn;

    private static String chosen(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(KEY, "");
    }

    @Override
    protected void attachBaseContext(Context base) {
        madeIn = chosen(base);
        if (madeIn.isEmpty()) {
            super.attachBaseContext(base);
            return;
        }
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(new Locale(madeIn));
        super.attachBaseContext(base.createConfigurationContext(configuration));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!madeIn.equals(chosen(this))) {
            recreate();
        }
    }

    public void setLanguage(String language) {
        getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(KEY, language).commit();
        recreate();
    }
}
