// Stand-in for MPAndroidChart 2.x's Legend: only its enabled flag.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
