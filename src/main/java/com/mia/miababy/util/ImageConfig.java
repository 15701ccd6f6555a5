package com.mia.miababy.util;

public final class ImageConfig {

	/**
	 * Scenes that a camera image can be taken for.
	 */
	public enum CameraSourceType{
		certificate,
		headImage,
		ActCute,
		MiYaGroup,
		Active
	}
}
