/*
 * Gives Gson the generic type List<CountryCodeGroup> so the asset JSON parses into group objects
 * rather than raw maps.
 */
package com.mia.miababy.module.account.register;

import com.google.gson.reflect.TypeToken;
import com.mia.miababy.model.CountryCodeGroup;

import java.util.List;

final class CountryCodeListToken extends TypeToken<List<CountryCodeGroup>> {
    final CountryCodeActivity activity;

    CountryCodeListToken(CountryCodeActivity activity) {
        super();
        this.activity = activity;
    }
}
