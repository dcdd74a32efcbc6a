/*
 * Supplies a ViewPager2 with one ComparativeViewFragment for each CompareEnergyElement in an
 * EnergyCompare. The page count, the page content and the tab titles all index that same element
 * list. Both constructors store the fragment manager that will hold the pages, then share init for
 * the rest of the state.
 */
package com.evnelio.common.charts.comparative;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.evnelio.common.managers.LocalizationManager;
import com.evnelio.common.models.ComparetiveChart.CompareEnergyElement;
import com.evnelio.common.models.ComparetiveChart.EnergyCompare;

public class EnergyCompareAdapter extends FragmentStateAdapter {

    /**
     * Prefix joined to an element's title to form the localization key for that element's tab.
     */
    public static final String tabStringKey = "API_Comparative_";
    /**
     * Child manager when the adapter is hosted in a fragment, the activity's support manager
     * otherwise. getFragmentByPosition searches it for pages this adapter has already created.
     */
    private final FragmentManager supportFragmentManager;
    private EnergyCompare mEnergyCompare;
    private String siteName;
    private boolean isInteractive = false;

    public EnergyCompareAdapter(@NonNull Fragment fragment, EnergyCompare energyCompare, String siteName, boolean isInteractive) {
        super(fragment);
        supportFragmentManager = fragment.getChildFragmentManager();
        init(energyCompare, siteName, isInteractive);
    }

    public EnergyCompareAdapter(FragmentActivity fa, EnergyCompare energyCompare, String siteName, boolean isInteractive) {
        super(fa);
        supportFragmentManager = fa.getSupportFragmentManager();
        init(energyCompare, siteName, isInteractive);
    }

    private void init(EnergyCompare energyCompare, String siteName, boolean isInteractive) {
        this.mEnergyCompare = energyCompare;
        this.siteName = siteName;
        this.isInteractive = isInteractive;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        CompareEnergyElement compareEnergyElement = mEnergyCompare.getCompareEnergyElementList().get(position);
        return ComparativeViewFragment.newInstance(compareEnergyElement, isInteractive, position);
    }

    // ViewPager2 tags its fragments as "f" + position
    public ComparativeViewFragment getFragmentByPosition(int position){
        // Returns null when no page has been created for that position or the page is no longer in
        // the manager, so callers must check for null.
        return (ComparativeViewFragment) supportFragmentManager.findFragmentByTag("f"+position);
    }

    @Override
    public int getItemCount() {
        return mEnergyCompare.getCompareEnergyElementList().size();
    }

    public String getTabTitle(int position) {
        CompareEnergyElement _compareEnergyElement = mEnergyCompare.getCompareEnergyElementList().get(position);
        // For an element titled "Week", the key looked up is "API_Comparative_Week".
        return LocalizationManager.getInstance().getString(tabStringKey.concat(_compareEnergyElement.getTitle()));
    }
}
