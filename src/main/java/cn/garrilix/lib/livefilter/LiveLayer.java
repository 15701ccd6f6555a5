/*
 * Pairs an eight-constant Type enum with one static Type-to-String map that is created when the
 * class initializes.
 */
package cn.garrilix.lib.livefilter;

import java.util.Map;

public final class LiveLayer extends LiveLayerBase {

    private static final Map<Type, String> blendModeNames = new BlendModeNameMap();

    public enum Type {
        NONE, MULTIPLY, LINEAR_BURN, OVERLAY, SCREEN, DARKEN, COVERAGE, SOFTLIGHT
    }
}
