// Stand-in for Minecraft's TextRenderer: the stand-in draws no glyphs, so it holds nothing.
package net.minecraft;

public class class_327 {}
