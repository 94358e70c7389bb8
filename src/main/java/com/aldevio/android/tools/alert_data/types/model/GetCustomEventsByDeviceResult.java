/*
 * Gson model for a response whose JSON object carries two nested entries under the keys "0" and
 * "1" plus an integer "status". @SerializedName maps those numeric keys onto legal Java field
 * names, and @Expose keeps every field when Gson only serializes exposed fields.
 */
package com.aldevio.android.tools.alert_data.types.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetCustomEventsByDeviceResult {

    @SerializedName("0")
    @Expose
    private _0 _0;
    @SerializedName("1")
    @Expose
    private _1 _1;
    @SerializedName("status")
    @Expose
    private Integer status;

    public _0 get0() {
        return _0;
    }

    public void set0(_0 _0) {
        this._0 = _0;
    }

    public _1 get1() {
        return _1;
    }

    public void set1(_1 _1) {
        this._1 = _1;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

}
