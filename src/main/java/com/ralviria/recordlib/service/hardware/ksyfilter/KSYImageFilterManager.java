/*
 * Holds two filter slots, keyed 0 and 1, and the VaryingFilterDrawer listeners keyed by the same
 * index. setFilter replaces one slot or both and then calls requestChange on the matching drawers,
 * while getFilter hands out the current instance. Both slots start as plain KSYImageFilter
 * objects.
 */
package com.ralviria.recordlib.service.hardware.ksyfilter;

import android.util.Log;

import java.util.HashMap;
import java.util.Set;

/**
 * KSYImageFilterManager 滤镜元素封装
 */
public class KSYImageFilterManager {
    private boolean enabled = false;
    private HashMap listeners;
    private HashMap filters;
    private String tag = "KSYImageFilterManager";

    public KSYImageFilterManager() {
        this.listeners = new HashMap();
        this.filters = new HashMap();
        initFilters();
    }

    private void initFilters() {
        filters.put(0, new KSYImageFilter());
        filters.put(1, new KSYImageFilter());
    }

    /**
     * Index -1 notifies every registered drawer; any other index notifies only the drawer at that
     * key, if one exists.
     */
    private void notifyFilterChanged(int index) {
        Log.e(tag,"notifyFilterChanged 。。。");

        if (index == -1) {
            for (Integer listener_index : (Set<Integer>) this.listeners.keySet())
            {
                ((VaryingFilterDrawer)this.listeners.get(listener_index)).requestChange();
            }
        }
        else
        {
            if (this.listeners.containsKey(index))
                ((VaryingFilterDrawer)this.listeners.get(index)).requestChange();
        }

    }

    public void clearListeners() {

        this.listeners.clear();
    }

    /**
     * Maps 16 to ColorFilter16, 17 to GrayscaleFilter, 18 to BlurFilter and 19 to SketchFilter,
     * and anything else to a plain KSYImageFilter, then applies it to both slots.
     */
    public void setFilterType(int index) {

        KSYImageFilter inf;

        switch (index)
        {
            case 16:
                inf = new  ColorFilter16();
                break;
            case 17:
                inf = new  GrayscaleFilter();
                break;
            case 18:
                inf = new  BlurFilter();
                break;
            case 19:
                inf = new  SketchFilter();
                break;
            default:
                inf = new  KSYImageFilter();
        }

        setFilter(inf);
    }


    public void setFilter(KSYImageFilter new_filter) {

        setFilter(new_filter, -1);

    }

    public void setFilter(KSYImageFilter new_filter, int whichfilter) {

        if (new_filter == null) {
            throw new IllegalArgumentException("new ImageFilter = null");
        }

        // For both slots only slot 0's class is compared. When it differs, each slot gets a new
        // instance made by reflection, so new_filter itself is never stored and its class needs an
        // accessible no-argument constructor. A matching class changes nothing and notifies
        // nobody.
        if(whichfilter == -1)
        {
            if( !new_filter.getClass().getName().equals(((KSYImageFilter)this.filters.get(0)).getClass().getName()))
                try
                {
                    this.filters.put(0,new_filter.getClass().newInstance());
                    this.filters.put(1,new_filter.getClass().newInstance());
                    notifyFilterChanged(-1);
                    return;
                }
                catch (Exception e)
                {
                    // If creating the second instance fails, slot 0 already holds its replacement
                    // and no listener is told.
                    e.printStackTrace();
                    return;
                }

        }
        else
        {
            if (whichfilter != 1 && whichfilter != 0)
            {
                Log.e(tag,"wrong filter type in updateFilter");
                return;
            }
            // A single slot stores the given object itself and notifies only that slot's drawer; a
            // filter of the same class is left in place and only logged.
            if( !new_filter.getClass().getName().equals(((KSYImageFilter)this.filters.get(whichfilter)).getClass().getName()))
                try
                {
                    this.filters.put(whichfilter,new_filter);
                    notifyFilterChanged(whichfilter);
                    return;
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    return;
                }
            Log.e(tag,"same filter no need to update");
        }

    }


    /**
     * A second drawer at the same index replaces the first; the drawer also receives a reference
     * back to this manager.
     */
    public void addListener(VaryingFilterDrawer varyingfilterdrawer, int index) {

        this.listeners.put(index, varyingfilterdrawer);

        varyingfilterdrawer.setFilterManager(this);
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public KSYImageFilter getFilter(int which) {

        KSYImageFilter imagefilter;

        // An unknown index gets a fresh default filter that is not stored, so each such call
        // returns a different instance.
        if (this.filters.containsKey(which))
            imagefilter = (KSYImageFilter)this.filters.get(which);
        else
        {
            Log.e(tag,"wrong filter type in updateFilter");
            imagefilter = new KSYImageFilter();
        }

        return imagefilter;
    }

}
