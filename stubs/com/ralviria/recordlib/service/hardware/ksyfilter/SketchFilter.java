// Stand-in for the KSYun streamer SDK's sketch filter (beauty type 19) (package renamed com.ralviria.recordlib.service in this tree; not served by any registry): a GL filter; like KSYImageFilter it draws nothing here.
package com.ralviria.recordlib.service.hardware.ksyfilter;

public class SketchFilter extends KSYImageFilter {
}
