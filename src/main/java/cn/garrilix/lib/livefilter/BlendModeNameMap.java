package cn.garrilix.lib.livefilter;

import java.util.HashMap;

/**
 * Names of the layer blend modes, keyed by mode.
 */
final class BlendModeNameMap extends HashMap<LiveLayer.Type, String> {
}
