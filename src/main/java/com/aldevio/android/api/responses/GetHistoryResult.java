/*
 * Holds a status, history items for one Device with its sensors, item classes and images, and
 * summary figures (distance, top speed, move and stop durations, fuel) kept as strings.
 */
package com.aldevio.android.api.responses;

import com.aldevio.android.models.Device;
import com.aldevio.android.models.HistoryItem;
import com.aldevio.android.models.HistoryItemClass;
import com.aldevio.android.models.HistoryItemImage;
import com.aldevio.android.models.HistorySensor;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable, but Java serialization also needs each object this holds to be serializable, or
 * writing throws NotSerializableException.
 */
public class GetHistoryResult implements Serializable{

	public int status;
	public ArrayList<HistoryItem> items;
	public String distance_sum;
	public String top_speed;	
	public String move_duration;
	public String stop_duration;
	public String fuel_consumption;
	public Device device;
	public ArrayList<HistorySensor> sensors;
	public ArrayList<HistoryItemClass> item_class;
	public ArrayList<HistoryItemImage> images;
	
	/**
	 * Prints every field. The lists print through ArrayList.toString, which calls each element's
	 * toString, and null fields print as null.
	 */
	@Override
	public String toString() {
		return "GetHistoryResult{" +
				"status=" + status +
				", items=" + items +
				", distance_sum='" + distance_sum + '\'' +
				", top_speed='" + top_speed + '\'' +
				", move_duration='" + move_duration + '\'' +
				", stop_duration='" + stop_duration + '\'' +
				", fuel_consumption='" + fuel_consumption + '\'' +
				", device=" + device +
				", sensors=" + sensors +
				", item_class=" + item_class +
				", images=" + images +
				'}';
	}
}
