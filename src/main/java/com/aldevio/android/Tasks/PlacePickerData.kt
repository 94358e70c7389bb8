/*
 * Mutable holder for a picked map point and its address, both empty until set.
 */
package com.aldevio.android.Tasks

import com.google.android.gms.maps.model.LatLng

data class PlacePickerData(var latLng: LatLng? = null, var address: String = "")
