// Stand-in for the KSYun streamer SDK's EGL context holder (package renamed com.ralviria.recordlib.service in this tree; not served by any registry): a GL context belongs to the renderer, not rebuilt here; nothing is asked of it but to be handed on.
package com.ralviria.recordlib.service.hardware;

public class EglCore {
}
