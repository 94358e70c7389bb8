/*
 * Icon style tokens: a plain icon or an arrow.
 */
package com.aldevio.android.constants;

public class IconType {

    public static final String ICON = "icon";

    public static final String ARROW = "arrow";
}
