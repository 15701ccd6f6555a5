package com.mia.miababy.module.channel.kidclothes;

/**
 * 童装信息编辑框中带名字的选项(年龄段和性别)，用于做泛型约束
 */
public interface NamedOption {
	/**
	 * Text shown for the option in the picker list.
	 */
	String getName();
}
