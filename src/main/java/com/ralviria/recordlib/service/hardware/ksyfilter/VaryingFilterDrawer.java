/*
 * Swaps the active image filter. requestChange raises a flag, and changeFilter clears it, destroys
 * the old filter when the new type is 0, and takes the new filter from the manager, or a plain
 * KSYImageFilter when no manager is set. It then initializes that filter before returning it.
 */
package com.ralviria.recordlib.service.hardware.ksyfilter;

import android.util.Log;

public class VaryingFilterDrawer  {

    protected KSYImageFilterManager filterManager;
    protected WaterMarkDrawer waterMarkDrawer;
    /**
     * Set by requestChange and cleared by changeFilter; volatile so that other threads see the
     * change.
     */
    protected volatile boolean changing = false;

    public KSYImageFilter changeFilter(KSYImageFilter oldFilter, int newFilterType) {


        if (oldFilter != null && newFilterType == 0) {
            // type 0 releases the old filter
            try {
                oldFilter.destroy();
                oldFilter=null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        changing = false;
        KSYImageFilter newFilter;
        if (filterManager == null) {
            Log.e("VaryingFilterDrawer", "filter manager ==null!! use NORMAL FILTER!");
            newFilter = new KSYImageFilter();
        } else {
            newFilter = filterManager.getFilter(newFilterType);
        }
        // init runs here, so the caller gets a filter that has already been initialized.
        newFilter.init();
        Log.e("VaryingFilterDrawer", "doFilterChange! ol=" + oldFilter + "|new=" + newFilter);
        return newFilter;

    }

    public void setFilterManager(KSYImageFilterManager fmgt) {
        filterManager = fmgt;
    }

    public void requestChange() {
        changing = true;
    }
    public WaterMarkDrawer getWaterMarkDrawer() {
        return waterMarkDrawer;
    }
}
