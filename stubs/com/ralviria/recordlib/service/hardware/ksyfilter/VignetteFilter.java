// Stand-in for the KSYun streamer SDK's region vignette filter (package renamed com.ralviria.recordlib.service in this tree; not served by any registry): a GL filter on a part of the picture (offset and size as fractions); like KSYImageFilter it draws nothing here.
package com.ralviria.recordlib.service.hardware.ksyfilter;

public class VignetteFilter extends KSYImageFilter {
    public VignetteFilter(float x, float y, float width, float height) {
    }
}
