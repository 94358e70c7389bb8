/*
 * Declares an empty model class with no fields or methods.
 */
package com.aldevio.android.models;

public class POIMarker
{
}
