package cn.garrilix.lib.livefilter;

/**
 * Base of the live filter layers.
 */
public abstract class LiveLayerBase {
}
