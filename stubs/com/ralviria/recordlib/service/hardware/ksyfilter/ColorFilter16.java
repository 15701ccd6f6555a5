// Stand-in for the KSYun streamer SDK's colour filter (beauty type 16) (package renamed com.ralviria.recordlib.service in this tree; not served by any registry): a GL filter; like KSYImageFilter it draws nothing here.
package com.ralviria.recordlib.service.hardware.ksyfilter;

public class ColorFilter16 extends KSYImageFilter {
}
