// Stand-in for MPAndroidChart 2.x's Highlight: the picked point (a type only here).
package com.github.mikephil.charting.highlight;

public class Highlight {
}
