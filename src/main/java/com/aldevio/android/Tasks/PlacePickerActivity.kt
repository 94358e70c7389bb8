/*
 * Lets the user pick a place by panning a map. Once the map loads, each time the camera stops, the
 * point under the screen center is turned into an address, shown in addressTv and stored in one
 * PlacePickerData. The done button returns that data as JSON under ADDRESS_INFO. Both listeners
 * are set up in onMapReady, so neither works until the map is ready and mMap has been assigned.
 */
package com.aldevio.android.Tasks

import android.os.Bundle
import android.support.design.widget.FloatingActionButton
import android.support.v7.app.AppCompatActivity
import android.widget.TextView

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.gson.Gson
import com.aldevio.android.R
import com.aldevio.android.fragments.ObjectDetailsFragment

class PlacePickerActivity : AppCompatActivity(), OnMapReadyCallback {
    private lateinit var mMap: GoogleMap

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_place_picker)
        val mapFragment = supportFragmentManager
            .findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap

        val placePickerData = PlacePickerData()
        mMap.setOnCameraIdleListener {
            val location = getCameraLatLong()
            // The address is looked up again on every camera stop, so the latest stop always
            // overwrites both fields below.
            val address = ObjectDetailsFragment.getAddress(
                this,
                location.latitude,
                location.longitude
            )
            findViewById<TextView>(R.id.addressTv).text = address
            placePickerData.latLng = location
            placePickerData.address = address
        }
        findViewById<FloatingActionButton>(R.id.done).setOnClickListener {
            // Until some camera stop has produced a non-empty address, tapping done does nothing
            // and the screen stays open.
            if (placePickerData.address != "") {
                // The launching intent is reused as the result, so any extras the caller put in it
                // are returned as well.
                val returnIntent = intent
                returnIntent.putExtra(ADDRESS_INFO, Gson().toJson(placePickerData))
                setResult(RESULT_OK, returnIntent)
                finish()
            }
        }
    }

    private fun getCameraLatLong() =
        mMap.cameraPosition.target

    companion object {
        const val ADDRESS_INFO = "pickup_address_info"
    }
}
