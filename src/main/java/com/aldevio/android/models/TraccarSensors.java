/*
 * Sensor description with many fields. Several are declared as Object, so values of any type can
 * be stored in them.
 */
package com.aldevio.android.models;

public class TraccarSensors {
    public Integer id;
    public Integer deviceId;
    public Integer userId;
    public String name;
    public String type;
    public String unitOfMeasurement;
    public String odometerValueUnit;
    public String shownValueBy;
    public Object odometerValueBy;
    public String tagName;
    public Object onTagValue;
    public Object offTagValue;
    public Object minValue;
    public Object maxValue;
    public Object fuelTankName;
    public Object calibrations;
    public Object onValue;
    public Object offValue;
    public Object temperatureMinValue;
    public Object temperatureMaxValue;
    public Object temperatureMin;
    public Object temperatureMax;
    public Object fullTankValue;
    public Object fullTank;
    public Integer showInPopup;
    public String odometerValue;
    public String value;
    public Object formula;
    public Integer addToHistory;
    public Integer valueFormula;
    public Object offType;
    public Object onType;


    /**
     * This is the only constructor, so there is no no-argument one. Only odometerValue is copied.
     * Every other field of the new object is a reference type and keeps its default of null. A
     * null argument throws NullPointerException.
     */
    public TraccarSensors(TraccarSensors sensors) {
        odometerValue=sensors.odometerValue;
    }
}
