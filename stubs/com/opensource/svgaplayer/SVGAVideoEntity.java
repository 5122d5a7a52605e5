package com.opensource.svgaplayer;

/**
 * Stand-in for SVGAPlayer's parsed animation (the player is not served by a registry here): an
 * animation with no frames; the stand-in parser never makes one.
 */
public class SVGAVideoEntity {
}
