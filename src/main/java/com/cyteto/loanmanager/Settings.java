package com.cyteto.loanmanager;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Lets the user set prefCurrency, the currency LoanAdapter shows after money loans.
 */
public class Settings extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Each preference is saved as it changes; no result is set for Main.
        addPreferencesFromResource(R.xml.settings);
    }
}
