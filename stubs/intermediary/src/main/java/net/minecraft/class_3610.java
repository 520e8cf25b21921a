// Stand-in for Minecraft's FluidState: the stand-in's worlds hold no fluids.
package net.minecraft;

public class class_3610 {}
