/*
 * Auto-scales all views, then gives back exactly the bounds of panel1.
 */
package com.cyvonia.marxsysmus.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_marxsysmus_clock
{
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height,
    float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// panel1 must already be scaled, so these copies follow scaleAll.
views.get("back").vw.setWidth((int)(views.get("panel1").vw.getWidth()));
views.get("back").vw.setHeight((int)(views.get("panel1").vw.getHeight()));
views.get("back").vw.setLeft((int)(views.get("panel1").vw.getLeft()));
views.get("back").vw.setTop((int)(views.get("panel1").vw.getTop()));
}
}
