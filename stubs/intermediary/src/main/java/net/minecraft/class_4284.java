// Stand-in for Minecraft's DataFixTypes: saved data here needs no data fixing.
package net.minecraft;

public enum class_4284 {}
