// Stand-in for the KSYun streamer SDK's filter group (package renamed com.ralviria.recordlib.service in this tree; not served by any registry): GL filters applied one after the other; like KSYImageFilter it draws nothing here, but sets up and tears down each of its filters.
package com.ralviria.recordlib.service.hardware.filter;

import com.ralviria.recordlib.service.hardware.ksyfilter.KSYImageFilter;

import java.util.List;

public class KSYImageGroupFilter extends KSYImageFilter {
    protected List filters;

    public KSYImageGroupFilter(List filters) {
        this.filters = filters;
    }

    @Override
    public void onInitialized() {
        for (Object filter : filters) {
            ((KSYImageFilter) filter).init();
        }
    }

    @Override
    public void onDestroy() {
        for (Object filter : filters) {
            ((KSYImageFilter) filter).destroy();
        }
    }
}
