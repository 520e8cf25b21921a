// Stand-in for Minecraft's World: the type that events hand out; class_3218 is the world itself.
package net.minecraft;

public abstract class class_1937 {}
