/*
 * Persists one integer switch state, which reads back as 0 until a value has been saved with
 * saveFinanceSwitch.
 */
package com.mia.miababy.cache;

@CacheName(cacheName = "finance")
public final class FinanceCache extends PrefsBase {

    private static final String FINANCE_SWITCH = "finance_swith";

    public static int getFinanceSwitch() {
        return getPrefs().getInt(FINANCE_SWITCH, 0);
    }

    public static void saveFinanceSwitch(int state){
        getPrefs().edit().putInt(FINANCE_SWITCH,state).commit();
    }

}
