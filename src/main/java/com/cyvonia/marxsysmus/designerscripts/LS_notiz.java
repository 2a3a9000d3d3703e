/*
 * Lays out a note screen around a text area that fills 58–82% of the height. Other views hang off
 * it in turn: a frame above it, a label left of the frame and a label over the text. Two buttons
 * are then stacked at the bottom and a background covers the lower half. Each dependent view reads
 * bounds written earlier, so the order of steps matters.
 */
package com.cyvonia.marxsysmus.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_notiz
{
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height,
    float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("notiz_text").vw.setTop((int)(0.58d*height));
views.get("notiz_text").vw.setLeft((int)(0.05d*width));
views.get("notiz_text").vw.setHeight((int)(0.24d*height));
views.get("notiz_text").vw.setWidth((int)(0.9d*width));
views.get("rahmen").vw.setHeight((int)(0.08d*height));
// Sits flush on top of notiz_text: 580 − 80 = 500 at height 1000.
views.get("rahmen").vw.setTop((int)(views.get("notiz_text").vw.getTop()-views.get("rahmen").vw.getHeight()));
views.get("rahmen").vw.setLeft((int)(0.5d*width));
views.get("rahmen").vw.setWidth((int)(0.18d*width));
views.get("label2").vw.setHeight((int)(0.08d*height));
// Aligns label2's bottom edge with rahmen's bottom edge, giving the same top here because both
// heights are 8%.
views.get("label2").vw.setTop((int)(views.get("rahmen").vw.getTop()+views.get("rahmen").vw.getHeight()-views.get("label2").vw.getHeight()));
views.get("label2").vw.setWidth((int)(0.35d*width));
// Width is set first so label2 ends where rahmen begins: 300 − 210 = 90 at width 600.
views.get("label2").vw.setLeft((int)(views.get("rahmen").vw.getLeft()-views.get("label2").vw.getWidth()));
// label1 takes notiz_text's exact bounds and overlays it.
views.get("label1").vw.setWidth((int)(views.get("notiz_text").vw.getWidth()));
views.get("label1").vw.setHeight((int)(views.get("notiz_text").vw.getHeight()));
views.get("label1").vw.setLeft((int)(views.get("notiz_text").vw.getLeft()));
views.get("label1").vw.setTop((int)(views.get("notiz_text").vw.getTop()));
views.get("btnsave").vw.setHeight((int)(0.08d*height));
views.get("btnsave").vw.setLeft((int)(0.1d*width));
views.get("btnsave").vw.setWidth((int)(0.8d*width));
views.get("btnsave").vw.setTop((int)(0.98d*height-views.get("btnsave").vw.getHeight()));
views.get("btnok").vw.setHeight((int)(0.08d*height));
views.get("btnok").vw.setLeft((int)(0.1d*width));
views.get("btnok").vw.setWidth((int)(0.8d*width));
// Stacks btnok directly on btnsave with no gap: 900 − 80 = 820 at height 1000.
views.get("btnok").vw.setTop((int)(views.get("btnsave").vw.getTop()-views.get("btnok").vw.getHeight()));
views.get("backgroundimage").vw.setLeft((int)(0));
views.get("backgroundimage").vw.setTop((int)(0.5d*height));
views.get("backgroundimage").vw.setHeight((int)(0.5d*height));
views.get("backgroundimage").vw.setWidth((int)(1.0d*width));
}
}
