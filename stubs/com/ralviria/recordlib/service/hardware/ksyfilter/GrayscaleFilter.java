// Stand-in for the KSYun streamer SDK's grey filter (beauty type 17) (package renamed com.ralviria.recordlib.service in this tree; not served by any registry): a GL filter; like KSYImageFilter it draws nothing here.
package com.ralviria.recordlib.service.hardware.ksyfilter;

public class GrayscaleFilter extends KSYImageFilter {
}
