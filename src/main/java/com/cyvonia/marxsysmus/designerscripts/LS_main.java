/*
 * Positions a main screen's controls after auto-scaling them. It builds a row of two buttons at
 * 42% height, a full-width label band, a column of labels on the left with controls to their
 * right, an info label at the bottom and a lower-half background. Several views take their top,
 * height or left from views positioned before them, so reordering the statements changes the
 * results.
 */
package com.cyvonia.marxsysmus.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_main
{
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height,
    float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// btnlogo spans 2–36% of the width and btnnotiz spans 38–98%, leaving 2% margins and gap on the
// same row.
views.get("btnnotiz").vw.setTop((int)(0.42d*height));
views.get("btnnotiz").vw.setLeft((int)(0.38d*width));
views.get("btnnotiz").vw.setWidth((int)(0.6d*width));
views.get("btnnotiz").vw.setHeight((int)(0.08d*height));
views.get("btnlogo").vw.setTop((int)(0.42d*height));
views.get("btnlogo").vw.setLeft((int)(0.02d*width));
views.get("btnlogo").vw.setWidth((int)(0.34d*width));
views.get("btnlogo").vw.setHeight((int)(0.08d*height));
views.get("label1").vw.setTop((int)(0.5d*height));
views.get("label1").vw.setLeft((int)(0));
views.get("label1").vw.setWidth((int)(1.0d*width));
views.get("label1").vw.setHeight((int)(0.05d*height));
views.get("lblclockapp").vw.setWidth((int)(0.68d*width));
views.get("lblclockapp").vw.setHeight((int)(0.05d*height));
views.get("lblclockapp").vw.setLeft((int)(0.32d*width));
views.get("lblclockapp").vw.setTop((int)(0.55d*height));
views.get("openappicon").vw.setLeft((int)(0.15d*width));
views.get("openappicon").vw.setTop((int)(0.55d*height));
views.get("openappicon").vw.setWidth((int)(0.15d*width));
// Height comes from width, not height, so the icon stays square: a width of 600 gives 90×90.
views.get("openappicon").vw.setHeight((int)(0.15d*width));
views.get("clocklist").vw.setWidth((int)(0.7d*width));
views.get("clocklist").vw.setHeight((int)(0.1d*height));
// Height 1000 gives 550 + 50 + 30 = 630, just below lblclockapp with a 3% gap.
views.get("clocklist").vw.setTop((int)(views.get("lblclockapp").vw.getTop()+views.get("lblclockapp").vw.getHeight()+0.03d*height));
views.get("clocklist").vw.setLeft((int)(0.3d*width));
views.get("label2").vw.setLeft((int)(0));
// label2 copies clocklist's row so it serves as the left-column caption for the list.
views.get("label2").vw.setHeight((int)(views.get("clocklist").vw.getHeight()));
views.get("label2").vw.setTop((int)(views.get("clocklist").vw.getTop()));
views.get("label2").vw.setWidth((int)(0.3d*width));
views.get("lblinfo").vw.setHeight((int)(0.08d*height));
views.get("lblinfo").vw.setLeft((int)(0.1d*width));
views.get("lblinfo").vw.setWidth((int)(0.8d*width));
views.get("lblinfo").vw.setTop((int)(0.98d*height-views.get("lblinfo").vw.getHeight()));
views.get("label3").vw.setLeft((int)(0));
views.get("label3").vw.setHeight((int)(views.get("clocklist").vw.getHeight()));
// Starts 5% below clocklist's bottom: 630 + 100 + 50 = 780 at height 1000.
views.get("label3").vw.setTop((int)(views.get("clocklist").vw.getTop()+views.get("clocklist").vw.getHeight()+0.05d*height));
views.get("label3").vw.setWidth((int)(0.5d*width));
views.get("spincolor").vw.setWidth((int)(0.5d*width));
views.get("spincolor").vw.setHeight((int)(0.1d*height));
views.get("spincolor").vw.setTop((int)(views.get("label3").vw.getTop()));
// label3's left plus its width puts spincolor right after it: 0 + 300 at width 600.
views.get("spincolor").vw.setLeft((int)(views.get("label3").vw.getLeft()+views.get("label3").vw.getWidth()));

// Covers the lower half of the screen. It is set last, but only its bounds change, not its drawing
// order.
views.get("backgroundimage").vw.setLeft((int)(0));
views.get("backgroundimage").vw.setTop((int)(0.5d*height));
views.get("backgroundimage").vw.setHeight((int)(0.5d*height));
views.get("backgroundimage").vw.setWidth((int)(1.0d*width));
}
}
