/*
 * Lays out a logo screen's views from the screen's width and height in pixels and the density
 * scale. First every view in the map is auto-scaled. Then chosen views get fixed fractions of the
 * screen or positions taken from views placed earlier. Reads and writes must stay in this order,
 * because later views read bounds set above them. A missing key makes get return null, and the .vw
 * access then throws.
 */
package com.cyvonia.marxsysmus.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_logo
{
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height,
    float scale) {
// The rate must be set before scaleAll so scaling uses 0.3. Any bound not set below keeps its
// scaled value.
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("backgroundimage").vw.setLeft((int)(0));
views.get("backgroundimage").vw.setTop((int)(0.5d*height));
views.get("backgroundimage").vw.setHeight((int)(0.5d*height));
views.get("backgroundimage").vw.setWidth((int)(1.0d*width));
views.get("logoview").vw.setTop((int)(0.55d*height));
// logoview's left is never set here, so label2 sits 12 px left of and above wherever scaling left
// logoview.
views.get("label2").vw.setLeft((int)((views.get("logoview").vw.getLeft())-12.0d));
views.get("label2").vw.setTop((int)((views.get("logoview").vw.getTop())-12.0d));
views.get("label1").vw.setTop((int)(0.51d*height));
views.get("label1").vw.setHeight((int)(0.04d*height));
// Places this view under logoview's bottom edge plus a 2% gap: a logoview at 550 with height 200
// and screen height 1000 gives 770.
views.get("ausrichtung").vw.setTop((int)(views.get("logoview").vw.getTop()+views.get("logoview").vw.getHeight()+0.02d*height));
views.get("ausrichtung").vw.setHeight((int)(0.08d*height));
views.get("ausrichtung").vw.setWidth((int)(0.5d*width));
views.get("ausrichtung").vw.setLeft((int)(0.25d*width));
views.get("btnsave").vw.setHeight((int)(0.08d*height));
views.get("btnsave").vw.setLeft((int)(0.1d*width));
views.get("btnsave").vw.setWidth((int)(0.8d*width));
// Height is set first so the button's bottom lands at 98% of the screen: height 1000 gives height
// 80 and top 900.
views.get("btnsave").vw.setTop((int)(0.98d*height-views.get("btnsave").vw.getHeight()));
// Uses the scaled height, which is not set here, and keeps a 5 px gap above btnsave.
views.get("btnlogosize").vw.setTop((int)(views.get("btnsave").vw.getTop()-5.0d-views.get("btnlogosize").vw.getHeight()));
views.get("btnlogosize").vw.setWidth((int)(0.3d*width));
views.get("btnlogosize").vw.setLeft((int)(0.35d*width));
views.get("label4").vw.setHeight((int)(0.04d*height));
views.get("label4").vw.setLeft((int)(views.get("logoview").vw.getLeft()));
views.get("label4").vw.setWidth((int)(views.get("logoview").vw.getWidth()));
// The gap scales with density: a scale of 2 puts label4 100 px below logoview.
views.get("label4").vw.setTop((int)(views.get("logoview").vw.getTop()+views.get("logoview").vw.getHeight()+50.0d*scale));
views.get("label3").vw.setHeight((int)(0.08d*height));
views.get("label3").vw.setLeft((int)(0.9d*width));
views.get("label3").vw.setWidth((int)(0.1d*width));
views.get("label3").vw.setTop((int)(0.98d*height-views.get("label3").vw.getHeight()));
}
}
